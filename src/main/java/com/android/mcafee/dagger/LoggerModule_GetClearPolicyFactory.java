/*
 * Chooses a FileLogger.ClearPolicy by handing LoggerModule.getClearPolicy the AppStateManager and
 * two candidate policies. Before the module runs, get() resolves all three providers in the order
 * they are declared. As a result, both candidate policies are built even though the module returns
 * a single policy.
 */
package com.android.mcafee.dagger;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.android.debug.FileLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class LoggerModule_GetClearPolicyFactory implements Factory<FileLogger.ClearPolicy> {
  private final LoggerModule module;

  private final Provider<AppStateManager> appStateManagerProvider;

  /**
   * The first candidate policy. Which binding feeds it is settled where create() is called, so
   * swapping the two policy providers swaps the arguments the module sees.
   */
  private final Provider<FileLogger.ClearPolicy> firstClearPolicyProvider;

  /**
   * The second candidate policy, always passed to the module after the first.
   */
  private final Provider<FileLogger.ClearPolicy> secondClearPolicyProvider;

  public LoggerModule_GetClearPolicyFactory(LoggerModule module,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FileLogger.ClearPolicy> firstClearPolicyProvider,
      Provider<FileLogger.ClearPolicy> secondClearPolicyProvider) {
    this.module = module;
    this.appStateManagerProvider = appStateManagerProvider;
    this.firstClearPolicyProvider = firstClearPolicyProvider;
    this.secondClearPolicyProvider = secondClearPolicyProvider;
  }

  @Override
  public FileLogger.ClearPolicy get() {
    return getClearPolicy(module, appStateManagerProvider.get(), firstClearPolicyProvider.get(), secondClearPolicyProvider.get());
  }

  public static LoggerModule_GetClearPolicyFactory create(LoggerModule module,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FileLogger.ClearPolicy> firstClearPolicyProvider,
      Provider<FileLogger.ClearPolicy> secondClearPolicyProvider) {
    return new LoggerModule_GetClearPolicyFactory(module, appStateManagerProvider, firstClearPolicyProvider, secondClearPolicyProvider);
  }

  public static FileLogger.ClearPolicy getClearPolicy(LoggerModule instance, AppStateManager appStateManager,
      FileLogger.ClearPolicy firstClearPolicy, FileLogger.ClearPolicy secondClearPolicy) {
    // A null policy returned by the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getClearPolicy(appStateManager, firstClearPolicy, secondClearPolicy));
  }
}

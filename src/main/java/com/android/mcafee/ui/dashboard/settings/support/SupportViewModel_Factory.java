/*
 * Builds SupportViewModel instances for Dagger from five providers: the application, an
 * AppStateManager, a CipherLogger and two FileLogger.ClearPolicy values. get() pulls one value
 * from each provider on every call and passes them to newInstance, which calls the constructor
 * directly. create only wraps the providers and builds nothing.
 */
package com.android.mcafee.ui.dashboard.settings.support;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.android.debug.CipherLogger;
import com.zenrivio.android.debug.FileLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SupportViewModel_Factory implements Factory<SupportViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<CipherLogger> cipherLoggerProvider;

  private final Provider<FileLogger.ClearPolicy> clearPolicyProvider;

  // Has the same type as clearPolicyProvider, so only position tells the two apart; swapping them
  // in create or the constructor still compiles but hands the view model its policies in the wrong
  // order.
  private final Provider<FileLogger.ClearPolicy> secondClearPolicyProvider;

  public SupportViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CipherLogger> cipherLoggerProvider,
      Provider<FileLogger.ClearPolicy> clearPolicyProvider,
      Provider<FileLogger.ClearPolicy> secondClearPolicyProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.cipherLoggerProvider = cipherLoggerProvider;
    this.clearPolicyProvider = clearPolicyProvider;
    this.secondClearPolicyProvider = secondClearPolicyProvider;
  }

  @Override
  public SupportViewModel get() {
    // Argument order must match the constructor: the fourth and fifth arguments are both
    // ClearPolicy values, in that order.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), cipherLoggerProvider.get(), clearPolicyProvider.get(), secondClearPolicyProvider.get());
  }

  public static SupportViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CipherLogger> cipherLoggerProvider,
      Provider<FileLogger.ClearPolicy> clearPolicyProvider,
      Provider<FileLogger.ClearPolicy> secondClearPolicyProvider) {
    return new SupportViewModel_Factory(applicationProvider, appStateManagerProvider, cipherLoggerProvider, clearPolicyProvider, secondClearPolicyProvider);
  }

  // Builds the view model from values already in hand, with no provider involved.
  public static SupportViewModel newInstance(Application application,
      AppStateManager appStateManager, CipherLogger cipherLogger, FileLogger.ClearPolicy clearPolicy,
      FileLogger.ClearPolicy secondClearPolicy) {
    return new SupportViewModel(application, appStateManager, cipherLogger, clearPolicy, secondClearPolicy);
  }
}

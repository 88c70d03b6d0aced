/*
 * Provides a CipherLogger by passing the Application and a FileLogger.ClearPolicy to
 * LoggerModule.getCipher. Both dependencies are requested from their providers every time get()
 * runs. Whether those objects are shared between calls therefore depends on how the providers are
 * scoped in the graph, not on this class.
 */
package com.android.mcafee.dagger;

import android.app.Application;

import com.zenrivio.android.debug.CipherLogger;
import com.zenrivio.android.debug.FileLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class LoggerModule_GetCipherFactory implements Factory<CipherLogger> {
  private final LoggerModule module;

  private final Provider<Application> applicationProvider;

  /**
   * This policy reaches the module as getCipher's defaultPolicy argument.
   */
  private final Provider<FileLogger.ClearPolicy> clearPolicyProvider;

  public LoggerModule_GetCipherFactory(LoggerModule module,
      Provider<Application> applicationProvider, Provider<FileLogger.ClearPolicy> clearPolicyProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.clearPolicyProvider = clearPolicyProvider;
  }

  @Override
  public CipherLogger get() {
    return getCipher(module, applicationProvider.get(), clearPolicyProvider.get());
  }

  public static LoggerModule_GetCipherFactory create(LoggerModule module,
      Provider<Application> applicationProvider, Provider<FileLogger.ClearPolicy> clearPolicyProvider) {
    return new LoggerModule_GetCipherFactory(module, applicationProvider, clearPolicyProvider);
  }

  public static CipherLogger getCipher(LoggerModule instance, Application application,
      FileLogger.ClearPolicy defaultPolicy) {
    // A null logger from the module is turned into a NullPointerException here instead of reaching
    // injected classes.
    return Preconditions.checkNotNullFromProvides(instance.getCipher(application, defaultPolicy));
  }
}

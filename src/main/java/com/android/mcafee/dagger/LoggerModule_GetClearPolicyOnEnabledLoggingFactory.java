/*
 * Provides the FileLogger.ClearPolicy returned by LoggerModule.getClearPolicyOnEnabledLogging. It
 * has no dependencies of its own, so get() only calls the module, and a null result becomes a
 * NullPointerException.
 */
package com.android.mcafee.dagger;

import com.zenrivio.android.debug.FileLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class LoggerModule_GetClearPolicyOnEnabledLoggingFactory implements Factory<FileLogger.ClearPolicy> {
  private final LoggerModule module;

  public LoggerModule_GetClearPolicyOnEnabledLoggingFactory(LoggerModule module) {
    this.module = module;
  }

  @Override
  public FileLogger.ClearPolicy get() {
    return getClearPolicyOnEnabledLogging(module);
  }

  public static LoggerModule_GetClearPolicyOnEnabledLoggingFactory create(LoggerModule module) {
    return new LoggerModule_GetClearPolicyOnEnabledLoggingFactory(module);
  }

  /**
   * This static form lets the graph get the policy straight from a module instance without
   * creating this factory.
   */
  public static FileLogger.ClearPolicy getClearPolicyOnEnabledLogging(LoggerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getClearPolicyOnEnabledLogging());
  }
}

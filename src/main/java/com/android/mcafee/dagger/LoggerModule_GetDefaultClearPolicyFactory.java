/*
 * Provides the FileLogger.ClearPolicy returned by LoggerModule.getDefaultClearPolicy. It needs
 * nothing but the module, and get() asks the module again on every call.
 */
package com.android.mcafee.dagger;

import com.zenrivio.android.debug.FileLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class LoggerModule_GetDefaultClearPolicyFactory implements Factory<FileLogger.ClearPolicy> {
  private final LoggerModule module;

  public LoggerModule_GetDefaultClearPolicyFactory(LoggerModule module) {
    this.module = module;
  }

  @Override
  public FileLogger.ClearPolicy get() {
    return getDefaultClearPolicy(module);
  }

  public static LoggerModule_GetDefaultClearPolicyFactory create(LoggerModule module) {
    return new LoggerModule_GetDefaultClearPolicyFactory(module);
  }

  /**
   * Rejects a null policy with a NullPointerException. The graph can also call this method
   * directly, without a factory instance.
   */
  public static FileLogger.ClearPolicy getDefaultClearPolicy(LoggerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getDefaultClearPolicy());
  }
}

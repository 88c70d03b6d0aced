/*
 * Injects a CipherLogger into the mCipherLogger field of a DebugMonitoringResumeAction.
 * injectMembers fetches the logger from the provider and delegates the write to the static
 * injectMCipherLogger, which other code can call with a logger it already holds.
 */
package com.android.mcafee.debug.monitor;

import com.zenrivio.android.debug.CipherLogger;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class DebugMonitoringResumeAction_MembersInjector implements MembersInjector<DebugMonitoringResumeAction> {
  private final Provider<CipherLogger> cipherLoggerProvider;

  public DebugMonitoringResumeAction_MembersInjector(Provider<CipherLogger> cipherLoggerProvider) {
    this.cipherLoggerProvider = cipherLoggerProvider;
  }

  public static MembersInjector<DebugMonitoringResumeAction> create(
      Provider<CipherLogger> cipherLoggerProvider) {
    return new DebugMonitoringResumeAction_MembersInjector(cipherLoggerProvider);
  }

  @Override
  public void injectMembers(DebugMonitoringResumeAction instance) {
    // The provider is consulted on every call, once per action instance.
    injectMCipherLogger(instance, cipherLoggerProvider.get());
  }

  /**
   * Sets the field directly, so it cannot be private. The annotation identifies the field being
   * written.
   */
  @InjectedFieldSignature("com.android.mcafee.debug.monitor.DebugMonitoringResumeAction.mCipherLogger")
  public static void injectMCipherLogger(DebugMonitoringResumeAction instance,
      CipherLogger mCipherLogger) {
    instance.mCipherLogger = mCipherLogger;
  }
}

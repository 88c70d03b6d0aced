/*
 * Fills the cipherLogger field of an existing McLogCipherAction for Dagger. injectMembers takes
 * one CipherLogger from the stored provider on each call and passes it to the static
 * injectCipherLogger, which assigns the field directly.
 */
package com.android.mcafee.debug.monitor.debug;

import com.zenrivio.android.debug.CipherLogger;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class McLogCipherAction_MembersInjector implements MembersInjector<McLogCipherAction> {
  private final Provider<CipherLogger> cipherLoggerProvider;

  public McLogCipherAction_MembersInjector(Provider<CipherLogger> cipherLoggerProvider) {
    this.cipherLoggerProvider = cipherLoggerProvider;
  }

  public static MembersInjector<McLogCipherAction> create(
      Provider<CipherLogger> cipherLoggerProvider) {
    return new McLogCipherAction_MembersInjector(cipherLoggerProvider);
  }

  @Override
  public void injectMembers(McLogCipherAction instance) {
    // Each injection asks the provider again, so whether actions share one logger depends on how
    // that provider is scoped.
    injectCipherLogger(instance, cipherLoggerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.debug.monitor.debug.McLogCipherAction.cipherLogger")
  public static void injectCipherLogger(McLogCipherAction instance, CipherLogger cipherLogger) {
    instance.cipherLogger = cipherLogger;
  }
}

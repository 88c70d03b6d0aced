/*
 * Fills the log field of an InjectedService for Dagger. injectMembers resolves the Log provider
 * and assigns the result through injectLog, which writes the package-private field directly; that
 * field access requires this injector to sit in the same package as InjectedService.
 */
package com.minonia.android.common.injection;

import com.minonia.android.util.Log;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InjectedService_MembersInjector implements MembersInjector<InjectedService> {
  private final Provider<Log> logProvider;

  public InjectedService_MembersInjector(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  public static MembersInjector<InjectedService> create(Provider<Log> logProvider) {
    return new InjectedService_MembersInjector(logProvider);
  }

  @Override
  public void injectMembers(InjectedService instance) {
    injectLog(instance, logProvider.get());
  }

  // The signature annotation names the exact field this method writes.
  @InjectedFieldSignature("com.minonia.android.common.injection.InjectedService.log")
  public static void injectLog(InjectedService instance, Log log) {
    instance.log = log;
  }
}

/*
 * Supplies an IDTPEnrollmentWorker with its IspcapiManager through Dagger. The injector holds a
 * Provider, and each injectMembers call asks it for an instance and writes that into the worker's
 * ispcapiManger field. The static helper does only the field write, so other generated code can
 * set the field without building an injector.
 */
package com.zenrivio.vzwmms.csid.data;

import com.zenrivio.vzwmms.registration.IspcapiManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class IDTPEnrollmentWorker_MembersInjector implements MembersInjector<IDTPEnrollmentWorker> {
  /**
   * Held for the injector's lifetime and queried once per injected worker.
   */
  private final Provider<IspcapiManager> ispcapiManagerProvider;

  public IDTPEnrollmentWorker_MembersInjector(Provider<IspcapiManager> ispcapiManagerProvider) {
    this.ispcapiManagerProvider = ispcapiManagerProvider;
  }

  public static MembersInjector<IDTPEnrollmentWorker> create(
      Provider<IspcapiManager> ispcapiManagerProvider) {
    return new IDTPEnrollmentWorker_MembersInjector(ispcapiManagerProvider);
  }

  @Override
  public void injectMembers(IDTPEnrollmentWorker instance) {
    // get() runs on every call, so whether two workers share one manager depends on how the
    // provider is scoped.
    injectIspcapiManger(instance, ispcapiManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.csid.data.IDTPEnrollmentWorker.ispcapiManger")
  public static void injectIspcapiManger(IDTPEnrollmentWorker instance,
      IspcapiManager ispcapiManger) {
    instance.ispcapiManger = ispcapiManger;
  }
}

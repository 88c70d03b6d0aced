/*
 * Performs field injection on OOBERegistrationWorker: injectMembers resolves a
 * VZExternalDataProvider and assigns it straight to the worker's vzExternalDataProvider field.
 * That field must stay non-private for the assignment from this class to compile.
 */
package com.zenrivio.verizonoobe;

import com.zenrivio.vzwmms.providers.VZExternalDataProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class OOBERegistrationWorker_MembersInjector implements MembersInjector<OOBERegistrationWorker> {
  private final Provider<VZExternalDataProvider> externalDataProvider;

  public OOBERegistrationWorker_MembersInjector(
      Provider<VZExternalDataProvider> externalDataProvider) {
    this.externalDataProvider = externalDataProvider;
  }

  public static MembersInjector<OOBERegistrationWorker> create(
      Provider<VZExternalDataProvider> externalDataProvider) {
    return new OOBERegistrationWorker_MembersInjector(externalDataProvider);
  }

  @Override
  public void injectMembers(OOBERegistrationWorker instance) {
    // A fresh lookup happens each time a worker is injected, so the binding's scope decides
    // whether workers share one instance.
    injectVzExternalDataProvider(instance, externalDataProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.verizonoobe.OOBERegistrationWorker.vzExternalDataProvider")
  public static void injectVzExternalDataProvider(OOBERegistrationWorker instance,
      VZExternalDataProvider vzExternalDataProvider) {
    // Replaces any value already in the field.
    instance.vzExternalDataProvider = vzExternalDataProvider;
  }
}

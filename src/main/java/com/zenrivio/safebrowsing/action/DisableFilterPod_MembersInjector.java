/*
 * Fills the externalProvider field of a DisableFilterPod after the object already exists. The
 * injector keeps only the Provider, so a value is fetched when injectMembers runs, not when the
 * injector is built.
 */
package com.zenrivio.safebrowsing.action;

import com.zenrivio.safebrowsing.provider.ExternalProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class DisableFilterPod_MembersInjector implements MembersInjector<DisableFilterPod> {
  private final Provider<ExternalProvider> externalProvider;

  public DisableFilterPod_MembersInjector(Provider<ExternalProvider> externalProvider) {
    this.externalProvider = externalProvider;
  }

  public static MembersInjector<DisableFilterPod> create(
      Provider<ExternalProvider> externalProvider) {
    return new DisableFilterPod_MembersInjector(externalProvider);
  }

  @Override
  public void injectMembers(DisableFilterPod instance) {
    // The Provider is asked again on every call, so injecting two instances performs two get()
    // calls.
    injectExternalProvider(instance, externalProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.safebrowsing.action.DisableFilterPod.externalProvider")
  public static void injectExternalProvider(DisableFilterPod instance,
      ExternalProvider externalProvider) {
    // Assigns the argument as given, null included, so the target field must stay visible to this
    // package for the assignment to compile.
    instance.externalProvider = externalProvider;
  }
}

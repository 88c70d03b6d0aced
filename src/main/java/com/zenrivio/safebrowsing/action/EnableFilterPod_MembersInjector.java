/*
 * Sets the externalProvider field of an EnableFilterPod from a Provider captured at construction.
 * injectMembers fetches a value and passes it to the static setter, which other code can also call
 * to set the field directly.
 */
package com.zenrivio.safebrowsing.action;

import com.zenrivio.safebrowsing.provider.ExternalProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class EnableFilterPod_MembersInjector implements MembersInjector<EnableFilterPod> {
  private final Provider<ExternalProvider> externalProvider;

  public EnableFilterPod_MembersInjector(Provider<ExternalProvider> externalProvider) {
    this.externalProvider = externalProvider;
  }

  public static MembersInjector<EnableFilterPod> create(
      Provider<ExternalProvider> externalProvider) {
    return new EnableFilterPod_MembersInjector(externalProvider);
  }

  @Override
  public void injectMembers(EnableFilterPod instance) {
    // The value comes from get() at call time, so it reflects whatever the binding supplies at
    // that moment.
    injectExternalProvider(instance, externalProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.safebrowsing.action.EnableFilterPod.externalProvider")
  public static void injectExternalProvider(EnableFilterPod instance,
      ExternalProvider externalProvider) {
    // Overwrites any earlier value without a check.
    instance.externalProvider = externalProvider;
  }
}

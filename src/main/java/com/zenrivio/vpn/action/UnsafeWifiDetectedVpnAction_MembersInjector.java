/*
 * Assigns the externalDependencyProvider field of an UnsafeWifiDetectedVpnAction that has already
 * been created, using a value fetched from a held Provider at injection time.
 */
package com.zenrivio.vpn.action;

import com.zenrivio.vpn.provider.ExternalDependencyProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class UnsafeWifiDetectedVpnAction_MembersInjector implements MembersInjector<UnsafeWifiDetectedVpnAction> {
  private final Provider<ExternalDependencyProvider> externalDependencyProviderProvider;

  public UnsafeWifiDetectedVpnAction_MembersInjector(
      Provider<ExternalDependencyProvider> externalDependencyProviderProvider) {
    this.externalDependencyProviderProvider = externalDependencyProviderProvider;
  }

  public static MembersInjector<UnsafeWifiDetectedVpnAction> create(
      Provider<ExternalDependencyProvider> externalDependencyProviderProvider) {
    return new UnsafeWifiDetectedVpnAction_MembersInjector(externalDependencyProviderProvider);
  }

  @Override
  public void injectMembers(UnsafeWifiDetectedVpnAction instance) {
    // The Provider is queried on every call, so each injection may place a different object in the
    // field, depending on how the Provider behaves.
    injectExternalDependencyProvider(instance, externalDependencyProviderProvider.get());
  }

  /**
   * Public and static so a single field can be set without an injector. It overwrites any value
   * already present.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.action.UnsafeWifiDetectedVpnAction.externalDependencyProvider")
  public static void injectExternalDependencyProvider(UnsafeWifiDetectedVpnAction instance,
      ExternalDependencyProvider externalDependencyProvider) {
    instance.externalDependencyProvider = externalDependencyProvider;
  }
}

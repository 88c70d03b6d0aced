/*
 * Sets the single externalDependencyProvider field on an existing OpenWifiNotificationCAAction,
 * reading the value from a stored Provider each time injectMembers is called.
 */
package com.zenrivio.vpn.action;

import com.zenrivio.vpn.provider.ExternalDependencyProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class OpenWifiNotificationCAAction_MembersInjector implements MembersInjector<OpenWifiNotificationCAAction> {
  private final Provider<ExternalDependencyProvider> externalDependencyProviderProvider;

  public OpenWifiNotificationCAAction_MembersInjector(
      Provider<ExternalDependencyProvider> externalDependencyProviderProvider) {
    this.externalDependencyProviderProvider = externalDependencyProviderProvider;
  }

  public static MembersInjector<OpenWifiNotificationCAAction> create(
      Provider<ExternalDependencyProvider> externalDependencyProviderProvider) {
    return new OpenWifiNotificationCAAction_MembersInjector(externalDependencyProviderProvider);
  }

  @Override
  public void injectMembers(OpenWifiNotificationCAAction instance) {
    // There is one get() per call, so injecting the same instance twice asks the Provider twice
    // and overwrites the field with the second result.
    injectExternalDependencyProvider(instance, externalDependencyProviderProvider.get());
  }

  /**
   * The annotation records which field the setter writes. That field must stay non-private, since
   * it is assigned directly from this class.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.action.OpenWifiNotificationCAAction.externalDependencyProvider")
  public static void injectExternalDependencyProvider(OpenWifiNotificationCAAction instance,
      ExternalDependencyProvider externalDependencyProvider) {
    instance.externalDependencyProvider = externalDependencyProvider;
  }
}

/*
 * Gives an existing SafeWifiNotificationCAAction its externalDependencyProvider field, drawing the
 * value from a Provider stored when the injector is made.
 */
package com.zenrivio.vpn.action;

import com.zenrivio.vpn.provider.ExternalDependencyProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SafeWifiNotificationCAAction_MembersInjector implements MembersInjector<SafeWifiNotificationCAAction> {
  private final Provider<ExternalDependencyProvider> externalDependencyProviderProvider;

  public SafeWifiNotificationCAAction_MembersInjector(
      Provider<ExternalDependencyProvider> externalDependencyProviderProvider) {
    this.externalDependencyProviderProvider = externalDependencyProviderProvider;
  }

  /**
   * This factory is equivalent to the constructor. Neither checks for null, so a null Provider is
   * only noticed when injectMembers calls get().
   */
  public static MembersInjector<SafeWifiNotificationCAAction> create(
      Provider<ExternalDependencyProvider> externalDependencyProviderProvider) {
    return new SafeWifiNotificationCAAction_MembersInjector(externalDependencyProviderProvider);
  }

  @Override
  public void injectMembers(SafeWifiNotificationCAAction instance) {
    injectExternalDependencyProvider(instance, externalDependencyProviderProvider.get());
  }

  /**
   * Writes the field directly with no check, so a null instance throws NullPointerException and a
   * null value is stored as is. The named field must not be private.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.action.SafeWifiNotificationCAAction.externalDependencyProvider")
  public static void injectExternalDependencyProvider(SafeWifiNotificationCAAction instance,
      ExternalDependencyProvider externalDependencyProvider) {
    instance.externalDependencyProvider = externalDependencyProvider;
  }
}

/*
 * Fills the three injectable fields of a WifiDisconnectAction from Dagger providers: a
 * VPNManagerUI, a CommonPhoneUtils and an ExternalDependencyProvider. The component builds one
 * injector through create and then calls injectMembers on an action that already exists. Each
 * static inject method writes one field directly, so those fields must be visible from this
 * package. Nothing is cached here, so every injectMembers call asks each provider again.
 */
package com.zenrivio.vpn.action;

import com.android.mcafee.util.CommonPhoneUtils;
import com.zenrivio.vpn.VPNManagerUI;
import com.zenrivio.vpn.provider.ExternalDependencyProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WifiDisconnectAction_MembersInjector implements MembersInjector<WifiDisconnectAction> {
  private final Provider<VPNManagerUI> vpnManagerProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<ExternalDependencyProvider> externalDependencyProviderProvider;

  public WifiDisconnectAction_MembersInjector(Provider<VPNManagerUI> vpnManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<ExternalDependencyProvider> externalDependencyProviderProvider) {
    this.vpnManagerProvider = vpnManagerProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.externalDependencyProviderProvider = externalDependencyProviderProvider;
  }

  public static MembersInjector<WifiDisconnectAction> create(
      Provider<VPNManagerUI> vpnManagerProvider, Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<ExternalDependencyProvider> externalDependencyProviderProvider) {
    return new WifiDisconnectAction_MembersInjector(vpnManagerProvider, commonPhoneUtilsProvider, externalDependencyProviderProvider);
  }

  @Override
  public void injectMembers(WifiDisconnectAction instance) {
    // Providers are asked in field order: vpnManager, then commonPhoneUtils, then
    // externalDependencyProvider. If one get() throws, the fields before it are already set and
    // the later ones keep their old values.
    injectVpnManager(instance, vpnManagerProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
    injectExternalDependencyProvider(instance, externalDependencyProviderProvider.get());
  }

  // Static, so a component can set this single field with a value it already holds without
  // building an injector. The annotation records which field the method writes.
  @InjectedFieldSignature("com.zenrivio.vpn.action.WifiDisconnectAction.vpnManager")
  public static void injectVpnManager(WifiDisconnectAction instance, VPNManagerUI vpnManager) {
    instance.vpnManager = vpnManager;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.action.WifiDisconnectAction.commonPhoneUtils")
  public static void injectCommonPhoneUtils(WifiDisconnectAction instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.action.WifiDisconnectAction.externalDependencyProvider")
  public static void injectExternalDependencyProvider(WifiDisconnectAction instance,
      ExternalDependencyProvider externalDependencyProvider) {
    instance.externalDependencyProvider = externalDependencyProvider;
  }
}

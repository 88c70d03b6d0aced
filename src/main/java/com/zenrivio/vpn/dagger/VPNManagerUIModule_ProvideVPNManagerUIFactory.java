/*
 * Builds the VPNManagerUI that WifiDisconnectAction_MembersInjector injects into an action's
 * vpnManager field. It gathers seven inputs: the SDK-level VPNManager, ResourceUtils,
 * VPNTokenProvider, ProductSettings, AppLocalStateManager, AppStateManager and the Application.
 * These are handed to VPNManagerUIModule.provideVPNManagerUI. create stores the module and seven
 * providers once. Each get() resolves every provider and calls the module again without caching.
 * ResourceUtils reaches this factory as the output type of the ResourceUtils factory in this
 * package.
 */
package com.zenrivio.vpn.dagger;

import android.app.Application;

import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.vpn.ResourceUtils;
import com.zenrivio.vpn.VPNManagerUI;
import com.zenrivio.vpn.provider.VPNTokenProvider;
import com.zenrivio.vpn_sdk.interfaces.VPNManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VPNManagerUIModule_ProvideVPNManagerUIFactory implements Factory<VPNManagerUI> {
  private final VPNManagerUIModule module;

  // The VPNManager interface from the vpn_sdk package, passed as the first argument of
  // provideVPNManagerUI.
  private final Provider<VPNManager> vpnManagerProvider;

  private final Provider<ResourceUtils> resourceUtilsProvider;

  private final Provider<VPNTokenProvider> vpnTokenProviderProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<Application> applicationProvider;

  public VPNManagerUIModule_ProvideVPNManagerUIFactory(VPNManagerUIModule module,
      Provider<VPNManager> vpnManagerProvider, Provider<ResourceUtils> resourceUtilsProvider,
      Provider<VPNTokenProvider> vpnTokenProviderProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.vpnManagerProvider = vpnManagerProvider;
    this.resourceUtilsProvider = resourceUtilsProvider;
    this.vpnTokenProviderProvider = vpnTokenProviderProvider;
    this.productSettingsProvider = productSettingsProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public VPNManagerUI get() {
    // All seven providers are asked left to right before the module runs. If one throws, the later
    // ones are never asked and no VPNManagerUI is built.
    return provideVPNManagerUI(module, vpnManagerProvider.get(), resourceUtilsProvider.get(), vpnTokenProviderProvider.get(), productSettingsProvider.get(), appLocalStateManagerProvider.get(), appStateManagerProvider.get(), applicationProvider.get());
  }

  public static VPNManagerUIModule_ProvideVPNManagerUIFactory create(VPNManagerUIModule module,
      Provider<VPNManager> vpnManagerProvider, Provider<ResourceUtils> resourceUtilsProvider,
      Provider<VPNTokenProvider> vpnTokenProviderProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<Application> applicationProvider) {
    return new VPNManagerUIModule_ProvideVPNManagerUIFactory(module, vpnManagerProvider, resourceUtilsProvider, vpnTokenProviderProvider, productSettingsProvider, appLocalStateManagerProvider, appStateManagerProvider, applicationProvider);
  }

  // Static entry for a component that already holds all seven values. It skips the provider fields
  // but still applies the null check.
  public static VPNManagerUI provideVPNManagerUI(VPNManagerUIModule instance,
      VPNManager vpnManager, ResourceUtils resourceUtils, VPNTokenProvider vpnTokenProvider,
      ProductSettings productSettings, AppLocalStateManager appLocalStateManager,
      AppStateManager appStateManager, Application application) {
    // checkNotNullFromProvides throws a NullPointerException if provideVPNManagerUI returns null,
    // so injected actions never get a null vpnManager from this path.
    return Preconditions.checkNotNullFromProvides(instance.provideVPNManagerUI(vpnManager, resourceUtils, vpnTokenProvider, productSettings, appLocalStateManager, appStateManager, application));
  }
}

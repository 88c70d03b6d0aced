/*
 * Creates VPNManagerUI instances from seven dependencies: the VPN SDK manager, resource helpers, a
 * token provider, product settings, two app-state stores and the Application. The constructor and
 * create store the seven providers; get() resolves them all and hands the values to newInstance,
 * which calls the VPNManagerUI constructor. newInstance can also be called directly when the
 * values are already in hand.
 */
package com.zenrivio.vpn;

import android.app.Application;

import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.vpn.provider.VPNTokenProvider;
import com.zenrivio.vpn_sdk.interfaces.VPNManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class VPNManagerUI_Factory implements Factory<VPNManagerUI> {
  private final Provider<VPNManager> vpnManagerProvider;

  private final Provider<ResourceUtils> resourceUtilsProvider;

  private final Provider<VPNTokenProvider> vpnTokenProviderProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<Application> applicationProvider;

  public VPNManagerUI_Factory(Provider<VPNManager> vpnManagerProvider,
      Provider<ResourceUtils> resourceUtilsProvider,
      Provider<VPNTokenProvider> vpnTokenProviderProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<Application> applicationProvider) {
    this.vpnManagerProvider = vpnManagerProvider;
    this.resourceUtilsProvider = resourceUtilsProvider;
    this.vpnTokenProviderProvider = vpnTokenProviderProvider;
    this.productSettingsProvider = productSettingsProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * All seven providers are asked on every call, in argument order, and a new VPNManagerUI results
   * each time; an exception from any provider propagates before the constructor runs.
   */
  @Override
  public VPNManagerUI get() {
    return newInstance(vpnManagerProvider.get(), resourceUtilsProvider.get(), vpnTokenProviderProvider.get(), productSettingsProvider.get(), appLocalStateManagerProvider.get(), appStateManagerProvider.get(), applicationProvider.get());
  }

  /**
   * Does nothing beyond the constructor; the seven parameters are distinct types, so passing them
   * out of order is caught at compile time.
   */
  public static VPNManagerUI_Factory create(Provider<VPNManager> vpnManagerProvider,
      Provider<ResourceUtils> resourceUtilsProvider,
      Provider<VPNTokenProvider> vpnTokenProviderProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<Application> applicationProvider) {
    return new VPNManagerUI_Factory(vpnManagerProvider, resourceUtilsProvider, vpnTokenProviderProvider, productSettingsProvider, appLocalStateManagerProvider, appStateManagerProvider, applicationProvider);
  }

  /**
   * Arguments are passed positionally to the VPNManagerUI constructor, so their order here must
   * track that constructor's parameter list.
   */
  public static VPNManagerUI newInstance(VPNManager vpnManager, ResourceUtils resourceUtils,
      VPNTokenProvider vpnTokenProvider, ProductSettings productSettings,
      AppLocalStateManager appLocalStateManager, AppStateManager appStateManager,
      Application application) {
    return new VPNManagerUI(vpnManager, resourceUtils, vpnTokenProvider, productSettings, appLocalStateManager, appStateManager, application);
  }
}

/*
 * Builds VPNCellularConnectionManagerImpl from a Context and ProductSettings, either through the
 * Factory contract, where get() pulls both from their providers, or directly through the static
 * newInstance.
 */
package com.zenrivio.vpn;

import android.content.Context;

import com.android.mcafee.productsettings.ProductSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class VPNCellularConnectionManagerImpl_Factory implements Factory<VPNCellularConnectionManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  public VPNCellularConnectionManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<ProductSettings> productSettingsProvider) {
    this.contextProvider = contextProvider;
    this.productSettingsProvider = productSettingsProvider;
  }

  /**
   * Each call asks both providers again and builds a new manager, so whether the Context and
   * settings are shared depends on those providers' scope.
   */
  @Override
  public VPNCellularConnectionManagerImpl get() {
    return newInstance(contextProvider.get(), productSettingsProvider.get());
  }

  public static VPNCellularConnectionManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<ProductSettings> productSettingsProvider) {
    return new VPNCellularConnectionManagerImpl_Factory(contextProvider, productSettingsProvider);
  }

  /**
   * Lets a caller that already holds the two dependencies build the manager without providers.
   */
  public static VPNCellularConnectionManagerImpl newInstance(Context context,
      ProductSettings productSettings) {
    return new VPNCellularConnectionManagerImpl(context, productSettings);
  }
}

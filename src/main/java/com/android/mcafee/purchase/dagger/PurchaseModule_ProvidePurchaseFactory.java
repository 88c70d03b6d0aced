/*
 * Produces Purchase objects for Dagger by calling PurchaseModule.providePurchase with
 * ProductSettings and a FeatureManager. get() resolves both providers each time and routes the
 * call through the static providePurchase helper. The helper calls the stored module and enforces
 * a non-null result.
 */
package com.android.mcafee.purchase.dagger;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.purchase.Purchase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PurchaseModule_ProvidePurchaseFactory implements Factory<Purchase> {
  // The module's providePurchase does the construction, and the same module instance serves every
  // get() call.
  private final PurchaseModule module;

  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public PurchaseModule_ProvidePurchaseFactory(PurchaseModule module,
      Provider<ProductSettings> productSettingsProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.module = module;
    this.productSettingsProvider = productSettingsProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public Purchase get() {
    return providePurchase(module, productSettingsProvider.get(), featureManagerProvider.get());
  }

  public static PurchaseModule_ProvidePurchaseFactory create(PurchaseModule module,
      Provider<ProductSettings> productSettingsProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new PurchaseModule_ProvidePurchaseFactory(module, productSettingsProvider, featureManagerProvider);
  }

  // checkNotNullFromProvides throws NullPointerException when the module method returns null. The
  // failure therefore shows up here, when the Purchase is created, instead of later where it is
  // used.
  public static Purchase providePurchase(PurchaseModule instance,
      ProductSettings productSettings, FeatureManager featureManager) {
    return Preconditions.checkNotNullFromProvides(instance.providePurchase(productSettings, featureManager));
  }
}

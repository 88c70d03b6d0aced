/*
 * Supplies a PFManager for Dagger by calling PFManagerModule.providePFManager with eight
 * dependencies. The constructor, or create, stores the module and eight Providers. get reads each
 * Provider once, in parameter order, and passes the values to the static providePFManager, which
 * null-checks what the module returns. PFManagerModule_ProvidePFApiFactory and
 * PFManagerModule_ProvidePFCApiFactory in this package also produce these two API types, but the
 * caller decides which Providers are passed in here.
 */
package com.android.mcafee.activation.productfeature.dagger;

import android.app.Application;

import com.android.mcafee.activation.productfeature.PFManager;
import com.android.mcafee.activation.productfeature.cloudservice.PFApi;
import com.android.mcafee.activation.productfeature.cloudservice.PFCApi;
import com.android.mcafee.activation.providers.ExternalDataProvider;
import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.subscription.Subscription;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class PFManagerModule_ProvidePFManagerFactory implements Factory<PFManager> {
  private final PFManagerModule module;

  private final Provider<Application> applicationProvider;

  /**
   * There are two separate API Providers. pfApiProvider feeds the PFApi argument and
   * pfcApiProvider feeds the PFCApi argument, and because their types differ, swapping them would
   * not compile.
   */
  private final Provider<PFApi> pfApiProvider;

  private final Provider<PFCApi> pfcApiProvider;

  private final Provider<ExternalDataProvider> externalDataProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<Subscription> subscriptionProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  public PFManagerModule_ProvidePFManagerFactory(PFManagerModule module,
      Provider<Application> applicationProvider, Provider<PFApi> pfApiProvider,
      Provider<PFCApi> pfcApiProvider, Provider<ExternalDataProvider> externalDataProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<Subscription> subscriptionProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.pfApiProvider = pfApiProvider;
    this.pfcApiProvider = pfcApiProvider;
    this.externalDataProvider = externalDataProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.subscriptionProvider = subscriptionProvider;
    this.productSettingsProvider = productSettingsProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  @Override
  public PFManager get() {
    // Provider reads follow the parameter order of providePFManager: application, PFApi, PFCApi,
    // external data, feature manager, subscription, product settings and ledger manager. Every get
    // call reads all eight again, and a throw from any Provider stops the call before the module
    // is reached.
    return providePFManager(module, applicationProvider.get(), pfApiProvider.get(), pfcApiProvider.get(), externalDataProvider.get(), featureManagerProvider.get(), subscriptionProvider.get(), productSettingsProvider.get(), ledgerManagerProvider.get());
  }

  public static PFManagerModule_ProvidePFManagerFactory create(PFManagerModule module,
      Provider<Application> applicationProvider, Provider<PFApi> pfApiProvider,
      Provider<PFCApi> pfcApiProvider, Provider<ExternalDataProvider> externalDataProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<Subscription> subscriptionProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    return new PFManagerModule_ProvidePFManagerFactory(module, applicationProvider, pfApiProvider, pfcApiProvider, externalDataProvider, featureManagerProvider, subscriptionProvider, productSettingsProvider, ledgerManagerProvider);
  }

  /**
   * Static form for when the arguments are already at hand. It does not check the inputs, only the
   * returned manager, which must not be null.
   */
  public static PFManager providePFManager(PFManagerModule instance, Application application,
      PFApi pfApi, PFCApi pfcApi, ExternalDataProvider externalDataProvider,
      FeatureManager featureManager, Subscription subscription,
      ProductSettings productSettings, LedgerManager ledgerManager) {
    return Preconditions.checkNotNullFromProvides(instance.providePFManager(application, pfApi, pfcApi, externalDataProvider, featureManager, subscription, productSettings, ledgerManager));
  }
}

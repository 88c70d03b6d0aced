/*
 * Builds CatalogViewModel objects for Dagger in two stages. Four dependencies go through the
 * constructor, and three more are written straight into the new object's fields by the static
 * setters of CatalogViewModel_MembersInjector. Each get() call asks all seven providers once and
 * returns a fresh instance. The field writes happen only after the constructor returns, so code
 * inside the CatalogViewModel constructor still sees those three fields unset.
 */
package com.zenrivio.vzwmms.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.subscription.Subscription;
import com.zenrivio.ispsdk.ISPSdk;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;
import com.zenrivio.vzwmms.providers.VZExternalDataProvider;
import com.zenrivio.vzwmms.registration.IspcapiManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CatalogViewModel_Factory implements Factory<CatalogViewModel> {
  /**
   * Providers are kept instead of resolved values so that every get() fetches instances at that
   * moment. Whether those are shared or new depends on how each type is bound in the Dagger graph.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<VZExternalDataProvider> vzExternalDataProvider;

  private final Provider<ISPSdk> ispSdkProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  private final Provider<Subscription> subscriptionProvider;

  private final Provider<IspcapiManager> ispcapiManagerProvider;

  public CatalogViewModel_Factory(Provider<Application> applicationProvider,
      Provider<VZExternalDataProvider> vzExternalDataProvider, Provider<ISPSdk> ispSdkProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<Subscription> subscriptionProvider,
      Provider<IspcapiManager> ispcapiManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.vzExternalDataProvider = vzExternalDataProvider;
    this.ispSdkProvider = ispSdkProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
    this.subscriptionProvider = subscriptionProvider;
    this.ispcapiManagerProvider = ispcapiManagerProvider;
  }

  @Override
  public CatalogViewModel get() {
    // Only the four constructor parameters are passed here, in the order the CatalogViewModel
    // constructor declares them. Java evaluates the arguments left to right, so the application
    // provider is queried first.
    CatalogViewModel instance = newInstance(applicationProvider.get(), vzExternalDataProvider.get(), ispSdkProvider.get(), featureManagerProvider.get());
    // Field injection follows construction. The order mAppStateManager, subscription,
    // ispcapiManager matches injectMembers in the members injector, so both paths fill the fields
    // the same way.
    CatalogViewModel_MembersInjector.injectMAppStateManager(instance, partnerAppStateManagerProvider.get());
    CatalogViewModel_MembersInjector.injectSubscription(instance, subscriptionProvider.get());
    CatalogViewModel_MembersInjector.injectIspcapiManager(instance, ispcapiManagerProvider.get());
    return instance;
  }

  public static CatalogViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<VZExternalDataProvider> vzExternalDataProvider, Provider<ISPSdk> ispSdkProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<Subscription> subscriptionProvider,
      Provider<IspcapiManager> ispcapiManagerProvider) {
    return new CatalogViewModel_Factory(applicationProvider, vzExternalDataProvider, ispSdkProvider, featureManagerProvider, partnerAppStateManagerProvider, subscriptionProvider, ispcapiManagerProvider);
  }

  /**
   * Creates the object through its constructor alone. A caller using this directly must fill the
   * three injected fields itself, for example with CatalogViewModel_MembersInjector.injectMembers.
   */
  public static CatalogViewModel newInstance(Application application,
      VZExternalDataProvider vzExternalDataProvider, ISPSdk ispSdk,
      FeatureManager featureManager) {
    return new CatalogViewModel(application, vzExternalDataProvider, ispSdk, featureManager);
  }
}

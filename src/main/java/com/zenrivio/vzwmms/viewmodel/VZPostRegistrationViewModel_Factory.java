/*
 * Builds VZPostRegistrationViewModel objects for Dagger by resolving five providers and passing
 * them straight to the constructor: the application, PartnerAppStateManager, FeatureManager,
 * ISPSdk and VZExternalDataProvider. Nothing is injected into fields afterwards, so newInstance
 * alone gives a complete object. Each get() call builds a new instance.
 */
package com.zenrivio.vzwmms.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.zenrivio.ispsdk.ISPSdk;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;
import com.zenrivio.vzwmms.providers.VZExternalDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class VZPostRegistrationViewModel_Factory implements Factory<VZPostRegistrationViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<ISPSdk> ispSdkProvider;

  /**
   * Holds a Provider of VZExternalDataProvider even though the name lacks the Provider suffix;
   * get() on it yields the data provider itself.
   */
  private final Provider<VZExternalDataProvider> vzExternalDataProvider;

  public VZPostRegistrationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<ISPSdk> ispSdkProvider,
      Provider<VZExternalDataProvider> vzExternalDataProvider) {
    this.applicationProvider = applicationProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.ispSdkProvider = ispSdkProvider;
    this.vzExternalDataProvider = vzExternalDataProvider;
  }

  @Override
  public VZPostRegistrationViewModel get() {
    // Every call asks all five providers once, in constructor order, and returns a new view model.
    return newInstance(applicationProvider.get(), partnerAppStateManagerProvider.get(), featureManagerProvider.get(), ispSdkProvider.get(), vzExternalDataProvider.get());
  }

  public static VZPostRegistrationViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<ISPSdk> ispSdkProvider,
      Provider<VZExternalDataProvider> vzExternalDataProvider) {
    return new VZPostRegistrationViewModel_Factory(applicationProvider, partnerAppStateManagerProvider, featureManagerProvider, ispSdkProvider, vzExternalDataProvider);
  }

  /**
   * Usable without the container, for example in a test, since every dependency is a plain
   * parameter.
   */
  public static VZPostRegistrationViewModel newInstance(Application application,
      PartnerAppStateManager partnerAppStateManager, FeatureManager featureManager, ISPSdk ispSdk,
      VZExternalDataProvider vzExternalDataProvider) {
    return new VZPostRegistrationViewModel(application, partnerAppStateManager, featureManager, ispSdk, vzExternalDataProvider);
  }
}

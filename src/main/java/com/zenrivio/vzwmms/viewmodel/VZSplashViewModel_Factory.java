/*
 * Builds VZSplashViewModel objects for Dagger in two steps. The application, AppStateManager and
 * ISPSdk go to the constructor, then partnerAppStateManager and vzExternalDataProvider are written
 * into fields through the static setters of VZSplashViewModel_MembersInjector. Each get() asks all
 * five providers once and returns a new instance.
 */
package com.zenrivio.vzwmms.viewmodel;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.ispsdk.ISPSdk;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;
import com.zenrivio.vzwmms.providers.VZExternalDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class VZSplashViewModel_Factory implements Factory<VZSplashViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ISPSdk> ispSdkProvider;

  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  /**
   * Despite the missing Provider suffix, this holds a Provider of VZExternalDataProvider.
   */
  private final Provider<VZExternalDataProvider> vzExternalDataProvider;

  public VZSplashViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider, Provider<ISPSdk> ispSdkProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<VZExternalDataProvider> vzExternalDataProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.ispSdkProvider = ispSdkProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
    this.vzExternalDataProvider = vzExternalDataProvider;
  }

  @Override
  public VZSplashViewModel get() {
    // Only three dependencies are available at this point. The constructor runs before the two
    // field values exist, so code in it sees them unset.
    VZSplashViewModel instance = newInstance(applicationProvider.get(), appStateManagerProvider.get(), ispSdkProvider.get());
    // Field writes happen in the same order as VZSplashViewModel_MembersInjector.injectMembers,
    // partner state manager first.
    VZSplashViewModel_MembersInjector.injectPartnerAppStateManager(instance, partnerAppStateManagerProvider.get());
    VZSplashViewModel_MembersInjector.injectVzExternalDataProvider(instance, vzExternalDataProvider.get());
    return instance;
  }

  public static VZSplashViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider, Provider<ISPSdk> ispSdkProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<VZExternalDataProvider> vzExternalDataProvider) {
    return new VZSplashViewModel_Factory(applicationProvider, appStateManagerProvider, ispSdkProvider, partnerAppStateManagerProvider, vzExternalDataProvider);
  }

  /**
   * Returns an object that still lacks its two field-injected dependencies. A direct caller must
   * fill them, for example through the members injector.
   */
  public static VZSplashViewModel newInstance(Application application,
      AppStateManager appStateManager, ISPSdk ispSdk) {
    return new VZSplashViewModel(application, appStateManager, ispSdk);
  }
}

/*
 * Builds TrustWifiListViewModel instances for a Dagger object graph from three providers: the
 * Application, an AppStateManager and a TrustedWifiDBManager. The static create method wraps the
 * providers in a factory. get resolves each provider when it is called and passes the three values
 * to newInstance, which calls the view model constructor with them in that same order.
 */
package com.zenrivio.safewifi.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDBManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class TrustWifiListViewModel_Factory implements Factory<TrustWifiListViewModel> {
  /**
   * The providers are kept unresolved and only queried inside get, so no dependency is obtained
   * when the factory is built.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider;

  public TrustWifiListViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.trustedWifiDBManagerProvider = trustedWifiDBManagerProvider;
  }

  @Override
  public TrustWifiListViewModel get() {
    // Java evaluates the arguments left to right, so the application is fetched first; if any
    // provider throws, the constructor never runs.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), trustedWifiDBManagerProvider.get());
  }

  public static TrustWifiListViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider) {
    return new TrustWifiListViewModel_Factory(applicationProvider, appStateManagerProvider, trustedWifiDBManagerProvider);
  }

  public static TrustWifiListViewModel newInstance(Application application,
      AppStateManager appStateManager, TrustedWifiDBManager trustedWifiDBManager) {
    return new TrustWifiListViewModel(application, appStateManager, trustedWifiDBManager);
  }
}

/*
 * Builds NoDataBrokerSitesViewModel instances in two stages: the constructor receives the
 * Application and the AppStateManager, and the PDCManager is then written into the mPDCManager
 * field through NoDataBrokerSitesViewModel_MembersInjector. create wraps the three providers in a
 * factory, and each get call pulls values from them and runs both stages in that order.
 */
package com.zenrivio.pdc.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.sdk.pdc.PDCManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class NoDataBrokerSitesViewModel_Factory implements Factory<NoDataBrokerSitesViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<PDCManager> pdcManagerProvider;

  public NoDataBrokerSitesViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PDCManager> pdcManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.pdcManagerProvider = pdcManagerProvider;
  }

  @Override
  public NoDataBrokerSitesViewModel get() {
    // Java evaluates arguments left to right, so the Application provider is asked before the
    // AppStateManager provider, and mPDCManager still holds its default null while the constructor
    // runs.
    NoDataBrokerSitesViewModel instance = newInstance(applicationProvider.get(), appStateManagerProvider.get());
    // The PDCManager is assigned only after construction, so code in the view model's constructor
    // cannot rely on mPDCManager.
    NoDataBrokerSitesViewModel_MembersInjector.injectMPDCManager(instance, pdcManagerProvider.get());
    return instance;
  }

  public static NoDataBrokerSitesViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PDCManager> pdcManagerProvider) {
    return new NoDataBrokerSitesViewModel_Factory(applicationProvider, appStateManagerProvider, pdcManagerProvider);
  }

  public static NoDataBrokerSitesViewModel newInstance(Application application,
      AppStateManager appStateManager) {
    return new NoDataBrokerSitesViewModel(application, appStateManager);
  }
}

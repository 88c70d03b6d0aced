/*
 * Makes VpnProtectFeatureViewSheetModel instances by constructor injection alone. get reads the
 * application and app state manager from the providers and passes them to newInstance. Because no
 * members are injected later, the constructor receives every dependency this factory supplies.
 */
package com.zenrivio.vpn.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VpnProtectFeatureViewSheetModel_Factory implements Factory<VpnProtectFeatureViewSheetModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public VpnProtectFeatureViewSheetModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  // Each call builds a fresh view model and asks both providers again.
  @Override
  public VpnProtectFeatureViewSheetModel get() {
    return newInstance(applicationProvider.get(), appStateManagerProvider.get());
  }

  public static VpnProtectFeatureViewSheetModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new VpnProtectFeatureViewSheetModel_Factory(applicationProvider, appStateManagerProvider);
  }

  public static VpnProtectFeatureViewSheetModel newInstance(Application application,
      AppStateManager appStateManager) {
    return new VpnProtectFeatureViewSheetModel(application, appStateManager);
  }
}

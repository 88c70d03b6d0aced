/*
 * Produces SearchViewBottomSheetViewModel objects for Dagger from four dependencies: the
 * application, product settings, app state manager and phone utilities. The constructor or create
 * stores one provider per dependency. Each get resolves all four left to right and passes them to
 * newInstance, which always calls new, so the factory never returns the same ViewModel twice.
 */
package com.zenrivio.creditmonitoring.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchViewBottomSheetViewModel_Factory implements Factory<SearchViewBottomSheetViewModel> {
  // The four provider fields are final and fixed at construction; nothing is resolved until get
  // runs.
  private final Provider<Application> applicationProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  public SearchViewBottomSheetViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    this.applicationProvider = applicationProvider;
    this.productSettingsProvider = productSettingsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
  }

  // Every call reads each provider exactly once; an exception from one of them ends the call
  // before construction.
  @Override
  public SearchViewBottomSheetViewModel get() {
    return newInstance(applicationProvider.get(), productSettingsProvider.get(), appStateManagerProvider.get(), commonPhoneUtilsProvider.get());
  }

  // Static equivalent of the constructor with the same four providers in the same order.
  public static SearchViewBottomSheetViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    return new SearchViewBottomSheetViewModel_Factory(applicationProvider, productSettingsProvider, appStateManagerProvider, commonPhoneUtilsProvider);
  }

  // Direct construction path for callers holding ready dependencies, in the order the ViewModel
  // constructor takes them.
  public static SearchViewBottomSheetViewModel newInstance(Application application,
      ProductSettings productSettings, AppStateManager appStateManager,
      CommonPhoneUtils commonPhoneUtils) {
    return new SearchViewBottomSheetViewModel(application, productSettings, appStateManager, commonPhoneUtils);
  }
}

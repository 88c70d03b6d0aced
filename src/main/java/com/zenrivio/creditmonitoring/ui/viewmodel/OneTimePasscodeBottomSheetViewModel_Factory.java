/*
 * Creates OneTimePasscodeBottomSheetViewModel objects for Dagger from four dependencies: the
 * application, product settings, app state manager and phone utilities. The constructor or the
 * static create captures one provider per dependency. get resolves all four and delegates to
 * newInstance, which always calls new, so repeated get calls never reuse a ViewModel.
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
public final class OneTimePasscodeBottomSheetViewModel_Factory implements Factory<OneTimePasscodeBottomSheetViewModel> {
  // The four provider fields are final and fixed at construction, so a factory cannot be repointed
  // to other sources later.
  private final Provider<Application> applicationProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  public OneTimePasscodeBottomSheetViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    this.applicationProvider = applicationProvider;
    this.productSettingsProvider = productSettingsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
  }

  // Each call reads every provider once, left to right, and builds a fresh ViewModel; an exception
  // from a provider propagates before construction.
  @Override
  public OneTimePasscodeBottomSheetViewModel get() {
    return newInstance(applicationProvider.get(), productSettingsProvider.get(), appStateManagerProvider.get(), commonPhoneUtilsProvider.get());
  }

  // Static factory method equivalent to calling the constructor with the same four providers.
  public static OneTimePasscodeBottomSheetViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    return new OneTimePasscodeBottomSheetViewModel_Factory(applicationProvider, productSettingsProvider, appStateManagerProvider, commonPhoneUtilsProvider);
  }

  // Builds the ViewModel from ready dependencies without using the stored providers, in the
  // parameter order the ViewModel constructor expects.
  public static OneTimePasscodeBottomSheetViewModel newInstance(Application application,
      ProductSettings productSettings, AppStateManager appStateManager,
      CommonPhoneUtils commonPhoneUtils) {
    return new OneTimePasscodeBottomSheetViewModel(application, productSettings, appStateManager, commonPhoneUtils);
  }
}

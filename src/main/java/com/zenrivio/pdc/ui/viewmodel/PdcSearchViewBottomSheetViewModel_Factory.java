/*
 * Builds PdcSearchViewBottomSheetViewModel instances from an Application, ProductSettings, an
 * AppStateManager and a CommonPhoneUtils helper. The four providers are kept as given, and each
 * get call reads them in that order and passes the results to the constructor, so the view model
 * needs no later field injection. Unlike most factories here, it takes no PDCManager. It also puts
 * ProductSettings before AppStateManager, whereas the profile registration factory passes them the
 * other way round.
 */
package com.zenrivio.pdc.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PdcSearchViewBottomSheetViewModel_Factory implements Factory<PdcSearchViewBottomSheetViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  /**
   * Supplies the CommonPhoneUtils that is passed last to the view model's constructor.
   */
  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  public PdcSearchViewBottomSheetViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    this.applicationProvider = applicationProvider;
    this.productSettingsProvider = productSettingsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
  }

  @Override
  public PdcSearchViewBottomSheetViewModel get() {
    // The providers are asked left to right; if one throws, the later ones are never called and
    // nothing is constructed.
    return newInstance(applicationProvider.get(), productSettingsProvider.get(), appStateManagerProvider.get(), commonPhoneUtilsProvider.get());
  }

  public static PdcSearchViewBottomSheetViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<ProductSettings> productSettingsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    return new PdcSearchViewBottomSheetViewModel_Factory(applicationProvider, productSettingsProvider, appStateManagerProvider, commonPhoneUtilsProvider);
  }

  public static PdcSearchViewBottomSheetViewModel newInstance(Application application,
      ProductSettings productSettings, AppStateManager appStateManager,
      CommonPhoneUtils commonPhoneUtils) {
    return new PdcSearchViewBottomSheetViewModel(application, productSettings, appStateManager, commonPhoneUtils);
  }
}

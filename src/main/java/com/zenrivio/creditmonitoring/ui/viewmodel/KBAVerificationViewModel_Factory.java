/*
 * Builds KBAVerificationViewModel objects for Dagger. The constructor or the static create stores
 * five providers. Each get call pulls one value from every provider and passes them to
 * newInstance, which calls the ViewModel constructor. Every get therefore returns a new ViewModel,
 * while whether the dependencies themselves are shared depends on how each provider is bound.
 */
package com.zenrivio.creditmonitoring.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.providers.UserInfoProvider;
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
public final class KBAVerificationViewModel_Factory implements Factory<KBAVerificationViewModel> {
  // Each provider field is final and set only in the constructor, so a factory keeps the same five
  // sources for its whole life.
  private final Provider<Application> applicationProvider;

  private final Provider<UserInfoProvider> userInfoProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  public KBAVerificationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserInfoProvider> userInfoProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    this.applicationProvider = applicationProvider;
    this.userInfoProvider = userInfoProvider;
    this.productSettingsProvider = productSettingsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
  }

  // Java evaluates arguments left to right, so the providers are queried in the order application,
  // user info, product settings, app state, phone utilities; an exception from any of them ends
  // the call before the ViewModel is constructed.
  @Override
  public KBAVerificationViewModel get() {
    return newInstance(applicationProvider.get(), userInfoProvider.get(), productSettingsProvider.get(), appStateManagerProvider.get(), commonPhoneUtilsProvider.get());
  }

  // Static equivalent of the constructor, taking the providers in the same order and forwarding
  // them unchanged.
  public static KBAVerificationViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<UserInfoProvider> userInfoProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    return new KBAVerificationViewModel_Factory(applicationProvider, userInfoProvider, productSettingsProvider, appStateManagerProvider, commonPhoneUtilsProvider);
  }

  // Lets a caller that already holds all five dependencies build the ViewModel directly without
  // any provider; the parameter order mirrors the ViewModel constructor, with the user info
  // provider second.
  public static KBAVerificationViewModel newInstance(Application application,
      UserInfoProvider userInfoProvider, ProductSettings productSettings,
      AppStateManager appStateManager, CommonPhoneUtils commonPhoneUtils) {
    return new KBAVerificationViewModel(application, userInfoProvider, productSettings, appStateManager, commonPhoneUtils);
  }
}

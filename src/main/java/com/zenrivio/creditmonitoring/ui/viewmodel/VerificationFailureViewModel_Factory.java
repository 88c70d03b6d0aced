/*
 * Creates VerificationFailureViewModel instances for Dagger from five dependencies. The providers
 * are stored by the constructor or the static create. get pulls one value from each and hands them
 * to newInstance, which constructs a new ViewModel with new on every call. Whether the dependency
 * objects are shared across ViewModels is decided by each provider's binding, not here.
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
public final class VerificationFailureViewModel_Factory implements Factory<VerificationFailureViewModel> {
  // All provider fields are final and assigned only in the constructor, so a factory keeps its
  // five sources for its lifetime.
  private final Provider<Application> applicationProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<UserInfoProvider> userInfoProvider;

  public VerificationFailureViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<UserInfoProvider> userInfoProvider) {
    this.applicationProvider = applicationProvider;
    this.productSettingsProvider = productSettingsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.userInfoProvider = userInfoProvider;
  }

  // Providers are read left to right, from application to user info; if any throws, the rest are
  // skipped and no ViewModel is created.
  @Override
  public VerificationFailureViewModel get() {
    return newInstance(applicationProvider.get(), productSettingsProvider.get(), appStateManagerProvider.get(), commonPhoneUtilsProvider.get(), userInfoProvider.get());
  }

  // Static wrapper that forwards the five providers to the constructor unchanged.
  public static VerificationFailureViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<UserInfoProvider> userInfoProvider) {
    return new VerificationFailureViewModel_Factory(applicationProvider, productSettingsProvider, appStateManagerProvider, commonPhoneUtilsProvider, userInfoProvider);
  }

  // Builds the ViewModel from already available dependencies without touching the providers; user
  // info is the last argument, matching the ViewModel constructor.
  public static VerificationFailureViewModel newInstance(Application application,
      ProductSettings productSettings, AppStateManager appStateManager,
      CommonPhoneUtils commonPhoneUtils, UserInfoProvider userInfoProvider) {
    return new VerificationFailureViewModel(application, productSettings, appStateManager, commonPhoneUtils, userInfoProvider);
  }
}

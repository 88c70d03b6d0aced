/*
 * Produces OTPVerificationConfirmViewModel instances through Dagger's Factory interface. Five
 * providers are captured at construction. get asks each one for a value and hands the results to
 * newInstance. newInstance runs the ViewModel constructor with new, so each get call returns a
 * distinct ViewModel, even when the providers return shared objects.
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
public final class OTPVerificationConfirmViewModel_Factory implements Factory<OTPVerificationConfirmViewModel> {
  // Assigned once in the constructor and never reassigned; whether the same Application comes back
  // on every get depends on this provider's binding.
  private final Provider<Application> applicationProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<UserInfoProvider> userInfoProvider;

  public OTPVerificationConfirmViewModel_Factory(Provider<Application> applicationProvider,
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

  // Providers are read left to right in parameter order, from application first to user info last,
  // and a failure in any provider stops construction before the later providers are read.
  @Override
  public OTPVerificationConfirmViewModel get() {
    return newInstance(applicationProvider.get(), productSettingsProvider.get(), appStateManagerProvider.get(), commonPhoneUtilsProvider.get(), userInfoProvider.get());
  }

  // Static shortcut that passes the five providers straight to the constructor in the same order.
  public static OTPVerificationConfirmViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<UserInfoProvider> userInfoProvider) {
    return new OTPVerificationConfirmViewModel_Factory(applicationProvider, productSettingsProvider, appStateManagerProvider, commonPhoneUtilsProvider, userInfoProvider);
  }

  // Direct construction path for callers that already have the dependencies; no provider is
  // touched. The argument order must match the ViewModel constructor, which takes the user info
  // provider last.
  public static OTPVerificationConfirmViewModel newInstance(Application application,
      ProductSettings productSettings, AppStateManager appStateManager,
      CommonPhoneUtils commonPhoneUtils, UserInfoProvider userInfoProvider) {
    return new OTPVerificationConfirmViewModel(application, productSettings, appStateManager, commonPhoneUtils, userInfoProvider);
  }
}

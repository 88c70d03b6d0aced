/*
 * Produces ReportSummaryFaqViewModel objects for Dagger from five dependencies. The providers are
 * captured by the constructor or the static create. get reads each one and hands the values to
 * newInstance, which calls new on the ViewModel, so every get returns a separate instance. Whether
 * the dependencies are shared between instances depends on how each provider is bound.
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
public final class ReportSummaryFaqViewModel_Factory implements Factory<ReportSummaryFaqViewModel> {
  // All five provider fields are final and set only in the constructor, so the sources cannot
  // change after the factory is built.
  private final Provider<Application> applicationProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<UserInfoProvider> userInfoProvider;

  public ReportSummaryFaqViewModel_Factory(Provider<Application> applicationProvider,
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

  // Providers are resolved left to right, from application to user info; if one throws, the later
  // ones are not called and no ViewModel is built.
  @Override
  public ReportSummaryFaqViewModel get() {
    return newInstance(applicationProvider.get(), productSettingsProvider.get(), appStateManagerProvider.get(), commonPhoneUtilsProvider.get(), userInfoProvider.get());
  }

  // Static wrapper around the constructor, forwarding the five providers in the same order.
  public static ReportSummaryFaqViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<UserInfoProvider> userInfoProvider) {
    return new ReportSummaryFaqViewModel_Factory(applicationProvider, productSettingsProvider, appStateManagerProvider, commonPhoneUtilsProvider, userInfoProvider);
  }

  // Constructs the ViewModel from ready dependencies without going through providers; the argument
  // order matches the ViewModel constructor, with user info last.
  public static ReportSummaryFaqViewModel newInstance(Application application,
      ProductSettings productSettings, AppStateManager appStateManager,
      CommonPhoneUtils commonPhoneUtils, UserInfoProvider userInfoProvider) {
    return new ReportSummaryFaqViewModel(application, productSettings, appStateManager, commonPhoneUtils, userInfoProvider);
  }
}

/*
 * Supplies VerificationSuccessViewModel instances to Dagger from five dependencies: the
 * application, product settings, app state manager, phone utilities and feature manager. The
 * constructor or create captures the providers once. Each get resolves them in that order and
 * delegates to newInstance, which always constructs a new ViewModel, so nothing is cached between
 * calls.
 */
package com.zenrivio.creditmonitoring.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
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
public final class VerificationSuccessViewModel_Factory implements Factory<VerificationSuccessViewModel> {
  // Final provider fields set only by the constructor; resolution is deferred until get runs.
  private final Provider<Application> applicationProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public VerificationSuccessViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.productSettingsProvider = productSettingsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  // Arguments are evaluated left to right, so the feature manager provider is read last, and a
  // provider exception propagates before the ViewModel is built.
  @Override
  public VerificationSuccessViewModel get() {
    return newInstance(applicationProvider.get(), productSettingsProvider.get(), appStateManagerProvider.get(), commonPhoneUtilsProvider.get(), featureManagerProvider.get());
  }

  // Static equivalent of the constructor, passing the same five providers in the same order.
  public static VerificationSuccessViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new VerificationSuccessViewModel_Factory(applicationProvider, productSettingsProvider, appStateManagerProvider, commonPhoneUtilsProvider, featureManagerProvider);
  }

  // Direct construction from ready dependencies with no provider lookup; the feature manager is
  // the final argument, matching the ViewModel constructor.
  public static VerificationSuccessViewModel newInstance(Application application,
      ProductSettings productSettings, AppStateManager appStateManager,
      CommonPhoneUtils commonPhoneUtils, FeatureManager featureManager) {
    return new VerificationSuccessViewModel(application, productSettings, appStateManager, commonPhoneUtils, featureManager);
  }
}

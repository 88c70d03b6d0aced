/*
 * Builds IdentityProtectionViewModel objects. get() passes an Application and a FeatureManager to
 * the constructor, then sets mStateManager and mProductSettings through
 * IdentityProtectionViewModel_MembersInjector's static methods. Four providers are kept for the
 * factory's lifetime and each is read once per get() call.
 */
package com.android.mcafee.identity.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class IdentityProtectionViewModel_Factory implements Factory<IdentityProtectionViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  /**
   * Parameter order is Application, FeatureManager, AppStateManager, ProductSettings, which
   * differs from the field order above. create() uses the same order. Swapping the two middle
   * arguments does not compile, because their Provider types differ.
   */
  public IdentityProtectionViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.productSettingsProvider = productSettingsProvider;
  }

  @Override
  public IdentityProtectionViewModel get() {
    // Only two of the four dependencies feed the constructor; the other two come afterwards as
    // field writes.
    IdentityProtectionViewModel instance = newInstance(applicationProvider.get(), featureManagerProvider.get());
    // Fields are set after the constructor returns, in this order. The constructor therefore
    // cannot see mStateManager or mProductSettings as supplied by this factory.
    IdentityProtectionViewModel_MembersInjector.injectMStateManager(instance, appStateManagerProvider.get());
    IdentityProtectionViewModel_MembersInjector.injectMProductSettings(instance, productSettingsProvider.get());
    return instance;
  }

  public static IdentityProtectionViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    return new IdentityProtectionViewModel_Factory(applicationProvider, featureManagerProvider, appStateManagerProvider, productSettingsProvider);
  }

  /**
   * Skips field injection. Callers using this directly must also run the members injector or its
   * two static setters.
   */
  public static IdentityProtectionViewModel newInstance(Application application,
      FeatureManager featureManager) {
    return new IdentityProtectionViewModel(application, featureManager);
  }
}

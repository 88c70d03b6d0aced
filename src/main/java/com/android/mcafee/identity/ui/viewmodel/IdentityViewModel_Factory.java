/*
 * Builds IdentityViewModel objects in two steps. First the constructor receives an Application, a
 * UserInfoProvider and an AppStateManager. Then mFeatureManager and mProductSettings are assigned
 * through IdentityViewModel_MembersInjector. Five providers are held, and each is read once per
 * get() call.
 */
package com.android.mcafee.identity.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class IdentityViewModel_Factory implements Factory<IdentityViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * Feeds the constructor here, whereas the error support factory sets a UserInfoProvider as a
   * field instead.
   */
  private final Provider<UserInfoProvider> userInfoProviderProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  public IdentityViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    this.applicationProvider = applicationProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.productSettingsProvider = productSettingsProvider;
  }

  @Override
  public IdentityViewModel get() {
    // Constructor inputs are read first. A failure here means neither field provider is read at
    // all.
    IdentityViewModel instance = newInstance(applicationProvider.get(), userInfoProviderProvider.get(), appStateManagerProvider.get());
    // Set only after the constructor returns, so code run by the constructor does not see this
    // value or mProductSettings from this factory.
    IdentityViewModel_MembersInjector.injectMFeatureManager(instance, featureManagerProvider.get());
    IdentityViewModel_MembersInjector.injectMProductSettings(instance, productSettingsProvider.get());
    return instance;
  }

  /**
   * Parameter order is Application, UserInfoProvider, AppStateManager, FeatureManager,
   * ProductSettings. The first three feed the constructor and the last two feed the fields.
   */
  public static IdentityViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    return new IdentityViewModel_Factory(applicationProvider, userInfoProviderProvider, appStateManagerProvider, featureManagerProvider, productSettingsProvider);
  }

  /**
   * Returns a view model whose two injected fields this method leaves unassigned; pair it with the
   * members injector.
   */
  public static IdentityViewModel newInstance(Application application,
      UserInfoProvider userInfoProvider, AppStateManager appStateManager) {
    return new IdentityViewModel(application, userInfoProvider, appStateManager);
  }
}

/*
 * Builds AccountFreezeViewModel objects for Dagger from seven providers held in final fields. The
 * constructor only stores the providers. Each get() call resolves six of them and constructs a
 * fresh view model through newInstance. Only then does it set the view model's configProvider
 * field through AccountFreezeViewModel_MembersInjector, so that value is absent while the view
 * model's constructor runs. create is a static wrapper around the constructor. newInstance builds
 * a view model from values already resolved, but it leaves configProvider unset.
 */
package com.zenrivio.creditmonitoring.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;
import com.zenrivio.creditmonitoring.provider.ConfigProviderImpl;
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AccountFreezeViewModel_Factory implements Factory<AccountFreezeViewModel> {
  /**
   * Providers are kept unresolved. Nothing is fetched from them until get() runs, so building the
   * factory only assigns these fields.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<AccessTokenFactory> accessTokenFactoryProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  /**
   * This provider is not passed to the view model constructor. It is read after construction and
   * handed to the members injector.
   */
  private final Provider<ConfigProviderImpl> configProvider;

  public AccountFreezeViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<AccessTokenFactory> accessTokenFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ConfigProviderImpl> configProvider) {
    this.applicationProvider = applicationProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.productSettingsProvider = productSettingsProvider;
    this.accessTokenFactoryProvider = accessTokenFactoryProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AccountFreezeViewModel get() {
    // Java evaluates arguments left to right, so the six providers are resolved in this order. If
    // any get() throws, no view model is built and the later providers are not touched.
    AccountFreezeViewModel instance = newInstance(applicationProvider.get(), featureManagerProvider.get(), productSettingsProvider.get(), accessTokenFactoryProvider.get(), commonPhoneUtilsProvider.get(), appStateManagerProvider.get());
    // This step must come after construction because the field is written on the finished object.
    // If configProvider.get() throws here, the instance just built is dropped and nothing is
    // returned.
    AccountFreezeViewModel_MembersInjector.injectConfigProvider(instance, configProvider.get());
    return instance;
  }

  public static AccountFreezeViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<AccessTokenFactory> accessTokenFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ConfigProviderImpl> configProvider) {
    return new AccountFreezeViewModel_Factory(applicationProvider, featureManagerProvider, productSettingsProvider, accessTokenFactoryProvider, commonPhoneUtilsProvider, appStateManagerProvider, configProvider);
  }

  /**
   * Code that calls this directly gets a view model whose configProvider is not set; it must call
   * AccountFreezeViewModel_MembersInjector.injectConfigProvider itself.
   */
  public static AccountFreezeViewModel newInstance(Application application,
      FeatureManager featureManager, ProductSettings productSettings,
      AccessTokenFactory accessTokenFactory, CommonPhoneUtils commonPhoneUtils,
      AppStateManager appStateManager) {
    return new AccountFreezeViewModel(application, featureManager, productSettings, accessTokenFactory, commonPhoneUtils, appStateManager);
  }
}

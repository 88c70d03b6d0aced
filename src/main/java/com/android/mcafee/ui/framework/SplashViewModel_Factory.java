/*
 * Builds a SplashViewModel in two steps. get() first calls newInstance with six constructor
 * dependencies, then assigns three more fields through the static methods of
 * SplashViewModel_MembersInjector before returning the object. Both steps draw on the nine
 * providers held here, so the factory needs every one of them even though the constructor takes
 * only six. The static create and newInstance let callers build the factory from providers, or the
 * view model from plain values.
 */
package com.android.mcafee.ui.framework;

import android.app.Application;

import com.android.mcafee.devicesync.DeviceSyncHandler;
import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.init.BackgroundInitializer;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.subscription.Subscription;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<BackgroundInitializer> backgroundInitializerProvider;

  private final Provider<DeviceSyncHandler> deviceSyncHandlerProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<Subscription> subscriptionProvider;

  // This provider and the two after it feed field assignment in get(), not the constructor.
  private final Provider<UserInfoProvider> userInfoProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public SplashViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<BackgroundInitializer> backgroundInitializerProvider,
      Provider<DeviceSyncHandler> deviceSyncHandlerProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<Subscription> subscriptionProvider, Provider<UserInfoProvider> userInfoProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.configManagerProvider = configManagerProvider;
    this.backgroundInitializerProvider = backgroundInitializerProvider;
    this.deviceSyncHandlerProvider = deviceSyncHandlerProvider;
    this.productSettingsProvider = productSettingsProvider;
    this.subscriptionProvider = subscriptionProvider;
    this.userInfoProvider = userInfoProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public SplashViewModel get() {
    // Providers are asked left to right in constructor order. The three field providers are not
    // touched until the object exists.
    SplashViewModel instance = newInstance(applicationProvider.get(), configManagerProvider.get(), backgroundInitializerProvider.get(), deviceSyncHandlerProvider.get(), productSettingsProvider.get(), subscriptionProvider.get());
    // These assignments run after the constructor has returned, so the constructor cannot rely on
    // userInfoProvider, mStateManager or mFeatureManager holding the injected values; any value
    // the constructor gave those fields is overwritten here.
    SplashViewModel_MembersInjector.injectUserInfoProvider(instance, userInfoProvider.get());
    SplashViewModel_MembersInjector.injectMStateManager(instance, appStateManagerProvider.get());
    SplashViewModel_MembersInjector.injectMFeatureManager(instance, featureManagerProvider.get());
    return instance;
  }

  public static SplashViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<BackgroundInitializer> backgroundInitializerProvider,
      Provider<DeviceSyncHandler> deviceSyncHandlerProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<Subscription> subscriptionProvider, Provider<UserInfoProvider> userInfoProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new SplashViewModel_Factory(applicationProvider, configManagerProvider, backgroundInitializerProvider, deviceSyncHandlerProvider, productSettingsProvider, subscriptionProvider, userInfoProvider, appStateManagerProvider, featureManagerProvider);
  }

  // Calling newInstance alone gives a view model whose three injected fields are not set. A caller
  // that bypasses get() must call the SplashViewModel_MembersInjector methods itself.
  public static SplashViewModel newInstance(Application application, ConfigManager configManager,
      BackgroundInitializer backgroundInitializer, DeviceSyncHandler deviceSyncHandler,
      ProductSettings productSettings, Subscription subscription) {
    return new SplashViewModel(application, configManager, backgroundInitializer, deviceSyncHandler, productSettings, subscription);
  }
}

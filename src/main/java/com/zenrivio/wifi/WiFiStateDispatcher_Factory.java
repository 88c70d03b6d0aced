/*
 * Builds WiFiStateDispatcher objects for Dagger by combining constructor injection with field
 * injection. get first resolves the application, the security manager and the local state manager
 * and passes them to newInstance. It then resolves the four remaining providers and writes those
 * values into fields through the static setters of WiFiStateDispatcher_MembersInjector. Because
 * those setters run after the constructor returns, the constructor cannot see the app state
 * manager, background initializer, feature manager or flow state manager. Each get call builds a
 * new dispatcher and resolves all seven providers again.
 */
package com.zenrivio.wifi;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.flow.FlowStateManager;
import com.android.mcafee.init.BackgroundInitializer;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.sdk.wifi.WifiSecurityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WiFiStateDispatcher_Factory implements Factory<WiFiStateDispatcher> {
  // Providers for the three constructor arguments; the remaining four feed fields after
  // construction.
  private final Provider<Application> applicationProvider;

  private final Provider<WifiSecurityManager> wifiSecurityManagerProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<BackgroundInitializer> backgroundInitializerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<FlowStateManager> flowStateManagerProvider;

  public WiFiStateDispatcher_Factory(Provider<Application> applicationProvider,
      Provider<WifiSecurityManager> wifiSecurityManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<BackgroundInitializer> backgroundInitializerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<FlowStateManager> flowStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.wifiSecurityManagerProvider = wifiSecurityManagerProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.backgroundInitializerProvider = backgroundInitializerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.flowStateManagerProvider = flowStateManagerProvider;
  }

  @Override
  public WiFiStateDispatcher get() {
    // Constructor arguments are resolved in parameter order: application, security manager, then
    // local state manager.
    WiFiStateDispatcher instance = newInstance(applicationProvider.get(), wifiSecurityManagerProvider.get(), appLocalStateManagerProvider.get());
    // Field injection follows the same order as WiFiStateDispatcher_MembersInjector.injectMembers,
    // so a dispatcher built here ends up with the same fields set as one injected by that class.
    WiFiStateDispatcher_MembersInjector.injectMAppStateManager(instance, appStateManagerProvider.get());
    WiFiStateDispatcher_MembersInjector.injectMBackgroundInitializer(instance, backgroundInitializerProvider.get());
    WiFiStateDispatcher_MembersInjector.injectMFeatureManager(instance, featureManagerProvider.get());
    WiFiStateDispatcher_MembersInjector.injectFlowStateManager(instance, flowStateManagerProvider.get());
    return instance;
  }

  public static WiFiStateDispatcher_Factory create(Provider<Application> applicationProvider,
      Provider<WifiSecurityManager> wifiSecurityManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<BackgroundInitializer> backgroundInitializerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<FlowStateManager> flowStateManagerProvider) {
    // Wraps the providers without resolving them; nothing is created until get is called.
    return new WiFiStateDispatcher_Factory(applicationProvider, wifiSecurityManagerProvider, appLocalStateManagerProvider, appStateManagerProvider, backgroundInitializerProvider, featureManagerProvider, flowStateManagerProvider);
  }

  // newInstance only runs the constructor, so a dispatcher made through it alone has none of the
  // four field dependencies assigned by this method.
  public static WiFiStateDispatcher newInstance(Application application,
      WifiSecurityManager wifiSecurityManager, AppLocalStateManager localStateManager) {
    return new WiFiStateDispatcher(application, wifiSecurityManager, localStateManager);
  }
}

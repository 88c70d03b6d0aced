/*
 * Fills a WifiServiceHandler's dispatcher, background initializer and feature manager fields from
 * Dagger providers. injectMembers calls get on each provider in that order and hands each value to
 * its static setter, which assigns the field directly. The dispatcher is resolved first, so any
 * failure while producing it stops injection before the initializer and feature manager are set.
 */
package com.zenrivio.wifi;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.init.BackgroundInitializer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WifiServiceHandler_MembersInjector implements MembersInjector<WifiServiceHandler> {
  // Provider of WiFiStateDispatcher. Its get runs on every injectMembers call, so how many
  // dispatchers exist depends on what this provider returns.
  private final Provider<WiFiStateDispatcher> wiFiStateDispatcherProvider;

  private final Provider<BackgroundInitializer> backgroundInitializerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public WifiServiceHandler_MembersInjector(
      Provider<WiFiStateDispatcher> wiFiStateDispatcherProvider,
      Provider<BackgroundInitializer> backgroundInitializerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.wiFiStateDispatcherProvider = wiFiStateDispatcherProvider;
    this.backgroundInitializerProvider = backgroundInitializerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<WifiServiceHandler> create(
      Provider<WiFiStateDispatcher> wiFiStateDispatcherProvider,
      Provider<BackgroundInitializer> backgroundInitializerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    // Stores the providers only; no dispatcher is obtained until injectMembers runs.
    return new WifiServiceHandler_MembersInjector(wiFiStateDispatcherProvider, backgroundInitializerProvider, featureManagerProvider);
  }

  @Override
  public void injectMembers(WifiServiceHandler instance) {
    injectMWiFiStateDispatcher(instance, wiFiStateDispatcherProvider.get());
    injectMBackgroundInitializer(instance, backgroundInitializerProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.wifi.WifiServiceHandler.mWiFiStateDispatcher")
  public static void injectMWiFiStateDispatcher(WifiServiceHandler instance,
      WiFiStateDispatcher mWiFiStateDispatcher) {
    // Direct assignment: the field must stay visible from this package and match the name given in
    // the annotation.
    instance.mWiFiStateDispatcher = mWiFiStateDispatcher;
  }

  @InjectedFieldSignature("com.zenrivio.wifi.WifiServiceHandler.mBackgroundInitializer")
  public static void injectMBackgroundInitializer(WifiServiceHandler instance,
      BackgroundInitializer mBackgroundInitializer) {
    instance.mBackgroundInitializer = mBackgroundInitializer;
  }

  @InjectedFieldSignature("com.zenrivio.wifi.WifiServiceHandler.mFeatureManager")
  public static void injectMFeatureManager(WifiServiceHandler instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }
}

/*
 * Sets the featureManager and mAppStateManager fields of an ActionStopWifi instance from two
 * Dagger providers. injectMembers resolves the feature provider first and then the app state
 * provider, passing each value to its own static setter, which assigns the field directly. Unlike
 * the injector for the init action, this one fills no ledger field.
 */
package com.zenrivio.wifi;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActionStopWifi_MembersInjector implements MembersInjector<ActionStopWifi> {
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public ActionStopWifi_MembersInjector(Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.featureManagerProvider = featureManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<ActionStopWifi> create(
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    // Stores the providers only; values are resolved later, once for every injectMembers call.
    return new ActionStopWifi_MembersInjector(featureManagerProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(ActionStopWifi instance) {
    injectFeatureManager(instance, featureManagerProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.wifi.ActionStopWifi.featureManager")
  public static void injectFeatureManager(ActionStopWifi instance, FeatureManager featureManager) {
    // A plain field write, so the field must stay non-private and in this package. The annotation
    // string ties the setter to that exact field name.
    instance.featureManager = featureManager;
  }

  @InjectedFieldSignature("com.zenrivio.wifi.ActionStopWifi.mAppStateManager")
  public static void injectMAppStateManager(ActionStopWifi instance, AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }
}

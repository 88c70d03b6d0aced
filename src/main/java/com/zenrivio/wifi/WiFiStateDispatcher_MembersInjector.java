/*
 * Writes the four field-injected dependencies of a WiFiStateDispatcher: app state manager,
 * background initializer, feature manager and flow state manager. injectMembers resolves each
 * provider in that order and passes the value to the matching static setter.
 * WiFiStateDispatcher_Factory.get calls these same setters after construction, so both paths fill
 * the fields the same way. The constructor dependencies are not handled here; this class only
 * completes an object that already exists.
 */
package com.zenrivio.wifi;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.flow.FlowStateManager;
import com.android.mcafee.init.BackgroundInitializer;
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
public final class WiFiStateDispatcher_MembersInjector implements MembersInjector<WiFiStateDispatcher> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<BackgroundInitializer> backgroundInitializerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<FlowStateManager> flowStateManagerProvider;

  // Keeps the providers without calling get, so building the injector creates no dependency.
  public WiFiStateDispatcher_MembersInjector(Provider<AppStateManager> appStateManagerProvider,
      Provider<BackgroundInitializer> backgroundInitializerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<FlowStateManager> flowStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.backgroundInitializerProvider = backgroundInitializerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.flowStateManagerProvider = flowStateManagerProvider;
  }

  public static MembersInjector<WiFiStateDispatcher> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<BackgroundInitializer> backgroundInitializerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<FlowStateManager> flowStateManagerProvider) {
    return new WiFiStateDispatcher_MembersInjector(appStateManagerProvider, backgroundInitializerProvider, featureManagerProvider, flowStateManagerProvider);
  }

  @Override
  public void injectMembers(WiFiStateDispatcher instance) {
    // Every injectMembers call resolves all four providers again. If one throws, fields set
    // earlier stay set and the later ones keep their previous values.
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectMBackgroundInitializer(instance, backgroundInitializerProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
    injectFlowStateManager(instance, flowStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.wifi.WiFiStateDispatcher.mAppStateManager")
  public static void injectMAppStateManager(WiFiStateDispatcher instance,
      AppStateManager mAppStateManager) {
    // Plain field writes. Each field must stay visible from this package, and each annotation
    // string must match the field it names.
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.wifi.WiFiStateDispatcher.mBackgroundInitializer")
  public static void injectMBackgroundInitializer(WiFiStateDispatcher instance,
      BackgroundInitializer mBackgroundInitializer) {
    instance.mBackgroundInitializer = mBackgroundInitializer;
  }

  @InjectedFieldSignature("com.zenrivio.wifi.WiFiStateDispatcher.mFeatureManager")
  public static void injectMFeatureManager(WiFiStateDispatcher instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }

  @InjectedFieldSignature("com.zenrivio.wifi.WiFiStateDispatcher.flowStateManager")
  public static void injectFlowStateManager(WiFiStateDispatcher instance,
      FlowStateManager flowStateManager) {
    // This field is flowStateManager, without the m prefix the other three use, and the setter
    // name follows the field name.
    instance.flowStateManager = flowStateManager;
  }
}

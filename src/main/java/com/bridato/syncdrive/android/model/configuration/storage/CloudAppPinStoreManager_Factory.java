/*
 * Builds CloudAppPinStoreManager instances for Dagger from thirteen dependency providers. Creating
 * the factory, through the constructor or create, only stores the providers. Nothing is resolved
 * until get, which asks every provider for a value and hands the values to newInstance, which then
 * calls the real constructor. newInstance can also be called directly with dependencies already in
 * hand, bypassing the providers.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.datalayer.snc.FeatureFlag;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.analytics.api.AnalyticsEventHandler;
import com.minonia.android.encryption.Encryption;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.mockable.google.gson.GsonFactory;
import com.minonia.mockable.java.lang.SystemUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope recorded here belongs to the built class. get itself keeps no cache and
 * returns a new object on every call, so a single shared instance depends on how Dagger wraps this
 * factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppPinStoreManager_Factory implements Factory<CloudAppPinStoreManager> {
  /**
   * Holds one provider per constructor parameter, in the constructor's order. Each is final, set
   * once, and not queried until get runs.
   */
  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<GsonFactory> gsonFactoryProvider;

  private final Provider<Encryption> encryptionProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<DebugProperties> debugPropertiesProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<Log> logProvider;

  private final Provider<SncConfigProvider> sncConfigProvider;

  private final Provider<SncConfigRequest> sncConfigRequestProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<Reachability> reachabilityProvider;

  private final Provider<AnalyticsEventHandler> analyticsEventHandlerProvider;

  /**
   * Only stores the thirteen providers, so no dependency is built when the factory is created;
   * that work waits for get.
   */
  public CloudAppPinStoreManager_Factory(Provider<PreferenceManager> preferenceManagerProvider,
      Provider<GsonFactory> gsonFactoryProvider, Provider<Encryption> encryptionProvider,
      Provider<SystemUtils> systemUtilsProvider, Provider<TextUtils> textUtilsProvider,
      Provider<DebugProperties> debugPropertiesProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<Log> logProvider,
      Provider<SncConfigProvider> sncConfigProvider,
      Provider<SncConfigRequest> sncConfigRequestProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<Reachability> reachabilityProvider,
      Provider<AnalyticsEventHandler> analyticsEventHandlerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.gsonFactoryProvider = gsonFactoryProvider;
    this.encryptionProvider = encryptionProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.debugPropertiesProvider = debugPropertiesProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.logProvider = logProvider;
    this.sncConfigProvider = sncConfigProvider;
    this.sncConfigRequestProvider = sncConfigRequestProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.analyticsEventHandlerProvider = analyticsEventHandlerProvider;
  }

  /**
   * Resolves every provider anew on each call, in parameter order, then delegates to newInstance.
   * Whether a provider returns a shared object or a fresh one is decided by that provider, not
   * here.
   */
  @Override
  public CloudAppPinStoreManager get() {
    return newInstance(preferenceManagerProvider.get(), gsonFactoryProvider.get(), encryptionProvider.get(), systemUtilsProvider.get(), textUtilsProvider.get(), debugPropertiesProvider.get(), featureFlagProvider.get(), logProvider.get(), sncConfigProvider.get(), sncConfigRequestProvider.get(), networkManagerProvider.get(), reachabilityProvider.get(), analyticsEventHandlerProvider.get());
  }

  /**
   * Static counterpart of the public constructor. It takes the same thirteen providers in the same
   * order and returns a new factory on each call.
   */
  public static CloudAppPinStoreManager_Factory create(
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<GsonFactory> gsonFactoryProvider, Provider<Encryption> encryptionProvider,
      Provider<SystemUtils> systemUtilsProvider, Provider<TextUtils> textUtilsProvider,
      Provider<DebugProperties> debugPropertiesProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<Log> logProvider,
      Provider<SncConfigProvider> sncConfigProvider,
      Provider<SncConfigRequest> sncConfigRequestProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<Reachability> reachabilityProvider,
      Provider<AnalyticsEventHandler> analyticsEventHandlerProvider) {
    return new CloudAppPinStoreManager_Factory(preferenceManagerProvider, gsonFactoryProvider, encryptionProvider, systemUtilsProvider, textUtilsProvider, debugPropertiesProvider, featureFlagProvider, logProvider, sncConfigProvider, sncConfigRequestProvider, networkManagerProvider, reachabilityProvider, analyticsEventHandlerProvider);
  }

  /**
   * Maps its arguments one-to-one onto the CloudAppPinStoreManager constructor. All thirteen
   * parameter types differ, so a mismatched order fails to compile rather than passing the wrong
   * object. If a constructor parameter is added or reordered, this method, create, get and the
   * field list must change together.
   */
  public static CloudAppPinStoreManager newInstance(PreferenceManager preferenceManager,
      GsonFactory gsonFactory, Encryption encryption, SystemUtils systemUtils, TextUtils textUtils,
      DebugProperties debugProperties, FeatureFlag featureFlag, Log log,
      SncConfigProvider sncConfigProvider, SncConfigRequest sncConfigRequest,
      NetworkManager networkManager, Reachability reachability,
      AnalyticsEventHandler analyticsEventHandler) {
    return new CloudAppPinStoreManager(preferenceManager, gsonFactory, encryption, systemUtils, textUtils, debugProperties, featureFlag, log, sncConfigProvider, sncConfigRequest, networkManager, reachability, analyticsEventHandler);
  }
}

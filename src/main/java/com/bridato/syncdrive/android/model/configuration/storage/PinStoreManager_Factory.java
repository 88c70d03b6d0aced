/*
 * Supplies PinStoreManager objects to Dagger from twelve providers, one for each constructor
 * argument. create() stores the providers, and get() asks each one for a value and hands all
 * twelve to newInstance(), which calls the PinStoreManager constructor in the same order. Nothing
 * is cached here, so every get() builds a new PinStoreManager. Keeping a single instance, as the
 * singleton scope metadata asks, is left to whatever holds this factory.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.datalayer.snc.FeatureFlag;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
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

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PinStoreManager_Factory implements Factory<PinStoreManager> {
  /**
   * Provider fields are final, assigned once in the constructor and read only in get().
   */
  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<GsonFactory> gsonFactoryProvider;

  private final Provider<Encryption> encryptionProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<DebugProperties> debugPropertiesProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<Log> logProvider;

  /**
   * Supplies SncConfigProvider objects; the field name has no extra suffix, so
   * sncConfigProvider.get() returns an SncConfigProvider itself, not another provider wrapper.
   */
  private final Provider<SncConfigProvider> sncConfigProvider;

  private final Provider<SncConfigRequest> sncConfigRequestProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<Reachability> reachabilityProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is resolved until get()
   * runs, and a failing provider shows up only at that point.
   */
  public PinStoreManager_Factory(Provider<PreferenceManager> preferenceManagerProvider,
      Provider<GsonFactory> gsonFactoryProvider, Provider<Encryption> encryptionProvider,
      Provider<SystemUtils> systemUtilsProvider, Provider<TextUtils> textUtilsProvider,
      Provider<DebugProperties> debugPropertiesProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<Log> logProvider, Provider<SncConfigProvider> sncConfigProvider,
      Provider<SncConfigRequest> sncConfigRequestProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<Reachability> reachabilityProvider) {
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
  }

  @Override
  public PinStoreManager get() {
    return newInstance(preferenceManagerProvider.get(), gsonFactoryProvider.get(), encryptionProvider.get(), systemUtilsProvider.get(), textUtilsProvider.get(), debugPropertiesProvider.get(), featureFlagProvider.get(), logProvider.get(), sncConfigProvider.get(), sncConfigRequestProvider.get(), networkManagerProvider.get(), reachabilityProvider.get());
  }

  /**
   * Static wiring entry point, equivalent to calling the public constructor with the same twelve
   * providers.
   */
  public static PinStoreManager_Factory create(
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<GsonFactory> gsonFactoryProvider, Provider<Encryption> encryptionProvider,
      Provider<SystemUtils> systemUtilsProvider, Provider<TextUtils> textUtilsProvider,
      Provider<DebugProperties> debugPropertiesProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<Log> logProvider, Provider<SncConfigProvider> sncConfigProvider,
      Provider<SncConfigRequest> sncConfigRequestProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<Reachability> reachabilityProvider) {
    return new PinStoreManager_Factory(preferenceManagerProvider, gsonFactoryProvider, encryptionProvider, systemUtilsProvider, textUtilsProvider, debugPropertiesProvider, featureFlagProvider, logProvider, sncConfigProvider, sncConfigRequestProvider, networkManagerProvider, reachabilityProvider);
  }

  /**
   * Builds a PinStoreManager straight from ready dependencies and bypasses the providers; get()
   * routes through here, so both paths share one constructor call.
   */
  public static PinStoreManager newInstance(PreferenceManager preferenceManager,
      GsonFactory gsonFactory, Encryption encryption, SystemUtils systemUtils, TextUtils textUtils,
      DebugProperties debugProperties, FeatureFlag featureFlag, Log log,
      SncConfigProvider sncConfigProvider, SncConfigRequest sncConfigRequest,
      NetworkManager networkManager, Reachability reachability) {
    return new PinStoreManager(preferenceManager, gsonFactory, encryption, systemUtils, textUtils, debugProperties, featureFlag, log, sncConfigProvider, sncConfigRequest, networkManager, reachability);
  }
}

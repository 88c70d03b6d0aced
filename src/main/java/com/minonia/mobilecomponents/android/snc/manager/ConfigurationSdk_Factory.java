/*
 * Supplies ConfigurationSdk instances by resolving a ConfigurationManager provider and a
 * SncConfigStore provider on each get(), then passing both to the ConfigurationSdk constructor
 * through newInstance. The manager arrives through a provider, so building the SDK also runs
 * whatever that provider does to obtain a manager.
 */
package com.minonia.mobilecomponents.android.snc.manager;

import com.minonia.mobilecomponents.android.snc.store.SncConfigStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ConfigurationSdk_Factory implements Factory<ConfigurationSdk> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<SncConfigStore> sncConfigStoreProvider;

  public ConfigurationSdk_Factory(Provider<ConfigurationManager> configurationManagerProvider,
      Provider<SncConfigStore> sncConfigStoreProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.sncConfigStoreProvider = sncConfigStoreProvider;
  }

  @Override
  public ConfigurationSdk get() {
    // Queries both providers on every call, the manager first and then the store, and builds a new
    // ConfigurationSdk each time.
    return newInstance(configurationManagerProvider.get(), sncConfigStoreProvider.get());
  }

  public static ConfigurationSdk_Factory create(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<SncConfigStore> sncConfigStoreProvider) {
    return new ConfigurationSdk_Factory(configurationManagerProvider, sncConfigStoreProvider);
  }

  /**
   * Lets callers that already hold both dependencies bypass the providers.
   */
  public static ConfigurationSdk newInstance(ConfigurationManager configurationManager,
      SncConfigStore sncConfigStore) {
    return new ConfigurationSdk(configurationManager, sncConfigStore);
  }
}

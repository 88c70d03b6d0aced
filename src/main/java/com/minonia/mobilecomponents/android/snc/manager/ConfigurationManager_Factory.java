/*
 * Supplies ConfigurationManager instances to Dagger by holding one javax.inject Provider for each
 * of the manager's eight constructor dependencies. Each get() call pulls a fresh value from every
 * provider and hands them, in a fixed order, to newInstance, which calls the ConfigurationManager
 * constructor. create() is the static entry point that only wraps the providers. newInstance lets
 * a caller that already holds the dependencies skip the providers. The factory keeps no built
 * instance, so get() never returns a cached manager on its own.
 */
package com.minonia.mobilecomponents.android.snc.manager;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.service.CapabilityManager;
import com.minonia.mobilecomponents.android.snc.SncConfig;
import com.minonia.mobilecomponents.android.snc.network.SncNetworkManager;
import com.minonia.mobilecomponents.android.snc.store.MergeOrderStore;
import com.minonia.mobilecomponents.android.snc.store.SncConfigStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records the Singleton scope and an empty qualifier set as metadata for Dagger; these annotations
 * add no behaviour to get() itself.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ConfigurationManager_Factory implements Factory<ConfigurationManager> {
  /**
   * Each of the eight final fields backs one ConfigurationManager constructor parameter and is set
   * once in the constructor, then only read.
   */
  private final Provider<SncConfig> sncConfigProvider;

  private final Provider<Log> logProvider;

  private final Provider<SncConfigStore> sncConfigStoreProvider;

  private final Provider<MergeOrderStore> mergeOrderStoreProvider;

  /**
   * Feeds the parameter that newInstance names contextPool, so the provider's type and the
   * constructor's parameter name differ.
   */
  private final Provider<CoroutineContextProvider> contextPoolProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<SncNetworkManager> sncNetworkManagerProvider;

  private final Provider<CapabilityManager> capabilityManagerProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public ConfigurationManager_Factory(Provider<SncConfig> sncConfigProvider,
      Provider<Log> logProvider, Provider<SncConfigStore> sncConfigStoreProvider,
      Provider<MergeOrderStore> mergeOrderStoreProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SncNetworkManager> sncNetworkManagerProvider,
      Provider<CapabilityManager> capabilityManagerProvider) {
    this.sncConfigProvider = sncConfigProvider;
    this.logProvider = logProvider;
    this.sncConfigStoreProvider = sncConfigStoreProvider;
    this.mergeOrderStoreProvider = mergeOrderStoreProvider;
    this.contextPoolProvider = contextPoolProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.sncNetworkManagerProvider = sncNetworkManagerProvider;
    this.capabilityManagerProvider = capabilityManagerProvider;
  }

  @Override
  public ConfigurationManager get() {
    // Resolves all eight dependencies anew on every call, evaluating the providers left to right
    // in argument order. A provider that throws stops the chain before the ConfigurationManager
    // constructor is reached.
    return newInstance(sncConfigProvider.get(), logProvider.get(), sncConfigStoreProvider.get(), mergeOrderStoreProvider.get(), contextPoolProvider.get(), preferenceManagerProvider.get(), sncNetworkManagerProvider.get(), capabilityManagerProvider.get());
  }

  /**
   * Static builder for the Dagger wiring; it wraps the providers and resolves nothing.
   */
  public static ConfigurationManager_Factory create(Provider<SncConfig> sncConfigProvider,
      Provider<Log> logProvider, Provider<SncConfigStore> sncConfigStoreProvider,
      Provider<MergeOrderStore> mergeOrderStoreProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SncNetworkManager> sncNetworkManagerProvider,
      Provider<CapabilityManager> capabilityManagerProvider) {
    return new ConfigurationManager_Factory(sncConfigProvider, logProvider, sncConfigStoreProvider, mergeOrderStoreProvider, contextPoolProvider, preferenceManagerProvider, sncNetworkManagerProvider, capabilityManagerProvider);
  }

  /**
   * Construction path for dependencies that are already resolved; it passes them straight to the
   * constructor in the same order and does no checks of its own.
   */
  public static ConfigurationManager newInstance(SncConfig sncConfig, Log log,
      SncConfigStore sncConfigStore, MergeOrderStore mergeOrderStore,
      CoroutineContextProvider contextPool, PreferenceManager preferenceManager,
      SncNetworkManager sncNetworkManager, CapabilityManager capabilityManager) {
    return new ConfigurationManager(sncConfig, log, sncConfigStore, mergeOrderStore, contextPool, preferenceManager, sncNetworkManager, capabilityManager);
  }
}

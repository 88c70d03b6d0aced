/*
 * Builds SncNetworkManager instances for Dagger from ten injected providers. The constructor only
 * stores the providers; get() resolves eight of them at that moment and passes
 * sncConfigApiProvider and networkManagerProvider through unresolved, so the manager can obtain
 * those two itself later. create() builds the factory from the same providers, and newInstance()
 * is the plain constructor call used by get() and by any code that already holds the dependencies.
 * Nothing here caches a result, so each get() yields a new manager.
 */
package com.minonia.mobilecomponents.android.snc.network;

import android.content.Context;

import com.minonia.android.network.NetworkManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.snc.pinning.ConfigVerifier;
import com.minonia.mobilecomponents.android.snc.store.SncConfigStore;
import com.minonia.mobilecomponents.android.snc.utils.SncConfigUtils;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SncNetworkManager_Factory implements Factory<SncNetworkManager> {
  /**
   * Each provider is kept for the factory's lifetime and asked for a value only inside get(),
   * never in the constructor.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<LooperUtils> looperUtilsProvider;

  /**
   * Handed to the manager as a Provider, so get() does not resolve the API object itself.
   */
  private final Provider<SncConfigApi> sncConfigApiProvider;

  private final Provider<SncConfigStore> sncConfigStoreProvider;

  private final Provider<ConfigVerifier> configVerifierProvider;

  private final Provider<SncRequestHeaderBuilder> sncRequestHeaderBuilderProvider;

  private final Provider<SncConfigUtils> sncConfigUtilsProvider;

  /**
   * Like the API provider, passed on unresolved, so obtaining a NetworkManager is left to
   * SncNetworkManager.
   */
  private final Provider<NetworkManager> networkManagerProvider;

  public SncNetworkManager_Factory(Provider<Context> contextProvider, Provider<Log> logProvider,
      Provider<TextUtils> textUtilsProvider, Provider<LooperUtils> looperUtilsProvider,
      Provider<SncConfigApi> sncConfigApiProvider, Provider<SncConfigStore> sncConfigStoreProvider,
      Provider<ConfigVerifier> configVerifierProvider,
      Provider<SncRequestHeaderBuilder> sncRequestHeaderBuilderProvider,
      Provider<SncConfigUtils> sncConfigUtilsProvider,
      Provider<NetworkManager> networkManagerProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.sncConfigApiProvider = sncConfigApiProvider;
    this.sncConfigStoreProvider = sncConfigStoreProvider;
    this.configVerifierProvider = configVerifierProvider;
    this.sncRequestHeaderBuilderProvider = sncRequestHeaderBuilderProvider;
    this.sncConfigUtilsProvider = sncConfigUtilsProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public SncNetworkManager get() {
    // The argument order must match the SncNetworkManager constructor; two of the ten arguments
    // are Provider objects, and the other eight are values fetched in this call.
    return newInstance(contextProvider.get(), logProvider.get(), textUtilsProvider.get(), looperUtilsProvider.get(), sncConfigApiProvider, sncConfigStoreProvider.get(), configVerifierProvider.get(), sncRequestHeaderBuilderProvider.get(), sncConfigUtilsProvider.get(), networkManagerProvider);
  }

  public static SncNetworkManager_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<TextUtils> textUtilsProvider,
      Provider<LooperUtils> looperUtilsProvider, Provider<SncConfigApi> sncConfigApiProvider,
      Provider<SncConfigStore> sncConfigStoreProvider,
      Provider<ConfigVerifier> configVerifierProvider,
      Provider<SncRequestHeaderBuilder> sncRequestHeaderBuilderProvider,
      Provider<SncConfigUtils> sncConfigUtilsProvider,
      Provider<NetworkManager> networkManagerProvider) {
    return new SncNetworkManager_Factory(contextProvider, logProvider, textUtilsProvider, looperUtilsProvider, sncConfigApiProvider, sncConfigStoreProvider, configVerifierProvider, sncRequestHeaderBuilderProvider, sncConfigUtilsProvider, networkManagerProvider);
  }

  /**
   * Mirrors the SncNetworkManager constructor, taking resolved values for eight dependencies and
   * providers for the API and the network manager; a change to that constructor needs matching
   * changes here, in get(), and in create().
   */
  public static SncNetworkManager newInstance(Context context, Log log, TextUtils textUtils,
      LooperUtils looperUtils, Provider<SncConfigApi> sncConfigApiProvider,
      SncConfigStore sncConfigStore, ConfigVerifier configVerifier,
      SncRequestHeaderBuilder sncRequestHeaderBuilder, SncConfigUtils sncConfigUtils,
      Provider<NetworkManager> networkManagerProvider) {
    return new SncNetworkManager(context, log, textUtils, looperUtils, sncConfigApiProvider, sncConfigStore, configVerifier, sncRequestHeaderBuilder, sncConfigUtils, networkManagerProvider);
  }
}

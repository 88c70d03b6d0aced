/*
 * Creates CloudContentFetcherModelImpl objects for Dagger from two stored providers. The two are
 * handled differently: the ClientSyncManagerFactory is resolved once in get() and passed as an
 * object, while the FeatureManager provider itself is handed to the model, which decides when to
 * resolve it.
 */
package com.minonia.mobilecomponents.android.common.ux.cloudcontent;

import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudContentFetcherModelImpl_Factory implements Factory<CloudContentFetcherModelImpl> {
  private final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public CloudContentFetcherModelImpl_Factory(
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.clientSyncManagerFactoryProvider = clientSyncManagerFactoryProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public CloudContentFetcherModelImpl get() {
    // featureManagerProvider is passed without calling get(), so no FeatureManager is looked up
    // here; each later get() on it inside the model performs its own lookup, whereas the
    // ClientSyncManagerFactory is fixed at construction.
    return newInstance(clientSyncManagerFactoryProvider.get(), featureManagerProvider);
  }

  public static CloudContentFetcherModelImpl_Factory create(
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new CloudContentFetcherModelImpl_Factory(clientSyncManagerFactoryProvider, featureManagerProvider);
  }

  /**
   * Takes the feature manager as a Provider, matching the model's constructor, so callers outside
   * Dagger must supply a provider rather than a FeatureManager instance.
   */
  public static CloudContentFetcherModelImpl newInstance(
      ClientSyncManagerFactory clientSyncManagerFactory, Provider<FeatureManager> featureManager) {
    return new CloudContentFetcherModelImpl(clientSyncManagerFactory, featureManager);
  }
}

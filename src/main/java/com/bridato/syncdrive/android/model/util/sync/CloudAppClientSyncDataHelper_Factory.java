/*
 * Dagger factory for CloudAppClientSyncDataHelper. get builds the helper through its constructor
 * with four provided values, then injects featureManager through the members injector, so that
 * field is set only after the constructor has finished. Each get call builds and injects a new
 * instance; the Singleton scope recorded in ScopeMetadata is applied by the component that holds
 * this factory.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.minonia.android.clientsync.ClientSyncUtil;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CloudAppClientSyncDataHelper_Factory implements Factory<CloudAppClientSyncDataHelper> {
  private final Provider<Log> logProvider;

  private final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;

  private final Provider<ClientSyncUtil> clientSyncUtilProvider;

  private final Provider<Set<Long>> includedDataTypesProvider;

  private final Provider<CloudAppFeatureManager> featureManagerProvider;

  public CloudAppClientSyncDataHelper_Factory(Provider<Log> logProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<ClientSyncUtil> clientSyncUtilProvider,
      Provider<Set<Long>> includedDataTypesProvider,
      Provider<CloudAppFeatureManager> featureManagerProvider) {
    this.logProvider = logProvider;
    this.clientSyncManagerFactoryProvider = clientSyncManagerFactoryProvider;
    this.clientSyncUtilProvider = clientSyncUtilProvider;
    this.includedDataTypesProvider = includedDataTypesProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public CloudAppClientSyncDataHelper get() {
    // Each provider is resolved once per get call, in constructor-parameter order.
    CloudAppClientSyncDataHelper instance = newInstance(logProvider.get(), clientSyncManagerFactoryProvider.get(), clientSyncUtilProvider.get(), includedDataTypesProvider.get());
    // Must happen before the instance is used, since the favorites and recents methods read
    // featureManager.
    CloudAppClientSyncDataHelper_MembersInjector.injectFeatureManager(instance, featureManagerProvider.get());
    return instance;
  }

  public static CloudAppClientSyncDataHelper_Factory create(Provider<Log> logProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<ClientSyncUtil> clientSyncUtilProvider,
      Provider<Set<Long>> includedDataTypesProvider,
      Provider<CloudAppFeatureManager> featureManagerProvider) {
    return new CloudAppClientSyncDataHelper_Factory(logProvider, clientSyncManagerFactoryProvider, clientSyncUtilProvider, includedDataTypesProvider, featureManagerProvider);
  }

  /**
   * Constructs without field injection, so a caller that uses newInstance alone gets a null
   * featureManager.
   */
  public static CloudAppClientSyncDataHelper newInstance(Log log,
      ClientSyncManagerFactory clientSyncManagerFactory, ClientSyncUtil clientSyncUtil,
      Set<Long> includedDataTypes) {
    return new CloudAppClientSyncDataHelper(log, clientSyncManagerFactory, clientSyncUtil, includedDataTypes);
  }
}

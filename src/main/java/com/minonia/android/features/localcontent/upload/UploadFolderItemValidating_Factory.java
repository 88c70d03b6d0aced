/*
 * Supplies UploadFolderItemValidating objects: create stores four providers, and get() resolves
 * all four and passes the values to newInstance, which calls the constructor in the same order.
 * The binding has no scope, so every get() yields a new validating object unless a caller keeps
 * one. AssetFolderItemValidator.Factory is handed over as the factory object itself, so any
 * AssetFolderItemValidator is made by the receiver, not by this class.
 */
package com.minonia.android.features.localcontent.upload;

import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.minonia.android.assetscanner.integration.validator.AssetFolderItemValidator;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty metadata means no scope and no qualifiers apply to this binding or its dependencies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UploadFolderItemValidating_Factory implements Factory<UploadFolderItemValidating> {
  private final Provider<Log> logProvider;

  private final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;

  private final Provider<AssetFolderItemValidator.Factory> assetFolderItemValidatorFactoryProvider;

  private final Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider;

  public UploadFolderItemValidating_Factory(Provider<Log> logProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<AssetFolderItemValidator.Factory> assetFolderItemValidatorFactoryProvider,
      Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider) {
    this.logProvider = logProvider;
    this.clientSyncManagerFactoryProvider = clientSyncManagerFactoryProvider;
    this.assetFolderItemValidatorFactoryProvider = assetFolderItemValidatorFactoryProvider;
    this.cloudAppFeatureManagerProvider = cloudAppFeatureManagerProvider;
  }

  @Override
  public UploadFolderItemValidating get() {
    // Resolves every provider on each call. Unlike LocalContentManager_Factory, it passes no
    // dependency on as a provider.
    return newInstance(logProvider.get(), clientSyncManagerFactoryProvider.get(), assetFolderItemValidatorFactoryProvider.get(), cloudAppFeatureManagerProvider.get());
  }

  public static UploadFolderItemValidating_Factory create(Provider<Log> logProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<AssetFolderItemValidator.Factory> assetFolderItemValidatorFactoryProvider,
      Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider) {
    return new UploadFolderItemValidating_Factory(logProvider, clientSyncManagerFactoryProvider, assetFolderItemValidatorFactoryProvider, cloudAppFeatureManagerProvider);
  }

  public static UploadFolderItemValidating newInstance(Log log,
      ClientSyncManagerFactory clientSyncManagerFactory,
      AssetFolderItemValidator.Factory assetFolderItemValidatorFactory,
      CloudAppFeatureManager cloudAppFeatureManager) {
    return new UploadFolderItemValidating(log, clientSyncManagerFactory, assetFolderItemValidatorFactory, cloudAppFeatureManager);
  }
}

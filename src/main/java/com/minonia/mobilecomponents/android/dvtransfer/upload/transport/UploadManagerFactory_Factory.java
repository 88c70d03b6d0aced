/*
 * Dagger-generated factory that builds an UploadManagerFactory from four providers. get() resolves
 * the log and the feature manager at once, but hands over the upload queue and the upload manager
 * as unresolved providers, so UploadManagerFactory decides when to obtain those. create() wraps
 * the providers, and newInstance() builds directly.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is recorded as metadata only; get() builds a new UploadManagerFactory on
 * every call, so any caching is up to the component that holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UploadManagerFactory_Factory implements Factory<UploadManagerFactory> {
  private final Provider<Log> logProvider;

  private final Provider<UploadQueue> uploadQueueProvider;

  private final Provider<UploadManagerImpl> uploadManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public UploadManagerFactory_Factory(Provider<Log> logProvider,
      Provider<UploadQueue> uploadQueueProvider,
      Provider<UploadManagerImpl> uploadManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.logProvider = logProvider;
    this.uploadQueueProvider = uploadQueueProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public UploadManagerFactory get() {
    return newInstance(logProvider.get(), uploadQueueProvider, uploadManagerProvider, featureManagerProvider.get());
  }

  public static UploadManagerFactory_Factory create(Provider<Log> logProvider,
      Provider<UploadQueue> uploadQueueProvider,
      Provider<UploadManagerImpl> uploadManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new UploadManagerFactory_Factory(logProvider, uploadQueueProvider, uploadManagerProvider, featureManagerProvider);
  }

  /**
   * Takes the log and the feature manager as ready instances, and the queue and manager as
   * providers, matching the constructor it calls.
   */
  public static UploadManagerFactory newInstance(Log log,
      Provider<UploadQueue> uploadQueue, Provider<UploadManagerImpl> uploadManager,
      FeatureManager featureManager) {
    return new UploadManagerFactory(log, uploadQueue, uploadManager, featureManager);
  }
}

/*
 * Exposes a CloudSdkSyncWorker as a WorkerTask. get() resolves the worker from its provider and
 * passes it to ModelLibraryModule.provideCloudSdkSyncWorker, whose result is returned once it is
 * checked to be non-null.
 */
package com.minonia.android.di;

import com.minonia.android.workmanager.task.WorkerTask;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkSyncWorker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class ModelLibraryModule_ProvideCloudSdkSyncWorkerFactory implements Factory<WorkerTask> {
  private final ModelLibraryModule module;

  /**
   * Yields the concrete sync worker type; the module method decides which WorkerTask is returned
   * for it.
   */
  private final Provider<CloudSdkSyncWorker> cloudSdkSyncWorkerProvider;

  public ModelLibraryModule_ProvideCloudSdkSyncWorkerFactory(ModelLibraryModule module,
      Provider<CloudSdkSyncWorker> cloudSdkSyncWorkerProvider) {
    this.module = module;
    this.cloudSdkSyncWorkerProvider = cloudSdkSyncWorkerProvider;
  }

  @Override
  public WorkerTask get() {
    // No scope is recorded and nothing is kept between calls, so each get() fetches a worker and
    // asks the module again.
    return provideCloudSdkSyncWorker(module, cloudSdkSyncWorkerProvider.get());
  }

  public static ModelLibraryModule_ProvideCloudSdkSyncWorkerFactory create(
      ModelLibraryModule module, Provider<CloudSdkSyncWorker> cloudSdkSyncWorkerProvider) {
    return new ModelLibraryModule_ProvideCloudSdkSyncWorkerFactory(module, cloudSdkSyncWorkerProvider);
  }

  public static WorkerTask provideCloudSdkSyncWorker(ModelLibraryModule instance,
      CloudSdkSyncWorker cloudSdkSyncWorker) {
    // A null result from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudSdkSyncWorker(cloudSdkSyncWorker));
  }
}

/*
 * Exposes a CloudSdkBackUpWorker as a WorkerTask. get() resolves the worker from its provider and
 * passes it to ModelLibraryModule.provideCloudSdkBackUpWorker, whose result is returned once it is
 * checked to be non-null.
 */
package com.minonia.android.di;

import com.minonia.android.workmanager.task.WorkerTask;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackUpWorker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class ModelLibraryModule_ProvideCloudSdkBackUpWorkerFactory implements Factory<WorkerTask> {
  private final ModelLibraryModule module;

  /**
   * Yields the concrete worker type; the module method decides which WorkerTask is returned for
   * it.
   */
  private final Provider<CloudSdkBackUpWorker> cloudSdkBackUpWorkerProvider;

  public ModelLibraryModule_ProvideCloudSdkBackUpWorkerFactory(ModelLibraryModule module,
      Provider<CloudSdkBackUpWorker> cloudSdkBackUpWorkerProvider) {
    this.module = module;
    this.cloudSdkBackUpWorkerProvider = cloudSdkBackUpWorkerProvider;
  }

  @Override
  public WorkerTask get() {
    // No scope is recorded and nothing is cached here, so each call fetches a worker from the
    // provider and asks the module again.
    return provideCloudSdkBackUpWorker(module, cloudSdkBackUpWorkerProvider.get());
  }

  public static ModelLibraryModule_ProvideCloudSdkBackUpWorkerFactory create(
      ModelLibraryModule module, Provider<CloudSdkBackUpWorker> cloudSdkBackUpWorkerProvider) {
    return new ModelLibraryModule_ProvideCloudSdkBackUpWorkerFactory(module, cloudSdkBackUpWorkerProvider);
  }

  public static WorkerTask provideCloudSdkBackUpWorker(ModelLibraryModule instance,
      CloudSdkBackUpWorker cloudSdkBackUpWorker) {
    // NullPointerException is thrown if the module returns null rather than a WorkerTask.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudSdkBackUpWorker(cloudSdkBackUpWorker));
  }
}

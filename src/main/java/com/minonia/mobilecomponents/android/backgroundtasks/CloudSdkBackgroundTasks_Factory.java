/*
 * Combines a log with the upload-task and sync-task objects to produce CloudSdkBackgroundTasks.
 * All three providers are resolved eagerly inside get. That means building one
 * CloudSdkBackgroundTasks also obtains both task objects. Each get call yields a new instance,
 * because nothing is cached here.
 */
package com.minonia.mobilecomponents.android.backgroundtasks;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudSdkBackgroundTasks_Factory implements Factory<CloudSdkBackgroundTasks> {
  private final Provider<Log> logProvider;

  private final Provider<CloudSdkBackgroundUploadTasks> backgroundUploadTasksProvider;

  private final Provider<CloudSdkBackgroundSyncTasks> backgroundSyncTasksProvider;

  public CloudSdkBackgroundTasks_Factory(Provider<Log> logProvider,
      Provider<CloudSdkBackgroundUploadTasks> backgroundUploadTasksProvider,
      Provider<CloudSdkBackgroundSyncTasks> backgroundSyncTasksProvider) {
    this.logProvider = logProvider;
    this.backgroundUploadTasksProvider = backgroundUploadTasksProvider;
    this.backgroundSyncTasksProvider = backgroundSyncTasksProvider;
  }

  @Override
  public CloudSdkBackgroundTasks get() {
    // Arguments are evaluated in order: log first, then upload tasks, then sync tasks. If
    // obtaining either task object throws, no CloudSdkBackgroundTasks is returned.
    return newInstance(logProvider.get(), backgroundUploadTasksProvider.get(), backgroundSyncTasksProvider.get());
  }

  public static CloudSdkBackgroundTasks_Factory create(Provider<Log> logProvider,
      Provider<CloudSdkBackgroundUploadTasks> backgroundUploadTasksProvider,
      Provider<CloudSdkBackgroundSyncTasks> backgroundSyncTasksProvider) {
    return new CloudSdkBackgroundTasks_Factory(logProvider, backgroundUploadTasksProvider, backgroundSyncTasksProvider);
  }

  /**
   * Takes finished task objects, not providers, so whoever calls this must already have built
   * both.
   */
  public static CloudSdkBackgroundTasks newInstance(Log log,
      CloudSdkBackgroundUploadTasks backgroundUploadTasks,
      CloudSdkBackgroundSyncTasks backgroundSyncTasks) {
    return new CloudSdkBackgroundTasks(log, backgroundUploadTasks, backgroundSyncTasks);
  }
}

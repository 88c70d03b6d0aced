/*
 * Dagger factory that builds BackgroundTaskFactoryImpl from a Log and a provider of a WorkerTask
 * set. get() resolves the Log at once but hands the set's provider over unresolved, while the
 * static newInstance builds the same object from values a caller already holds.
 */
package com.minonia.android.features.workmanager;

import com.minonia.android.util.Log;
import com.minonia.android.workmanager.task.WorkerTask;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

/**
 * Metadata only: it records a Singleton scope and a Named qualifier for this binding. The factory
 * itself caches nothing, so each get() yields a new instance.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackgroundTaskFactoryImpl_Factory implements Factory<BackgroundTaskFactoryImpl> {
  private final Provider<Log> logProvider;

  private final Provider<Set<WorkerTask>> workerTasksProvider;

  public BackgroundTaskFactoryImpl_Factory(Provider<Log> logProvider,
      Provider<Set<WorkerTask>> workerTasksProvider) {
    this.logProvider = logProvider;
    this.workerTasksProvider = workerTasksProvider;
  }

  @Override
  public BackgroundTaskFactoryImpl get() {
    // The Log is read from its provider now, but the WorkerTask set is not read here; the provider
    // itself is passed on.
    return newInstance(logProvider.get(), workerTasksProvider);
  }

  public static BackgroundTaskFactoryImpl_Factory create(Provider<Log> logProvider,
      Provider<Set<WorkerTask>> workerTasksProvider) {
    return new BackgroundTaskFactoryImpl_Factory(logProvider, workerTasksProvider);
  }

  public static BackgroundTaskFactoryImpl newInstance(Log log,
      Provider<Set<WorkerTask>> workerTasks) {
    return new BackgroundTaskFactoryImpl(log, workerTasks);
  }
}

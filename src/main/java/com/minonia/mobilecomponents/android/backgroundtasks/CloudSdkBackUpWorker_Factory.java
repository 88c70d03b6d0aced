/*
 * Builds CloudSdkBackUpWorker objects for Dagger from four injected providers. The constructor or
 * create stores the providers, and each get call assembles one new worker. The context, log and
 * backup launcher are resolved at that moment. The BackupSessionHelper provider is passed in
 * unresolved, so the worker decides when it asks for a helper and how often. newInstance holds the
 * one constructor call, so code that already has the values can build a worker without going
 * through a factory.
 */
package com.minonia.mobilecomponents.android.backgroundtasks;

import android.content.Context;

import com.minonia.android.features.backup.BackUpLauncher;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backup.BackupSessionHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, and the factory keeps no instance, so every get call returns a fresh
 * worker.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudSdkBackUpWorker_Factory implements Factory<CloudSdkBackUpWorker> {
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  private final Provider<BackUpLauncher> backupLauncherProvider;

  private final Provider<BackupSessionHelper> backupSessionHelperProvider;

  public CloudSdkBackUpWorker_Factory(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<BackUpLauncher> backupLauncherProvider,
      Provider<BackupSessionHelper> backupSessionHelperProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.backupLauncherProvider = backupLauncherProvider;
    this.backupSessionHelperProvider = backupSessionHelperProvider;
  }

  @Override
  public CloudSdkBackUpWorker get() {
    // Java evaluates arguments left to right, so the context, log and launcher providers are
    // called in that order. backupSessionHelperProvider is forwarded as is and is never called
    // here.
    return newInstance(contextProvider.get(), logProvider.get(), backupLauncherProvider.get(), backupSessionHelperProvider);
  }

  public static CloudSdkBackUpWorker_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<BackUpLauncher> backupLauncherProvider,
      Provider<BackupSessionHelper> backupSessionHelperProvider) {
    return new CloudSdkBackUpWorker_Factory(contextProvider, logProvider, backupLauncherProvider, backupSessionHelperProvider);
  }

  /**
   * The parameter order must match the CloudSdkBackUpWorker constructor, because get and any
   * direct callers rely on it.
   */
  public static CloudSdkBackUpWorker newInstance(Context context, Log log,
      BackUpLauncher backupLauncher,
      Provider<BackupSessionHelper> backupSessionHelper) {
    return new CloudSdkBackUpWorker(context, log, backupLauncher, backupSessionHelper);
  }
}

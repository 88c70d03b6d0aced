/*
 * Dagger-generated factory that builds a BackupAdapter from four providers, each resolved only
 * when get is called.
 */
package com.minonia.mobilecomponents.android.backup;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackupAdapter_Factory implements Factory<BackupAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  private final Provider<LooperUtils> looperUtilsProvider;

  private final Provider<LocalBackupSession.Factory> localBackupSessionFactoryProvider;

  // The providers are only stored here; none is called until get.
  public BackupAdapter_Factory(Provider<Context> contextProvider, Provider<Log> logProvider,
      Provider<LooperUtils> looperUtilsProvider,
      Provider<LocalBackupSession.Factory> localBackupSessionFactoryProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.localBackupSessionFactoryProvider = localBackupSessionFactoryProvider;
  }

  @Override
  public BackupAdapter get() {
    // No scope is recorded, so each call resolves all four providers again and returns a new
    // adapter.
    return newInstance(contextProvider.get(), logProvider.get(), looperUtilsProvider.get(), localBackupSessionFactoryProvider.get());
  }

  // Static counterpart of the constructor; it wraps the providers without resolving any of them.
  public static BackupAdapter_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<LooperUtils> looperUtilsProvider,
      Provider<LocalBackupSession.Factory> localBackupSessionFactoryProvider) {
    return new BackupAdapter_Factory(contextProvider, logProvider, looperUtilsProvider, localBackupSessionFactoryProvider);
  }

  // Builds an adapter from instances that are already resolved, bypassing the providers, for
  // callers that already hold the dependencies.
  public static BackupAdapter newInstance(Context context, Log log, LooperUtils looperUtils,
      LocalBackupSession.Factory localBackupSessionFactory) {
    return new BackupAdapter(context, log, looperUtils, localBackupSessionFactory);
  }
}

/*
 * Dagger factory for SyncRepositoriesWriterBuilder, which needs eleven collaborators, among them
 * the reader, insert and update types built by the neighbouring factories in this package. One
 * provider is stored per collaborator. get() resolves all eleven at call time and hands them to
 * the constructor in a fixed order. The scope metadata names no scope and nothing here caches a
 * built instance, so every get() yields a new builder.
 */
package com.minonia.mobilecomponents.android.clientsync.sqlite;

import com.minonia.android.util.Log;
import com.minonia.android.util.StringToDateConverter;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper;
import com.minonia.mobilecomponents.android.clientsync.util.sqlite.SqliteBulkTransactionExecutor;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mockable.org.json.JSONObjectFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SyncRepositoriesWriterBuilder_Factory implements Factory<SyncRepositoriesWriterBuilder> {
  /**
   * Providers are held instead of values, so each dependency is fetched only when a builder is
   * requested. Whether a fetch returns a shared object or a new one depends on how that provider
   * is bound.
   */
  private final Provider<Log> logProvider;

  private final Provider<DeleteFilesMetaFromVaultCacheTask> deleteFilesMetaFromVaultCacheTaskProvider;

  private final Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider;

  /**
   * Supplies the executor's nested Factory type rather than an executor instance.
   */
  private final Provider<SqliteBulkTransactionExecutor.Factory> sqliteBulkTransactionExecutorFactoryProvider;

  private final Provider<SyncRepositoriesReader> syncRepositoriesReaderProvider;

  private final Provider<ClientSyncConfigurable> clientSyncConfigurableProvider;

  private final Provider<JSONObjectFactory> jsonObjectFactoryProvider;

  private final Provider<SyncRepositoryInserts> syncRepositoryInsertsProvider;

  private final Provider<SyncRepositoryUpdates> syncRepositoryUpdatesProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<StringToDateConverter> stringToDateConverterProvider;

  /**
   * The constructor only stores the providers and calls none of them, so creating the factory
   * never touches the database helper or any other dependency.
   */
  public SyncRepositoriesWriterBuilder_Factory(Provider<Log> logProvider,
      Provider<DeleteFilesMetaFromVaultCacheTask> deleteFilesMetaFromVaultCacheTaskProvider,
      Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider,
      Provider<SqliteBulkTransactionExecutor.Factory> sqliteBulkTransactionExecutorFactoryProvider,
      Provider<SyncRepositoriesReader> syncRepositoriesReaderProvider,
      Provider<ClientSyncConfigurable> clientSyncConfigurableProvider,
      Provider<JSONObjectFactory> jsonObjectFactoryProvider,
      Provider<SyncRepositoryInserts> syncRepositoryInsertsProvider,
      Provider<SyncRepositoryUpdates> syncRepositoryUpdatesProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<StringToDateConverter> stringToDateConverterProvider) {
    this.logProvider = logProvider;
    this.deleteFilesMetaFromVaultCacheTaskProvider = deleteFilesMetaFromVaultCacheTaskProvider;
    this.vaultDatabaseHelperProvider = vaultDatabaseHelperProvider;
    this.sqliteBulkTransactionExecutorFactoryProvider = sqliteBulkTransactionExecutorFactoryProvider;
    this.syncRepositoriesReaderProvider = syncRepositoriesReaderProvider;
    this.clientSyncConfigurableProvider = clientSyncConfigurableProvider;
    this.jsonObjectFactoryProvider = jsonObjectFactoryProvider;
    this.syncRepositoryInsertsProvider = syncRepositoryInsertsProvider;
    this.syncRepositoryUpdatesProvider = syncRepositoryUpdatesProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.stringToDateConverterProvider = stringToDateConverterProvider;
  }

  @Override
  public SyncRepositoriesWriterBuilder get() {
    // Java evaluates these provider calls left to right, in constructor-parameter order. If one
    // fails, the call ends before the builder exists, and the dependencies before it have already
    // been fetched.
    return newInstance(logProvider.get(), deleteFilesMetaFromVaultCacheTaskProvider.get(), vaultDatabaseHelperProvider.get(), sqliteBulkTransactionExecutorFactoryProvider.get(), syncRepositoriesReaderProvider.get(), clientSyncConfigurableProvider.get(), jsonObjectFactoryProvider.get(), syncRepositoryInsertsProvider.get(), syncRepositoryUpdatesProvider.get(), featureManagerProvider.get(), stringToDateConverterProvider.get());
  }

  /**
   * Static entry point that adds no checks, so a null provider only shows up as a
   * NullPointerException when get() calls it.
   */
  public static SyncRepositoriesWriterBuilder_Factory create(Provider<Log> logProvider,
      Provider<DeleteFilesMetaFromVaultCacheTask> deleteFilesMetaFromVaultCacheTaskProvider,
      Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider,
      Provider<SqliteBulkTransactionExecutor.Factory> sqliteBulkTransactionExecutorFactoryProvider,
      Provider<SyncRepositoriesReader> syncRepositoriesReaderProvider,
      Provider<ClientSyncConfigurable> clientSyncConfigurableProvider,
      Provider<JSONObjectFactory> jsonObjectFactoryProvider,
      Provider<SyncRepositoryInserts> syncRepositoryInsertsProvider,
      Provider<SyncRepositoryUpdates> syncRepositoryUpdatesProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<StringToDateConverter> stringToDateConverterProvider) {
    return new SyncRepositoriesWriterBuilder_Factory(logProvider, deleteFilesMetaFromVaultCacheTaskProvider, vaultDatabaseHelperProvider, sqliteBulkTransactionExecutorFactoryProvider, syncRepositoriesReaderProvider, clientSyncConfigurableProvider, jsonObjectFactoryProvider, syncRepositoryInsertsProvider, syncRepositoryUpdatesProvider, featureManagerProvider, stringToDateConverterProvider);
  }

  /**
   * Builds a writer builder from ready values without providers. Its parameter order matches get()
   * and the SyncRepositoriesWriterBuilder constructor.
   */
  public static SyncRepositoriesWriterBuilder newInstance(Log log,
      DeleteFilesMetaFromVaultCacheTask deleteFilesMetaFromVaultCacheTask,
      VaultDatabaseHelper vaultDatabaseHelper,
      SqliteBulkTransactionExecutor.Factory sqliteBulkTransactionExecutorFactory,
      SyncRepositoriesReader syncRepositoriesReader,
      ClientSyncConfigurable clientSyncConfigurable, JSONObjectFactory jsonObjectFactory,
      SyncRepositoryInserts syncRepositoryInserts, SyncRepositoryUpdates syncRepositoryUpdates,
      FeatureManager featureManager, StringToDateConverter stringToDateConverter) {
    return new SyncRepositoriesWriterBuilder(log, deleteFilesMetaFromVaultCacheTask, vaultDatabaseHelper, sqliteBulkTransactionExecutorFactory, syncRepositoriesReader, clientSyncConfigurable, jsonObjectFactory, syncRepositoryInserts, syncRepositoryUpdates, featureManager, stringToDateConverter);
  }
}

/*
 * Builds DeleteFilesMetaFromVaultCacheTask instances for the dependency graph from seven injected
 * providers: logging, coroutine contexts, the general, private and secure vault databases, a
 * SQLite argument batcher and a converter. The graph makes the factory through create and then
 * calls get whenever it needs a task. get resolves every provider and passes the values to
 * newInstance, which calls the task's constructor. No scope is recorded and the factory keeps no
 * instance, so each get yields a fresh task.
 */
package com.minonia.mobilecomponents.android.clientsync.features.delete;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase;
import com.minonia.mobilecomponents.android.clientsync.features.securefolder.SecureVaultDataBase;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase;
import com.minonia.mobilecomponents.android.clientsync.sqlite.MaxArgsSqliteBatcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeleteFilesMetaFromVaultCacheTask_Factory implements Factory<DeleteFilesMetaFromVaultCacheTask> {
    private final Provider<Log> logProvider;

    private final Provider<CoroutineContextProvider> contextPoolProvider;

    private final Provider<VaultDatabase> vaultDatabaseProvider;

    private final Provider<PrivateVaultDatabase> privateVaultDatabseProvider;

    private final Provider<SecureVaultDataBase> secureVaultDataBaseProvider;

    private final Provider<MaxArgsSqliteBatcher> maxArgsSqliteBatcherProvider;

    private final Provider<Converter> converterProvider;

    /**
     * Only stores the providers. Nothing is resolved here, so building the factory opens no
     * database and touches none of the other dependencies.
     */
    public DeleteFilesMetaFromVaultCacheTask_Factory(Provider<Log> logProvider,
            Provider<CoroutineContextProvider> contextPoolProvider,
            Provider<VaultDatabase> vaultDatabaseProvider,
            Provider<PrivateVaultDatabase> privateVaultDatabseProvider,
            Provider<SecureVaultDataBase> secureVaultDataBaseProvider,
            Provider<MaxArgsSqliteBatcher> maxArgsSqliteBatcherProvider,
            Provider<Converter> converterProvider) {
        this.logProvider = logProvider;
        this.contextPoolProvider = contextPoolProvider;
        this.vaultDatabaseProvider = vaultDatabaseProvider;
        this.privateVaultDatabseProvider = privateVaultDatabseProvider;
        this.secureVaultDataBaseProvider = secureVaultDataBaseProvider;
        this.maxArgsSqliteBatcherProvider = maxArgsSqliteBatcherProvider;
        this.converterProvider = converterProvider;
    }

    @Override
    public DeleteFilesMetaFromVaultCacheTask get() {
        // Each provider is asked once per call, in constructor-argument order. A provider that
        // throws ends the call before any task exists, and whether the resolved values are shared
        // between tasks is up to each provider.
        return newInstance(logProvider.get(), contextPoolProvider.get(), vaultDatabaseProvider.get(), privateVaultDatabseProvider.get(), secureVaultDataBaseProvider.get(), maxArgsSqliteBatcherProvider.get(), converterProvider.get());
    }

    /**
     * Static entry point that wraps the seven providers in a new factory, doing the same as the
     * public constructor.
     */
    public static DeleteFilesMetaFromVaultCacheTask_Factory create(Provider<Log> logProvider,
          Provider<CoroutineContextProvider> contextPoolProvider,
          Provider<VaultDatabase> vaultDatabaseProvider,
          Provider<PrivateVaultDatabase> privateVaultDatabseProvider,
          Provider<SecureVaultDataBase> secureVaultDataBaseProvider,
          Provider<MaxArgsSqliteBatcher> maxArgsSqliteBatcherProvider,
          Provider<Converter> converterProvider) {
        return new DeleteFilesMetaFromVaultCacheTask_Factory(logProvider, contextPoolProvider, vaultDatabaseProvider, privateVaultDatabseProvider, secureVaultDataBaseProvider, maxArgsSqliteBatcherProvider, converterProvider);
    }

    /**
     * Builds the task directly from values that are already resolved, so callers holding concrete
     * objects can skip the providers. The argument order matches the task constructor.
     */
    public static DeleteFilesMetaFromVaultCacheTask newInstance(Log log,
          CoroutineContextProvider contextPool, VaultDatabase vaultDatabase,
          PrivateVaultDatabase privateVaultDatabse, SecureVaultDataBase secureVaultDataBase,
          MaxArgsSqliteBatcher maxArgsSqliteBatcher, Converter converter) {
        return new DeleteFilesMetaFromVaultCacheTask(log, contextPool, vaultDatabase, privateVaultDatabse, secureVaultDataBase, maxArgsSqliteBatcher, converter);
    }
}

/*
 * Builds SyncAdapterHelper instances for Dagger from 24 providers, one per constructor dependency.
 * create wraps the providers in a factory, and the constructor only stores them. Each get() call
 * resolves 18 of them on the spot, passes the other six through as Provider objects, and hands
 * everything to newInstance, which calls the SyncAdapterHelper constructor. The final provider
 * fields are the only state, so one factory can serve any number of get() calls. The singleton
 * scope recorded on the class is applied by whatever component holds the factory, not by get(),
 * which builds a new helper on every call.
 */
package com.minonia.mobilecomponents.android.clientsync;

import android.content.ContentResolver;
import android.content.Context;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateFolderSyncHelper;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.RecoverPrivateFolderRepositoryUsageHelper;
import com.minonia.mobilecomponents.android.clientsync.features.securefolder.SecureVaultDataBase;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase;
import com.minonia.mobilecomponents.android.clientsync.recovery.SyncRecoveryHelper;
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesReader;
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesWriterBuilder;
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoryInserts;
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoryUpdates;
import com.minonia.mobilecomponents.android.clientsync.sync.ClientSyncServiceableBuilder;
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvSyncRequestBuilder;
import com.minonia.mobilecomponents.android.clientsync.util.sqlite.SqliteBulkTransactionExecutor;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SyncAdapterHelper_Factory implements Factory<SyncAdapterHelper> {
  /**
   * Providers are kept in the same order as the SyncAdapterHelper constructor's parameters.
   * Nothing is requested from any of them until get() runs, so creating the factory creates none
   * of the dependencies.
   */
  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<ClientSyncConfigurable> clientSyncConfigurableProvider;

  private final Provider<Log> logProvider;

  private final Provider<VaultDatabase> vaultDatabaseProvider;

  /**
   * Passed on unresolved together with the secure vault database provider, so building the helper
   * obtains neither database object. An instance exists only once the helper itself calls get on
   * the provider.
   */
  private final Provider<PrivateVaultDatabase> privateVaultDatabaseProvider;

  private final Provider<SecureVaultDataBase> secureVaultDataBaseProvider;

  private final Provider<VaultContract> vaultContractProvider;

  private final Provider<IntentFactory> intentfactoryProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  /**
   * Handed over as a Provider rather than a DvApi, so no API object is requested while the helper
   * is being built.
   */
  private final Provider<DvApi> dvApiProvider;

  private final Provider<SyncRecoveryHelper> recoveryHelperProvider;

  private final Provider<PrivateFolderSyncHelper> privateFolderSyncHelperProvider;

  private final Provider<RecoverPrivateFolderRepositoryUsageHelper> recoverPrivateFolderRepositoryUsageHelperProvider;

  private final Provider<SqliteBulkTransactionExecutor.Factory> sqliteBulkTransactionExecutorFactoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * The String token is deferred the same way. The helper receives this Provider rather than a
   * value, so the token is read when the helper asks for it, not when the factory runs.
   */
  private final Provider<String> tokenProvider;

  /**
   * Also passed through as a Provider, so the feature manager is not requested during construction
   * of the helper.
   */
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<DvSyncRequestBuilder> dvSyncRequestBuilderProvider;

  /**
   * Deferred like the token, unlike the inserts, updates and reader providers declared after it,
   * which get() resolves before building the helper.
   */
  private final Provider<SyncRepositoriesWriterBuilder> syncRepositoriesWriterBuilderProvider;

  private final Provider<SyncRepositoryInserts> syncRepositoryInsertsProvider;

  private final Provider<SyncRepositoryUpdates> syncRepositoryUpdatesProvider;

  private final Provider<SyncRepositoriesReader> syncRepositoriesReaderProvider;

  private final Provider<ClientSyncServiceableBuilder> clientSyncServiceableBuilderProvider;

  /**
   * Stores the providers without checking them. A null provider for one of the eagerly resolved
   * dependencies fails with a NullPointerException on the first get(), not here.
   */
  public SyncAdapterHelper_Factory(Provider<ContentResolver> contentResolverProvider,
      Provider<ClientSyncConfigurable> clientSyncConfigurableProvider, Provider<Log> logProvider,
      Provider<VaultDatabase> vaultDatabaseProvider,
      Provider<PrivateVaultDatabase> privateVaultDatabaseProvider,
      Provider<SecureVaultDataBase> secureVaultDataBaseProvider,
      Provider<VaultContract> vaultContractProvider,
      Provider<IntentFactory> intentfactoryProvider, Provider<TextUtils> textUtilsProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<DvApi> dvApiProvider,
      Provider<SyncRecoveryHelper> recoveryHelperProvider,
      Provider<PrivateFolderSyncHelper> privateFolderSyncHelperProvider,
      Provider<RecoverPrivateFolderRepositoryUsageHelper> recoverPrivateFolderRepositoryUsageHelperProvider,
      Provider<SqliteBulkTransactionExecutor.Factory> sqliteBulkTransactionExecutorFactoryProvider,
      Provider<Context> contextProvider, Provider<String> tokenProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<DvSyncRequestBuilder> dvSyncRequestBuilderProvider,
      Provider<SyncRepositoriesWriterBuilder> syncRepositoriesWriterBuilderProvider,
      Provider<SyncRepositoryInserts> syncRepositoryInsertsProvider, Provider<SyncRepositoryUpdates> syncRepositoryUpdatesProvider,
      Provider<SyncRepositoriesReader> syncRepositoriesReaderProvider,
      Provider<ClientSyncServiceableBuilder> clientSyncServiceableBuilderProvider) {
    this.contentResolverProvider = contentResolverProvider;
    this.clientSyncConfigurableProvider = clientSyncConfigurableProvider;
    this.logProvider = logProvider;
    this.vaultDatabaseProvider = vaultDatabaseProvider;
    this.privateVaultDatabaseProvider = privateVaultDatabaseProvider;
    this.secureVaultDataBaseProvider = secureVaultDataBaseProvider;
    this.vaultContractProvider = vaultContractProvider;
    this.intentfactoryProvider = intentfactoryProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.dvApiProvider = dvApiProvider;
    this.recoveryHelperProvider = recoveryHelperProvider;
    this.privateFolderSyncHelperProvider = privateFolderSyncHelperProvider;
    this.recoverPrivateFolderRepositoryUsageHelperProvider = recoverPrivateFolderRepositoryUsageHelperProvider;
    this.sqliteBulkTransactionExecutorFactoryProvider = sqliteBulkTransactionExecutorFactoryProvider;
    this.contextProvider = contextProvider;
    this.tokenProvider = tokenProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.dvSyncRequestBuilderProvider = dvSyncRequestBuilderProvider;
    this.syncRepositoriesWriterBuilderProvider = syncRepositoriesWriterBuilderProvider;
    this.syncRepositoryInsertsProvider = syncRepositoryInsertsProvider;
    this.syncRepositoryUpdatesProvider = syncRepositoryUpdatesProvider;
    this.syncRepositoriesReaderProvider = syncRepositoriesReaderProvider;
    this.clientSyncServiceableBuilderProvider = clientSyncServiceableBuilderProvider;
  }

  @Override
  public SyncAdapterHelper get() {
    // Arguments are matched by position to newInstance's parameters. The 18 eager providers are
    // asked for a value on every call, so whether helpers share those objects depends on how each
    // provider is bound. The private and secure vault databases, DvApi, token, feature manager and
    // repositories writer builder are passed as providers, untouched.
    return newInstance(contentResolverProvider.get(), clientSyncConfigurableProvider.get(), logProvider.get(), vaultDatabaseProvider.get(), privateVaultDatabaseProvider, secureVaultDataBaseProvider, vaultContractProvider.get(), intentfactoryProvider.get(), textUtilsProvider.get(), preferenceManagerProvider.get(), dvApiProvider, recoveryHelperProvider.get(), privateFolderSyncHelperProvider.get(), recoverPrivateFolderRepositoryUsageHelperProvider.get(), sqliteBulkTransactionExecutorFactoryProvider.get(), contextProvider.get(), tokenProvider, featureManagerProvider, dvSyncRequestBuilderProvider.get(), syncRepositoriesWriterBuilderProvider, syncRepositoryInsertsProvider.get(), syncRepositoryUpdatesProvider.get(), syncRepositoriesReaderProvider.get(), clientSyncServiceableBuilderProvider.get());
  }

  /**
   * Static entry point for wiring the factory; it is equivalent to the constructor and likewise
   * resolves nothing.
   */
  public static SyncAdapterHelper_Factory create(Provider<ContentResolver> contentResolverProvider,
      Provider<ClientSyncConfigurable> clientSyncConfigurableProvider, Provider<Log> logProvider,
      Provider<VaultDatabase> vaultDatabaseProvider,
      Provider<PrivateVaultDatabase> privateVaultDatabaseProvider,
      Provider<SecureVaultDataBase> secureVaultDataBaseProvider,
      Provider<VaultContract> vaultContractProvider,
      Provider<IntentFactory> intentfactoryProvider, Provider<TextUtils> textUtilsProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<DvApi> dvApiProvider,
      Provider<SyncRecoveryHelper> recoveryHelperProvider,
      Provider<PrivateFolderSyncHelper> privateFolderSyncHelperProvider,
      Provider<RecoverPrivateFolderRepositoryUsageHelper> recoverPrivateFolderRepositoryUsageHelperProvider,
      Provider<SqliteBulkTransactionExecutor.Factory> sqliteBulkTransactionExecutorFactoryProvider,
      Provider<Context> contextProvider, Provider<String> tokenProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<DvSyncRequestBuilder> dvSyncRequestBuilderProvider,
      Provider<SyncRepositoriesWriterBuilder> syncRepositoriesWriterBuilderProvider,
      Provider<SyncRepositoryInserts> syncRepositoryInsertsProvider, Provider<SyncRepositoryUpdates> syncRepositoryUpdatesProvider,
      Provider<SyncRepositoriesReader> syncRepositoriesReaderProvider,
      Provider<ClientSyncServiceableBuilder> clientSyncServiceableBuilderProvider) {
    return new SyncAdapterHelper_Factory(contentResolverProvider, clientSyncConfigurableProvider, logProvider, vaultDatabaseProvider, privateVaultDatabaseProvider, secureVaultDataBaseProvider, vaultContractProvider, intentfactoryProvider, textUtilsProvider, preferenceManagerProvider, dvApiProvider, recoveryHelperProvider, privateFolderSyncHelperProvider, recoverPrivateFolderRepositoryUsageHelperProvider, sqliteBulkTransactionExecutorFactoryProvider, contextProvider, tokenProvider, featureManagerProvider, dvSyncRequestBuilderProvider, syncRepositoriesWriterBuilderProvider, syncRepositoryInsertsProvider, syncRepositoryUpdatesProvider, syncRepositoriesReaderProvider, clientSyncServiceableBuilderProvider);
  }

  /**
   * Builds a helper straight from values, bypassing this factory's providers, so a caller that
   * already holds the dependencies can use it directly. The six Provider-typed parameters must
   * still be providers, because the SyncAdapterHelper constructor takes them in that form.
   */
  public static SyncAdapterHelper newInstance(ContentResolver contentResolver,
      ClientSyncConfigurable clientSyncConfigurable, Log log, VaultDatabase vaultDatabase,
      Provider<PrivateVaultDatabase> privateVaultDatabaseProvider,
      Provider<SecureVaultDataBase> secureVaultDataBaseProvider, VaultContract vaultContract,
      IntentFactory intentfactory, TextUtils textUtils, PreferenceManager preferenceManager,
      Provider<DvApi> dvApiProvider, SyncRecoveryHelper recoveryHelper,
      PrivateFolderSyncHelper privateFolderSyncHelper,
      RecoverPrivateFolderRepositoryUsageHelper recoverPrivateFolderRepositoryUsageHelper,
      SqliteBulkTransactionExecutor.Factory sqliteBulkTransactionExecutorFactory, Context context,
      Provider<String> tokenProvider, Provider<FeatureManager> featureManagerProvider,
      DvSyncRequestBuilder dvSyncRequestBuilder,
      Provider<SyncRepositoriesWriterBuilder> syncRepositoriesWriterBuilderProvider,
      SyncRepositoryInserts syncRepositoryInserts, SyncRepositoryUpdates syncRepositoryUpdates,
      SyncRepositoriesReader syncRepositoriesReader,
      ClientSyncServiceableBuilder clientSyncServiceableBuilder) {
    // A one-to-one pass-through in the same order, so this parameter list has to change whenever
    // the SyncAdapterHelper constructor does.
    return new SyncAdapterHelper(contentResolver, clientSyncConfigurable, log, vaultDatabase, privateVaultDatabaseProvider, secureVaultDataBaseProvider, vaultContract, intentfactory, textUtils, preferenceManager, dvApiProvider, recoveryHelper, privateFolderSyncHelper, recoverPrivateFolderRepositoryUsageHelper, sqliteBulkTransactionExecutorFactory, context, tokenProvider, featureManagerProvider, dvSyncRequestBuilder, syncRepositoriesWriterBuilderProvider, syncRepositoryInserts, syncRepositoryUpdates, syncRepositoriesReader, clientSyncServiceableBuilder);
  }
}

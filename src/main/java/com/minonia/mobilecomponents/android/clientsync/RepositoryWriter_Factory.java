/*
 * Builds RepositoryWriter objects whose selection string is known only at call time. Five
 * dependencies arrive as providers, while get takes the selection as a parameter, so this class
 * does not implement the plain Factory interface. RepositoryWriter_Factory_Impl wraps it to expose
 * create(selection). Each get call fetches every provider again and returns a new writer.
 */
package com.minonia.mobilecomponents.android.clientsync;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class RepositoryWriter_Factory {
  private final Provider<VaultDatabase> vaultDatabaseProvider;

  private final Provider<Log> logProvider;

  private final Provider<ClientSyncConfigurable> clientSyncConfigurableProvider;

  private final Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider;

  private final Provider<DeleteFilesMetaFromVaultCacheTask> deleteFilesMetaFromVaultCacheTaskProvider;

  // Only the injected dependencies are stored; the factory never holds a selection, so one factory
  // can serve any number of different selections.
  public RepositoryWriter_Factory(Provider<VaultDatabase> vaultDatabaseProvider,
      Provider<Log> logProvider, Provider<ClientSyncConfigurable> clientSyncConfigurableProvider,
      Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider,
      Provider<DeleteFilesMetaFromVaultCacheTask> deleteFilesMetaFromVaultCacheTaskProvider) {
    this.vaultDatabaseProvider = vaultDatabaseProvider;
    this.logProvider = logProvider;
    this.clientSyncConfigurableProvider = clientSyncConfigurableProvider;
    this.vaultDatabaseHelperProvider = vaultDatabaseHelperProvider;
    this.deleteFilesMetaFromVaultCacheTaskProvider = deleteFilesMetaFromVaultCacheTaskProvider;
  }

  // Places the caller's selection as the fifth constructor argument, between the database helper
  // and the delete task, to match newInstance; for example get("x") becomes newInstance(database,
  // log, configurable, helper, "x", task).
  public RepositoryWriter get(String selection) {
    return newInstance(vaultDatabaseProvider.get(), logProvider.get(), clientSyncConfigurableProvider.get(), vaultDatabaseHelperProvider.get(), selection, deleteFilesMetaFromVaultCacheTaskProvider.get());
  }

  // Static equivalent of the constructor; the argument order matches the constructor exactly.
  public static RepositoryWriter_Factory create(Provider<VaultDatabase> vaultDatabaseProvider,
      Provider<Log> logProvider, Provider<ClientSyncConfigurable> clientSyncConfigurableProvider,
      Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider,
      Provider<DeleteFilesMetaFromVaultCacheTask> deleteFilesMetaFromVaultCacheTaskProvider) {
    return new RepositoryWriter_Factory(vaultDatabaseProvider, logProvider, clientSyncConfigurableProvider, vaultDatabaseHelperProvider, deleteFilesMetaFromVaultCacheTaskProvider);
  }

  // Direct construction from ready values; the selection goes to the RepositoryWriter constructor
  // unchanged, whatever the caller passes.
  public static RepositoryWriter newInstance(VaultDatabase vaultDatabase, Log log,
      ClientSyncConfigurable clientSyncConfigurable, VaultDatabaseHelper vaultDatabaseHelper,
      String selection, DeleteFilesMetaFromVaultCacheTask deleteFilesMetaFromVaultCacheTask) {
    return new RepositoryWriter(vaultDatabase, log, clientSyncConfigurable, vaultDatabaseHelper, selection, deleteFilesMetaFromVaultCacheTask);
  }
}

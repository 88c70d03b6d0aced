/*
 * Builds the SecureVaultDataBase from the same four dependencies as the private-folder database
 * factory: a Context, a PreferenceManager, a log and a VaultDatabase.OnDataBaseUpgrade callback.
 * It is marked singleton, but get constructs a new database object each time it runs, so one
 * shared instance exists only when the component caches the result. The private-folder helper and
 * delete-task factories both receive this database through a provider.
 */
package com.minonia.mobilecomponents.android.clientsync.features.securefolder;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SecureVaultDataBase_Factory implements Factory<SecureVaultDataBase> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<Log> logProvider;

  private final Provider<VaultDatabase.OnDataBaseUpgrade> onDataBaseUpgradeProvider;

  /**
   * Keeps the providers unresolved; nothing is read from the Context until get.
   */
  public SecureVaultDataBase_Factory(Provider<Context> contextProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<Log> logProvider,
      Provider<VaultDatabase.OnDataBaseUpgrade> onDataBaseUpgradeProvider) {
    this.contextProvider = contextProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.logProvider = logProvider;
    this.onDataBaseUpgradeProvider = onDataBaseUpgradeProvider;
  }

  @Override
  public SecureVaultDataBase get() {
    // All four providers are resolved in argument order before the constructor runs.
    return newInstance(contextProvider.get(), preferenceManagerProvider.get(), logProvider.get(), onDataBaseUpgradeProvider.get());
  }

  public static SecureVaultDataBase_Factory create(Provider<Context> contextProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<Log> logProvider,
      Provider<VaultDatabase.OnDataBaseUpgrade> onDataBaseUpgradeProvider) {
    return new SecureVaultDataBase_Factory(contextProvider, preferenceManagerProvider, logProvider, onDataBaseUpgradeProvider);
  }

  /**
   * Direct construction from resolved values, outside any scope caching.
   */
  public static SecureVaultDataBase newInstance(Context context,
      PreferenceManager preferenceManager, Log log, VaultDatabase.OnDataBaseUpgrade onDataBaseUpgrade) {
    return new SecureVaultDataBase(context, preferenceManager, log, onDataBaseUpgrade);
  }
}

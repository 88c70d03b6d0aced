/*
 * Builds the PrivateVaultDatabase from an Android Context, a PreferenceManager, a log and a
 * VaultDatabase.OnDataBaseUpgrade callback. The scope metadata marks the binding as a singleton,
 * but the factory itself caches nothing. Every get resolves all four providers and constructs a
 * new database object, so a single shared instance exists only if the component caches this
 * factory's result.
 */
package com.minonia.mobilecomponents.android.clientsync.features.privatefolder;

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
public final class PrivateVaultDatabase_Factory implements Factory<PrivateVaultDatabase> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<Log> logProvider;

  private final Provider<VaultDatabase.OnDataBaseUpgrade> onDataBaseUpgradeProvider;

  /**
   * Only keeps the four providers; no Context or preferences are read until get.
   */
  public PrivateVaultDatabase_Factory(Provider<Context> contextProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<Log> logProvider,
      Provider<VaultDatabase.OnDataBaseUpgrade> onDataBaseUpgradeProvider) {
    this.contextProvider = contextProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.logProvider = logProvider;
    this.onDataBaseUpgradeProvider = onDataBaseUpgradeProvider;
  }

  @Override
  public PrivateVaultDatabase get() {
    // Providers are resolved in constructor-argument order, and if any one throws, no database
    // object is created.
    return newInstance(contextProvider.get(), preferenceManagerProvider.get(), logProvider.get(), onDataBaseUpgradeProvider.get());
  }

  public static PrivateVaultDatabase_Factory create(Provider<Context> contextProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<Log> logProvider,
      Provider<VaultDatabase.OnDataBaseUpgrade> onDataBaseUpgradeProvider) {
    return new PrivateVaultDatabase_Factory(contextProvider, preferenceManagerProvider, logProvider, onDataBaseUpgradeProvider);
  }

  /**
   * Constructs the database directly from resolved values, bypassing the providers and any
   * singleton caching the component applies.
   */
  public static PrivateVaultDatabase newInstance(Context context,
      PreferenceManager preferenceManager, Log log, VaultDatabase.OnDataBaseUpgrade onDataBaseUpgrade) {
    return new PrivateVaultDatabase(context, preferenceManager, log, onDataBaseUpgrade);
  }
}

/*
 * Supplies VaultDatabaseHelper objects to Dagger by combining two databases: get() resolves a
 * VaultDatabase and a PrivateVaultDatabase from their providers, and newInstance passes both, in
 * that order, to the VaultDatabaseHelper constructor.
 */
package com.minonia.mobilecomponents.android.clientsync.provider;

import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VaultDatabaseHelper_Factory implements Factory<VaultDatabaseHelper> {
  /**
   * Provides the first constructor argument; the private database provider below supplies the
   * second.
   */
  private final Provider<VaultDatabase> vaultDatabaseProvider;

  private final Provider<PrivateVaultDatabase> privateVaultDatabaseProvider;

  public VaultDatabaseHelper_Factory(Provider<VaultDatabase> vaultDatabaseProvider,
      Provider<PrivateVaultDatabase> privateVaultDatabaseProvider) {
    this.vaultDatabaseProvider = vaultDatabaseProvider;
    this.privateVaultDatabaseProvider = privateVaultDatabaseProvider;
  }

  @Override
  public VaultDatabaseHelper get() {
    // Both providers are queried on every call, the VaultDatabase one first since Java evaluates
    // arguments left to right; nothing is cached here, so each call builds a new helper.
    return newInstance(vaultDatabaseProvider.get(), privateVaultDatabaseProvider.get());
  }

  public static VaultDatabaseHelper_Factory create(Provider<VaultDatabase> vaultDatabaseProvider,
      Provider<PrivateVaultDatabase> privateVaultDatabaseProvider) {
    return new VaultDatabaseHelper_Factory(vaultDatabaseProvider, privateVaultDatabaseProvider);
  }

  public static VaultDatabaseHelper newInstance(VaultDatabase vaultDatabase,
      PrivateVaultDatabase privateVaultDatabase) {
    return new VaultDatabaseHelper(vaultDatabase, privateVaultDatabase);
  }
}

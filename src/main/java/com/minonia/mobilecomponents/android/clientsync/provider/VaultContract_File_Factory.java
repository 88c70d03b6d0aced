/*
 * Supplies VaultContract.File objects to Dagger: get() fetches the enclosing VaultContract from
 * the stored provider and hands it to newInstance, which runs the File constructor with it.
 */
package com.minonia.mobilecomponents.android.clientsync.provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VaultContract_File_Factory implements Factory<VaultContract.File> {
  private final Provider<VaultContract> vaultContractProvider;

  public VaultContract_File_Factory(Provider<VaultContract> vaultContractProvider) {
    this.vaultContractProvider = vaultContractProvider;
  }

  @Override
  public VaultContract.File get() {
    // The provider is called on every get(), and this class keeps no cached File, so each call
    // builds a new one.
    return newInstance(vaultContractProvider.get());
  }

  public static VaultContract_File_Factory create(Provider<VaultContract> vaultContractProvider) {
    return new VaultContract_File_Factory(vaultContractProvider);
  }

  public static VaultContract.File newInstance(VaultContract outer) {
    return new VaultContract.File(outer);
  }
}

/*
 * Supplies VaultContract.Repository objects to Dagger: the constructor stores a VaultContract
 * provider, get() resolves it, and newInstance constructs the Repository with that outer instance.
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
public final class VaultContract_Repository_Factory implements Factory<VaultContract.Repository> {
  private final Provider<VaultContract> vaultContractProvider;

  public VaultContract_Repository_Factory(Provider<VaultContract> vaultContractProvider) {
    this.vaultContractProvider = vaultContractProvider;
  }

  @Override
  public VaultContract.Repository get() {
    // Each get() yields a fresh Repository; whether the VaultContract passed in is shared depends
    // on what the provider returns.
    return newInstance(vaultContractProvider.get());
  }

  public static VaultContract_Repository_Factory create(
      Provider<VaultContract> vaultContractProvider) {
    return new VaultContract_Repository_Factory(vaultContractProvider);
  }

  public static VaultContract.Repository newInstance(VaultContract outer) {
    return new VaultContract.Repository(outer);
  }
}

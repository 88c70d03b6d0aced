/*
 * Supplies VaultContract.RepositoryClientAttributes objects to Dagger; get() asks the stored
 * provider for the enclosing VaultContract, and newInstance passes it to the inner-class
 * constructor.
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
public final class VaultContract_RepositoryClientAttributes_Factory implements Factory<VaultContract.RepositoryClientAttributes> {
  private final Provider<VaultContract> vaultContractProvider;

  public VaultContract_RepositoryClientAttributes_Factory(
      Provider<VaultContract> vaultContractProvider) {
    this.vaultContractProvider = vaultContractProvider;
  }

  @Override
  public VaultContract.RepositoryClientAttributes get() {
    // No caching here: every call repeats the provider lookup and constructs a new object.
    return newInstance(vaultContractProvider.get());
  }

  /**
   * Static entry point for wiring the factory; it only stores the provider, so nothing is resolved
   * until get() is called.
   */
  public static VaultContract_RepositoryClientAttributes_Factory create(
      Provider<VaultContract> vaultContractProvider) {
    return new VaultContract_RepositoryClientAttributes_Factory(vaultContractProvider);
  }

  public static VaultContract.RepositoryClientAttributes newInstance(VaultContract outer) {
    return new VaultContract.RepositoryClientAttributes(outer);
  }
}

/*
 * Supplies VaultContract.PrintFolder objects to Dagger by reading the enclosing VaultContract from
 * a provider and passing it to the PrintFolder constructor through newInstance.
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
public final class VaultContract_PrintFolder_Factory implements Factory<VaultContract.PrintFolder> {
  /**
   * Resolved lazily: the VaultContract is not fetched when the factory is built, only when get()
   * runs.
   */
  private final Provider<VaultContract> vaultContractProvider;

  public VaultContract_PrintFolder_Factory(Provider<VaultContract> vaultContractProvider) {
    this.vaultContractProvider = vaultContractProvider;
  }

  @Override
  public VaultContract.PrintFolder get() {
    return newInstance(vaultContractProvider.get());
  }

  public static VaultContract_PrintFolder_Factory create(
      Provider<VaultContract> vaultContractProvider) {
    return new VaultContract_PrintFolder_Factory(vaultContractProvider);
  }

  /**
   * Static path that builds a PrintFolder from a VaultContract already in hand, without going
   * through the provider.
   */
  public static VaultContract.PrintFolder newInstance(VaultContract outer) {
    return new VaultContract.PrintFolder(outer);
  }
}

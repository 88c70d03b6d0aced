/*
 * Supplies VaultContract.ScanPathAlbums objects to Dagger by resolving the enclosing VaultContract
 * through a provider and passing it to the ScanPathAlbums constructor through newInstance.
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
public final class VaultContract_ScanPathAlbums_Factory implements Factory<VaultContract.ScanPathAlbums> {
  /**
   * Held as a provider rather than a VaultContract, so the outer object is obtained only when
   * get() is called.
   */
  private final Provider<VaultContract> vaultContractProvider;

  public VaultContract_ScanPathAlbums_Factory(Provider<VaultContract> vaultContractProvider) {
    this.vaultContractProvider = vaultContractProvider;
  }

  @Override
  public VaultContract.ScanPathAlbums get() {
    return newInstance(vaultContractProvider.get());
  }

  public static VaultContract_ScanPathAlbums_Factory create(
      Provider<VaultContract> vaultContractProvider) {
    return new VaultContract_ScanPathAlbums_Factory(vaultContractProvider);
  }

  /**
   * Usable directly with an existing VaultContract when no provider is involved.
   */
  public static VaultContract.ScanPathAlbums newInstance(VaultContract outer) {
    return new VaultContract.ScanPathAlbums(outer);
  }
}

/*
 * Supplies VaultContract.Screenshot objects to Dagger; get() reads the enclosing VaultContract
 * from the stored provider, and newInstance hands it to the Screenshot constructor.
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
public final class VaultContract_Screenshot_Factory implements Factory<VaultContract.Screenshot> {
  private final Provider<VaultContract> vaultContractProvider;

  public VaultContract_Screenshot_Factory(Provider<VaultContract> vaultContractProvider) {
    this.vaultContractProvider = vaultContractProvider;
  }

  @Override
  public VaultContract.Screenshot get() {
    // The factory holds no instance of its own, so every call constructs a new Screenshot around
    // whatever VaultContract the provider returns.
    return newInstance(vaultContractProvider.get());
  }

  public static VaultContract_Screenshot_Factory create(
      Provider<VaultContract> vaultContractProvider) {
    return new VaultContract_Screenshot_Factory(vaultContractProvider);
  }

  /**
   * Static, so a Screenshot can be built from a VaultContract that is already held.
   */
  public static VaultContract.Screenshot newInstance(VaultContract outer) {
    return new VaultContract.Screenshot(outer);
  }
}

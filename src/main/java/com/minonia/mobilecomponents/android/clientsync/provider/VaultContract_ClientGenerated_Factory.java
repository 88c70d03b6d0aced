/*
 * Creates VaultContract.ClientGenerated objects for Dagger by passing the VaultContract from the
 * held provider to the constructor. @ScopeMetadata records the Singleton scope, but this class
 * builds a new instance on every get, so keeping a single instance, if that happens, is done
 * outside it.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VaultContract_ClientGenerated_Factory implements Factory<VaultContract.ClientGenerated> {
  private final Provider<VaultContract> vaultContractProvider;

  public VaultContract_ClientGenerated_Factory(Provider<VaultContract> vaultContractProvider) {
    this.vaultContractProvider = vaultContractProvider;
  }

  @Override
  public VaultContract.ClientGenerated get() {
    return newInstance(vaultContractProvider.get());
  }

  public static VaultContract_ClientGenerated_Factory create(
      Provider<VaultContract> vaultContractProvider) {
    return new VaultContract_ClientGenerated_Factory(vaultContractProvider);
  }

  public static VaultContract.ClientGenerated newInstance(VaultContract vaultContract) {
    return new VaultContract.ClientGenerated(vaultContract);
  }
}

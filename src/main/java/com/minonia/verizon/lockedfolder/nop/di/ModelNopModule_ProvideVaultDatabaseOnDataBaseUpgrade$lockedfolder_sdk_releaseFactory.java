/*
 * Supplies the VaultDatabase.OnDataBaseUpgrade binding from ModelNopModule, fed with a
 * NopOnDataBaseUpgrade. get() resolves onDataBaseUpgradeProvider and hands the value to the
 * module's provideVaultDatabaseOnDataBaseUpgrade$lockedfolder_sdk_release. The result is returned
 * once it passes a null check. The factory stores only its two constructor arguments and builds
 * nothing itself.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase;
import com.minonia.verizon.lockedfolder.nop.NopOnDataBaseUpgrade;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Class ModelNopModule_ProvideVaultDatabaseOnDataBaseUpgrade$lockedfolder_sdk_releaseFactory contains all methods to provide dependency instance
 * and auto generate by dagger
 */

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideVaultDatabaseOnDataBaseUpgrade$lockedfolder_sdk_releaseFactory implements Factory<VaultDatabase.OnDataBaseUpgrade> {
  private final ModelNopModule module;

  /**
   * The NopOnDataBaseUpgrade this yields is the module method's only argument; how it is built is
   * left to whatever backs this provider.
   */
  private final Provider<NopOnDataBaseUpgrade> onDataBaseUpgradeProvider;

  public ModelNopModule_ProvideVaultDatabaseOnDataBaseUpgrade$lockedfolder_sdk_releaseFactory(
      ModelNopModule module, Provider<NopOnDataBaseUpgrade> onDataBaseUpgradeProvider) {
    this.module = module;
    this.onDataBaseUpgradeProvider = onDataBaseUpgradeProvider;
  }

  /**
   * Each call repeats the full provider-then-module sequence; the class has no field that
   * remembers an earlier result.
   */
  @Override
  public VaultDatabase.OnDataBaseUpgrade get() {
    return provideVaultDatabaseOnDataBaseUpgrade$lockedfolder_sdk_release(module, onDataBaseUpgradeProvider.get());
  }

  public static ModelNopModule_ProvideVaultDatabaseOnDataBaseUpgrade$lockedfolder_sdk_releaseFactory create(
      ModelNopModule module, Provider<NopOnDataBaseUpgrade> onDataBaseUpgradeProvider) {
    return new ModelNopModule_ProvideVaultDatabaseOnDataBaseUpgrade$lockedfolder_sdk_releaseFactory(module, onDataBaseUpgradeProvider);
  }

  public static VaultDatabase.OnDataBaseUpgrade provideVaultDatabaseOnDataBaseUpgrade$lockedfolder_sdk_release(
      ModelNopModule instance, NopOnDataBaseUpgrade onDataBaseUpgrade) {
    // The binding key is the nested type VaultDatabase.OnDataBaseUpgrade, not VaultDatabase
    // itself. A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideVaultDatabaseOnDataBaseUpgrade$lockedfolder_sdk_release(onDataBaseUpgrade));
  }
}

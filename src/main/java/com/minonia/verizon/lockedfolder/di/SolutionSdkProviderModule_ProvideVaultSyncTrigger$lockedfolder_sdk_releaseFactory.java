package com.minonia.verizon.lockedfolder.di;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.sync.VaultSyncTrigger;
import com.minonia.verizon.lockedfolder.sync.NopVaultSyncTrigger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SolutionSdkProviderModule_ProvideVaultSyncTrigger$lockedfolder_sdk_releaseFactory implements Factory<VaultSyncTrigger> {
  private final SolutionSdkProviderModule module;

  /**
   * Queried once per get() call, so whether each call sees the same object depends on how this
   * provider was built.
   */
  private final Provider<NopVaultSyncTrigger> nopVaultSyncTriggerProvider;

  public SolutionSdkProviderModule_ProvideVaultSyncTrigger$lockedfolder_sdk_releaseFactory(
      SolutionSdkProviderModule module,
      Provider<NopVaultSyncTrigger> nopVaultSyncTriggerProvider) {
    this.module = module;
    this.nopVaultSyncTriggerProvider = nopVaultSyncTriggerProvider;
  }

  @Override
  public VaultSyncTrigger get() {
    return provideVaultSyncTrigger$lockedfolder_sdk_release(module, nopVaultSyncTriggerProvider.get());
  }

  public static SolutionSdkProviderModule_ProvideVaultSyncTrigger$lockedfolder_sdk_releaseFactory create(
      SolutionSdkProviderModule module,
      Provider<NopVaultSyncTrigger> nopVaultSyncTriggerProvider) {
    return new SolutionSdkProviderModule_ProvideVaultSyncTrigger$lockedfolder_sdk_releaseFactory(module, nopVaultSyncTriggerProvider);
  }

  /**
   * Being static, this lets a caller that already holds a NopVaultSyncTrigger get the binding
   * without a Provider. A null from the module throws a NullPointerException.
   */
  public static VaultSyncTrigger provideVaultSyncTrigger$lockedfolder_sdk_release(
      SolutionSdkProviderModule instance, NopVaultSyncTrigger nopVaultSyncTrigger) {
    return Preconditions.checkNotNullFromProvides(instance.provideVaultSyncTrigger$lockedfolder_sdk_release(nopVaultSyncTrigger));
  }
}

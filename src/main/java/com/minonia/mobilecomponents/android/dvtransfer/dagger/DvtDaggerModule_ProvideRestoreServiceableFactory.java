/*
 * Exposes a RestoreServiceable built from a DigitalVaultRestoreService. get() takes the service
 * from its Provider and passes it to the static provideRestoreServiceable, which has the module
 * produce the result and rejects null.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger;

import com.minonia.mobilecomponents.android.common.restore.RestoreServiceable;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DvtDaggerModule_ProvideRestoreServiceableFactory implements Factory<RestoreServiceable> {
  private final DvtDaggerModule module;

  /**
   * The field is typed to the concrete DigitalVaultRestoreService; the same type also feeds the
   * FolderItemRestoreServiceable factory in this package.
   */
  private final Provider<DigitalVaultRestoreService> restoreServiceableProvider;

  public DvtDaggerModule_ProvideRestoreServiceableFactory(DvtDaggerModule module,
      Provider<DigitalVaultRestoreService> restoreServiceableProvider) {
    this.module = module;
    this.restoreServiceableProvider = restoreServiceableProvider;
  }

  @Override
  public RestoreServiceable get() {
    return provideRestoreServiceable(module, restoreServiceableProvider.get());
  }

  public static DvtDaggerModule_ProvideRestoreServiceableFactory create(DvtDaggerModule module,
      Provider<DigitalVaultRestoreService> restoreServiceableProvider) {
    return new DvtDaggerModule_ProvideRestoreServiceableFactory(module, restoreServiceableProvider);
  }

  public static RestoreServiceable provideRestoreServiceable(DvtDaggerModule instance,
      DigitalVaultRestoreService restoreServiceable) {
    // A null from the module throws NullPointerException here instead of reaching whoever injected
    // the RestoreServiceable.
    return Preconditions.checkNotNullFromProvides(instance.provideRestoreServiceable(restoreServiceable));
  }
}

/*
 * Supplies the FolderItemRestoreServiceable by passing a DigitalVaultRestoreService to the module.
 * get() resolves the restore service, then calls the static providesFolderItemRestoreServiceable,
 * which has the module produce the result and rejects null. create and the static method can both
 * be used directly: create wraps a module and a Provider, while the static method takes a service
 * that is already resolved.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger;

import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemRestoreServiceable;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The same DigitalVaultRestoreService type also backs the RestoreServiceable factory, and whether
 * both receive one object depends on the Provider passed to each.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DvtDaggerModule_ProvidesFolderItemRestoreServiceableFactory implements Factory<FolderItemRestoreServiceable> {
  private final DvtDaggerModule module;

  private final Provider<DigitalVaultRestoreService> digitalVaultRestoreServiceProvider;

  public DvtDaggerModule_ProvidesFolderItemRestoreServiceableFactory(DvtDaggerModule module,
      Provider<DigitalVaultRestoreService> digitalVaultRestoreServiceProvider) {
    this.module = module;
    this.digitalVaultRestoreServiceProvider = digitalVaultRestoreServiceProvider;
  }

  @Override
  public FolderItemRestoreServiceable get() {
    return providesFolderItemRestoreServiceable(module, digitalVaultRestoreServiceProvider.get());
  }

  public static DvtDaggerModule_ProvidesFolderItemRestoreServiceableFactory create(
      DvtDaggerModule module,
      Provider<DigitalVaultRestoreService> digitalVaultRestoreServiceProvider) {
    return new DvtDaggerModule_ProvidesFolderItemRestoreServiceableFactory(module, digitalVaultRestoreServiceProvider);
  }

  public static FolderItemRestoreServiceable providesFolderItemRestoreServiceable(
      DvtDaggerModule instance, DigitalVaultRestoreService digitalVaultRestoreService) {
    return Preconditions.checkNotNullFromProvides(instance.providesFolderItemRestoreServiceable(digitalVaultRestoreService));
  }
}

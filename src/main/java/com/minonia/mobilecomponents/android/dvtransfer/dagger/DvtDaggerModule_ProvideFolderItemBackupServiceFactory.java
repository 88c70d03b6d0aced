/*
 * Supplies a FolderItemBackupService by handing a DigitalVaultBackUpService to the module. get()
 * first pulls the service from its Provider. It then passes the module and the service to the
 * static provideFolderItemBackupService, which calls the module and throws on a null result. The
 * static method can also be called directly with a service that is already built, which skips the
 * Provider.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger;

import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemBackupService;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DvtDaggerModule_ProvideFolderItemBackupServiceFactory implements Factory<FolderItemBackupService> {
  private final DvtDaggerModule module;

  /**
   * This Provider is queried on every get() call, so whether the same DigitalVaultBackUpService
   * comes back each time depends on the binding behind it.
   */
  private final Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider;

  public DvtDaggerModule_ProvideFolderItemBackupServiceFactory(DvtDaggerModule module,
      Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider) {
    this.module = module;
    this.digitalVaultBackUpServiceProvider = digitalVaultBackUpServiceProvider;
  }

  @Override
  public FolderItemBackupService get() {
    return provideFolderItemBackupService(module, digitalVaultBackUpServiceProvider.get());
  }

  public static DvtDaggerModule_ProvideFolderItemBackupServiceFactory create(
      DvtDaggerModule module,
      Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider) {
    return new DvtDaggerModule_ProvideFolderItemBackupServiceFactory(module, digitalVaultBackUpServiceProvider);
  }

  public static FolderItemBackupService provideFolderItemBackupService(DvtDaggerModule instance,
      DigitalVaultBackUpService digitalVaultBackUpService) {
    return Preconditions.checkNotNullFromProvides(instance.provideFolderItemBackupService(digitalVaultBackUpService));
  }
}

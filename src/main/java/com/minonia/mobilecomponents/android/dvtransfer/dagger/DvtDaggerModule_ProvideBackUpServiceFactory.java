/*
 * Supplies BackUpService for the Dagger component: get() obtains a DigitalVaultBackUpService from
 * its provider and passes it to DvtDaggerModule.provideBackUpService. The result must not be null.
 * The Singleton scope metadata marks the binding as scoped, but this class keeps no instance
 * itself.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger;

import com.minonia.mobilecomponents.android.common.backup.BackUpService;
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DvtDaggerModule_ProvideBackUpServiceFactory implements Factory<BackUpService> {
  private final DvtDaggerModule module;

  private final Provider<DigitalVaultBackUpService> backUpServiceProvider;

  public DvtDaggerModule_ProvideBackUpServiceFactory(DvtDaggerModule module,
      Provider<DigitalVaultBackUpService> backUpServiceProvider) {
    this.module = module;
    this.backUpServiceProvider = backUpServiceProvider;
  }

  @Override
  public BackUpService get() {
    // Each call asks the provider again and calls the module method again, so any single-instance
    // guarantee must come from whoever holds this factory.
    return provideBackUpService(module, backUpServiceProvider.get());
  }

  // Lets the component build the factory from its module and provider without calling the
  // constructor.
  public static DvtDaggerModule_ProvideBackUpServiceFactory create(DvtDaggerModule module,
      Provider<DigitalVaultBackUpService> backUpServiceProvider) {
    return new DvtDaggerModule_ProvideBackUpServiceFactory(module, backUpServiceProvider);
  }

  public static BackUpService provideBackUpService(DvtDaggerModule instance,
      DigitalVaultBackUpService backUpService) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null never reaches the code that is injected.
    return Preconditions.checkNotNullFromProvides(instance.provideBackUpService(backUpService));
  }
}

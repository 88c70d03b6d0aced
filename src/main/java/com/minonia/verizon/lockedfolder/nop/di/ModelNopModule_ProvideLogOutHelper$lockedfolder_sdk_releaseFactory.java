/*
 * Provides the LogOutHelper binding. Each get() obtains a NopLogOutHelper from the stored Provider
 * and passes it to ModelNopModule, which returns the LogOutHelper consumers receive. The
 * constructor and create() only capture the module and provider. The static provide method lets
 * callers that already have a NopLogOutHelper skip the factory while keeping the same null check.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.minonia.android.features.logout.LogOutHelper;
import com.minonia.verizon.lockedfolder.nop.NopLogOutHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is recorded as scope metadata only. This class keeps no LogOutHelper, so every get()
 * asks the provider and the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideLogOutHelper$lockedfolder_sdk_releaseFactory implements Factory<LogOutHelper> {
  private final ModelNopModule module;

  private final Provider<NopLogOutHelper> nopLogOutHelperProvider;

  public ModelNopModule_ProvideLogOutHelper$lockedfolder_sdk_releaseFactory(ModelNopModule module,
      Provider<NopLogOutHelper> nopLogOutHelperProvider) {
    this.module = module;
    this.nopLogOutHelperProvider = nopLogOutHelperProvider;
  }

  @Override
  public LogOutHelper get() {
    // The provider is resolved first, then the module is called. An exception from the provider
    // means the module is never invoked.
    return provideLogOutHelper$lockedfolder_sdk_release(module, nopLogOutHelperProvider.get());
  }

  public static ModelNopModule_ProvideLogOutHelper$lockedfolder_sdk_releaseFactory create(
      ModelNopModule module, Provider<NopLogOutHelper> nopLogOutHelperProvider) {
    return new ModelNopModule_ProvideLogOutHelper$lockedfolder_sdk_releaseFactory(module, nopLogOutHelperProvider);
  }

  public static LogOutHelper provideLogOutHelper$lockedfolder_sdk_release(ModelNopModule instance,
      NopLogOutHelper logOutHelper) {
    // Throws NullPointerException if the module returns null instead of passing a null
    // LogOutHelper on.
    return Preconditions.checkNotNullFromProvides(instance.provideLogOutHelper$lockedfolder_sdk_release(logOutHelper));
  }
}

/*
 * Gives Dagger a NabSyncServiceHandlerFactory by routing a NopNabSyncServiceHandlerFactory through
 * ModelNopModule. Two kinds of factory meet here: this Dagger Factory builds the binding, while
 * the bound value is itself a NabSyncServiceHandlerFactory. Construction stores the module and
 * provider, and get() resolves the provider, calls the module and null-checks the result.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.minonia.verizon.lockedfolder.nop.NopNabSyncServiceHandlerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope metadata with no qualifier. Caching the single instance is left to the
 * component, since no field here holds the result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideNabSyncServiceHandlerFactory$lockedfolder_sdk_releaseFactory implements Factory<NabSyncServiceHandlerFactory> {
  private final ModelNopModule module;

  /**
   * Source of the concrete NopNabSyncServiceHandlerFactory, read each time get() runs.
   */
  private final Provider<NopNabSyncServiceHandlerFactory> nopNabSyncServiceHandlerFactoryProvider;

  public ModelNopModule_ProvideNabSyncServiceHandlerFactory$lockedfolder_sdk_releaseFactory(
      ModelNopModule module,
      Provider<NopNabSyncServiceHandlerFactory> nopNabSyncServiceHandlerFactoryProvider) {
    this.module = module;
    this.nopNabSyncServiceHandlerFactoryProvider = nopNabSyncServiceHandlerFactoryProvider;
  }

  @Override
  public NabSyncServiceHandlerFactory get() {
    return provideNabSyncServiceHandlerFactory$lockedfolder_sdk_release(module, nopNabSyncServiceHandlerFactoryProvider.get());
  }

  public static ModelNopModule_ProvideNabSyncServiceHandlerFactory$lockedfolder_sdk_releaseFactory create(
      ModelNopModule module,
      Provider<NopNabSyncServiceHandlerFactory> nopNabSyncServiceHandlerFactoryProvider) {
    return new ModelNopModule_ProvideNabSyncServiceHandlerFactory$lockedfolder_sdk_releaseFactory(module, nopNabSyncServiceHandlerFactoryProvider);
  }

  public static NabSyncServiceHandlerFactory provideNabSyncServiceHandlerFactory$lockedfolder_sdk_release(
      ModelNopModule instance, NopNabSyncServiceHandlerFactory nopNabSyncServiceHandlerFactory) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNabSyncServiceHandlerFactory$lockedfolder_sdk_release(nopNabSyncServiceHandlerFactory));
  }
}

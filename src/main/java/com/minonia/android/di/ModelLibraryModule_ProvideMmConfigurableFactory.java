/*
 * Exposes the MmConfigurable interface by routing an MmConfigurableImpl from its provider through
 * ModelLibraryModule.provideMmConfigurable. Dependents receive only the interface type. The
 * implementation is resolved when get is invoked, not when the factory is built.
 */
package com.minonia.android.di;

import com.minonia.dependencyimpl.messageminder.MmConfigurableImpl;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded as metadata only; this class keeps nothing between calls.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModelLibraryModule_ProvideMmConfigurableFactory implements Factory<MmConfigurable> {
  private final ModelLibraryModule module;

  // Queried once per get, just before the module call.
  private final Provider<MmConfigurableImpl> mmConfigurableImplProvider;

  public ModelLibraryModule_ProvideMmConfigurableFactory(ModelLibraryModule module,
      Provider<MmConfigurableImpl> mmConfigurableImplProvider) {
    this.module = module;
    this.mmConfigurableImplProvider = mmConfigurableImplProvider;
  }

  @Override
  public MmConfigurable get() {
    // The provider is invoked first, so errors building the implementation surface from this call.
    return provideMmConfigurable(module, mmConfigurableImplProvider.get());
  }

  public static ModelLibraryModule_ProvideMmConfigurableFactory create(ModelLibraryModule module,
      Provider<MmConfigurableImpl> mmConfigurableImplProvider) {
    return new ModelLibraryModule_ProvideMmConfigurableFactory(module, mmConfigurableImplProvider);
  }

  public static MmConfigurable provideMmConfigurable(ModelLibraryModule module,
      MmConfigurableImpl mmConfigurableImpl) {
    // A null MmConfigurable from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideMmConfigurable(mmConfigurableImpl));
  }
}

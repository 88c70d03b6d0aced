/*
 * Binds the DvConfigurable interface to a DvConfigurableImpl. get() resolves the implementation
 * from its provider and passes it through ModelLibraryModule.provideDvConfigurable, which returns
 * the interface-typed value after a null check.
 */
package com.minonia.android.di;

import com.minonia.android.playlist.configurable.DvConfigurableImpl;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ModelLibraryModule_ProvideDvConfigurableFactory implements Factory<DvConfigurable> {
  private final ModelLibraryModule module;

  /**
   * Supplies the concrete implementation type; how it is built is left to that provider.
   */
  private final Provider<DvConfigurableImpl> dvConfigurableImplProvider;

  public ModelLibraryModule_ProvideDvConfigurableFactory(ModelLibraryModule module,
      Provider<DvConfigurableImpl> dvConfigurableImplProvider) {
    this.module = module;
    this.dvConfigurableImplProvider = dvConfigurableImplProvider;
  }

  @Override
  public DvConfigurable get() {
    // No scope is recorded and nothing is cached, so every call obtains an implementation from the
    // provider and passes it through the module again.
    return provideDvConfigurable(module, dvConfigurableImplProvider.get());
  }

  public static ModelLibraryModule_ProvideDvConfigurableFactory create(ModelLibraryModule module,
      Provider<DvConfigurableImpl> dvConfigurableImplProvider) {
    return new ModelLibraryModule_ProvideDvConfigurableFactory(module, dvConfigurableImplProvider);
  }

  public static DvConfigurable provideDvConfigurable(ModelLibraryModule instance,
      DvConfigurableImpl dvConfigurableImpl) {
    // A null from the module raises NullPointerException rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideDvConfigurable(dvConfigurableImpl));
  }
}

/*
 * Binds the DvtConfigurable interface to a DvtConfigurableImpl. get() resolves the implementation
 * from its provider and passes it through DvtModelModule.providesDvtConfigurableImpl, whose result
 * must be non-null. The component obtains the factory via create and calls get() whenever a
 * DvtConfigurable is injected.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded for the component, but get() holds no cached value, so
 * single-instance behaviour depends on how the component wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DvtModelModule_ProvidesDvtConfigurableImplFactory implements Factory<DvtConfigurable> {
  private final DvtModelModule module;

  // Provides the concrete implementation that the module narrows to the interface type.
  private final Provider<DvtConfigurableImpl> dvtConfigurableImplProvider;

  public DvtModelModule_ProvidesDvtConfigurableImplFactory(DvtModelModule module,
      Provider<DvtConfigurableImpl> dvtConfigurableImplProvider) {
    this.module = module;
    this.dvtConfigurableImplProvider = dvtConfigurableImplProvider;
  }

  @Override
  public DvtConfigurable get() {
    return providesDvtConfigurableImpl(module, dvtConfigurableImplProvider.get());
  }

  public static DvtModelModule_ProvidesDvtConfigurableImplFactory create(DvtModelModule module,
      Provider<DvtConfigurableImpl> dvtConfigurableImplProvider) {
    return new DvtModelModule_ProvidesDvtConfigurableImplFactory(module, dvtConfigurableImplProvider);
  }

  public static DvtConfigurable providesDvtConfigurableImpl(DvtModelModule instance,
      DvtConfigurableImpl dvtConfigurableImpl) {
    return Preconditions.checkNotNullFromProvides(instance.providesDvtConfigurableImpl(dvtConfigurableImpl));
  }
}

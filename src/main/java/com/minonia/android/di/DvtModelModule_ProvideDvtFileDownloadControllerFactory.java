/*
 * Exposes a DvtFileDownloadController by handing a DvtFileDownloadControllerImpl from its provider
 * to DvtModelModule.provideDvtFileDownloadController. On each get() the implementation is resolved
 * first, then the module maps it to the interface type, and checkNotNullFromProvides rejects a
 * null result. The component wires the factory up through create, passing in the module instance
 * it owns.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadControllerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scope and qualifier metadata are both empty, so the binding is keyed on the interface type only.
 * get() asks the provider for an implementation every time it is called.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DvtModelModule_ProvideDvtFileDownloadControllerFactory implements Factory<DvtFileDownloadController> {
  private final DvtModelModule module;

  private final Provider<DvtFileDownloadControllerImpl> fileDownloadControllerImplProvider;

  public DvtModelModule_ProvideDvtFileDownloadControllerFactory(DvtModelModule module,
      Provider<DvtFileDownloadControllerImpl> fileDownloadControllerImplProvider) {
    this.module = module;
    this.fileDownloadControllerImplProvider = fileDownloadControllerImplProvider;
  }

  @Override
  public DvtFileDownloadController get() {
    return provideDvtFileDownloadController(module, fileDownloadControllerImplProvider.get());
  }

  public static DvtModelModule_ProvideDvtFileDownloadControllerFactory create(
      DvtModelModule module,
      Provider<DvtFileDownloadControllerImpl> fileDownloadControllerImplProvider) {
    return new DvtModelModule_ProvideDvtFileDownloadControllerFactory(module, fileDownloadControllerImplProvider);
  }

  public static DvtFileDownloadController provideDvtFileDownloadController(DvtModelModule instance,
      DvtFileDownloadControllerImpl fileDownloadControllerImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideDvtFileDownloadController(fileDownloadControllerImpl));
  }
}

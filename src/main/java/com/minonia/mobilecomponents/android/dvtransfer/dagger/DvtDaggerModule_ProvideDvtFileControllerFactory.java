/*
 * Supplies FileController: get() obtains a FileControllerImpl from its provider and passes it to
 * DvtDaggerModule.provideDvtFileController, whose result must not be null. The binding carries
 * Singleton scope metadata and no qualifier; this class keeps no built controller of its own.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger;

import com.minonia.mobilecomponents.android.dvtransfer.workers.FileController;
import com.minonia.mobilecomponents.android.dvtransfer.workers.FileControllerImpl;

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
public final class DvtDaggerModule_ProvideDvtFileControllerFactory implements Factory<FileController> {
  private final DvtDaggerModule module;

  private final Provider<FileControllerImpl> fileControllerImplProvider;

  public DvtDaggerModule_ProvideDvtFileControllerFactory(DvtDaggerModule module,
      Provider<FileControllerImpl> fileControllerImplProvider) {
    this.module = module;
    this.fileControllerImplProvider = fileControllerImplProvider;
  }

  @Override
  public FileController get() {
    // Asks the provider and the module again on each call; reuse of one instance depends on the
    // holder of this factory.
    return provideDvtFileController(module, fileControllerImplProvider.get());
  }

  public static DvtDaggerModule_ProvideDvtFileControllerFactory create(DvtDaggerModule module,
      Provider<FileControllerImpl> fileControllerImplProvider) {
    // Static entry point the component uses to wire the module and the provider.
    return new DvtDaggerModule_ProvideDvtFileControllerFactory(module, fileControllerImplProvider);
  }

  public static FileController provideDvtFileController(DvtDaggerModule instance,
      FileControllerImpl fileControllerImpl) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDvtFileController(fileControllerImpl));
  }
}

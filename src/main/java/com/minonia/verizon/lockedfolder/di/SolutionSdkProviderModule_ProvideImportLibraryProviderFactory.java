/*
 * Supplies LockedFolderLibraryImportProvider by resolving a NopLibraryImportProvider and passing
 * it to the module's provideImportLibraryProvider. The type consumers request is backed by
 * whatever the module returns for that implementation. get() resolves the implementation, calls
 * the static helper and returns the checked result.
 */
package com.minonia.verizon.lockedfolder.di;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.libraryimports.LockedFolderLibraryImportProvider;
import com.minonia.verizon.lockedfolder.importlibrary.NopLibraryImportProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SolutionSdkProviderModule_ProvideImportLibraryProviderFactory implements Factory<LockedFolderLibraryImportProvider> {
  private final SolutionSdkProviderModule module;

  /**
   * The only source of the implementation. It is queried on every get(), so any sharing of the
   * NopLibraryImportProvider instance comes from this provider, not from the factory.
   */
  private final Provider<NopLibraryImportProvider> nopLibraryImportProvider;

  public SolutionSdkProviderModule_ProvideImportLibraryProviderFactory(
      SolutionSdkProviderModule module,
      Provider<NopLibraryImportProvider> nopLibraryImportProvider) {
    this.module = module;
    this.nopLibraryImportProvider = nopLibraryImportProvider;
  }

  @Override
  public LockedFolderLibraryImportProvider get() {
    return provideImportLibraryProvider(module, nopLibraryImportProvider.get());
  }

  public static SolutionSdkProviderModule_ProvideImportLibraryProviderFactory create(
      SolutionSdkProviderModule module,
      Provider<NopLibraryImportProvider> nopLibraryImportProvider) {
    return new SolutionSdkProviderModule_ProvideImportLibraryProviderFactory(module, nopLibraryImportProvider);
  }

  public static LockedFolderLibraryImportProvider provideImportLibraryProvider(
      SolutionSdkProviderModule instance, NopLibraryImportProvider nopLibraryImportProvider) {
    // A null from the module becomes a NullPointerException here rather than a null provider for
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideImportLibraryProvider(nopLibraryImportProvider));
  }
}

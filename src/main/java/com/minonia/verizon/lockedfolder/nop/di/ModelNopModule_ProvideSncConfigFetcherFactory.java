/*
 * Supplies the SncConfigFetcher binding from a NopSncConfigFetcher: get() pulls a value from the
 * provider, hands it to ModelNopModule.provideSncConfigFetcher and returns the non-null result.
 * The static create() and provideSncConfigFetcher() let generated graph code build the factory or
 * call the module step directly.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.bridato.syncdrive.android.model.auth.NopSncConfigFetcher;
import com.bridato.syncdrive.android.model.auth.SncConfigFetcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Class ModelNopModule_ProvideSncConfigFetcherFactory contains all methods to provide dependency instance
 * and auto generate by dagger
 */

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideSncConfigFetcherFactory implements Factory<SncConfigFetcher> {
  private final ModelNopModule module;

  /**
   * Its get() runs before the module method on every call, so a failure in this provider surfaces
   * before the module is reached.
   */
  private final Provider<NopSncConfigFetcher> nopSncConfigFetcherProvider;

  public ModelNopModule_ProvideSncConfigFetcherFactory(ModelNopModule module,
      Provider<NopSncConfigFetcher> nopSncConfigFetcherProvider) {
    this.module = module;
    this.nopSncConfigFetcherProvider = nopSncConfigFetcherProvider;
  }

  @Override
  public SncConfigFetcher get() {
    return provideSncConfigFetcher(module, nopSncConfigFetcherProvider.get());
  }

  public static ModelNopModule_ProvideSncConfigFetcherFactory create(
      ModelNopModule module,
      Provider<NopSncConfigFetcher> nopSncConfigFetcherProvider) {
    return new ModelNopModule_ProvideSncConfigFetcherFactory(module, nopSncConfigFetcherProvider);
  }

  public static SncConfigFetcher provideSncConfigFetcher(ModelNopModule instance,
      NopSncConfigFetcher nopSncConfigFetcher) {
    // A null from the module method stops here with a NullPointerException instead of entering the
    // graph as a SncConfigFetcher.
    return Preconditions.checkNotNullFromProvides(instance.provideSncConfigFetcher(nopSncConfigFetcher));
  }
}

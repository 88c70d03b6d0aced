/*
 * Derives a String for a javax.inject.Named-qualified binding by resolving a Context and passing
 * it to the module's provideLanguageRegion; the static helper refuses a null result.
 */
package com.minonia.verizon.lockedfolder.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so the String is derived from a freshly resolved Context on every get()
 * rather than computed once.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class SolutionSdkProviderModule_ProvideLanguageRegionFactory implements Factory<String> {
  private final SolutionSdkProviderModule module;

  private final Provider<Context> contextProvider;

  public SolutionSdkProviderModule_ProvideLanguageRegionFactory(SolutionSdkProviderModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideLanguageRegion(module, contextProvider.get());
  }

  public static SolutionSdkProviderModule_ProvideLanguageRegionFactory create(
      SolutionSdkProviderModule module, Provider<Context> contextProvider) {
    return new SolutionSdkProviderModule_ProvideLanguageRegionFactory(module, contextProvider);
  }

  public static String provideLanguageRegion(SolutionSdkProviderModule instance, Context context) {
    // Only a null result throws NullPointerException; any other String is returned unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideLanguageRegion(context));
  }
}

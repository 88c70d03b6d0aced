/*
 * Produces a String for a named binding: get() resolves Android Resources from its provider and
 * asks ModelNopModule.provideUnknownTimelineDate$lockedfolder_sdk_release to derive the text from
 * them. The javax.inject.Named qualifier metadata keeps this String apart from other String
 * bindings in the graph.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Class ModelNopModule_ProvideUnknownTimelineDate$lockedfolder_sdk_releaseFactory contains all methods to provide dependency instance
 * and auto generate by dagger
 */

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ModelNopModule_ProvideUnknownTimelineDate$lockedfolder_sdk_releaseFactory implements Factory<String> {
  private final ModelNopModule module;

  /**
   * Fetched on every get(), so the module reads whatever Resources the provider supplies at that
   * moment.
   */
  private final Provider<Resources> resourcesProvider;

  public ModelNopModule_ProvideUnknownTimelineDate$lockedfolder_sdk_releaseFactory(
      ModelNopModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    return provideUnknownTimelineDate$lockedfolder_sdk_release(module, resourcesProvider.get());
  }

  public static ModelNopModule_ProvideUnknownTimelineDate$lockedfolder_sdk_releaseFactory create(
      ModelNopModule module, Provider<Resources> resourcesProvider) {
    return new ModelNopModule_ProvideUnknownTimelineDate$lockedfolder_sdk_releaseFactory(module, resourcesProvider);
  }

  /**
   * Only a null from the module throws NullPointerException; any non-null string, including an
   * empty one, is returned as is.
   */
  public static String provideUnknownTimelineDate$lockedfolder_sdk_release(ModelNopModule instance,
      Resources resources) {
    return Preconditions.checkNotNullFromProvides(instance.provideUnknownTimelineDate$lockedfolder_sdk_release(resources));
  }
}

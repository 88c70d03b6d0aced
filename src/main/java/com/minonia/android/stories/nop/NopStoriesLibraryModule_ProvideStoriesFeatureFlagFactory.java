/*
 * Dagger factory that exposes the module's provideStoriesFeatureFlag binding as a Factory of
 * StoriesFeatureFlag. It holds the module object and a Provider for NopStoriesFeatureFlag; get()
 * pulls a value from that provider and routes it through the module method, and the static helpers
 * let generated component code make the same call without an instance of this factory.
 */
package com.minonia.android.stories.nop;

import com.minonia.android.stories.api.StoriesFeatureFlag;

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
public final class NopStoriesLibraryModule_ProvideStoriesFeatureFlagFactory implements Factory<StoriesFeatureFlag> {
  private final NopStoriesLibraryModule module;

  private final Provider<NopStoriesFeatureFlag> featureFlagProvider;

  public NopStoriesLibraryModule_ProvideStoriesFeatureFlagFactory(NopStoriesLibraryModule module,
      Provider<NopStoriesFeatureFlag> featureFlagProvider) {
    this.module = module;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public StoriesFeatureFlag get() {
    // The provider is queried on each call, so whether the same flag object comes back depends on
    // how that provider is scoped.
    return provideStoriesFeatureFlag(module, featureFlagProvider.get());
  }

  public static NopStoriesLibraryModule_ProvideStoriesFeatureFlagFactory create(
      NopStoriesLibraryModule module, Provider<NopStoriesFeatureFlag> featureFlagProvider) {
    return new NopStoriesLibraryModule_ProvideStoriesFeatureFlagFactory(module, featureFlagProvider);
  }

  public static StoriesFeatureFlag provideStoriesFeatureFlag(NopStoriesLibraryModule instance,
      NopStoriesFeatureFlag featureFlag) {
    // checkNotNullFromProvides throws a NullPointerException if the @Provides method returned
    // null, because the binding is not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideStoriesFeatureFlag(featureFlag));
  }
}

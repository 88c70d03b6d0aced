/*
 * Dagger factory that exposes the module's provideStoriesManager binding as a Factory of
 * StoriesManager. It keeps the module and a Provider for StoriesManagerImpl; get() takes a manager
 * from that provider and passes it through the module method, while the static
 * provideStoriesManager lets component code do the same without building this factory.
 */
package com.minonia.android.stories.nop;

import com.minonia.android.stories.api.StoriesManager;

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
public final class NopStoriesLibraryModule_ProvideStoriesManagerFactory implements Factory<StoriesManager> {
  private final NopStoriesLibraryModule module;

  private final Provider<StoriesManagerImpl> storiesManagerProvider;

  public NopStoriesLibraryModule_ProvideStoriesManagerFactory(NopStoriesLibraryModule module,
      Provider<StoriesManagerImpl> storiesManagerProvider) {
    this.module = module;
    this.storiesManagerProvider = storiesManagerProvider;
  }

  @Override
  public StoriesManager get() {
    // Each call asks the provider again; only a scoped provider makes repeated calls return one
    // shared manager.
    return provideStoriesManager(module, storiesManagerProvider.get());
  }

  public static NopStoriesLibraryModule_ProvideStoriesManagerFactory create(
      NopStoriesLibraryModule module, Provider<StoriesManagerImpl> storiesManagerProvider) {
    // Unlike the no-argument factories, this one is not cached; each create call builds a new
    // factory around the given module and provider.
    return new NopStoriesLibraryModule_ProvideStoriesManagerFactory(module, storiesManagerProvider);
  }

  public static StoriesManager provideStoriesManager(NopStoriesLibraryModule instance,
      StoriesManagerImpl storiesManager) {
    // A null from the module method is rejected here with a NullPointerException, not passed on to
    // injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideStoriesManager(storiesManager));
  }
}

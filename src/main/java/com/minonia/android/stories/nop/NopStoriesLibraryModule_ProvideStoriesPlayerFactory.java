/*
 * Dagger factory that exposes the module's provideStoriesPlayer binding as a Factory of
 * StoriesPlayer. It stores the module and a Provider for StoriesPlayerImpl; get() fetches a player
 * from that provider and sends it through the module method, and the static provideStoriesPlayer
 * performs that step for component code that holds no factory instance.
 */
package com.minonia.android.stories.nop;

import com.minonia.android.stories.api.StoriesPlayer;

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
public final class NopStoriesLibraryModule_ProvideStoriesPlayerFactory implements Factory<StoriesPlayer> {
  private final NopStoriesLibraryModule module;

  private final Provider<StoriesPlayerImpl> storiesPlayerProvider;

  public NopStoriesLibraryModule_ProvideStoriesPlayerFactory(NopStoriesLibraryModule module,
      Provider<StoriesPlayerImpl> storiesPlayerProvider) {
    this.module = module;
    this.storiesPlayerProvider = storiesPlayerProvider;
  }

  @Override
  public StoriesPlayer get() {
    // The player comes from the provider on every call, so sharing one instance relies on the
    // provider's scope.
    return provideStoriesPlayer(module, storiesPlayerProvider.get());
  }

  public static NopStoriesLibraryModule_ProvideStoriesPlayerFactory create(
      NopStoriesLibraryModule module, Provider<StoriesPlayerImpl> storiesPlayerProvider) {
    return new NopStoriesLibraryModule_ProvideStoriesPlayerFactory(module, storiesPlayerProvider);
  }

  public static StoriesPlayer provideStoriesPlayer(NopStoriesLibraryModule instance,
      StoriesPlayerImpl storiesPlayer) {
    // checkNotNullFromProvides turns a null return from the @Provides method into a
    // NullPointerException at provision time.
    return Preconditions.checkNotNullFromProvides(instance.provideStoriesPlayer(storiesPlayer));
  }
}

/*
 * Dagger module binding the three stories API interfaces to their no-op classes in this package.
 * Each @Provides method hands back the injected implementation unchanged, and @Singleton makes the
 * component keep one instance per binding.
 */
package com.minonia.android.stories.nop;

import com.minonia.android.stories.api.StoriesFeatureFlag;
import com.minonia.android.stories.api.StoriesManager;
import com.minonia.android.stories.api.StoriesPlayer;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class NopStoriesLibraryModule {

    @Provides
    @Singleton
    public StoriesManager provideStoriesManager(final StoriesManagerImpl storiesManager) {
        return storiesManager;
    }

    @Provides
    @Singleton
    public StoriesPlayer provideStoriesPlayer(final StoriesPlayerImpl storiesPlayer) {
        return storiesPlayer;
    }

    @Provides
    @Singleton
    public StoriesFeatureFlag provideStoriesFeatureFlag(final NopStoriesFeatureFlag featureFlag) {
        return featureFlag;
    }
}

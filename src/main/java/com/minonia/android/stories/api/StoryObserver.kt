package com.minonia.android.stories.api

import com.minonia.android.stories.api.dto.MediaStoryItem

/**
 * Host-side hooks the stories component calls back into for new detections, print support and
 * feature switches.
 */
interface StoryObserver {

    /**
     * observes the detected [MediaStoryItem]s of new media items (incremental updates)
     * @param mediaStoryItems - detected [MediaStoryItem]s
     * */
    fun observeStory(mediaStoryItems: List<MediaStoryItem>)

    /**
     * @return the list of supported printing item extensions
     * */
    fun getPrintSupportedItemExtensions(): Map<String, Int>

    /**
     * checks if provided [StoriesFeatureType] is enabled
     * @param storiesFeatureType - features which are part of stories component
     * @return `true` if enabled, `false` otherwise
     * */
    fun isFeatureEnabled(storiesFeatureType: StoriesFeatureType): Boolean
}

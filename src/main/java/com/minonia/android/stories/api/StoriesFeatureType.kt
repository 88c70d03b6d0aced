/*
 * Story-component features that StoryObserver.isFeatureEnabled checks one value at a time.
 */
package com.minonia.android.stories.api

enum class StoriesFeatureType {
    STORY,
    PHOTO_EDIT,
    COLLAGE
}

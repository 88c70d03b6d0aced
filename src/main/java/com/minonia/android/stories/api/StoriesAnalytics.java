/*
 * Declares stories analytics events: saving, generated-story counts, real-time launch by media
 * source, and story-detail overflow menu picks.
 */
package com.minonia.android.stories.api;

public interface StoriesAnalytics {

    void tagEventForSavedStories();

    void tagEventForStoriesGenerated(int generatedStoriesCount);

    void tagEventRealTimeLaunched(String mediaSource);

    void tagEventStoryDetail(String overflowMenuItemText);

}

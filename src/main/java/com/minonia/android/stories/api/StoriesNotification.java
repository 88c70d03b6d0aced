package com.minonia.android.stories.api;

import com.minonia.android.common.service.ForegroundInfo;
import com.minonia.android.stories.api.dto.MediaStory;

/**
 * Posts user notifications for stories and flashbacks and supplies foreground info for
 * long-running generation.
 */
public interface StoriesNotification {

    boolean isFlashbackNotificationChannelBlocked();

    /**
     * Show story ready notification
     *
     * @param mediaStory - the generated story object
     */
    void showStoriesNotification(MediaStory mediaStory, int storyId);

    /**
     * Show story ready notification
     *
     * @param storiesGeneratedCount - number of stories generated
     */
    void showFlashbacksNotification(String storiesGeneratedCount);

    /**
     * Get notification foreground info for stories progress
     */
    ForegroundInfo getStoriesForegroundInfo();

    /**
     * Get notification foreground info for flashbacks progress
     */
    ForegroundInfo getFlashbacksForegroundInfo();

}

package com.minonia.android.stories.api;

import android.content.Context;
import android.content.Intent;

import com.minonia.android.stories.api.dto.MediaStory;
import com.minonia.android.stories.api.views.StoryPlayerCallback;

/**
 * Starts story playback and relays activity results back to the player.
 */
public interface StoriesPlayer {

    /**
     * Launches media storyItem for playing
     *
     * @param context - activity context
     * @param mediaStory - media story to launch
     */
    void playStory(Context context, MediaStory mediaStory, boolean autoPlay, boolean isMuted, int startPosition, boolean isReroute, StoryPlayerCallback callback);

    /**
     * Returns true only when the result belonged to the player and was consumed.
     */
    boolean handleOnActivityResult(int requestCode, int resultCode, Intent data);

}

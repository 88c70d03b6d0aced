/*
 * No-op StoriesPlayer that Dagger builds through its @Inject constructor as a singleton. playStory
 * does nothing with any argument, so no playback starts and the callback's methods are never
 * invoked by this class.
 */
package com.minonia.android.stories.nop;

import android.content.Context;
import android.content.Intent;

import com.minonia.android.stories.api.StoriesPlayer;
import com.minonia.android.stories.api.dto.MediaStory;
import com.minonia.android.stories.api.views.StoryPlayerCallback;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StoriesPlayerImpl implements StoriesPlayer {

	@Inject
	public StoriesPlayerImpl() {
	}

	@Override
	public void playStory(
			Context context,
			MediaStory story,
			boolean shouldAutoplay,
			boolean shouldShowControls,
			int photoDisplayTime,
			boolean addSharedSoundtrack,
			StoryPlayerCallback callback
	) {

	}

	@Override
	public boolean handleOnActivityResult(
			int requestCode,
			int resultCode,
			Intent data
	) {
		// Returns false for every request code, result code and intent, null included, and touches
		// no state.
		return false;
	}
}

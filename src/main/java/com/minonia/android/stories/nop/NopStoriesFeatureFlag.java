/*
 * Fixed-answer StoriesFeatureFlag that Dagger builds through its @Inject constructor and scopes as
 * a singleton. Every method returns a constant and reads no state, so story generation, video,
 * album key, date taken, save, play and category checks report off, while delete and item counts
 * report on.
 */
package com.minonia.android.stories.nop;

import com.minonia.android.stories.api.StoriesFeatureFlag;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NopStoriesFeatureFlag implements StoriesFeatureFlag {

	@Inject
	public NopStoriesFeatureFlag() {
	}

	@Override
	public boolean isAssetRequiredForStoryGeneration() {
		return false;
	}

	@Override
	public boolean isVideoSupportedByExtension(String ext) {
		return false;
	}

	@Override
	public boolean isVideoSupportedForStoryGeneration() {
		return false;
	}

	@Override
	public boolean isSetAlbumKeyRequired() {
		return false;
	}

	@Override
	public boolean hasDeleteItemOption() {
		return true;
	}

	@Override
	public boolean isDateTakenRequired() {
		return false;
	}

	@Override
	public int photosNumberLimit() {
		// The cap is a constant; no input or configuration changes it.
		return 5000;
	}

	@Override
	public boolean hasSaveOption() {
		return false;
	}

	@Override
	public boolean hasPlayOption() {
		return false;
	}

	@Override
	public boolean showItemCountsForStory() {
		return true;
	}

	@Override
	public boolean useCategoryFlagForSavingAsAlbum() {
		return false;
	}

}

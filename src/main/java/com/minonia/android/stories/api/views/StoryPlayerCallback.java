/*
 * Callback type that StoriesPlayer.playStory accepts; its two methods receive a story with its
 * JSON form, or a media list.
 */
package com.minonia.android.stories.api.views;

import com.minonia.android.stories.api.dto.MediaStory;

import java.util.List;

public interface StoryPlayerCallback {

	void onSaveAutoCustomization(String story, String storyToJSON);

	void saveStoryAsAlbum(List<MediaStory> mediaList);
}

/*
 * Declares story storage operations: counting, paging by offset and limit, lookup by content token
 * or story id, search by query, renaming, deleting by id list, and stripping media ids from
 * stories. The meaning of the int results rests with implementers.
 */
package com.minonia.android.stories.api;

import com.minonia.android.stories.api.dto.MediaStoryDescription;

import java.util.List;

public interface StoriesDao {

    int deleteStories(List<String> saveStoryIdList);

    int getStoriesCount();

    MediaStoryDescription getStory(String contentToken);

    List<String> getHeroMediaIdListFromStory(String storyId);

    List<MediaStoryDescription> getStories(int offset, int limit);

    List<MediaStoryDescription> getRecentStoryListBasedOnFlashbacks(int limit);

    int renameStory(String storyId, String newTitle);

    void removeMediaIdListFromStories(List<String> mediaIdList);

    List<MediaStoryDescription> getStoriesBasedOnSearchQuery(String query, int limit);

}

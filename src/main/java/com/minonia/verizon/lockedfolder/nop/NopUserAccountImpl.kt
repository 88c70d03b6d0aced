/*
 * Satisfies both UserAccount and StoriesManager with fixed answers and no state. It gives an empty
 * feature code, empty story lists, a new blank story, and -1 from the count and update calls. Each
 * call ignores its arguments, so any value, null included, gives the same result.
 */
package com.minonia.verizon.lockedfolder.nop

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount
import com.minonia.android.stories.api.StoriesManager
import com.minonia.android.stories.api.dto.MediaStoryDescription
import javax.inject.Inject

public class NopUserAccountImpl @Inject constructor() : UserAccount, StoriesManager {
    override val featureCode: String
        get() {
        return ""
    }

    /**
     * Stays true, consistent with featureCode always returning an empty string.
     */
    override val isFeatureCodeEmpty: Boolean
        get() {
        return true
    }

    override fun getRecentStoryListBasedOnFlashbacks(count: Int): MutableList<MediaStoryDescription> {
        return mutableListOf()
    }

    override fun getStories(count: Int, firstElement: Int): MutableList<MediaStoryDescription> {
        return mutableListOf()
    }

    /**
     * Returns -1 rather than 0, unlike the empty lists elsewhere; deleteStories and renameStory
     * also return -1.
     */
    override fun getStoriesCount(): Int {
        return -1
    }

    override fun deleteStories(storyIdsList: MutableList<String>?): Int {
        return -1
    }

    override fun removeMediaIdListFromStories(deleteMediaIdList: MutableList<String>?) {

    }

    override fun renameStory(storyId: String?, newStoryName: String?): Int {
        return -1
    }

    override fun getHeroMediaIdListFromStory(storyId: String?): MutableList<String> {
        return mutableListOf()
    }

    override fun getStoriesBasedOnSearchQuery(searchString: String?, monthInNumber: Int): MutableList<MediaStoryDescription> {
        return mutableListOf()
    }

    /**
     * Builds a fresh MediaStoryDescription on each call, since the non-null return type rules out
     * null.
     */
    override fun getStory(storyId: String?): MediaStoryDescription {
        return  MediaStoryDescription()
    }
}

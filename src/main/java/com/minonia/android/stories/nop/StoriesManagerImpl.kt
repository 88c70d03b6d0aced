/*
 * No-op StoriesManager, bound as a singleton through an empty injectable constructor: every method
 * returns a fixed empty result and keeps no state. Queries give empty lists or null, counting and
 * mutating calls return 0, and void calls do nothing, so callers must treat empty and zero as
 * normal outcomes rather than failures. The extra methods beyond the interface follow the same
 * pattern, including the suspend getImageAnalysis, which returns null without ever suspending.
 */
package com.minonia.android.stories.nop

import com.minonia.android.stories.api.StoriesManager
import com.minonia.android.stories.api.dto.MediaStory
import com.minonia.android.stories.api.dto.MediaStoryDescription
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StoriesManagerImpl @Inject constructor(): StoriesManager {

    /**
     * Reports 0 stories deleted whatever ids are passed, even for a non-empty list.
     */
    override fun deleteStories(storyIdsList: List<String>): Int {
        return 0
    }

    override fun getRecentStoryListBasedOnFlashbacks(count: Int): List<MediaStoryDescription> {
        return emptyList<MediaStoryDescription>()
    }

    override fun getStoriesBasedOnSearchQuery(searchString: String, monthInNumber: Int): List<MediaStoryDescription> {
        return emptyList<MediaStoryDescription>()
    }

    override fun getStoriesCount(): Int {
        return 0
    }

    override fun renameStory(storyId: String, newStoryName: String): Int {
        return 0
    }

    override fun getStories(count: Int, firstElement: Int): List<MediaStoryDescription> {
        return emptyList<MediaStoryDescription>()
    }

    /**
     * Null for every id, so callers doing a lookup must handle a missing story.
     */
    override fun getStory(storyId: String): MediaStoryDescription? {
        return null
    }

    override fun getHeroMediaIdListFromStory(storyId: String): List<String> {
        return emptyList<String>()
    }

    override fun removeMediaIdListFromStories(deleteMediaIdList: List<String>) {
        // Empty body
    }

    fun getRenamedStoryTitle(storyId: String) : String? {
        return null
    }

    /**
     * Accepts a null path and name and returns null for any input.
     */
    fun getFileIdFromFileName(filePath: String?, fileName: String?) : String? {
        return null
    }

    fun getTitleNameFromFileName(fileName: String?): String? {
        return null
    }

    fun generateStories(withChanges: Boolean) {
        // Empty body
    }

    fun generateFlashbacks(withNotification: Boolean) {
        // Empty body
    }

    fun getFlashbacks(): List<MediaStoryDescription> {
        return emptyList()
    }

    fun getRecentFlashback() : MediaStoryDescription? {
        return null
    }

    fun getFlashbackIdsListSince(year: Int) : List<String>  {
        return emptyList()
    }

    fun saveFlashback(year: Int, story: MediaStory) {
        // Empty body
    }

    fun deleteFlashbacks(storyIdsList: List<String>) : Int {
        return 0
    }

    fun clearAll() {
        // Empty body
    }

    /**
     * Returns null rather than the passed story, so callers cannot rely on getting their input
     * back.
     */
    fun autoSelectHeroItems(mediaStory: MediaStory) : MediaStory? {
        return null
    }

    suspend fun getImageAnalysis(fileName: String?, contentType: String?, timeLineDate: Date?) : String? {
        return null
    }

    fun getLegacyImageAnalysis(fileName: String?, contentType: String?, timeLineDate: Date?) : String? {
        return null
    }
}

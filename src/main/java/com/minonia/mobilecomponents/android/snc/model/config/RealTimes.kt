/*
 * Gson-mapped settings whose fields start at the companion's defaults, so an absent JSON key
 * leaves 100 collage photos and 10 tags calls.
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

class RealTimes {
    companion object {
        const val DEFAULT_REALTIMES_COLLAGE_MAX_PHOTOS = 100
        /**
         * Equals the JSON key of collageMaxPhotos, so code can refer to that node by name.
         */
        val NODE_REALTIMES_COLLAGE_MAX_PHOTOS = "collageMaxPhotos"
        const val DEFAULT_MAX_GET_TAGS_CALL_FOR_ENHANCED_STORIES = 10
    }

    @SerializedName("collageMaxPhotos")
    var collageMaxPhotos = DEFAULT_REALTIMES_COLLAGE_MAX_PHOTOS

    @SerializedName("maxGetTagsCallForEnhancedStories")
    var maxGetTagsCallForEnhancedStories = DEFAULT_MAX_GET_TAGS_CALL_FOR_ENHANCED_STORIES
}

/*
 * Gson-mapped tagging settings: a nullable url, plus most-used-tags limits that start at 30
 * results, 5 minimum occurrences and no excluded values. Each field keeps its initial value when
 * its key is absent.
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

class TaggingManager {
    @SerializedName("url")
    var url: String? = null

    @SerializedName("enoughPeopleTimelapse")
    var enoughPeopleTimelapse: Long = 32400000

    @SerializedName("mostUsedTagsResultsCount")
    var mostUsedTagsResultsCount: Int = 30

    @SerializedName("mostUsedTagsMinimumOccurences")
    var mostUsedTagsMinimumOccurences: Int = 5

    @SerializedName("mostUsedTagsExcludedValues")
    var mostUsedTagsExcludedValues: List<String> = emptyList()
}

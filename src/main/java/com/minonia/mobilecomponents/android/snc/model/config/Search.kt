/*
 * Gson-mapped search settings: every constructor value has a default, so Kotlin provides a
 * no-argument constructor, suggestionsCount starts at 5 and url starts empty.
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

data class Search(
    @SerializedName("suggestionsCount")
    var suggestionsCount: Int = DEFAULT_SUGGESTIONS_COUNT
) {
    companion object {
        const val DEFAULT_SUGGESTIONS_COUNT = 5
    }
    @SerializedName("url")
    var url: String = ""
}

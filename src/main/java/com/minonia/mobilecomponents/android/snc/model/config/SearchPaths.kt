package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * Gson-bound local paths that the media scan leaves out and takes in, per content kind.
 */
data class SearchPaths(
    @SerializedName("excludePaths")
    var excludePaths: ExcludePaths = ExcludePaths(),

    @SerializedName("includePaths")
    var includePaths: IncludePaths = IncludePaths(),
)

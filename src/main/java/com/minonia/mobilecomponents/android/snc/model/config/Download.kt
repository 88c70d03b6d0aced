package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * Gson-bound download settings: the legacy folder that downloads are saved into and the largest
 * file, in KB, that may be downloaded.
 */
data class Download(
    @SerializedName("downloadFolder")
    var downloadFolder: String = "Download",

    @SerializedName("maxDownloadSizeKb")
    var maxDownloadSizeKb: Long = 20971520L,
)

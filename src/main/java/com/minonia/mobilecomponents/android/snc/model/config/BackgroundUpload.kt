package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * This class represents background upload configuration details.
 *
 */
data class BackgroundUpload(
    @SerializedName("asyncUploadMaxFileSize")
    var asyncUploadMaxFileSize: Long = 0L
)

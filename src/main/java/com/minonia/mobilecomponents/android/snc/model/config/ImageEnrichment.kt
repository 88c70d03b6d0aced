package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * Gson-bound image enrichment settings: the number of images sent in one batch.
 */
data class ImageEnrichment(
    @SerializedName("batchSize")
    var batchSize: Int = 50,
)

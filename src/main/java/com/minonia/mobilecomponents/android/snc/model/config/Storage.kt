package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * Gson-bound storage settings: how long, in milliseconds, a dismissed premium storage reminder
 * stays quiet.
 */
data class Storage(
    @SerializedName("premiumStorageRemindMeInterval")
    var premiumStorageRemindMeInterval: Long = 604800000L,
)

package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * This class represents the configuration for DvSync details.
 *
 * @property resumableSyncPageCount holds the page count used by resumable sync.
 * @property backgroundSyncWakeUpIntervalHours holds the interval, in hours, at which
 * background sync wakes up.
 *
 */

data class DvSync(
    @SerializedName("resumableSyncPageCount")
    val resumableSyncPageCount: Int = 40000,
    @SerializedName("backgroundSyncWakeUpIntervalHours")
    val backgroundSyncWakeUpIntervalHours: Int = 0
)

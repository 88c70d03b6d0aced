package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * This class represents battery optimization configuration details.
 *
 */

data class BatteryOptimization(
    @SerializedName("notificationDuration")
    var notificationDuration: Int = 10
)

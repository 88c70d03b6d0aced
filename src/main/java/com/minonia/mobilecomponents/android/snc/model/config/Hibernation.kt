package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * Hibernation configuration parameters
 *
 * @property reminderDuration duration for hibernation reminder
 */
data class Hibernation(
    @SerializedName("reminderDuration")
    var reminderDuration: Int = 7
)

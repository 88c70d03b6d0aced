package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * Gson-bound stories settings: the week day and the hour window of the stories notification, the
 * location reminder interval in milliseconds and the video shown for saved stories.
 */
data class Stories(
    @SerializedName("notificationDay")
    var notificationDay: Int = 1,

    @SerializedName("randomizationStartHourOfDay")
    var randomizationStartHourOfDay: Int = 10,

    @SerializedName("randomizationEndHourOfDay")
    var randomizationEndHourOfDay: Int = 20,

    @SerializedName("locationReminderInterval")
    var locationReminderInterval: Long = 604800000L,

    @SerializedName("savedStoriesVideoUrl")
    var savedStoriesVideoUrl: String = "",
)

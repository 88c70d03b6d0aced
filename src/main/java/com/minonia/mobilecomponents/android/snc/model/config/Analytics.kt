package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * This class represents Analytics configuration details.
 *
 * @property blockedEvents List of [BlockedEvents] that represents the events that are to be
 * blocked from being logged into the analytic system. Initialized as an empty list by default.
 *
 */
class Analytics {
    /**
     * Gson keeps this 7 when the key is absent, because the class has a no-arg constructor.
     */
    @SerializedName("backUpSkippedEventTriggerIntervalInDays")
    var backUpSkippedEventTriggerIntervalInDays: Int = 7

    /**
     * When the key is absent, this stays an empty list and no events are blocked.
     */
    @SerializedName("blockedEvents")
    var blockedEvents: List<BlockedEvents> = ArrayList()
}

package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * Gson-bound user experience settings: how long, in milliseconds, a carousel page shows before it
 * scrolls on.
 */
data class UserExperience(
    @SerializedName("carouselAutoScrollInterval")
    var carouselAutoScrollInterval: Long = 5000L,
)

package com.minonia.android.features.capsyl.capability

import com.google.gson.annotations.SerializedName

/**
 * Class representing the deserialized list of home screen card capabilities
 */
data class CapabilityList(
    @SerializedName("homescreencardcapability")
    val homescreencardcapability: List<String>
)

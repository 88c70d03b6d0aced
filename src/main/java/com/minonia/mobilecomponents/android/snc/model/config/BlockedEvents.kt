package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * This class represents blocked events configuration details.
 *
 * @property blockedEventName holds the name of a blocked analytic event
 *
 */
class BlockedEvents {
    /**
     * This is read from the JSON key "name". It stays empty when that key is absent.
     */
    @SerializedName("name")
    var blockedEventName: String = ""
}

/*
 * Gson-mapped action carrying a notification object and a scrollToTop flag.
 */
package com.pelvatix.fintech.atomic.transformobjects.actions

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.converters.molecules.FTNotificationDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class FTNotificationAction: Action() {

    /**
     * Gson builds this field through FTNotificationDeserializer instead of its default reflection.
     */
    @JsonAdapter(FTNotificationDeserializer::class)
    @SerializedName("notification")
    val notification: BaseTransferObject? = null

    /**
     * Stays false when the JSON omits scrollToTop.
     */
    @SerializedName("scrollToTop")
    val scrollToTop: Boolean = false
}

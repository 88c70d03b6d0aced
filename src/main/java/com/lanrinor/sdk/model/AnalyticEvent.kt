package com.lanrinor.sdk.model

import com.google.gson.annotations.SerializedName

/**
 * An analytics event of the SDK; the subclasses add their fields. Gson builds this base class for
 * stored events of an unknown type.
 */
open class AnalyticEvent {
    @SerializedName("event_id")
    open var eventId: String = ""

    @SerializedName("event_type")
    open var eventType: String = ""
}

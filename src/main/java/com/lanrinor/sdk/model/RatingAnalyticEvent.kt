package com.lanrinor.sdk.model

import com.google.gson.annotations.SerializedName

/**
 * Holds rating analytic event information and inherits event_id and
 * event_type info from parent class AnalyticEvent.
 */
data class RatingAnalyticEvent(
    @SerializedName("rating")
    var rating: String = "",

    @SerializedName("rating_reason")
    var ratingReason: String = "",

    @SerializedName("rating_comment")
    var ratingComment: String = ""
) : AnalyticEvent() {

    /**
     * Redeclared with SerializedName so Gson writes event_id and event_type under these names for
     * this subclass.
     */
    @SerializedName("event_id")
    override var eventId = ""

    @SerializedName("event_type")
    override var eventType = AnalyticEventType.RATING.eventTypeString

    /**
     * Leaves out eventId and eventType, so two events printing alike may still differ in those
     * fields.
     */
    override fun toString(): String =
        "RatingAnalyticEvent(rating=$rating, ratingReason=$ratingReason" +
            ", ratingComment=$ratingComment)"

}

/*
 * Gson model for one breach record: date, item type, ref, source uuid and four status flags.
 */
package com.telteno.ucf.breach.api.model

import com.telteno.ucf.breach.domain.model.ItemType
import com.google.gson.annotations.SerializedName

/**
 * The key email_Sent has a capital S; Gson matches keys case-sensitively, so it must match the
 * JSON exactly.
 */
data class UnseenBreach(
    @SerializedName("archived")
    var archived: Boolean,

    @SerializedName("date_of_breach")
    var dateOfBreach: String,

    @SerializedName("email_Sent")
    var emailSent: Boolean,

    @SerializedName("item_type")
    var itemType: ItemType,

    @SerializedName("ref")
    var ref: String,

    @SerializedName("scan_read")
    var scanRead: Boolean,

    @SerializedName("seen")
    var seen: Boolean,

    @SerializedName("source_uuid")
    var sourceUuid: String
)

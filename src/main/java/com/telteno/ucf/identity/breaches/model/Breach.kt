package com.telteno.ucf.identity.breaches.model

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this despite the private constructor; isVerified is transient, so it is never read
 * from or written to JSON.
 */
data class Breach private constructor(
    @SerializedName("source_id")
    val sourceId: Int,

    @SerializedName("source_uuid")
    val sourceUuid: String,

    @SerializedName("item_type")
    var itemType: ItemType,

    // There may be several items involved with the Breach; this is the primary one.
    @SerializedName("ref")
    var primaryItemRef: String,

    // This means how severe this Breach is.
    @SerializedName("severity")
    val severity: Int,

    // The site of the Breach.
    @SerializedName("site")
    val site: String,

    @SerializedName("breach_data_type")
    val breachDataType: BreachDataType,

    @SerializedName("date_of_breach")
    val dateOfBreach: String,

    @SerializedName("fields")
    val fields: List<String>?,

    @SerializedName("site_address")
    val siteAddress: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("site_description")
    val siteDescription: String?,

    @SerializedName("is_undisclosed")
    val isUndisclosed: Boolean,

    @SerializedName("is_combo_list")
    val isComboList: Boolean,

    @SerializedName("is_public_paste")
    val isPublicPaste: Boolean,

    @SerializedName("pii")
    val pii: List<Map<String, Any>>?,

    // Any other Breach items involved in the Breach.
    @SerializedName("refs_involved")
    val secondaryInvolvedItemRefs: List<RefInvolved>?,

    @SerializedName("archived")
    val archived: Boolean,

    @SerializedName("archived_date")
    val archivedDateString: String?,

    @JvmField
    @Transient
    var isVerified: Boolean,

    ) {

    /**
     * Returns the primary ref first, then any secondary refs, with duplicates removed in
     * first-seen order.
     */
    fun allItemRefs(): List<String> {
        // A null refs_involved counts as empty, so the result always holds at least
        // primaryItemRef.
        return (listOf(primaryItemRef) + (secondaryInvolvedItemRefs?.map { it.ref }
            ?: listOf())).distinct()
    }
}

/*
 * Turns a broker record parsed by Gson into the app's RemovalRecord model, mapping the status text
 * onto the two-state enum and the date strings onto instants.
 */
package com.telteno.ucf.removal.api.dto

import com.telteno.ucf.removal.model.RemovalRecord
import com.google.gson.annotations.SerializedName
import java.time.Instant

/** Wire form of a broker record; any status but "removed" counts as in progress. */
internal data class RemovalRecordDto(
    @SerializedName("id") val id: String?,
    @SerializedName("status") val status: String,
    @SerializedName("foundOn") val foundOn: String?,
    @SerializedName("removedOn") val removedOn: String?,
    @SerializedName("brokerUrl") val brokerUrl: String,
    @SerializedName("dataMatches") val dataMatches: ProfileFieldFlagsDto
) {
    /**
     * Only the exact, case-sensitive text "removed" maps to REMOVED, so "Removed" becomes
     * IN_PROGRESS. A missing date stays null, while a malformed one makes Instant.parse throw.
     */
    fun toRemovalRecord(): RemovalRecord = RemovalRecord(
        id,
        if (status == "removed") RemovalRecord.Status.REMOVED else RemovalRecord.Status.IN_PROGRESS,
        foundOn?.let(Instant::parse),
        removedOn?.let(Instant::parse),
        dataMatches.toProfileFieldFlags(),
        brokerUrl
    )
}

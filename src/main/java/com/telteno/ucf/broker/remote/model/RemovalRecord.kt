/*
 * Holds one broker removal as read by Gson and converts it to the domain BrokerRemoval. The status
 * string maps to a RemovalStatus, and the optional timestamps are parsed into Instants.
 */
package com.telteno.ucf.broker.remote.model

import com.telteno.ucf.broker.domain.BrokerRemoval
import com.telteno.ucf.broker.domain.RemovalStatus
import com.google.gson.annotations.SerializedName
import java.time.Instant

data class RemovalRecord(
    @SerializedName("id") val id: String?,
    @SerializedName("status") val status: String,
    @SerializedName("foundOn") val foundOn: String?,
    @SerializedName("removedOn") val removedOn: String?,
    @SerializedName("brokerUrl") val brokerUrl: String,
    @SerializedName("dataMatches") val dataMatches: DataMatchesRecord
) {
    /**
     * Timestamps must be ISO-8601 instant text, because Instant.parse throws
     * DateTimeParseException on anything else. Null fields become null Instants.
     */
    fun toBrokerRemoval(): BrokerRemoval {
        val matches = dataMatches.toDomain()
        return BrokerRemoval(
            id,
            // Any status other than "removed" counts as still in progress.
            when (status) {
                "inProgress" -> RemovalStatus.InProgress
                "removed" -> RemovalStatus.Removed
                else -> RemovalStatus.InProgress
            },
            foundOn?.let(Instant::parse),
            removedOn?.let(Instant::parse),
            matches,
            brokerUrl,
        )
    }

    /**
     * Lists every field, including the nested dataMatches through its own toString.
     */
    override fun toString(): String =
        "values(id=$id, status=$status, foundOn=$foundOn, removedOn=$removedOn, brokerUrl=$brokerUrl, dataMatches=$dataMatches)"
}

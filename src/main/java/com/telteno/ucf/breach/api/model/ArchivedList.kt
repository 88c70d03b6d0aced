/*
 * Gson model for the archived_uuids list.
 */
package com.telteno.ucf.breach.api.model

import com.google.gson.annotations.SerializedName

data class ArchivedList(
    @SerializedName("archived_uuids")
    var archivedUuids: List<ArchivedUUID>
) {
    override fun toString(): String = "onEnabled(archivedUuids=$archivedUuids)"

    /**
     * One entry: a uuid paired with its archived data, kept as a string.
     */
    data class ArchivedUUID(
        @SerializedName("uuid")
        var uuid: String,

        @SerializedName("archived_data")
        var archivedData: String
    )
}

/*
 * Holds one item's identifiers, display name variants, flag id and coordinates as an immutable
 * value that Gson maps to and from JSON.
 */
package com.telteno.ucf.interfaces.n

import com.google.gson.annotations.SerializedName

data class ItemValues(
        @SerializedName("id")
        val id: String,

        @SerializedName("groupId")
        val groupId: String,

        @SerializedName("displayNameShort")
        val displayNameShort: String,

        @SerializedName("displayNameLong")
        val displayNameLong: String,

        @SerializedName("displayNameLine1")
        val displayNameLine1: String,

        @SerializedName("displayNameLine2")
        val displayNameLine2: String,

        @SerializedName("flagId")
        val flagId: String,

        @SerializedName("latitude")
        val latitude: Double,

        @SerializedName("longitude")
        val longitude: Double
)

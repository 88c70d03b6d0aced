/*
 * Enum values that Gson maps from the lowercase JSON strings censored, semi and full.
 */
package com.telteno.ucf.identity.breaches.model

import com.google.gson.annotations.SerializedName

enum class BreachDataType {
    @SerializedName("censored")
    CENSORED,

    @SerializedName("semi")
    SEMI,

    @SerializedName("full")
    FULL,
}

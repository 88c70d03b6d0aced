/*
 * Describes a dwelling with the same four "@"-keyed text fields; rank stays a string, so it needs
 * converting before any numeric use.
 */
package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

data class Dwelling(
    @SerializedName("@abbreviation")
    var abbreviation: String? = null,

    @SerializedName("@description")
    var description: String? = null,

    @SerializedName("@symbol")
    var symbol: String? = null,

    @SerializedName("@rank")
    var rank: String? = null,

    )

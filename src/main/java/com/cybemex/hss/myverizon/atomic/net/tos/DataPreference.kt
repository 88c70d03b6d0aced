/*
 * Holds one key and value pair read from JSON by Gson.
 */
package com.cybemex.hss.myverizon.atomic.net.tos

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class DataPreference {

    /**
     * If the JSON has no "key", this stays unset, and reading it throws.
     */
    @SerializedName("key")
    lateinit var key: String

    @SerializedName("value")
    lateinit var value: JsonElement

    @SerializedName("launchParameter")
    var launchParameter = false
}

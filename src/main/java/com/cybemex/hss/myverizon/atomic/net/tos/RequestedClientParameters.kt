/*
 * Holds a list of raw JSON objects and a timeout, both read from JSON by Gson.
 */
package com.cybemex.hss.myverizon.atomic.net.tos

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class RequestedClientParameters {


    @SerializedName("list")
    var list: ArrayList<JsonObject>? = null

    /**
     * Stays 30 when the JSON has no "timeout".
     */
    @SerializedName("timeout")
    var timeout = 30
}

/*
 * Gson request and response body for settings calls: a JSON object holding a "settings" array.
 */
package com.zenrivio.pps.settings

import com.google.gson.annotations.SerializedName

data class RequestModel(@SerializedName("settings") var settings: MutableList<Setting> = mutableListOf())

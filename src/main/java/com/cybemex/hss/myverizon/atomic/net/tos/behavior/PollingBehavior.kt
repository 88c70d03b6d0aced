/*
 * Maps a polling behavior: refresh interval, whether to refresh on first load or when shown,
 * whether to keep running while hidden, the module ids and refresh Action, and a raw JSON fallback
 * response. The fallback is kept as an unparsed JsonObject, with a flag that asks to always use
 * it.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.behavior

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class PollingBehavior : BaseBehavior() {

    @SerializedName("refreshInterval")
    var refreshInterval: Float? = null

    @SerializedName("refreshOnFirstLoad")
    var refreshOnFirstLoad: Boolean? = null

    @SerializedName("refreshOnShown")
    var refreshOnShown: Boolean? = null

    /**
     * The JSON key is singular "moduleId", but it is read into a list of strings.
     */
    @SerializedName("moduleId")
    var moduleIds: ArrayList<String>? = null

    @SerializedName("refreshAction")
    var refreshAction: Action? = null

    @SerializedName("runWhileHidden")
    var runWhileHidden: Boolean? = false

    @SerializedName("fallbackResponse")
    var fallbackResponse: JsonObject? = null

    @SerializedName("alwaysUseFallbackResponse")
    var alwaysUseFallbackResponse: Boolean? = false
}

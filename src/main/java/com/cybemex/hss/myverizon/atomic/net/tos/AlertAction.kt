/*
 * Describes one choice offered in an alert, read from JSON by Gson.
 */
package com.cybemex.hss.myverizon.atomic.net.tos

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class AlertAction {

    /**
     * Gson hands this field to ActionDeserializer instead of its default mapping, so this value is
     * built by that class.
     */
    @SerializedName("action")
    @JsonAdapter(ActionDeserializer::class)
    var action: Action? = null

    @SerializedName("style")
    var style: String? = null

    @SerializedName("title")
    var title: String? = null

}

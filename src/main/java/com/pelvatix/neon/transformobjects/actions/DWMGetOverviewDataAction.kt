/*
 * Gson model extending NeonAction with a nested overview-page action and a progress action, each
 * parsed by ActionDeserializer.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class DWMGetOverviewDataAction : NeonAction() {

    /**
     * The JSON key is overViewPageAction, with a capital V.
     */
    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "overViewPageAction")
    var overViewPageAction: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onProgressAction")
    var onProgressAction: Action? = null

}

/*
 * Gson model extending NeonAction with one nested action, for showing an offline drawer, parsed by
 * ActionDeserializer.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

/**
 * This class is used for populating [Action]
 */

class CheckNetworkAction : NeonAction() {

    /**
     * Null when the JSON lacks showOfflineDrawerAction.
     */
    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "showOfflineDrawerAction")
    var showOfflineDrawerAction: Action? = null
}

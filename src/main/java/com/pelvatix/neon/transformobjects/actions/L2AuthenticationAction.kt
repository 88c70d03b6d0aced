/*
 * Adds one nested action, read from onLongTermSignInAction, to the success and failure actions
 * that NeonAction already carries.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class L2AuthenticationAction  : NeonAction() {

    /**
     * ActionDeserializer builds this action, and it stays null when the key is missing.
     */
    @SerializedName("onLongTermSignInAction")
    @JsonAdapter(ActionDeserializer::class)
    var onLongTermSignInAction : Action? = null

}

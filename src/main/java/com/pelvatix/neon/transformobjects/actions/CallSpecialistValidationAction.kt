/*
 * Gson model extending NeonAction holding three optional nested actions, for calling a specialist,
 * email and email OTP, each built by ActionDeserializer.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class CallSpecialistValidationAction : NeonAction() {

    /**
     * Any of the three may be null when the JSON omits it.
     */
    @JsonAdapter(ActionDeserializer::class)
    @SerializedName("callSpecialistAction")
    var callSpecialistAction: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName("emailAction")
    var emailAction: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName("emailOTPAction")
    var emailOTPAction: Action? = null
}

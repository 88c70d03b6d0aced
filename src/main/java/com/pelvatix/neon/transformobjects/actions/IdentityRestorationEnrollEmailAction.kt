/*
 * Gson transfer object that adds to NeonAction one nullable follow-up, invalidOTPAction, read
 * through ActionDeserializer. It mirrors the field that IdentityRestorationEnrollEmailActionModel
 * carries in a parcel.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

/**
 * Transfer object of the identity restoration enrol e-mail action.
 */
open class IdentityRestorationEnrollEmailAction : NeonAction() {

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "invalidOTPAction")
    var invalidOTPAction: Action? = null
}

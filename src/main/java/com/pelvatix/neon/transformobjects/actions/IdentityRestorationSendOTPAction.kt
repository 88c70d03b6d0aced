/*
 * Gson transfer object that adds to NeonAction a nullable resend flag and a callAction follow-up
 * read through ActionDeserializer. These are the same two fields that
 * IdentityRestorationSendOTPActionModel carries in a parcel.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

/**
 * Transfer object of the identity restoration send-code action.
 */
open class IdentityRestorationSendOTPAction : NeonAction() {

    @SerializedName(value = "resend")
    var resend: Boolean? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "callAction")
    var callAction: Action? = null
}

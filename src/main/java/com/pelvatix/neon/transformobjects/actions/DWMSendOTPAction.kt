/*
 * Gson model extending NeonAction for an OTP send step, with nested checking, connecting,
 * duplicate-entry and no-OTP-success actions plus a resend flag.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class DWMSendOTPAction : NeonAction() {

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onCheckingAction")
    var onCheckingAction: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onConnectingAction")
    var onConnectingAction: Action? = null

    /**
     * Nullable Boolean defaulting to false; an absent key leaves false, while an explicit JSON
     * null sets it to null.
     */
    @SerializedName(value = "resend")
    var resend: Boolean? = false

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "duplicateEntryAction")
    var duplicateEntryAction: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onNoOtpSuccessAction")
    var onNoOtpSuccessAction: Action? = null
}

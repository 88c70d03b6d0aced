package com.zenrivio.ispsdk.userenablement.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of the provisioning call: the activation code of the new subscription.
 */
class ProvisioningResponse {
    @Expose
    @SerializedName("activation_code")
    private var activationCode: String? = null

    fun getActivationCode(): String = activationCode ?: ""
}

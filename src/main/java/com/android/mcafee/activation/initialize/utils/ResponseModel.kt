/*
 * Gson maps the JSON response fields named in the companion onto this model, with
 * activation_params read into a nested ActivationParams. Every field is nullable.
 */
package com.android.mcafee.activation.initialize.utils

import com.google.gson.annotations.SerializedName

data class ResponseModel(
    @SerializedName(FEATURE_CODE)
    val featureCode: String?,
    @SerializedName(CSP_CLIENT_ID)
    val cspClientId: String? = null,
    @SerializedName(NEXT_ACTION)
    val nextAction: String? = null,
    @SerializedName(ACTIVATION_PARAMS)
    val activationParams: ActivationParams? = null
) {
    companion object {
        const val FEATURE_CODE = "feature_code"
        const val CSP_CLIENT_ID = "csp_client_id"
        const val NEXT_ACTION = "next_action"
        const val ACTIVATION_PARAMS = "activation_params"
    }
}

/*
 * Defines the event for a successful initialization. Its results are stored in the event's data
 * map under the companion keys and the success_code and success_msg keys.
 */
package com.android.mcafee.activation.initialize.events

import com.android.mcafee.activation.initialize.utils.ActivationParams
import com.android.mcafee.eventsbus.Event

class EventInitializeSuccess() : Event() {
    companion object{
        const val KEY_FEATURE_CODE = "feature_code"
        const val KEY_NEXT_ACTION_CODE = "next_action_code"
        const val KEY_ACTIVATION_PARAMS = "activation_params"
    }

    fun setActivationParams(activationParams: ActivationParams) {
        // Stores the raw string from ActivationParams, not the wrapper, so readers get a String
        // under KEY_ACTIVATION_PARAMS.
        this.data[KEY_ACTIVATION_PARAMS] = activationParams.activationParams
    }

    constructor(
        code: String,
        msg: String,
        featureCode: String,
        nextActionCode: String
    ) : this() {
        this.data["success_code"] = code
        this.data["success_msg"] = msg
        this.data[KEY_NEXT_ACTION_CODE] = nextActionCode
        this.data[KEY_FEATURE_CODE] = featureCode
    }
}

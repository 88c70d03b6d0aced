/*
 * Wraps the activation parameter string; any non-empty value counts as valid.
 */
package com.android.mcafee.activation.initialize.utils

data class ActivationParams(val activationParams: String) {
    fun hasValid(): Boolean {
        return activationParams.isNotEmpty()
    }
}

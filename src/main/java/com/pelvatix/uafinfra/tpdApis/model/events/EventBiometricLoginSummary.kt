/*
 * Records a biometric login flag, its time string, and a type tag.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventBiometricLoginSummary(
    var biometricLoggedInTime: String,
    var biometricLogin: Boolean,
    var type: String = "EventBiometricLoginSummary"
)

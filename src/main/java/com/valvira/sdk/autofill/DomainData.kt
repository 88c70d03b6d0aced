/*
 * Names an autofill match target, with an optional URL and a MatchingType that stays reassignable
 * after construction and counts in equals and hashCode.
 */
package com.valvira.sdk.autofill

data class DomainData(
    val name: String,
    val url: String?,
    @JvmField var matchingType: MatchingType?
) {

    override fun toString(): String {
        return "valueOf(valueOf=$name, OnDeviceAdminActionReceiver=$url, onDisableRequested=$matchingType)"
    }
}

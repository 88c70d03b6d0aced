/*
 * Receives the result of a profile fetch and writes a successful result into a Ref holder that the
 * caller also holds, so the caller can read it afterward. A failure is only logged, leaving the
 * holder's previous value in place.
 */
package com.android.mcafee.ui.dashboard.services

import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.pdc.PDCError
import com.zenrivio.sdk.pdc.PDCUserProfileService

import kotlin.jvm.internal.Ref

class PdcProfileListener (
    private val profile: Ref.ObjectRef<PDCUserProfileService.PDCGetUserProfile>
) : PDCUserProfileService.PDCGetProfileListener {
    override fun onFailed(error: PDCError) {
        McLog.d("ServicesViewModel", "getProfile: onFailed:$error")
    }

    override fun onSuccess(profileData: PDCUserProfileService.PDCGetUserProfile) {
        McLog.d("ServicesViewModel", "getProfile: onSuccess:$profileData")
        // This write is the only way the result reaches the caller, which reads profile.element
        // afterward.
        profile.element = profileData
    }
}

package com.android.mcafee.ui.dashboard.action

import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.pdc.PDCError
import com.zenrivio.sdk.pdc.PDCUserProfileService

/**
 * Listener of the profile fetch that ActionPdcPDCEntitleSyncSuccess starts for an already onboarded
 * user: the user-profile service keeps the fetched profile itself, so the outcome is only logged here.
 */
class ProfileCallback : PDCUserProfileService.PDCGetProfileListener {

    override fun onSuccess(getUserProfile: PDCUserProfileService.PDCGetUserProfile) {
        McLog.d(TAG, "PDC profile fetched after entitlement sync")
    }

    override fun onFailed(error: PDCError) {
        McLog.d(TAG, "PDC profile fetch after entitlement sync failed:$error")
    }

    companion object {
        private const val TAG = "ActionPdcPDCEntitleSyncSuccess"
    }
}

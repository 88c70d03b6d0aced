package com.zenrivio.pdc.ui.actions

import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.pdc.PDCError
import com.zenrivio.sdk.pdc.PDCUserProfileService

/**
 * Listener of the profile fetch that ActionPdcGetProfileOnSubscriptionChange starts after a
 * subscription change: the user-profile service keeps the fetched profile itself, so the outcome is
 * only logged here.
 */
class ActionPdcGetProfileOnSubscriptionChangeRun1 : PDCUserProfileService.PDCGetProfileListener {

    override fun onSuccess(getUserProfile: PDCUserProfileService.PDCGetUserProfile) {
        McLog.d(TAG, "PDC profile synced after subscription change")
    }

    override fun onFailed(error: PDCError) {
        McLog.d(TAG, "PDC profile sync after subscription change failed:$error")
    }

    companion object {
        private const val TAG = "ActionPdcGetProfileOnSubscriptionChange"
    }
}

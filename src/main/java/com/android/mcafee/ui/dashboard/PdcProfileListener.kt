/*
 * Receives the result of a profile request. On both success and failure, it sets the attached view
 * model's cardsSynced to false.
 */
package com.android.mcafee.ui.dashboard

import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.pdc.PDCError
import com.zenrivio.sdk.pdc.PDCUserProfileService

class PdcProfileListener : PDCUserProfileService.PDCGetProfileListener {

    /**
     * Must be assigned before either callback fires, or the lateinit access throws.
     */
    lateinit var viewModel: DashboardViewModel

    override fun onFailed(error: PDCError) {
        viewModel.cardsSynced = false
        McLog.d("DashboardViewModel", "getProfile: onFailed:$error")
    }

    override fun onSuccess(getUserProfile: PDCUserProfileService.PDCGetUserProfile) {
        viewModel.cardsSynced = false
        McLog.d("DashboardViewModel", "getProfile: onSuccess:$getUserProfile")
        viewModel.pdcScanAggregation
    }

}

package com.android.mcafee.identity.ui.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.android.mcafee.storage.AppStateManager

import javax.inject.Inject

/** State behind the onboarding screen that shows the email now being monitored. */
class OnBoardingMonitoredEmailViewModel @Inject constructor(
    application: Application,
    private val mStateManager: AppStateManager
) : AndroidViewModel(application) {

    /** The user's email, or "" when it cannot be read. */
    fun getUserEmail(): String = try {
        mStateManager.email
    } catch (e: Exception) {
        ""
    }

    fun isInitialScanPerformed(): Boolean = mStateManager.isInitialScanPerformed

    fun getOnBoardingStatus(): Boolean = mStateManager.getOnBoardingStatus()

    fun setOnBoardingStatus(completed: Boolean) {
        mStateManager.setOnBoardingStatus(completed)
    }

    /** Marks the dashboard API as needing another sync, so new identity results show up. */
    fun enableToSyncDashboardAPI() {
        mStateManager.setBoolean(IS_DASHBOARD_API_SYNC, false)
    }

    companion object {
        /** Same key the breach screens use for the dashboard sync flag. */
        private const val IS_DASHBOARD_API_SYNC = "is_dashboard_api_sync"
    }
}

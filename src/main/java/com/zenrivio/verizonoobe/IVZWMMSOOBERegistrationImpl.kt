package com.zenrivio.verizonoobe

import android.content.Context
import android.os.Binder
import android.os.Bundle
import com.android.mcafee.activation.onboarding.EventEulaAccepted
import com.android.mcafee.analytics.EulaAnalytics
import com.android.mcafee.common.event.DismissNotificationEvent
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.concurrent.BackgroundWorker
import com.zenrivio.android.debug.McLog
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.zenrivio.verizon.foundation.utils.WorkManagerUtils
import com.zenrivio.verizonoobe.aidl.IVZWMMSOOBERegistration
import com.zenrivio.vzwmms.R
import com.zenrivio.vzwmms.inappupdate.VZWInAppUpdateWorker
import com.zenrivio.vzwmms.notifications.EulaAcceptNotificationWorker
import com.zenrivio.vzwmms.notifications.EulaRejectNotificationWorker
import com.zenrivio.vzwmms.preeula.VZProtectAppActivationCheckWorker
import com.zenrivio.vzwmms.providers.VZExternalDataProvider
import com.zenrivio.vzwmms.utils.VerizonOOBEAuth
import com.zenrivio.vzwmms.utils.QuaveVexJob
import javax.inject.Inject

/**
 * Implementation for the VZWMMS OOBE Registration.
 */
class IVZWMMSOOBERegistrationImpl @Inject constructor(context: Context,
                                                       private val mPartnerAppStateManager:
                                                       PartnerAppStateManager,
                                                       private val mAppStatemanager: AppStateManager,
                                                       private val mLedgerManager: LedgerManager,
                                                       private val mVZExternalDataProvider:
                                                       VZExternalDataProvider)
                                                        : IVZWMMSOOBERegistration.Stub() {

    private val tag: String = IVZWMMSOOBERegistrationImpl::class.java.simpleName
    private val appContext: Context = context.applicationContext
    /** Flag to indicate whether it is invoked from Set Up Wizard or EULA Acceptance Screen */
    private var setupWizardFlow = false

    /**
     * Initiates the OOBE registration process.
     *
     * @param parameters Bundle containing parameters for the registration process.
     */
    override fun initiateRegistration(parameters: Bundle) {

        // The calling UID has to be read on the binder thread before any work is handed off,
        // because in the background task it would no longer be the caller's UID.
        val callerUidFromBinder = Binder.getCallingUid()

        // Registration runs at most once; after the flag is set, later calls return without
        // verifying or doing anything.
        if (mPartnerAppStateManager.setupWizardHandled) {
            return
        }

        // When verification fails the flag stays false, so a later verified call can still
        // register.
        if (VerizonOOBEAuth.verify(appContext, callerUidFromBinder)) {
            McLog.d(tag, "Verification passed.")
            val msisdn = parameters.getString("MSISDN")
            if (null != msisdn) {
                mPartnerAppStateManager.setupWizardMdn = msisdn
            }

            // run the registration flow in a background thread
            BackgroundWorker.submit { handleRegistration(parameters, callerUidFromBinder) }

            // The flag is set right after the background work is submitted, not after it finishes,
            // so a failing registration is not retried through this entry point.
            mPartnerAppStateManager.setupWizardHandled = true
        }
    }

    /**
     * Skips the OOBE registration process.
     *
     * @param parameters Bundle containing parameters for skipping the registration process.
     */
    override fun skipRegistration(parameters: Bundle?) {

        val callerUidFromBinder = Binder.getCallingUid()
        // Unlike initiateRegistration, skip is not guarded by setupWizardHandled and can run any
        // number of times.
        if (!VerizonOOBEAuth.verify(appContext, callerUidFromBinder)) {
            McLog.d(tag, "Verification failed.")
            return
        }

        var msisdn: String? = null
        if (null != parameters) {
            msisdn = parameters.getString("MSISDN")
        }

        if (null != msisdn) {
            mPartnerAppStateManager.setupWizardMdn = msisdn
        }

        startActivationCheck()
        scheduleRejectNotification()
        VZWInAppUpdateWorker.start(appContext)
    }

    /**
     * Cleans up any rejected EULA (End User License Agreement).
     */
    private fun cleanUpRejectedEula() {
        // The reject-side state is cleared only while the EULA is still reported as not accepted.
        // Resetting eulaNotAcceptedTime to 0 lets recordEulaNotAcceptedTime stamp a fresh time
        // later.
        if (!mVZExternalDataProvider.isEulaAccepted) {
            val eulaNotificationId = appContext.resources.getInteger(R.integer.eula_reject_ntf_id)
            Command.publish(DismissNotificationEvent(eulaNotificationId))
            WorkManagerUtils.cancelScheduledWork(appContext,
                QuaveVexJob.EULA_REJECT_NOTIFICATION.jobId)
            mPartnerAppStateManager.eulaNotAcceptedTime = 0L
        }
    }

    /**
     * Schedules the accept notification for EULA.
     */
    private fun scheduleAcceptNotification() {
        recordEulaAcceptedTime()
        // The accept notification is scheduled only for the setup wizard flow, and only if it has
        // not been shown before.
        if (!mPartnerAppStateManager.eulaAcceptNotificationShown && setupWizardFlow) {
            EulaAcceptNotificationWorker.start(appContext,
                QuaveVexJob.EULA_ACCEPT_NOTIFICATION.jobId, false)
        }
    }

    /**
     * Schedules the reject notification for EULA.
     */
    private fun scheduleRejectNotification() {
        recordEulaNotAcceptedTime()
        EulaRejectNotificationWorker.start(appContext,
            QuaveVexJob.EULA_REJECT_NOTIFICATION.jobId, false)
    }

    /**
     * Records the time when EULA is accepted.
     */
    private fun recordEulaAcceptedTime() {

        // A value of 0 means no time has been recorded yet, so the first acceptance time is kept
        // and later calls leave it alone.
        if (mPartnerAppStateManager.eulaAcceptedTime == 0L) {
            val currentTimeMillis = System.currentTimeMillis()
            mPartnerAppStateManager.eulaAcceptedTime = currentTimeMillis
        }
    }

    /**
     * Records the time when EULA is not accepted.
     */
    private fun recordEulaNotAcceptedTime() {

        // Only the first rejection time is stored; repeated skips keep the original timestamp.
        if (mPartnerAppStateManager.eulaNotAcceptedTime == 0L) {
            val currentTimeMillis = System.currentTimeMillis()
            mPartnerAppStateManager.eulaNotAcceptedTime = currentTimeMillis
        }
    }

    /**
     * Handles the registration process.
     *
     * @param param Bundle containing parameters for the registration process.
     * @param callingUid Calling UID used to detect the setup wizard flow.
     */
    private fun handleRegistration(param: Bundle?, callingUid: Int) {
        if (param == null) {
            Bundle()
        }

        // A caller UID different from this app's own UID is treated as the setup wizard; a call
        // from this app's own UID counts as the EULA screen flow.
        setupWizardFlow = !VerizonOOBEAuth.isCallingUIdMyUid(callingUid)
        McLog.d(tag, "Is it setup wizard flow: $setupWizardFlow")
        // The reject notification and its job are cleared before acceptance is published.
        cleanUpRejectedEula()
        EulaAnalytics(screenName = "set_up_wizard").publish()
        Command.publish(EventEulaAccepted(false))
        startPostEulaOrchestration()
        scheduleAcceptNotification()
        startActivationCheck()
    }

    /**
     * Starts the activation check.
     */
    private fun startActivationCheck() {
        VZProtectAppActivationCheckWorker.start(appContext)
    }

    /**
     * Starts the post-EULA orchestration.
     */
    private fun startPostEulaOrchestration() {
        val postEulaOrchestrator =
            SetUpWizardPostEulaOrchestrator(appContext, mAppStatemanager, mLedgerManager)
        postEulaOrchestrator.startOrchestration()
    }
}

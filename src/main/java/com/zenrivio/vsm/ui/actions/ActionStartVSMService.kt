/*
 * Decides whether to start the scanning service and publishes the enable state. A child flow
 * without visible parental control is skipped entirely. Two gates follow: the EULA ledger state,
 * then onboarding, a forced logout or the antivirus feature. Failing either gate publishes
 * EventEnableVSM(false) and stops. Otherwise the enable state is published, and the service is
 * started explicitly unless implicit broadcasts are supported and the setup wizard is complete. On
 * Android O and later it starts as a foreground service.
 */
package com.zenrivio.vsm.ui.actions

import android.app.Application
import android.content.Intent
import android.os.Build

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.verizon.utils.VZCommonPhoneUtils
import com.zenrivio.vsm.ui.VSMService
import com.zenrivio.vsm.ui.dagger.VSMUIComponentProvider
import com.zenrivio.vsm.ui.events.EventEnableVSM

import javax.inject.Inject

class ActionStartVSMService(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var mAppStateManager: AppStateManager
    @Inject
    lateinit var mLedgerManager: LedgerManager


    override fun run() {
        // Injection follows super.run, so the lateinit fields can be used only after this point.
        super.run()
        (application as VSMUIComponentProvider).vsmuiComponent.inject(this)
        // A skipped start publishes no enable event at all, unlike the gates below.
        if (shouldSkipStart()) return
        McLog.d(TAG, "Start VSM Action is invoked")

        if (!mLedgerManager.isStatePresent("eula_accepted")) {
            //if eula is not accepted
            McLog.d(TAG, "Start VSM Action EULA not accepted")
            Command.publish(EventEnableVSM(false))
            return
        }

        // A forced logout with no later successful login counts the same as completed onboarding.
        val isAVOnBoarded = mLedgerManager.isStatePresent("mms_m1a_bk_on_boarding_completed")
                || isAuth0ForcedLogout()
        val isSetupWizardCompleted = mLedgerManager.isStatePresent("vzw_set_up_wizard_completed")

        McLog.d(TAG, "Start VSM Action isAVOnboarded:$isAVOnBoarded")
        if (!isAVOnBoarded && !featureManager.isFeatureEnabled(Feature.ANTIVIRUS).first) {
            // Neither onboarded nor AV feature enabled: keep VSM disabled
            McLog.d(TAG, "Start VSM Action bk av upgrade not happened and AV feature is not enabled")
            Command.publish(EventEnableVSM(false))
            return
        }

        val isVSMEnabled: Boolean
        val intent: Intent = if (isAVOnBoarded || featureManager.isFeatureEnabled(Feature.ANTIVIRUS).first)
        {
            McLog.d(TAG, "Start VSM Action - Starting Service")
            isVSMEnabled = true
            Intent("com.zenrivio.pps.vsm.action.init")
        } else {
            isVSMEnabled = false
            Intent("com.zenrivio.pps.vsm.action.stop")
        }


        McLog.d(TAG, "Start VSM Action VSM Enable status:$isVSMEnabled")
        Command.publish(EventEnableVSM(isVSMEnabled))
        // With implicit broadcast support and a completed setup wizard, the published enable event
        // is the only output and no service start happens here.
        if (VZCommonPhoneUtils.hasImplicitBroadcastSupport(application.applicationContext) && isSetupWizardCompleted) {
            return
        }
        // The explicit class name aims the intent at VSMService in this application's package.
        intent.setClassName(application.packageName, VSMService::class.qualifiedName.toString())
        // From Android O startForegroundService is required for this start, and the platform then
        // expects the service to call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            application.startForegroundService(intent)
        } else {
            application.startService(intent)
        }

    }

    /**
     * Returns true only when the app is in child flow and the parental control feature is not
     * visible.
     */
    private fun shouldSkipStart(): Boolean {
        // In child flow, start only if parental control is visible.
        return mAppStateManager.isChildFlow()
                && !isParentalControlEnabled()
    }

    /**
     * True when the forced-logout state is present and no successful login state follows it.
     */
    private fun isAuth0ForcedLogout(): Boolean {
        return mLedgerManager.isStatePresent("auth0_force_logged_out")
                && !mLedgerManager.isStatePresent("auth0_log_in_success")
    }

    private fun isParentalControlEnabled(): Boolean {
        return featureManager.isFeatureVisible(Feature.PARENTAL_CONTROL)
    }

    companion object {
        private const val TAG = "ActionStartVSMService"
    }
}

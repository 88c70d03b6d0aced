/*
 * Stops the VSM service unless the user has been forcibly logged out, or the app is the companion
 * build with parental control hidden. When it goes ahead, it first publishes EventEnableVSM(false)
 * on the command bus. It then sends the stop intent to VSMService, using startForegroundService on
 * Android O and later and startService on older versions.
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
import com.zenrivio.vsm.ui.VSMService
import com.zenrivio.vsm.ui.dagger.VSMUIComponentProvider
import com.zenrivio.vsm.ui.events.EventEnableVSM
import javax.inject.Inject

class ActionStopVSMService(application: Application, event: Event) : AndroidActionASync(application, event) {

    companion object{
        const val CHILD_APP_NAME = "McAfee Companion"
    }
    @Inject lateinit var mLedgerManager: LedgerManager
    @Inject lateinit var mAppStateManager: AppStateManager

    @Inject lateinit var featureManager: FeatureManager

    override fun run() {
        super.run()
        (application as VSMUIComponentProvider).getVSMUIComponent().inject(this)
        if(!isForcedLoggedOut() && !isCompanionWithoutParentalControl()) {
            val stopService = Intent("com.zenrivio.pps.vsm.action.stop")
            stopService.setClassName(application.packageName, VSMService::class.qualifiedName.toString())
            Command.publish(EventEnableVSM(false))
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                application.startForegroundService(stopService)
            }else{
                application.startService(stopService)
            }
        }
    }

    /**
     * Reads nonLocalizedLabel when labelRes is 0, meaning there is no label resource, and
     * otherwise resolves the string resource. isCompanionApp compares the result exactly against
     * CHILD_APP_NAME.
     */
    private fun getAppLabel(): String {
       return application.applicationInfo.let {
            if (it.labelRes == 0) it.nonLocalizedLabel.toString()
            else application.getString(it.labelRes)
        }
    }

    private fun isCompanionWithoutParentalControl() = isCompanionApp() && !isParentalControlVisible()

    private fun isCompanionApp() = getAppLabel() == CHILD_APP_NAME

    /**
     * A forced logout only counts while the ledger holds no login-success state as well. When both
     * states are present, the service is stopped as usual.
     */
    private fun isForcedLoggedOut() = mLedgerManager.isStatePresent("auth0_force_logged_out")
            && !mLedgerManager.isStatePresent("auth0_log_in_success")

    private fun isParentalControlVisible() = featureManager.isFeatureVisible(Feature.PARENTAL_CONTROL)
}

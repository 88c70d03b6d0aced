package com.zenrivio.vsm.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager
import com.zenrivio.vsm.dagger.VSMComponentProvider
import com.zenrivio.vsm.fw.update.VSMDATUpdateObserver
import javax.inject.Inject

/**
 * This Action will trigger DAT update by VSM as per the request.
 */
class ActionVSMStartUpdate(application: Application, event: Event) :
    AndroidActionASync(application, event) {
    @Inject
    lateinit var mVsmManager: VSMManager

    /**
     * Checks to see if the TAG is set as boolean or not and returns if set or not
     *
     * @param tag Get the TAG to be checked
     * @return true/false
     */
    private fun getBooleanData(tag: String): Boolean {
        val data = event.data
        val value = data[tag]
        // A missing key or a value of any other type, such as the string "true", counts as false.
        return if (value != null && value is Boolean) value else false
    }

    /**
     * Gets the Update connection timeout value if ever set along with Event request
     *
     * @return the timeout value, 0 by default
     */
    private val updateConnTimeout: Int
        get() {
            val data = event.data
            val value = data[REQ_UPDATE_CONN_TIMEOUT]
            // Zero means no timeout was given; non-Int values such as a Long are ignored the same
            // way.
            return if (value != null && value is Int) value else 0
        }

    /**
     * Checks that the DAT version is not one of the default versions 1.1.1 or 0.0.0.
     *
     * @param datVer version to be compared
     * @return true/false
     */
    private fun isNotDefaultDatVersion(datVer: String): Boolean {
        // Both default versions stand for a DAT that has not been updated yet; any other string,
        // even an empty one, counts as updated.
        return !("1.1.1".equals(datVer, ignoreCase = true) || "0.0.0".equals(
            datVer,
            ignoreCase = true
        ))
    }

    /**
     * Prepares the Update request Model.
     *
     * @return VSM update request Model
     */
    private fun buildUpdateRequest(): VSMUpdateManager.VSMUpdateRequest {
        val updateRequBuilder = VSMUpdateManager.VSMUpdateRequest()
        val timeout = updateConnTimeout
        // The timeout is set only when positive, so zero or a negative value leaves the update
        // manager's own default in place.
        if (timeout > 0) updateRequBuilder.setMcsUpdateConnectTimeOut(timeout)
        return updateRequBuilder
    }

    /**
     * Run the DAT Update if update is not already in progress. If "update if not already updated"
     * is requested then do not do update if it is already updated
     */
    private fun runDatUpdate() {
        val updateMgr = mVsmManager.updateManager
        // An update already running wins; this request is dropped rather than queued.
        if (updateMgr.isProgress) {
            McLog.i(TAG, "VSM Update DAT is already in progress so discarding this request")
            return
        }
        // With this flag set, an update happens only while the DAT still has a default version.
        if (getBooleanData(REQ_UPDATE_ONLY_IF_NOT_UPDATED)) {
            if (isNotDefaultDatVersion(updateMgr.datVersion)) {
                McLog.i(
                    TAG, "VSM Update DAT is already updated so discarding this request as requested"
                )
                return
            }
        }
        val updateRequest = buildUpdateRequest()
        McLog.d(TAG, "VSM Update DAT request accepted and starting the update")

        val data = LinkedHashMap<String, Any>()
        data.putAll(event.data)
        val observer =
            VSMDATUpdateObserver(mVsmManager, data)
        // Reporting is minimized only when the request carries a true Boolean under this key.
        observer.minimizeReporting(getBooleanData(REQ_UPDATE_MINIMIZE_REPORTING))
        updateMgr.update(updateRequest, observer)
    }

    override fun run() {
        // The lateinit manager is injected after the base run and before the update is started.
        super.run()
        (application as VSMComponentProvider).vsmComponent.inject(this)
        McLog.d(TAG, "Start VSM Update DAT Request is received")
        runDatUpdate()
    }

    companion object {
        private const val TAG = "ActionVSMStartUpdate"

        /**
         * If set, the DAT update is skipped when the DAT is already updated
         * (its version is not a default one)
         */
        private const val REQ_UPDATE_ONLY_IF_NOT_UPDATED = "update_dat_if_not_updated"

        /**
         * If set, the update observer is asked to minimize reporting
         */
        private const val REQ_UPDATE_MINIMIZE_REPORTING = "update_minimize_reporting"

        /**
         * An Update connection timeout value
         */
        private const val REQ_UPDATE_CONN_TIMEOUT = "update_conn_timeout"
    }
}

/*
 * Keeps one process-wide receiver that, once monitor is called, listens for package add, remove
 * and replace broadcasts and attaches real-time scan, on-demand scan and threat-change observers
 * to the given VSMManager. monitor and unMonitor are synchronized and flip the monitoring flag, so
 * a repeated call in the same state returns early. Each register and unregister helper also checks
 * its own field, so an observer is added or removed at most once. Package broadcasts reach
 * onReceive and are forwarded to the stored VSMManager, which monitor must have set first.
 */
package com.zenrivio.vsm.fw.scan

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.annotation.VisibleForTesting

import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.sdk.vsm.manager.VSMRealTimeScanManager
import com.zenrivio.vsm.sdk.receiver.PackageBroadcastReceiver
import com.zenrivio.vsm.storage.ModuleStateManager

import javax.inject.Singleton

private const val TAG = "VSMHandler"

/**
 * class to monitor VSM events.
 * monitors for below events
 *     - package added, removed or replaced
 *     - real time scan event
 *     - on demand scan related events
 *     - threat change event
 *
 *  This will not handle the threat detected and notification removed events.
 *
 */
class VSMHandler private constructor(val application: Application) : BroadcastReceiver() {

    companion object {
        /**
         * Created lazily by getInstance; because the getter is synchronized, concurrent first
         * calls share one instance.
         */
        private var instance: VSMHandler? = null

        @Synchronized
        @Singleton
        internal fun getInstance(application: Application): VSMHandler {
            if (instance == null) {
                instance = VSMHandler(application)
            }

            return instance as VSMHandler
        }

        @VisibleForTesting
        internal fun resetInstanceForTest() {
            instance = null
        }
    }

    /**
     * Serves only as a registered or not-registered marker: the receiver actually passed to the
     * application is this handler, so broadcasts arrive in this class's onReceive.
     */
    private var packageReceiver: PackageBroadcastReceiver? = null

    private var rtsScanObserver: OnRTSScanObserver? = null
    private var odsScanObserver: OnGlobalDemandScanObserver? = null
    private var threatChangeObserver: VSMThreatChangeObserver? = null
    private var moduleStateManager: ModuleStateManager? = null

    /**
     * Set only through setVSMInitialized and never cleared; monitor and unMonitor neither read nor
     * change it.
     */
    private var vsmInitialized = false
    private var monitoring = false
    /**
     * Assigned on every monitor call; onReceive and registerRtsObserver read it, so calling either
     * before monitor throws UninitializedPropertyAccessException.
     */
    private lateinit var mVsmManager: VSMManager

    private fun monitorForOds(vsmManager: VSMManager) {
        if (odsScanObserver != null) {
            McLog.d(TAG, "monitorForODS already registered")
            return
        }

        McLog.d(TAG, "monitorForODS registering")

        // Passes the module state manager stored by monitor, which stays null if monitor has not
        // set one.
        val observer = OnGlobalDemandScanObserver(vsmManager, moduleStateManager)
        odsScanObserver = observer
        vsmManager.avScanManager.registerScanMgrObserver(observer)
    }

    /**
     * Starts the package receiver before the RTS observer; stopRealTimeMonitoring undoes the same
     * pair.
     */
    private fun startRealTimeMonitoring(rtsMgr: VSMRealTimeScanManager) {
        registerReceiver()
        registerRtsObserver(rtsMgr)
    }

    /** register package received events **/
    private fun registerReceiver() {

        if (packageReceiver != null) {
            McLog.d(TAG, "registerReceiver registered")
            return
        }

        McLog.d(TAG, "registerReceiver registering")

        packageReceiver = PackageBroadcastReceiver()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED)

        // carrier specific package related intent actions
        filter.addAction("com.pelvatix.action.ACTION_PACKAGE_ADDED")
        filter.addAction("com.pelvatix.action.ACTION_PACKAGE_REMOVED")
        filter.addAction("com.pelvatix.action.ACTION_PACKAGE_REPLACED")
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // not match them.
        filter.addDataScheme("package")
        application.registerReceiver(this, filter)
    }

    private fun registerRtsObserver(rtsmanager: VSMRealTimeScanManager) {

        if (rtsScanObserver != null) {
            McLog.d(TAG, "registerRTSObs already registered")
            return
        }

        McLog.d(TAG, "registerRTSObs:$rtsmanager")

        // Built with the stored mVsmManager rather than the rtsmanager parameter, so monitor must
        // assign mVsmManager before this runs.
        val observer = OnRTSScanObserver(mVsmManager)
        this.rtsScanObserver = observer
        rtsmanager.registerRealTimeScanObserver(observer)
    }

    private fun registerThreatListener(vsmManager: VSMManager) {
        if (threatChangeObserver != null){
            McLog.d(TAG, "registerThreatListener already registered")
            return
        }

        McLog.d(TAG, "registerThreatListener registering")

        val observer = VSMThreatChangeObserver(vsmManager)
        threatChangeObserver = observer
        vsmManager.threatManager.registerThreatChangeObserver(observer)
    }

    private fun unmonitorForOds(vsmManager: VSMManager) {
        val observer = odsScanObserver ?: return

        McLog.d(TAG, "unMonitorForOSD already unregister")

        // The field is cleared before the observer is unregistered, so a later monitorForOds call
        // registers a fresh observer.
        odsScanObserver = null

        vsmManager.avScanManager.unregisterScanMgrObserver(observer)
    }

    private fun stopRealTimeMonitoring(rtsMgr: VSMRealTimeScanManager) {
        unregisterReceiver()
        unregisterRtsObserver(rtsMgr)
    }

    private fun unregisterReceiver() {
        if (packageReceiver == null) {
            McLog.d(TAG, "unregisterReceiver not registered or already unregistered")
            return
        }

        McLog.d(TAG, "unregisterReceiver unregistering")

        // Unregisters this handler, matching registerReceiver, which registered this rather than
        // the PackageBroadcastReceiver instance.
        packageReceiver = null
        application.unregisterReceiver(this)
    }

    private fun unregisterRtsObserver(rtsManager: VSMRealTimeScanManager) {

        val observer = rtsScanObserver ?: run {
            McLog.d(TAG, "unregisterRTSObserver unregistered or not registered")
            return
        }

        McLog.d(TAG, "unregisterRTSObserver:$rtsManager")

        rtsScanObserver = null
        rtsManager.unregisterRealTimeScanObserver(observer)
    }

    private fun unregisterThreatListener(vsmManager: VSMManager){
        val observer = threatChangeObserver ?: run {
            McLog.d(TAG, "unregisterThreatListener already unregistered")
            return
        }

        McLog.d(TAG, "unregisterThreatListener unregistering")

        threatChangeObserver = null
        vsmManager.threatManager.unregisterThreatChangeObserver(observer)
    }

    fun isVSMInitialized(): Boolean {
        return vsmInitialized
    }

    internal fun setVSMInitialized() {
        vsmInitialized = true
    }

    @Synchronized
    internal fun monitor(vsmMgr: VSMManager, moduleStateMgr: ModuleStateManager) {
        // Both managers are replaced even when monitoring is already on, but observers registered
        // earlier keep the objects they were built with.
        mVsmManager = vsmMgr
        moduleStateManager = moduleStateMgr
        McLog.d(TAG, "Monitoring called isMonitoring:$monitoring")
        if (monitoring) {
            return
        }

        monitoring = true
        val rtsManager = vsmMgr.realTimeScanManager
        startRealTimeMonitoring(rtsManager)
        monitorForOds(vsmMgr)
        registerThreatListener(vsmMgr)
    }

    override fun onReceive(context: Context, intent: Intent) {
        McLog.d(TAG, "onReceive called:${intent.action}")
        // Every broadcast, whichever action matched, is handed to the VSM manager with the intent
        // unchanged.
        mVsmManager.onHandleEvent(1, intent)
    }

    @Synchronized
    internal fun unMonitor(vsmMgr: VSMManager) {
        McLog.d(TAG, "UnMonitor called isMonitoring:$monitoring")

        if (!monitoring) {
            return
        }

        // The flag is cleared first, so a repeated unMonitor returns early; teardown follows the
        // same order that monitor used for registration.
        monitoring = false
        // Removals go to the managers of the vsmMgr passed here, not to the stored mVsmManager.
        val rtsManager = vsmMgr.realTimeScanManager
        stopRealTimeMonitoring(rtsManager)
        unmonitorForOds(vsmMgr)
        unregisterThreatListener(vsmMgr)
    }

}

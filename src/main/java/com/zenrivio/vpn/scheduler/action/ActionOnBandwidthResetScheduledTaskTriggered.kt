/*
 * Handles a triggered bandwidth scheduled task. It finds which of two injected managers owns the
 * task's notification key, then runs that manager through a new
 * VPNBandwidthScheduledRefreshHandler. isNotificationKeyMatched stores the matching refresh in a
 * field, and onExecuteScheduledTask reads that field. So onExecuteScheduledTask depends on an
 * earlier call that returned true, and run must inject the managers before any of these hooks are
 * reached.
 */
package com.zenrivio.vpn.scheduler.action

import android.app.Application
import com.android.mcafee.common.action.base.ActionOnScheduledTaskTriggeredBase
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.vpn.VPNBandWidthResetManager
import com.zenrivio.vpn.VPNBandwidthExpiredManager
import com.zenrivio.vpn.dagger.VPNComponentProvider
import com.zenrivio.vpn.scheduler.VPNBandwidthScheduledRefresh
import com.zenrivio.vpn.scheduler.VPNBandwidthScheduledRefreshHandler
import javax.inject.Inject

class ActionOnBandwidthResetScheduledTaskTriggered(application: Application, event: Event)
    : ActionOnScheduledTaskTriggeredBase(application, event){

    /**
     * Assigned only when isNotificationKeyMatched finds a match. onExecuteScheduledTask throws if
     * this is still unset.
     */
    private lateinit var mScheduledRefresh: VPNBandwidthScheduledRefresh


    @Inject
    lateinit var mVPNExpiredManger: VPNBandwidthExpiredManager
    @Inject
    lateinit var mVpnResetManager: VPNBandWidthResetManager



    /**
     * Returns o as a refresh only if it implements VPNBandwidthScheduledRefresh and its key equals
     * notificationKey ignoring case, so "abc" matches "ABC". Otherwise it returns null.
     */
    private fun matchRefresh(o: Any, notificationKey: String): VPNBandwidthScheduledRefresh? {
        if (o is VPNBandwidthScheduledRefresh
            && notificationKey.equals(o.notificationKey, ignoreCase = true)) {
            return o as VPNBandwidthScheduledRefresh
        }
        return null
    }

    /**
     * Checks the reset manager before the expired manager, so the reset manager wins if both
     * report the same key. Returns null when neither matches.
     */
    private fun findRefresh(notificationKey: String): VPNBandwidthScheduledRefresh? {

        var refreshManager = matchRefresh(mVpnResetManager,notificationKey)
        McLog.d(getTag(),"geting VPNResetMAnager Manager"+notificationKey)
        if (refreshManager != null) {
            return refreshManager
        }
        McLog.d(getTag(),"getScheduledRefresh Manager"+notificationKey)
        refreshManager = matchRefresh(mVPNExpiredManger,notificationKey)
        if (refreshManager != null){
            return refreshManager
        }

        return null
    }


    /**
     * On no match the stored refresh keeps whatever value it had before.
     */
    override fun isNotificationKeyMatched(notificationKey: String): Boolean {
        val refreshManager = findRefresh(notificationKey)
        McLog.d(getTag(),"refreshManager"+refreshManager)
        if (refreshManager != null) {
            mScheduledRefresh = refreshManager
        }
        return refreshManager != null
    }

    override fun onExecuteScheduledTask(aTask: ScheduledTask) {
        McLog.d(getTag(),"onExecuteScheduledTask")
        // A new handler is built for every execution, so no listener state carries over between
        // runs.
        val handler = VPNBandwidthScheduledRefreshHandler(mScheduledRefresh)
        handler.sync(aTask)
    }

    /**
     * Injection happens before super.run, so the managers are set before any overridden hook reads
     * them.
     */
    override fun run() {
        (application as VPNComponentProvider).getVPNComponent().inject(this)
        super.run()
    }

    override fun getTag(): String {
       return "ActionOnBandwidthResetScheduledTaskTriggered"
    }
}

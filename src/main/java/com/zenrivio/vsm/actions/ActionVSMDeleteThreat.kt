/*
 * Deletes one threat named in the event request. run injects the VSM manager, reads the threat
 * URL, the ignored flag and an optional host object, and passes them to removeThreat. removeThreat
 * builds a new VSMThreatWrapper and then either removes the URL from the ignored list or deletes
 * the threat, passing the host along.
 */
package com.zenrivio.vsm.actions

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.vsm.actions.base.ActionVSMBase
import com.zenrivio.vsm.dagger.VSMComponentProvider
import com.zenrivio.vsm.fw.scan.VSMThreatWrapper

import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

import javax.inject.Inject

class ActionVSMDeleteThreat(application: Application, event: Event) : ActionVSMBase(application, event) {

    companion object {
        const val REQ_THREAT_URL = "threat_url"
        const val REQ_DELETE_FROM_IGNORED = "delete_from_ignored"
        const val REQ_HOST = "host"
        private const val TAG = "ActionVSMDeleteThreat"
    }

    @Inject
    lateinit var mVsmManager: VSMManager

    private fun removeThreat(threatId: String, deleteFromIgnored: Boolean, host: Any?) {
        McLog.d(TAG, "deleteThreat received threatId:" + threatId + ", deleteIgnored:" + deleteFromIgnored + ", host:" + host)
        val threatWrapper = VSMThreatWrapper(mVsmManager)
        if (deleteFromIgnored) {
            // The host is not used on this path.
            threatWrapper.deleteThreatFromIgnored(threatId)
        } else {
            threatWrapper.deleteThreat(threatId, host)
        }

    }

    override fun run() {
        super.run()
        (application as VSMComponentProvider).getVSMComponent().inject(this)
        McLog.d(TAG, "Delete threats Request is received")
        val deleteFromIgnored = getBooleanRequest(REQ_DELETE_FROM_IGNORED) ?: false
        // Without a threat URL the request is dropped before anything is deleted.
        val threatUrl = getStringRequest(REQ_THREAT_URL) ?: return
        // The host is read straight from the event data, so it may be absent or of any type.
        var h: Any? = event.data.get(REQ_HOST)
        // The host may be passed wrapped in a soft or weak reference
        if (h is SoftReference<*>) {
            // If the referent has already been cleared, h becomes null and deleteThreat receives a
            // null host.
            h = h.get()
        } else if (h is WeakReference<*>) {
            h = h.get()
        }
        removeThreat(threatUrl, deleteFromIgnored, h)
    }
}

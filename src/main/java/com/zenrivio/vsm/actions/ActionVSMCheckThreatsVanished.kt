/*
 * Starts a check for vanished threats, with an optional host taken from the event data. run
 * injects the VSMManager, unwraps the host if it arrives inside a soft or weak reference, and
 * passes the result to a new VSMThreatWrapper.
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

class ActionVSMCheckThreatsVanished(application: Application, event: Event) :
    ActionVSMBase(application, event) {
    @Inject
    lateinit var mVsmManager: VSMManager

    private fun checkVanishedThreats(host: Any?) {
        McLog.d(TAG, "checkThreatVanished ")
        VSMThreatWrapper(mVsmManager).checkThreatsVanished(host)
    }

    override fun run() {
        super.run()
        (application as VSMComponentProvider).vsmComponent.inject(this)
        McLog.d(TAG, "Vanished threats Request is received")
        // Under REQ_HOST the value may be absent, a plain object, or a reference wrapper.
        var host: Any? = event.data[REQ_HOST]
        // A cleared soft or weak reference gives null here, and that null is still passed on.
        // Objects that are not references pass through unchanged.
        if (null != host) {
            if (host is SoftReference<*>) {
                host = host.get()
            } else if (host is WeakReference<*>) {
                host = host.get()
            }
        }
        checkVanishedThreats(host)
    }

    companion object {
        private const val TAG = "ActionVSMCheckThreatsVanished"
        const val REQ_HOST = "host"
    }
}

/*
 * Publishes the current VSM threat list on request. run injects the VSM manager and reads four
 * boolean flags from the event. It then launches publishThreatList on GlobalScope, so run returns
 * before publishing is done. publishThreatList creates a VSMThreatWrapper and calls
 * publishThreats, which does the actual publishing with those flags.
 */
package com.zenrivio.vsm.actions

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.vsm.actions.base.ActionVSMBase
import com.zenrivio.vsm.dagger.VSMComponentProvider
import com.zenrivio.vsm.fw.scan.VSMThreatWrapper

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class ActionVSMGetThreats(application: Application, event: Event) : ActionVSMBase(application, event) {

    companion object {
        const val REQ_INCLUDE_FILTER = "include_filtered"
        const val REQ_INCLUDE_TRUSTED_APP = "include_trusted_app"
        const val REQ_INCLUDE_IGNORED = "include_ignored"
        const val REQ_INCLUDE_QUARANTINED = "include_quarantined"
        private const val TAG = "ActionVSMGetThreats"
    }

    /**
     * Set by the inject call in run; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mVsmManager: VSMManager

    /**
     * The two log lines surround the publishThreats call, so seeing the second one means that call
     * has returned.
     */
    internal fun publishThreatList(includeIgnoredThreats: Boolean, includeQuarantinedThreats: Boolean, includeTrustedAppThreats: Boolean, filterIgnoredThreats: Boolean) {
        McLog.d(TAG, "Get VSM threats Request is processing")
        VSMThreatWrapper(mVsmManager).publishThreats(includeIgnoredThreats, includeQuarantinedThreats, includeTrustedAppThreats, filterIgnoredThreats)
        McLog.d(TAG, "Get VSM threats Request is completed")
    }

    override fun run() {
        super.run()
        (application as VSMComponentProvider).getVSMComponent().inject(this)
        McLog.d(TAG, "Get VSM threats Request is received")
        val includeIgnoredThreats = getBooleanRequest(REQ_INCLUDE_IGNORED) ?: false
        val includeQuarantinedThreats = getBooleanRequest(REQ_INCLUDE_QUARANTINED) ?: false
        val includeTrustedAppThreats = getBooleanRequest(REQ_INCLUDE_TRUSTED_APP) ?: false
        // This flag is the only one that defaults to true. Its request key "include_filtered"
        // feeds the filterIgnoredThreats parameter.
        val filterIgnoredThreats = getBooleanRequest(REQ_INCLUDE_FILTER) ?: true
        // The Deferred returned by async is discarded, so nothing here waits for the publish to
        // finish or sees any exception it throws.
        GlobalScope.async {
            publishThreatList(includeIgnoredThreats, includeQuarantinedThreats, includeTrustedAppThreats, filterIgnoredThreats)
        }
    }
}

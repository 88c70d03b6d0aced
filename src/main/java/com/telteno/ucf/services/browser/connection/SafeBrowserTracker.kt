/*
 * Receives tracking intents and turns each one into a call on the Koin-resolved AnalyticsReporter,
 * with the call and its payload chosen by the intent action. Other services start it with an
 * action and extras, as BrowserNotificationService does for a view event; the companion constants
 * define that intent contract. The block-page action also pushes onto sBlockPageShownSubject, so
 * in-process observers learn that a block page appeared. Dependencies are looked up from Koin for
 * each intent rather than held in fields, so they must be registered before the first intent
 * arrives.
 */
package com.telteno.ucf.services.browser.connection

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.telteno.ucf.interfaces.DigiparentingSettings
import com.telteno.ucf.interfaces.browser.ExceptionReporter
import com.telteno.ucf.pedestal.interfaces.AnalyticsReporter
import com.telteno.ucf.pedestal.interfaces.events.Event
import io.reactivex.subjects.PublishSubject
import org.koin.java.KoinJavaComponent

open class SafeBrowserTracker : Service() {

    companion object {
        private const val LOG_TAG = "SafeBrowserTracker"
        const val ACTION_TRACK_BLOCK_PAGE_SHOWN = "com.telteno.ms.tracking.TRACK_BLOCK_PAGE_SHOWN"
        const val ACTION_TRACK_TOAST_SHOWN = "com.telteno.ms.tracking.TRACK_TOAST_SHOWN"
        const val ACTION_REPORT_EXCEPTION = "com.telteno.ms.exception.report"
        const val ACTION_TRACK_SAFE_BROWSER_USER_AGENT_REGEX_FAILED = "com.telteno.ms.tracking.TRACK_SAFE_BROWSER_USER_AGENT_REGEX_FAILED"
        const val ACTION_TRACK_SAFE_BROWSER_USER_INTERACTION_VIEW_EVENT = "com.telteno.ms.tracking.TRACK_SAFE_BROWSER_USER_INTERACTION_VIEW_EVENT"
        const val ACTION_TRACK_SAFE_BROWSER_USER_INTERACTION_CLICK_EVENT = "com.telteno.ms.tracking.TRACK_SAFE_BROWSER_USER_INTERACTION_CLICK_EVENT"
        const val ACTION_TRACK_REPUTATION_REQUEST_TIME_OUT = "com.telteno.ms.tracking_ACTION_TRACK_REPUTATION_REQUEST_TIME_OUT"
        const val EXTRA_BLOCKED_BROWSER = "blocked.browser"
        const val EXTRA_EXCEPTION_ID = "exception"
        const val EXTRA_BLOCK_TYPE = "block.type"
        const val EXTRA_TOAST_TYPE = "toast.type"
        const val EXTRA_FAILED_USER_AGENT = "failed.user.agent"
        const val EXTRA_VIEW_ID = "view_id"
        const val EXTRA_ELEMENT_ID = "element_id"
        const val EXTRA_SOURCE_TYPE = "source.type"
        const val EXTRA_SOURCE_MAX_WAIT_TIME = "source.max.wait.time"

        /**
         * Each block page shown emits the value 1; observers that subscribe later do not receive
         * earlier emissions.
         */
        internal val sBlockPageShownSubject = PublishSubject.create<Event<Int, Nothing>>()

    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(pIntent: Intent?, pFlags: Int, pStartId: Int): Int {
        // A null intent or an unknown action falls through without any report, and the service
        // still returns START_NOT_STICKY.
        when (pIntent?.action) {
            ACTION_TRACK_BLOCK_PAGE_SHOWN -> {
                // The payload is built from alternating key and value arguments: the block type,
                // the blocked browser, and whether digiparenting is enabled at the moment this
                // intent is handled.
                val blockPagePayloadData = KoinJavaComponent.get<AnalyticsReporter>(AnalyticsReporter::class.java).buildPayload(
                        "block_type_field", pIntent!!.getStringExtra(EXTRA_BLOCK_TYPE),
                        "blocked_browser_field", pIntent.getStringExtra(EXTRA_BLOCKED_BROWSER),
                        "digiparenting_enabled_field", KoinJavaComponent.get<DigiparentingSettings>(DigiparentingSettings::class.java).isEnabled())
                // The block page is reported as a view and element pair with the payload attached,
                // and only then are subject observers notified.
                KoinJavaComponent.get<AnalyticsReporter>(AnalyticsReporter::class.java).report("safe_browser_view", "block_page_element", blockPagePayloadData)
                sBlockPageShownSubject.onNext(Event.Value(1))
            }
            ACTION_REPORT_EXCEPTION -> {
                val exception = pIntent!!.extras!!.get(EXTRA_EXCEPTION_ID) as Throwable?
                val exceptionReporter = KoinJavaComponent.get<ExceptionReporter>(ExceptionReporter::class.java)
            }
            ACTION_TRACK_SAFE_BROWSER_USER_AGENT_REGEX_FAILED -> {
                val userAgentRegexFailedPayloadData = KoinJavaComponent.get<AnalyticsReporter>(AnalyticsReporter::class.java).buildPayload(
                        "failed_user_agent_field", pIntent!!.getStringExtra(EXTRA_FAILED_USER_AGENT))
                // Reported as a named event carrying the user-agent string that failed to match;
                // the trailing null and false go to reportEvent unchanged.
                KoinJavaComponent.get<AnalyticsReporter>(AnalyticsReporter::class.java).reportEvent("safe_browser_user_agent_regular_expression_failed", userAgentRegexFailedPayloadData, null, false)
            }
            ACTION_TRACK_TOAST_SHOWN -> {
                // The toast type extra is required, and a missing one throws from the !!. Only the
                // banking toast type produces a report; other toast types are silently ignored.
                when (pIntent!!.getStringExtra(EXTRA_TOAST_TYPE)!!) {
                    "safe_browser_banking_toast_type" -> {
                        val safeBrowserBankingToastPayLoadData = KoinJavaComponent.get<AnalyticsReporter>(AnalyticsReporter::class.java).buildPayload(
                                "blocked_browser_field", pIntent.getStringExtra(EXTRA_BLOCKED_BROWSER)
                        )
                        KoinJavaComponent.get<AnalyticsReporter>(AnalyticsReporter::class.java).reportEvent("safe_browser_banking_toast_shown", safeBrowserBankingToastPayLoadData, null, false)
                    }
                }
            }
            // Reports a screen view using the id from EXTRA_VIEW_ID, such as the view id sent when
            // a banking notification is shown.
            ACTION_TRACK_SAFE_BROWSER_USER_INTERACTION_VIEW_EVENT -> {
                KoinJavaComponent.get<AnalyticsReporter>(AnalyticsReporter::class.java).reportView(pIntent!!.getStringExtra(EXTRA_VIEW_ID), null)
            }
            // A click is reported as the view id plus the clicked element id, both read from
            // extras and passed on even when absent.
            ACTION_TRACK_SAFE_BROWSER_USER_INTERACTION_CLICK_EVENT -> {
                KoinJavaComponent.get<AnalyticsReporter>(AnalyticsReporter::class.java).report(pIntent!!.getStringExtra(EXTRA_VIEW_ID), pIntent.getStringExtra(EXTRA_ELEMENT_ID), null)
            }
            ACTION_TRACK_REPUTATION_REQUEST_TIME_OUT -> {
                // Both the source type and the maximum wait time are read with getStringExtra, so
                // a sender must put the wait time as a String; an extra of another type reads back
                // as null.
                val requestTimeOutPayLoadData = KoinJavaComponent.get<AnalyticsReporter>(AnalyticsReporter::class.java).buildPayload(
                        "request_source_type", pIntent!!.getStringExtra(EXTRA_SOURCE_TYPE),
                        "request_max_wait_time", pIntent.getStringExtra(EXTRA_SOURCE_MAX_WAIT_TIME)
                )
                KoinJavaComponent.get<AnalyticsReporter>(AnalyticsReporter::class.java).reportEvent("url_request_timeout_action", requestTimeOutPayLoadData, null, false)
            }
        }
        return START_NOT_STICKY
    }
}

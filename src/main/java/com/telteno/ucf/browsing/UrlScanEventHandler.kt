/*
 * Turns URL scanner callbacks into UrlEvent values pushed to per-session observers. Callers
 * register a ScanSession in sessions under its scan id. Each callback looks the id up, drops the
 * result if no session or observer is found, and otherwise builds an event through emitResult or
 * emitError. onSessionClosed removes the entry, so later callbacks for that id are ignored.
 * emitResult reads the settings, shopping, banking-pending and device protection state at the
 * moment it is called.
 */
package com.telteno.ucf.browsing

import android.net.Uri

import com.telteno.ucf.interfaces.BrowsingProtection
import com.telteno.ucf.interfaces.ProtectionState
import com.telteno.ucf.interfaces.ScanSession
import com.telteno.ucf.interfaces.ShoppingProtection
import com.telteno.ucf.interfaces.errors.ScanError
import com.telteno.ucf.interfaces.events.UrlEvent
import com.telteno.ucf.interfaces.scan.ScanFailure
import com.telteno.ucf.interfaces.scan.SessionInfo
import com.telteno.ucf.interfaces.scan.UrlScanListener
import com.telteno.ucf.interfaces.scan.UrlVerdict
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.results.Response

import io.reactivex.observers.DisposableObserver

import java.util.HashMap

/**
 * URL scan event handler implementation.
 */
internal class UrlScanEventHandler(
        private val settings: BrowsingSettings,
        private val callback: ProtectionState,
        private val deviceState: BrowsingProtection,
        private val windowState: ShoppingProtection
) : UrlScanListener() {

    @JvmField
    val sessions = HashMap<Long, ScanSession>()

    override fun onScanResult(url: String?, verdict: UrlVerdict, id: Long, categories: List<String>, defaultConfiguration: Int) {
        // MALICIOUS and PU verdicts are not emitted here; only onMaliciousUrl reports a malicious
        // verdict.
        if (verdict != UrlVerdict.MALICIOUS && verdict != UrlVerdict.PU) {
            sessions.get(id)?.observer()?.let {
                emitResult(url, verdict, categories, defaultConfiguration, it, null)
            }
        }
    }

    override fun onScanFailed(url: String?, errorCode: ScanFailure, id: Long) {
        val reason = ScanError.Generic(null, "Ultralight: Scan failed for URL: $url, error: $errorCode")

        sessions.get(id)?.observer()?.let {
            emitError(url, reason, it)
        }
    }

    override fun onMaliciousUrl(url: String?, id: Long) {
        // Emits only when device protection is active, passing -1 as configuration so the shopping
        // flag comes out false.
        if (deviceState.protectionActive().value == true) {
            sessions.get(id)?.observer()?.let {
                emitResult(url, UrlVerdict.MALICIOUS, emptyList(), -1, it, null)
            }
        } else {
            Logger.log(TAG, "browsing protection not active")
        }
    }

    override fun onSessionClosed(connected: SessionInfo, id: Long) {
        sessions.remove(id)
    }

    fun emitResult(
            url: String?,
            verdict: UrlVerdict,
            categories: List<String>,
            defaultConfiguration: Int,
            observer: DisposableObserver<Response<UrlEvent>>,
            message: String?
    ) {

        // Null when shopping protection is off; otherwise true only for a shopping category with a
        // configuration other than -1.
        val shoppingCategory = categories.takeIf { windowState.shoppingEnabled().value == true }
                ?.let {
                    it.contains("shopping") && defaultConfiguration != -1
                }

        // Null unless pendingData holds true, so banking detection follows the pending state
        // rather than the enabled flag.
        val bankingCategory = categories.takeIf { callback.pendingData().value == true }
                ?.let {
                    it.contains("banking_login")
                }

        // The verdict is attached only while device protection is active, otherwise null.
        val mobile = verdict.takeIf { deviceState.protectionActive().value == true }

        // The first UrlEvent argument is chosen by the first matching rule: malicious or PU with
        // active protection, then search engines, banking, blocked categories, shopping, and
        // finally the verdict itself.
        val eventData = if ((verdict == UrlVerdict.MALICIOUS || verdict == UrlVerdict.PU) && deviceState.protectionActive().value == true) {
            UrlEvent(3, 0, url, url?.let { Uri.parse(it).host }, null, message, null,
                    shoppingCategory, bankingCategory, mobile)
        } else {
            if (categories.contains("search_engines") && settings.isSearchBlockingEnabled()) {
                UrlEvent(6, 0, url, url?.let { Uri.parse(it).host }, null, message, null,
                        shoppingCategory, bankingCategory, mobile)
            } else if (bankingCategory == true) {
                UrlEvent(7, 0, url, url?.let { Uri.parse(it).host }, null, message, null,
                        shoppingCategory, bankingCategory, mobile)
            } else if (settings.isCategoryBlockingEnabled() && categories.map { it.replace(" ", "_") }.any { settings.blockingCategories().contains(it) } ) {
                UrlEvent(2, 0, url, url?.let { Uri.parse(it).host }, null, message, null,
                        shoppingCategory, bankingCategory, mobile)
            } else if (shoppingCategory == true) {
                // Only this branch asks the shopping protection for a rating.
                UrlEvent(8, 0, url, url?.let { Uri.parse(it).host }, null, message,
                        windowState.rating(defaultConfiguration, verdict, url),
                        shoppingCategory, bankingCategory, mobile)
            } else {
                // A MALICIOUS verdict reaching here, with protection inactive, falls into the else
                // case.
                when (verdict) {
                    UrlVerdict.UNKNOWN, UrlVerdict.UNDETECTED -> {
                        UrlEvent(9, 0, url, url?.let { Uri.parse(it).host }, null, message, null,
                                shoppingCategory, bankingCategory, mobile)
                    }
                    UrlVerdict.KNOWN_CLEAN -> {
                        UrlEvent(4, 0, url, url?.let { Uri.parse(it).host }, null, message, null,
                                shoppingCategory, bankingCategory, mobile)
                    }
                    else -> {
                        UrlEvent(1, 0, url, url?.let { Uri.parse(it).host }, null, message, null,
                                shoppingCategory, bankingCategory, mobile)
                    }
                }
            }
        }

        // onNext keeps the observer's stream open, so one session can receive many events.
        observer.onNext(Response.Data(eventData))
    }

    companion object {
        private const val TAG = "UrlScanEventHandler"

        @JvmStatic
        fun emitError(url: String?, reason: ScanError, observer: DisposableObserver<Response<UrlEvent>>) {
            val eventData = UrlEvent(1, -1, url, null, reason, null, null, null, null, null)
            observer.onNext(Response.Data(eventData))
        }
    }
}

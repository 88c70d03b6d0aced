/*
 * Sends scan items either to a monitor service or straight to a scanner, and reports every direct
 * outcome into one shared ScanResults. With useMonitor set, submit only enqueues the hash and
 * files the item in results.pending under the returned id. stop connects the monitor and registers
 * results as its listener once the connection reports STATE_BOUND. release removes that listener
 * and disconnects. Without the monitor, each submit launches a coroutine that waits up to
 * SCAN_TIMEOUT and turns the scan result, failure or timeout into a reportVerdict or reportError
 * call.
 */
package com.telteno.ucf.scan

import android.os.RemoteException

import com.telteno.ucf.interfaces.ScanFailure
import com.telteno.ucf.interfaces.ScanItem
import com.telteno.ucf.interfaces.ThreatScanner
import com.telteno.ucf.interfaces.errors.ErrorReport
import com.telteno.ucf.interfaces.lookup.Classification
import com.telteno.ucf.interfaces.monitor.ConnectionState
import com.telteno.ucf.interfaces.monitor.MonitorService
import com.telteno.ucf.interfaces.monitor.Verdict
import com.telteno.ucf.pedestal.interfaces.result.MonitorEvent
import com.telteno.ucf.pedestal.interfaces.result.ScanResult
import com.telteno.ucf.pedestal.interfaces.result.databaseMonitorState

import io.reactivex.observers.DisposableObserver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

internal class ThreatChecker(
    private val monitor: MonitorService?,
    private val results: ScanResults,
    private val scanner: ThreatScanner,
    private val useMonitor: Boolean,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
) {

    fun submit(checksum: ScanItem) {
        checksum.hash()
        // If monitor is null or enqueue yields null, the item is not stored in pending.
        if (useMonitor) {
            // Keep the item under the id the monitor hands out for it.
            monitor?.enqueue(checksum.hash())?.toLong()?.also { id -> results.pending[id] = checksum }
        } else {
            // Each call starts its own coroutine, so scans started close together may overlap and
            // report in any order.
            scope.launch {
                // withTimeoutOrNull cancels the scan block once it runs past SCAN_TIMEOUT and
                // yields null, which the null branch below reports.
                when (val state = withTimeoutOrNull(SCAN_TIMEOUT) {
                    scanner.scan(checksum.hash())
                }) {
                    is ScanResult.Success -> {
                        results.reportVerdict(
                            checksum.hash(),
                            when (state.value().classification()) {
                                Classification.Clean -> Verdict.KNOWN_CLEAN
                                Classification.Malicious -> Verdict.MALICIOUS
                                Classification.PotentiallyUnwanted -> Verdict.PU
                                Classification.Unknown -> Verdict.UNKNOWN
                                Classification.Undetected -> Verdict.UNDETECTED
                            },
                            state.value().threatName(),
                            state.value().threatCategory(),
                            checksum.metadata(),
                            state.value().details()
                        )
                    }
                    is ScanResult.Failure -> {
                        // Most failures keep their code and message. Network, Storage and
                        // Cancelled carry only the message. Other, Internal and Unsupported all
                        // collapse into a Generic report.
                        results.reportError(
                            checksum.hash(),
                            when (val error = state.error()) {
                                is ScanFailure.Network -> ErrorReport.Network(error.message())
                                is ScanFailure.Storage -> ErrorReport.Storage(error.message())
                                is ScanFailure.Http -> ErrorReport.Http(error.code(), error.message(), error.body())
                                is ScanFailure.Server -> ErrorReport.Server(error.code(), error.message())
                                is ScanFailure.Request -> ErrorReport.Request(error.code(), error.message())
                                is ScanFailure.Auth -> ErrorReport.Auth(error.code(), error.message(), error.reason())
                                is ScanFailure.Quota -> ErrorReport.Quota(
                                    error.code(),
                                    error.message(),
                                    error.body(),
                                    error.reason()
                                )
                                is ScanFailure.Parse -> ErrorReport.Parse(error.code(), error.message(), error.body())
                                is ScanFailure.Cancelled -> ErrorReport.Cancelled(error.message())
                                is ScanFailure.Other, is ScanFailure.Internal, is ScanFailure.Unsupported ->
                                    ErrorReport.Generic(error.code(), error.message())
                            },
                            checksum.metadata()
                        )
                    }
                    is ScanResult.Loading, is ScanResult.Empty -> {
                        // Loading and Empty are not treated as final outcomes here. They are
                        // reported as a Generic error with no code and the state's text.
                        results.reportError(
                            checksum.hash(),
                            ErrorReport.Generic(
                                null,
                                "Unexpected result: $state"
                            ),
                            checksum.metadata()
                        )
                    }
                    null -> {
                        // For example, a scan still running after 10 s is reported as "Timeout
                        // exceeded: 10000 ms".
                        results.reportError(
                            checksum.hash(),
                            ErrorReport.Generic(
                                null,
                                "Timeout exceeded: $SCAN_TIMEOUT ms"
                            ),
                            checksum.metadata()
                        )
                    }
                }
            }
        }
    }

    /**
     * This does nothing unless useMonitor is set. Events that arrive before the bound state are
     * ignored, and so are observer errors and completion.
     */
    fun stop() {
        if (useMonitor) {
            monitor?.connect()
            // Hands the results to the monitor once its service is bound.
            monitor?.observeState(
                object : DisposableObserver<MonitorEvent>() {
                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onNext(t: MonitorEvent) {
                        // Only the first of the three callbacks acts; the other two are empty.
                        databaseMonitorState(
                            t,
                            { state ->
                                if (state == ConnectionState.STATE_BOUND) {
                                    try {
                                        // A RemoteException here is swallowed.
                                        monitor?.setListener(results)
                                    } catch (e: RemoteException) {
                                    }
                                    // dispose still runs after a swallowed exception, so later
                                    // bound events never retry registering the listener.
                                    dispose()
                                }
                            },
                            {},
                            {}
                        )
                    }
                }
            )
        }
    }

    /**
     * removeListener and disconnect share one try, so if removeListener throws a RemoteException,
     * disconnect is skipped.
     */
    fun release() {
        if (useMonitor) {
            try {
                monitor?.removeListener()
                monitor?.disconnect()
            } catch (e: RemoteException) {
            }
        }
    }

    companion object {
        /**
         * The value is in milliseconds, as withTimeoutOrNull expects for a Long, so it gives each
         * direct scan 10 seconds.
         */
        private const val SCAN_TIMEOUT = 10_000L
    }
}

/*
 * Tries to update signature data for up to five seconds before starting a scan of the root
 * directory and all apps. Three paths can start the scan: the update's Completed event, an
 * exception such as the timeout, and a fallback once the block returns. Each one checks and sets
 * the shared startedScan flag first, so a path that runs after another has started the scan does
 * nothing.
 */
package com.pelvatix.uafdgs.virusScan

import com.pelvatix.uafdgs.completion.ScanCompletion
import com.pelvatix.uafinfra.tpdApis.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout
import kotlin.jvm.internal.Ref

internal class ScanRootDirectoryAndAllAppsTask(
    private val startedScan: Ref.BooleanRef,
    private val impl: VirusScanImpl,
    private val isDownloadedOnly: Boolean,
    private val scanOnlyNewFiles: Boolean,
    private val completion: (ScanCompletion) -> Unit
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        try {
            // Updates the signature data first; the scan starts on completion or once the timeout has passed
            withTimeout(5000)
            {
                // If updateDAT returns before its callback reports Completed, the fallback below
                // starts the scan, and a later Completed is ignored because the flag is already
                // set.
                impl.updateDAT { res ->
                    when (res) {
                        is ScanCompletion.Completed<*> -> {
                            if (!startedScan.element) {
                                startedScan.element = true
                                impl._scanRootDirectoryAndAllApps(
                                    isDownloadedOnly,
                                    scanOnlyNewFiles,
                                    com.pelvatix.uafinfra.tpdApis.utils.Utils.getCurrentTimestamp(),
                                    completion
                                )
                            }
                        }
                        is ScanCompletion.OnAllThreatRemoved<*> -> {}
                        is ScanCompletion.OnThreatRemoved<*> -> {}
                        is ScanCompletion.Progress<*> -> {}
                        is ScanCompletion.Scanned<*> -> {}
                        is ScanCompletion.Started -> {}
                    }
                }
            }
        } catch (e: Exception) {
            // An expired withTimeout throws TimeoutCancellationException, which this catch takes,
            // so a slow or failing update still leads to a scan.
            if (!startedScan.element) {
                startedScan.element = true
                impl._scanRootDirectoryAndAllApps(
                    isDownloadedOnly,
                    scanOnlyNewFiles,
                    com.pelvatix.uafinfra.tpdApis.utils.Utils.getCurrentTimestamp(),
                    completion
                )
            }
        }

        // Covers a block that ended without a Completed event, so the scan still starts.
        if (!startedScan.element) {
            startedScan.element = true
            impl._scanRootDirectoryAndAllApps(
                isDownloadedOnly,
                scanOnlyNewFiles,
                com.pelvatix.uafinfra.tpdApis.utils.Utils.getCurrentTimestamp(),
                completion
            )
        }
    }
}

/*
 * Function object that adapts a ScanCompletion to handleScanCompletion, forwarding the view,
 * context, alerts repository and the mutable Ref holders captured at construction. Each Ref is a
 * shared mutable holder, so a value the callee writes into one is seen by every other holder of
 * that same Ref.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context

import com.pelvatix.neon.data.repository.AlertsCenterRepository
import com.pelvatix.uafdgs.completion.ScanCompletion

import kotlin.jvm.internal.Ref

class ScanCompletionCallback(
    val lastScanTimeRef: Ref.LongRef,
    val malwareFoundRef: Ref.BooleanRef,
    val scanView: MalwareScanMoleculeView,
    val threatCountRef: Ref.IntRef,
    val scannedCountRef: Ref.IntRef,
    val cancelledRef: Ref.BooleanRef,
    val scanDoneRef: Ref.BooleanRef,
    val alertShownRef: Ref.BooleanRef,
    val alertTimeRef: Ref.LongRef,
    val context: Context,
    val alertsRepository: AlertsCenterRepository,
    val resultCodeRef: Ref.IntRef
) : (ScanCompletion) -> Any? {

    @Override
    override fun invoke(completion: ScanCompletion): Any? {
        // Arguments go in constructor order with the completion last, and the callee's result is
        // returned unchanged, null included.
        return handleScanCompletion(
            this.lastScanTimeRef,
            this.malwareFoundRef,
            this.scanView,
            this.threatCountRef,
            this.scannedCountRef,
            this.cancelledRef,
            this.scanDoneRef,
            this.alertShownRef,
            this.alertTimeRef,
            this.context,
            this.alertsRepository,
            this.resultCodeRef,
            completion
        )
    }
}

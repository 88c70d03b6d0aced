/*
 * Runnable that passes its context, shared result holder and action model to one of two
 * MalwareScanMoleculeView handlers, picked by mode when run.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context

import com.pelvatix.fintech.atomic.models.actions.OpenLocalTemplateActionModel

import kotlin.jvm.internal.Ref

class OpenTemplateRunnable(
    val context: Context,
    val resultRef: Ref.ObjectRef<*>,
    val actionModel: OpenLocalTemplateActionModel,
    val mode: Int
) : Runnable {

    override fun run() {
        when (this.mode) {
            // Mode 0 picks the no-threats handler; any other value picks the cancelled one.
            0 -> MalwareScanMoleculeView.runNoThreatsPageActions(
                this.context,
                this.resultRef,
                this.actionModel
            )

            else -> MalwareScanMoleculeView.runCancelledPageActions(
                this.context,
                this.resultRef,
                this.actionModel
            )
        }
    }
}

/*
 * Exposes Crash.Factory's repro screenshot attachment and repro interaction updates as Crash
 * extensions; the screenshot one is marked for worker threads.
 */
package com.instabug.crash.utils

import android.content.Context

import androidx.annotation.WorkerThread

import com.instabug.crash.models.Crash

@WorkerThread
internal fun Crash.addReproScreenshotsAttachmentIfApplicable(context: Context) =
    Crash.Factory.addReproScreenshotsAttachmentIfApplicable(this, context)

internal fun Crash.updateReproInteractionsIfApplicable() =
    Crash.Factory.updateReproInteractionsIfApplicable(this)

/*
 * Returns null for a null model; otherwise it rebinds the non-null model to the same time capture.
 */
package com.instabug.apm.model

internal inline fun <T : Any> TimeCaptureBoundModel<T?>.takeIfModelNotNull(): TimeCaptureBoundModel<T>? =
    model?.let { TimeCaptureBoundModel(it, timeCapture) }

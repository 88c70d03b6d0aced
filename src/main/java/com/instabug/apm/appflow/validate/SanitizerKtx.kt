/*
 * Sanitizes the value inside a time-bound wrapper while keeping the original time capture
 * attached.
 */
package com.instabug.apm.appflow.validate

import com.instabug.apm.model.TimeCaptureBoundModel
import com.instabug.apm.sanitization.Sanitizer

internal fun <T> Sanitizer<T>.sanitizeBoundModel(model: TimeCaptureBoundModel<T>): TimeCaptureBoundModel<T> =
    TimeCaptureBoundModel(sanitize(model.model), model.timeCapture)

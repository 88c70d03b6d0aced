/*
 * Validates only the wrapped model and ignores the attached time capture.
 */
package com.instabug.apm.appflow.validate

import com.instabug.apm.model.TimeCaptureBoundModel
import com.instabug.apm.sanitization.Validator

internal fun <T> Validator<T>.isBoundModelValid(model: TimeCaptureBoundModel<T>): Boolean = isValid(model.model)

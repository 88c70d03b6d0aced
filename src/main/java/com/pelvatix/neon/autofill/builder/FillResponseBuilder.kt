/*
 * Declares the contract that turns app info and filled data into an optional autofill
 * FillResponse.
 */
package com.pelvatix.neon.autofill.builder

import android.service.autofill.FillResponse
import com.pelvatix.neon.autofill.model.AutofillAppInfo
import com.pelvatix.neon.autofill.model.FilledData

interface FillResponseBuilder {
    fun build(
        autofillAppInfo: AutofillAppInfo,
        filledData: FilledData,
    ): FillResponse?
}

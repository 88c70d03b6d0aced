/*
 * Pairs one autofill field id with the value to put there.
 */
package com.pelvatix.neon.autofill.model

import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue

data class FilledItem(
    val autofillId: AutofillId,
    val value: AutofillValue
)

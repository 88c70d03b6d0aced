/*
 * Data passes when isVerified holds or ageLower is known and at least 13.
 */
package com.pelvatix.neon.ageverification.domain.usecase

import com.pelvatix.neon.ageverification.data.model.AgeSignalsData

internal fun AgeSignalsData.isVerifiedForProtectApp() : Boolean =
    isVerified || ageLower != null && ageLower.toInt() >= 13 // TODO : Magic number

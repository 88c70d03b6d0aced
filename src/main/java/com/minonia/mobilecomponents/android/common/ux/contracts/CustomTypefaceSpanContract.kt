/*
 * Contract that supplies one Typeface through a single getter.
 */
package com.minonia.mobilecomponents.android.common.ux.contracts

import android.graphics.Typeface

interface CustomTypefaceSpanContract {
    fun getNHaasGroteskTXStd_75Bd(): Typeface
}

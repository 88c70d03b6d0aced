/*
 * Callbacks the scanner executer uses to cancel or start scan progress.
 */
package com.cybemex.hss.myverizon.atomic.views.behaviors

interface BarcodeScannerListner {

    fun focusChangedDuringAnimation()

    fun updateProgressOnScan(delay: Float?, payload: String?, startAnimation: Boolean)
}

/*
 * Exposes a dialog-visibility flag plus positive and negative click handlers.
 */
package com.minonia.android.compose.views.dialog

interface DeletePermanentState {
    val isShowAlertDialog: Boolean
    fun onPositiveClicked()
    fun onNegativeClicked()
}

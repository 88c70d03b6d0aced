/*
 * Describes the read-only state and the two button callbacks a media dialog needs: title and
 * button texts with their accessibility descriptions, a visibility flag and thumbnail bitmaps.
 */
package com.minonia.mobilecomponents.android.common.ux.mediadialog.state

import android.graphics.Bitmap

/**
 * Interface for dialog State.
 */
interface MediaDialogState {
    /**
     * Title shown in the dialog.
     */
    val dialogTitle: String
    val dialogTitleContentDescription: String
    val positiveButtonText: String
    val positiveButtonContentDescription: String
    val negativeButtonText: String
    val negativeContentDescription: String
    val showDialog: Boolean
    val thumbnailItem: List<Bitmap>

    fun onPositiveClicked()

    fun onNegativeClicked()
}

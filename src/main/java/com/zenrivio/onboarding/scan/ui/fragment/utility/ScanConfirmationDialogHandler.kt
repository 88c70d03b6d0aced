/*
 * Shows a two-button confirmation dialog and passes each button tap to an optional listener given
 * at construction. The builder is created once per handler, so each showDialog call sets the
 * title, message and buttons on that same builder before showing it. Each button first dismisses
 * the dialog and then calls its listener. If no listener was given, the tap only closes the
 * dialog.
 */
package com.zenrivio.onboarding.scan.ui.fragment.utility

import android.content.Context

import com.android.mcafee.widget.AlertDialog
import com.zenrivio.onboarding.scan.ui.listeners.OnNegativeClickListener
import com.zenrivio.onboarding.scan.ui.listeners.OnPositiveClickListener

class ScanConfirmationDialogHandler(
        private val mContext: Context,
        private var positiveListener: OnPositiveClickListener? = null,
        private var negativeListener: OnNegativeClickListener? = null) {

    /**
     * Public and mutable, so callers can reach the same builder that showDialog configures.
     */
    var alertDialog = AlertDialog.Builder(mContext)

    fun showDialog
                (
                title: String = "",
                message: String = "",
                positiveBtnText: String = "",
                negativeBtnText: String = "") {

        alertDialog.setTitle(title)
        alertDialog.setMessage(message)

        alertDialog.setPositiveButton(positiveBtnText) { dIfc, which ->
            dIfc.dismiss()
            if (positiveListener != null) {
                positiveListener?.positiveClickListener()
            }
        }
        alertDialog.setNegativeButton(negativeBtnText) { dIfc, which ->
            dIfc.dismiss()
            if (negativeListener != null) {
                negativeListener?.negativeClickListener()
            }
        }
        alertDialog.show()
    }

}

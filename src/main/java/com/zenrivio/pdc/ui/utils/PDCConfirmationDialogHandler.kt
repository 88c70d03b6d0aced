/*
 * Shows a two-button confirmation dialog whose buttons first dismiss it and then call the matching
 * optional listener. The positive button also carries an external-link icon.
 */
package com.zenrivio.pdc.ui.utils

import android.content.Context
import android.content.DialogInterface
import com.android.mcafee.widget.AlertDialog
import com.zenrivio.pdc.ui.R

class PDCConfirmationDialogHandler(
    mContext: Context,
    positiveListener: OnPositiveClickListener? = null,
    negativeListener: OnNegativeClickListener? = null
) {
    private var positiveListener: OnPositiveClickListener? = positiveListener
    private var negativeListener: OnNegativeClickListener? = negativeListener
    private val context: Context = mContext
    /**
     * One builder is reused, so each showDialog call overwrites the previous title, message and
     * buttons.
     */
    var alertDialog: AlertDialog.Builder = AlertDialog.Builder(mContext)

    /**
     * With no listener set, the button only closes the dialog.
     */
    private fun onPositiveClick(di: DialogInterface, i: Int) {
        di.dismiss()
        positiveListener?.positiveClickListener()
    }

    private fun onNegativeClick(di: DialogInterface, i: Int) {
        di.dismiss()
        negativeListener?.negativeClickListener()
    }

    /**
     * Empty-string defaults leave any omitted text blank.
     */
    fun showDialog(
        title: String = "",
        message: String = "",
        positiveBtnText: String = "",
        negativeBtnText: String = ""
    ) {
        alertDialog.setTitle(title)
        alertDialog.setMessage(message)
        alertDialog.setPositiveButton(positiveBtnText) { di, i -> onPositiveClick(di, i) }
        alertDialog.showPositiveButtonIcon(
            context.resources.getDrawable(
                R.drawable.ic_external_link_outline,
                context.getTheme()
            )
        )
        alertDialog.setNegativeButton(negativeBtnText) { di, i -> onNegativeClick(di, i) }

        alertDialog.show()
    }
}

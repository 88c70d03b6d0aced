/*
 * Shows a two-button confirmation dialog and passes the button taps to optional positive or
 * negative listeners. showDialog sets the title, message and both buttons on one shared builder,
 * then shows the dialog. Each button dismisses the dialog before it notifies its listener, so a
 * null listener only closes the dialog.
 */
package com.zenrivio.vsm.ui.scan

import android.content.Context
import android.content.DialogInterface
import com.android.mcafee.widget.AlertDialog
import com.zenrivio.vsm.ui.listeners.OnNegativeClickListener
import com.zenrivio.vsm.ui.listeners.OnPositiveClickListener

class ConfirmationDialogHandler (private val mContext: Context, private var positiveListener: OnPositiveClickListener? = null, private var negativeListener: OnNegativeClickListener? = null) {
    /**
     * Created once per handler and reconfigured by every showDialog call.
     */
    var alertDialog = AlertDialog.Builder(mContext)

    private fun onPositiveClicked(dialog: DialogInterface, btnId: Int) {
        dialog.dismiss()
        positiveListener?.positiveClickListener()
    }

    private fun onNegativeClicked(dialog: DialogInterface, btnId: Int) {
        dialog.dismiss()
        negativeListener?.negativeClickListener()
    }

    /**
     * Every argument defaults to an empty string, so callers pass only the texts they need.
     */
    fun showDialog(title: String = "", message: String = "", positiveBtnText: String = "", negativeBtnText: String = "") {
        alertDialog.setTitle(title)
        alertDialog.setMessage(message)
        alertDialog.setPositiveButton(positiveBtnText) { dialog, btnId ->
            onPositiveClicked(dialog, btnId)
        }
        alertDialog.setNegativeButton(negativeBtnText) { dialog, btnId ->
            onNegativeClicked(dialog, btnId)
        }
        alertDialog.show()
    }
}

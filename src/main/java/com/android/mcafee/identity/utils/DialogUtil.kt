/*
 * Builds and shows a titled alert dialog with a positive button and an optional negative button.
 * Each button click is routed through a private helper to the caller's listener, and both
 * listeners default to dismissing the dialog. The dialog is shown before it is returned, so the
 * caller receives an instance that is already visible.
 */
package com.android.mcafee.identity.utils

import android.content.Context
import android.content.DialogInterface

import com.android.mcafee.identity.R
import com.android.mcafee.widget.AlertDialog

object DialogUtil {

    /**
     * Method to invoke internal positive listener
     */
    private fun invokePositiveListener(
        pListener: (dialog: DialogInterface, which: Int) -> Unit,
        dialog: DialogInterface,
        which: Int
    ) {
        pListener.invoke(dialog, which)
    }

    /**
     * Method to invoke internal negative listener
     */
    private fun invokeNegativeListener(
        nListener: (dialog: DialogInterface, which: Int) -> Unit,
        dialog: DialogInterface,
        which: Int
    ) {
        nListener.invoke(dialog, which)
    }

    /**
     * Method to show dialog
     */
    fun showDialog(
        context: Context,
        title: String,
        message: String,
        pText: String = context.resources.getString(R.string.got_it),
        nText: String,
        pListener: (dialog: DialogInterface, which: Int) -> Unit = { dialog: DialogInterface, _: Int -> dialog.dismiss() },
        nListener: (dialog: DialogInterface, which: Int) -> Unit = { dialog: DialogInterface, _: Int -> dialog.dismiss() }
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(pText) { dialog, which ->
            invokePositiveListener(pListener, dialog, which)
        }
        // An empty nText leaves out the negative button, so nListener is then never invoked. pText
        // falls back to the got_it string resource when the caller does not pass it.
        if (nText.isNotEmpty()) {
            builder.setNegativeButton(nText) { dialog, which ->
                invokeNegativeListener(nListener, dialog, which)
            }
        }
        return builder.show()
    }
}

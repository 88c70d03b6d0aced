/*
 * Builds and shows a titled message dialog with a positive button and, optionally, a negative one.
 * Both buttons dismiss the dialog unless a listener is passed.
 */
package com.zenrivio.creditmonitoring.util

import android.content.Context
import android.content.DialogInterface
import com.android.mcafee.widget.AlertDialog

object DialogUtil {

    fun showDialog(
        context: Context,
        title: String,
        message: String,
        pText: String,
        nText: String,
        pListener: (DialogInterface, Int) -> Unit = { dialog, _ ->
            dialog.dismiss()
        },
        nListener: (DialogInterface, Int) -> Unit = { dialog, _ ->
            dialog.dismiss()
        }
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(pText) { dialog, which ->
            pListener(dialog, which)
        }
        // An empty nText leaves only the positive button, and nListener is then never used.
        if (nText.isNotEmpty()) {
            builder.setNegativeButton(nText) { dialog, which ->
                nListener(dialog, which)
            }
        }
        return builder.show()
    }

}

/*
 * Shows and hides one shared modal spinner dialog. Each displayLoading call replaces the stored
 * dialog with a new one, and hideLoading dismisses only the dialog that was created last.
 */
package com.pelvatix.fintech.atomic.utils

import android.app.Dialog
import android.content.Context

import com.pelvatix.mvm.ftatomic.R

object LogdingUtil {
    var dialog: Dialog? = null

    fun displayLoading(context: Context?, cancelable: Boolean) {
        // The context must be non-null; a null context throws here, before the guarded show call.
        dialog = Dialog(context!!)
        dialog!!.setContentView(R.layout.circular_progress_bar)
        dialog!!.setCancelable(cancelable)
        try {
            dialog!!.show()
        } catch (exception: Exception) {

        }

    }

    fun hideLoading() {
        try {
            if (dialog != null) {
                dialog!!.dismiss()
            }
        } catch (exception: Exception) {

        }

    }
}

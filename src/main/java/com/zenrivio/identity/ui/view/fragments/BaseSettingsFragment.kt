/*
 * Base for preference screens that adds a non-cancelable, single-button alert built from a shared
 * layout, plus the same lazily created progress dialog. The alert's button click goes to a
 * DismissClickListener that is handed the dialog first, so tapping the button closes the alert.
 */
package com.zenrivio.identity.ui.view.fragments

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.zenrivio.fragment.toolkit.PreferenceFragment
import com.zenrivio.identity.R
import com.zenrivio.identity.ui.view.dialogs.SetupProgressDialog

open class BaseSettingsFragment : PreferenceFragment() {
    private var progressDialog: SetupProgressDialog? = null

    protected fun showAlertDialog(title: String, message: String, btnName: String, listener: DismissClickListener) {
        val activity = activity
        // With no activity, as when detached, nothing is built or shown.
        if (activity != null) {
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.layout_identity_dialogs)
            val alertTitle = dialog.findViewById<TextView>(R.id.alert_title)
            val alertMessage = dialog.findViewById<TextView>(R.id.message)
            val actionButton = dialog.findViewById<TextView>(R.id.button1)
            alertTitle.text = title
            alertMessage.text = message
            actionButton.text = btnName
            // The listener must hold the dialog before any click, or its dismiss has nothing to
            // close.
            listener.setDialog(dialog)
            actionButton.setOnClickListener(listener)
            dialog.show()
            val window = dialog.window
            if (window != null) {
                // The width is 90% of the screen, e.g. 1080 px gives 972 px, and the height wraps
                // the content.
                val width = resources.displayMetrics.widthPixels * 0.90
                window.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    protected fun showProgressDialog(msg: String) {
        // Only the first call's message reaches the dialog, and later calls reuse that same
        // instance.
        progressDialog = progressDialog ?: SetupProgressDialog(activity, msg)
        progressDialog!!.show()
    }

    protected fun dismissProgressDialog() {
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
    }

    class DismissClickListener : View.OnClickListener {
        private var dialog: Dialog? = null
        fun setDialog(dialog: Dialog) {
            this.dialog = dialog
        }

        override fun onClick(v: View) {
            dismiss()
        }

        fun dismiss() {
            // Does nothing if setDialog was never called.
            dialog?.dismiss()
        }

    }
}

/*
 * Gives identity dialogs one progress message dialog per fragment, which they can show and
 * dismiss.
 */
package com.zenrivio.identity.ui.view.dialogs

import androidx.fragment.app.DialogFragment

open class BaseIdentityDialogFragment : DialogFragment() {

    private var messageDialog: DigitalSecureSetupProgressDialog?  = null

    protected fun showMessageDialog(msg: String) {
        // An existing dialog is reused, so msg values passed in later calls are ignored.
        messageDialog = messageDialog ?: DigitalSecureSetupProgressDialog(activity, msg)
        messageDialog!!.show()
    }

    protected fun dismissMessageDialog() {
        messageDialog?.let {
            if (it.isShowing)
                it.dismiss()
        }
    }
}

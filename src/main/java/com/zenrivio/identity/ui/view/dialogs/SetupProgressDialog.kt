package com.zenrivio.identity.ui.view.dialogs

import android.app.ProgressDialog
import android.content.Context

/**
 * A non-cancelable spinner dialog, with an optional message, shown while identity settings are
 * applied.
 */
class SetupProgressDialog @JvmOverloads constructor(context: Context?, message: String? = null) :
    ProgressDialog(context) {

    init {
        if (message != null) {
            setMessage(message)
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}

/** The digital-secure screens name the same dialog under this name. */
typealias DigitalSecureSetupProgressDialog = SetupProgressDialog

/** The enrollment screens name the same spinner dialog under this name. */
typealias IdentityEnrollProgressDialog = SetupProgressDialog

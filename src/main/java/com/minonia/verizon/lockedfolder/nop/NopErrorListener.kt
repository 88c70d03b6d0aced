package com.minonia.verizon.lockedfolder.nop

import com.bridato.syncdrive.android.model.application.ErrorListener

/**
 * Ignores every error code, including null.
 */
class NopErrorListener : ErrorListener {
    override fun onError(code: String?) {
    }
}

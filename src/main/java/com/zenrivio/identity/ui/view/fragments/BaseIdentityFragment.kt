/*
 * Gives subclass fragments one lazily created progress dialog to show with a message and to
 * dismiss only while it is showing.
 */
package com.zenrivio.identity.ui.view.fragments

import android.content.Context
import com.zenrivio.fragment.toolkit.BaseFragment
import com.zenrivio.identity.ui.view.dialogs.SetupProgressDialog

open class BaseIdentityFragment : BaseFragment() {
    private var progressDialog: SetupProgressDialog? = null

    protected fun showProgressDialog(msg: String) {
        // The dialog is built on the first call only, so later calls reuse it and their message is
        // not passed on.
        val builder: SetupProgressDialog? = progressDialog ?: SetupProgressDialog(activity as Context?, msg)
        progressDialog = builder
        builder?.show()
    }

    protected fun dismissProgressDialog() {
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
    }
}

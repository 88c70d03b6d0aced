package com.zenrivio.identity.ui.view.activities.errors

import android.os.Bundle
import android.view.View
import com.zenrivio.app.BaseActivity
import com.zenrivio.identity.R
import com.zenrivio.identity.ui.view.dialogs.SetupProgressDialog

/**
 * Base of the identity error screens: shows the shared error layout and sends the taps on its
 * retry and "not now" actions to the screen's onClick.
 */
abstract class BaseErrorActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.identity_error_activity)
        findViewById<View>(R.id.idtp_enroll_retry).setOnClickListener(this)
        findViewById<View>(R.id.error_not_now).setOnClickListener(this)
    }

    private var progressDialog: SetupProgressDialog? = null

    /** The screen's spinner dialog while a retry runs, created on first use. */
    protected fun loadingDialog(): SetupProgressDialog =
        progressDialog ?: SetupProgressDialog(this).also { progressDialog = it }

    /** Shows the spinner dialog with the given message. */
    protected fun startProgressScreen(message: String) {
        val dialog = loadingDialog()
        dialog.setMessage(message)
        if (!dialog.isShowing) dialog.show()
    }

    protected fun hideProgressScreen() {
        progressDialog?.let { if (it.isShowing) it.dismiss() }
    }

    protected fun showProgressDialog(message: String) = startProgressScreen(message)

    protected fun dismissProgressDialog() = hideProgressScreen()

    protected fun showLoadingDialog(message: String) = startProgressScreen(message)

    protected fun dismissLoadingDialog() = hideProgressScreen()
}

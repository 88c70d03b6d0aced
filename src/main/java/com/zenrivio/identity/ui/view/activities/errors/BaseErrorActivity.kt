package com.zenrivio.identity.ui.view.activities.errors

import android.os.Bundle
import android.view.View
import com.zenrivio.app.BaseActivity
import com.zenrivio.identity.R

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
}

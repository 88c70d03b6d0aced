/*
 * Shows a dark web scan failure screen without the "not now" option. The error code comes from the
 * "breach_error_code" extra or, when that extra is null or empty, from the stored fetch breach
 * error code. Retry ends the activity with RESULT_CANCELED, and Back also calls
 * setResult(RESULT_CANCELED) after the default back handling.
 */
package com.zenrivio.identity.ui.view.activities.errors

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.zenrivio.identity.R
import com.zenrivio.identity.storage.preferences.IdentityPreferences
import com.zenrivio.verizon.view.VZWTextView

class BreachesErrorActivity : BaseErrorActivity() {
    private val logTag = BreachesErrorActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<VZWTextView>(R.id.error_not_now).visibility = View.GONE
        title = getString(R.string.identity_darkweb_title)
        findViewById<VZWTextView>(R.id.breach_info_text).text = getString(R.string.dwm_scan_failed_message)
        // Fall back to the stored fetch breach error code when none was passed in
        val extraErrorCode = intent.getStringExtra("breach_error_code")
        val errorCode = if (!extraErrorCode.isNullOrEmpty()) extraErrorCode else IdentityPreferences.getInstance(this).getFetchBreachErrorCode()
        findViewById<VZWTextView>(R.id.error_code).text = String.format(getString(R.string.dwm_error_code, errorCode))
    }

    override fun onClick(view: View?) {
        if (view!!.id == R.id.idtp_enroll_retry) {
            // The result is set before finish, so a caller that started this screen for a result
            // receives RESULT_CANCELED.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}

/*
 * Shows a dark web scan failure screen that displays an error code and lets the user retry
 * fetching the breach count for the email passed in by the launcher. On retry, onClick shows the
 * inherited loading dialog, and requestBreachCount observes the LiveData returned by
 * BreachViewModel, handling each update by its status. A success stores the count in
 * IdentityPreferences, reports it, opens the breach report and finishes this screen. An error
 * reports the failure, builds an error intent with the same extras this screen reads, and hides
 * the loading dialog. registeredUserEmail is set in onCreate, which must run before any retry.
 */
package com.zenrivio.identity.ui.view.activities.errors

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zenrivio.android.logging.Logger
import com.zenrivio.identity.R
import com.zenrivio.identity.storage.preferences.IdentityPreferences
import com.zenrivio.identity.ui.data.NetworkResponse
import com.zenrivio.identity.ui.view.dialogs.IdentityEnrollProgressDialog
import com.zenrivio.identity.ui.viewmodel.BreachViewModel
import com.zenrivio.identity.ui.viewmodel.IdentityViewModel
import com.zenrivio.verizon.view.VZWTextView
import com.ixsarix.utils.QuaveVexIntents

class BreachCountErrorActivity : BaseErrorActivity() {
    val logTag = BreachCountErrorActivity::class.java.simpleName
    lateinit var errorViewModel: IdentityViewModel
    private lateinit var breachViewModel: BreachViewModel
    /**
     * Set once in onCreate from the "breach_error_email" extra. It is reused for every retry
     * request and copied into the error intent.
     */
    private lateinit var registeredUserEmail: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) scopes both view models to this activity, so they survive
        // configuration changes.
        errorViewModel = ViewModelProvider(this).get(IdentityViewModel::class.java)
        breachViewModel = ViewModelProvider(this).get(BreachViewModel::class.java)
        title = getString(R.string.identity_darkweb_title)
        findViewById<VZWTextView>(R.id.breach_info_text).text = getString(R.string.dwm_scan_failed_message)
        // The !! throws in onCreate if the extra is absent, so every launcher must supply
        // "breach_error_email".
        registeredUserEmail = intent.getStringExtra("breach_error_email")!!
        // May be null; it is passed unchecked as the argument of the error code string.
        val errorCode = intent.getStringExtra("breach_error_code")
        findViewById<VZWTextView>(R.id.error_code).text = String.format(getString(R.string.dwm_error_code, errorCode))
    }


    override fun onClick(view: View?) {
        // The !! throws on a null view. Clicks on any view other than the retry button are
        // ignored.
        if (view!!.id == R.id.idtp_enroll_retry) {
            // The dialog stays up until openBreachReport or showBreachErrorScreen hides it.
            loadingDialog().show()
            requestBreachCount(registeredUserEmail)
        }
    }

    private fun requestBreachCount(emailAddress: String) {
        // The observer is bound to this activity's lifecycle, so it stops receiving once the
        // activity is destroyed. Each retry registers another observer on whatever getBreachCount
        // returns.
        breachViewModel.getBreachCount(emailAddress).observe(this, Observer { response ->
            run {
                // A null update is ignored, which leaves the loading dialog showing.
                if (null != response) {
                    when (response.status) {
                        NetworkResponse.NetworkStatus.SUCCESS -> {
                            // The cast throws if data is a non-null value of another type. A null
                            // count skips saving, but the report is still sent and the breach
                            // report still opens.
                            val breachCount = response.data as Int?
                            breachCount?.let {
                                IdentityPreferences.getInstance(this).setBreachCount(
                                    it
                                )
                            }
                            // When breachCount is null, the string template sends "null" as the
                            // count.
                            breachViewModel.reportBreachCount("Identity-Breach_Count_Error_Screen", "$breachCount", "success")
                            openBreachReport()
                            if (Logger.isLoggable(
                                    logTag,
                                    3
                                )
                            ) Logger.debug(
                                logTag,
                                "Breach count api success, $breachCount"
                            )
                        }
                        // This branch only logs, so the dialog stays up while the request runs.
                        NetworkResponse.NetworkStatus.IN_PROGRESS -> if (Logger.isLoggable(
                                logTag,
                                3
                            )
                        ) Logger.debug(
                            logTag,
                            "getting breach count api in progress"
                        )
                        NetworkResponse.NetworkStatus.ERROR -> {
                            if (Logger.isLoggable(
                                    logTag,
                                    3
                                )
                            ) Logger.debug(
                                logTag,
                                "Error in getting breach count api, show error screen to retry"
                            )
                            // The message is appended straight after "failure" with no separator.
                            // A null message yields "failurenull".
                            breachViewModel.reportBreachCount("Identity-Breach_Count_Error_Screen", "", "failure${response.message}")
                            showBreachErrorScreen(response.message.toString())
                        }
                    }
                }
            }
        })
    }

    private fun showBreachErrorScreen(error: String) {
        // Uses the same two extra keys that onCreate reads, so a screen built from this intent
        // gets the code and email.
        val intent = QuaveVexIntents.IDENTITY_BREACH_COUNT_ERROR_ACTIVITY.getIntentObj(applicationContext)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
        intent.putExtra("breach_error_code", error)
        intent.putExtra("breach_error_email", registeredUserEmail)
        if (Logger.isLoggable(logTag, 3)) Logger.debug(logTag, "Error is breach count api, show breach error screen")
        hideLoadingDialog()
    }

    private fun openBreachReport() {
        val idtpEnrollProgressDialog = IdentityEnrollProgressDialog(this)
        idtpEnrollProgressDialog.dismiss()
        // SINGLE_TOP reuses the report activity if it is already on top. NO_ANIMATION suppresses
        // the transition.
        val intent = QuaveVexIntents.IDENTITY_BREACH_REPORT_ACTIVITY.getIntentObj(this)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
        if (Logger.isLoggable(logTag, 3)) Logger.debug(logTag, "Success in breach count api, show breach count screen")
        // startActivity followed by finish replaces this error screen, so Back does not return to
        // it.
        startActivity(intent)
        finish()
        hideLoadingDialog()
    }

    /**
     * The isShowing check means the dialog is dismissed only when it is actually visible.
     */
    fun hideLoadingDialog() {
        if (loadingDialog().isShowing) loadingDialog().dismiss()
    }

}

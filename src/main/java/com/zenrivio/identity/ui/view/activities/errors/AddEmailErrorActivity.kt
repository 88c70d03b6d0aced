/*
 * Shows the error screen that follows a failed email add or update. The message depends on the
 * update-email trigger extra, and the error code comes from "add_email_error_code". With network
 * available, the retry button closes the screen in the update flow or when the email is already in
 * the vault; otherwise it shows progress and calls addAssetToVault, observing the returned
 * LiveData until SUCCESS or ERROR. Every analytics call goes through VaultViewModel with fixed
 * strings that name this retry screen and the monitor_new_email flow.
 */
package com.zenrivio.identity.ui.view.activities.errors

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.zenrivio.android.debug.Logger
import com.ixsarix.network.NetworkUtils as CommandServiceHelper
import com.zenrivio.dialog.PrimaryAlertDialog
import com.zenrivio.dialog.PrimaryDialogItem
import com.zenrivio.identity.R
import com.zenrivio.identity.storage.preferences.IdentityPreferences
import com.zenrivio.identity.ui.data.NetworkResponse
import com.zenrivio.identity.ui.viewmodel.VaultViewModel
import com.zenrivio.sdk.dws.vault.VaultService
import com.zenrivio.verizon.view.VZWTextView
import com.ixsarix.utils.QuaveVexIntents

class AddEmailErrorActivity : BaseErrorActivity() {
    val logTag = AddEmailErrorActivity::class.java.simpleName
    private lateinit var vaultViewModel: VaultViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vaultViewModel = ViewModelProvider(this).get(VaultViewModel::class.java)
        title = getString(R.string.email_details)
        findViewById<VZWTextView>(R.id.error_not_now).visibility = View.GONE
        val email = IdentityPreferences.getInstance(applicationContext).currentMailAddress

        if (hasUpdateEmailTrigger()) {
            // getString substitutes the current email into the resource template, and the update
            // flow uses the update-failed wording.
            findViewById<VZWTextView>(R.id.breach_info_text).text =
                String.format(getString(R.string.dwm_update_email_failed_message, email))
        } else
            findViewById<VZWTextView>(R.id.breach_info_text).text =
                String.format(getString(R.string.dwm_add_email_failed_message, email))

        // Null when the extra is absent; it is still passed as the format argument.
        val errorCode = intent.getStringExtra("add_email_error_code")
        findViewById<VZWTextView>(R.id.error_code).text =
            String.format(getString(R.string.dwm_error_code, errorCode))

    }

    override fun onClick(v: View?) {
        val emailAddress = IdentityPreferences.getInstance(applicationContext).currentMailAddress
        // Looked up on every click, before the id switch, though only the retry branch uses it.
        val isEmailInVault = vaultViewModel.isEmailInVault(emailAddress)
        // The non-null assertion throws if the click arrives with a null view.
        when (v!!.id) {
            R.id.idtp_enroll_retry -> {
                if (CommandServiceHelper.isNetworkAvailable(applicationContext)) {
                    if (hasUpdateEmailTrigger()) {
                        // The update flow makes no network call on retry; it only sets
                        // emailUpdated and closes, and the flag is left for other code to read.
                        IdentityPreferences.getInstance(this).emailUpdated = true
                        finish()
                    } else if (isEmailInVault) {
                        finish()
                    } else {
                        val editEmailSubtitle = getString(R.string.adding_email)
                        showProgressDialog(editEmailSubtitle)
                        addEmailToVault(
                            IdentityPreferences.getInstance(
                                applicationContext
                            ).currentMailAddress
                        )
                    }
                } else
                    showNoInternetDialog()

            }
        }
    }

    /**
     * super runs first, so the back press is tracked with the current address after the base
     * handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val editEmailSubtitle =
            IdentityPreferences.getInstance(applicationContext).currentMailAddress
        trackBackPress(editEmailSubtitle)
    }

    private fun addEmailToVault(email: String) {
        trackAddEmailStart(email)
        val assetReponse = vaultViewModel.addAssetToVault(email)
        // The observer is bound to this activity's lifecycle and handles each emitted status.
        // IN_PROGRESS only logs, and the progress dialog stays until SUCCESS or ERROR.
        assetReponse.observe(this, Observer<NetworkResponse<*>>
        { responseStatus ->
            when (responseStatus.status) {
                NetworkResponse.NetworkStatus.SUCCESS -> {
                    // SUCCESS with null data does nothing, so the progress dialog stays open.
                    responseStatus.data?.let {
                        // The cast requires the data to be an AssetResponse; any other type throws
                        // ClassCastException.
                        val response = responseStatus.data as VaultService.AssetResponse
                        // Stores the returned public id in preferences for later vault calls.
                        IdentityPreferences.getInstance(this).vaultPublicId =
                            response.publicId

                        trackAddEmailResult(email, "success", "success", "success")
                        if (Logger.isLoggable(logTag, Log.DEBUG)) {
                            Logger.log(
                                logTag,
                                "Add assets to vault success, now let's get the breach count for the user"
                            )
                        }

                        dismissProgressDialog()
                        finish()
                    }
                }
                NetworkResponse.NetworkStatus.ERROR -> {
                    if (Logger.isLoggable(logTag, Log.DEBUG)) {
                        Logger.log(logTag, "Add assets to vault failed, show error screen to retry")
                    }



                    // toString turns a null message into the text "null" for both tracking and the
                    // error code.
                    dismissProgressDialog()
                    trackAddEmailResult(
                        email,
                        "failure",
                        responseStatus.message.toString(),
                        "add_asset_error_screen"
                    )
                    showAddEmailError(responseStatus.message.toString())

                }
                NetworkResponse.NetworkStatus.IN_PROGRESS -> {
                    if (Logger.isLoggable(logTag, Log.DEBUG)) {
                        Logger.log(logTag, "adding assets to vault in progress")
                    }
                }
            }
        })
    }

    /**
     * Fixed strings tag the start event with this retry screen and the monitor_new_email flow.
     */
    private fun trackAddEmailStart(editEmailSubtitle: String?) {
        vaultViewModel.trackAddEmailStart(
            editEmailSubtitle,
            "ids_additional_protection",
            "monitor_new_email",
            "Identity-Retry_Add_Email_From_Error"
        )
    }

    /**
     * result, error and crashCode vary per outcome; the other fields match trackAddEmailStart.
     */
    private fun trackAddEmailResult(
        email: String,
        result: String,
        error: String?,
        crashCode: String
    ) {
        vaultViewModel.trackAddEmailResult(
            email,
            "ids_additional_protection",
            "monitor_new_email",
            "Identity-Retry_Add_Email_From_Error",
            result,
            error,
            crashCode
        )
    }

    /**
     * Uses the same fixed tags as the other tracking calls.
     */
    private fun trackBackPress(email: String) =
        vaultViewModel.trackBackPress(
            email,
            "ids_additional_protection",
            "monitor_new_email",
            "Identity-Retry_Add_Email_From_Error"
        )

    /**
     * Builds the error-screen intent with the message as its "add_email_error_code" extra, read
     * back in onCreate.
     */
    private fun showAddEmailError(toString: String?) {
        val obj = QuaveVexIntents.IDENTITY_ADD_EMAIL_ERROR_ACTIVITY.getIntentObj(this)
        obj.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
        obj.putExtra("add_email_error_code", toString)
        if (Logger.isLoggable(logTag, Log.DEBUG)) {
            Logger.log(logTag, "Failure in adding an email, show error screen")
        }
    }

    /**
     * True only when the update-email extra is present and equals the update-flow resource string.
     */
    private fun hasUpdateEmailTrigger(): Boolean {
        return intent != null && intent.hasExtra(getString(R.string.update_email_trigger_action)) &&
                intent.getStringExtra(getString(R.string.update_email_trigger_action)) == getString(
            R.string.update_email_flow
        )
    }

    /**
     * The OK callback only logs, so the error screen stays open and the user can retry.
     */
    private fun showNoInternetDialog() {
        val alertDialog = PrimaryAlertDialog.newInstance(
            PrimaryDialogItem(
                getString(com.zenrivio.verizon.vpn.R.string.no_internet_connection),
                getString(R.string.ok_string),
                R.drawable.ic_alert,
                resources.getColor(R.color.text_emphatic_on_dark)
            )
        ) {
            if (Logger.isLoggable(logTag, Log.DEBUG)) {
                Logger.log(logTag, "No internet connection")
            }
        }
        alertDialog.show(supportFragmentManager, "Show no internet dialog")
    }

}

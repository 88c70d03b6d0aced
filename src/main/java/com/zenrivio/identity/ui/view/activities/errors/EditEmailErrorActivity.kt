/*
 * Shows the error page for a failed email edit and lets the user retry it. onCreate reads the
 * address, asset id and error code from the launching intent, fills in the page text and reports
 * the screen view. A retry tap goes through onClick, which checks connectivity and whether the
 * stored current address is already updated before it calls updateAssetEmail. The view model's
 * LiveData result then drives handleEditEmailResponse, which reports the outcome, updates breach
 * details on success and, on error, builds an intent carrying the same three extras. Back presses
 * and the no-internet dialog only report or log.
 */
package com.zenrivio.identity.ui.view.activities.errors

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zenrivio.android.logging.Logger
import com.ixsarix.network.NetworkUtils as CommandServiceHelper
import com.zenrivio.dialog.PrimaryAlertDialog
import com.zenrivio.dialog.PrimaryDialogItem
import com.zenrivio.identity.R
import com.zenrivio.identity.storage.preferences.IdentityPreferences
import com.zenrivio.identity.data.repository.BreachDetailsRepository
import com.zenrivio.identity.ui.data.NetworkResponse
import com.zenrivio.identity.ui.viewmodel.VaultViewModel
import com.zenrivio.verizon.view.VZWTextView
import com.ixsarix.utils.QuaveVexIntents

class EditEmailErrorActivity : BaseErrorActivity() {
    /**
     * Both strings are set in onCreate from intent extras, so any method that reads them must run
     * after onCreate.
     */
    private lateinit var assetToUpdate: String
    private lateinit var userEmail: String
    private lateinit var vaultViewModel: VaultViewModel
    private lateinit var breachDetailsRepository: BreachDetailsRepository
    val logTag = EditEmailErrorActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vaultViewModel = ViewModelProvider(this).get(VaultViewModel::class.java)
        breachDetailsRepository = BreachDetailsRepository(applicationContext)
        title = getString(R.string.email_details)
        //hide the not now button for edit email fail error page
        findViewById<VZWTextView>(R.id.error_not_now).visibility = View.GONE
        // The !! throws when an extra is absent, so this screen needs both the address and the
        // asset id in its intent; the error code below may be null.
        userEmail = intent.getStringExtra("edit_email_address")!!
        assetToUpdate = intent.getStringExtra("edit_email_asset_id")!!
        findViewById<VZWTextView>(R.id.breach_info_text).text = String.format(getString(R.string.dwm_add_email_failed_message, userEmail))
        val errorCode = intent.getStringExtra("edit_email_error_code")
        findViewById<VZWTextView>(R.id.error_code).text = String.format(getString(R.string.dwm_error_code, errorCode))
        //Report edit email error screen for analytics
        reportRetryEditEmail(userEmail)
    }

    override fun onClick(view: View?) {
        val currentEmail = IdentityPreferences.getInstance(applicationContext).currentMailAddress
        // If the view model says the stored current address is already updated, a retry just
        // closes the page instead of sending the edit again.
        val canNavigateBack = vaultViewModel.isEmailUpdated(currentEmail)
        // Only the retry button is handled; taps on any other view id do nothing.
        if (view!!.id == R.id.idtp_enroll_retry) {
            //Retry requesting update asset. Check for internet and request update asset again.
            if (CommandServiceHelper.isNetworkAvailable(applicationContext)) {
                if (canNavigateBack) {
                    finish()
                } else {
                    // The loading dialog stays up until handleEditEmailResponse gets a SUCCESS or
                    // ERROR status.
                    showLoadingDialog(getString(R.string.editing_email))
                    updateAssetEmail(assetToUpdate, userEmail)
                }
            } else {
                showNoInternetDialog()
            }
        }
    }

    private fun updateAssetEmail(assetToUpdate: String, userEmail: String) {
        //Request update asset and observe the result
        vaultViewModel.editAsset(assetToUpdate, userEmail)
            .observe(this, Observer { response ->
                handleEditEmailResponse(this, userEmail, assetToUpdate, response)
            })
    }

    private fun handleEditEmailResponse(context: EditEmailErrorActivity, userEmail: String, assetToUpdate: String, response: NetworkResponse<*>) {
        // IN_PROGRESS only logs, so the loading dialog set up before the request keeps showing.
        when (response.status) {
            NetworkResponse.NetworkStatus.SUCCESS -> {
                if (Logger.isLoggable(logTag, 3)) Logger.debug(logTag, "Edit assets from vault success")
                //Report the successful edit email
                reportEditEmailResult(userEmail, "success", "success", "success")
                // Breach details are refreshed for the asset only after the success result is
                // reported.
                breachDetailsRepository.onAssetUpdated(assetToUpdate)
                dismissLoadingDialog()
            }
            NetworkResponse.NetworkStatus.IN_PROGRESS -> {
                if (Logger.isLoggable(logTag, 3)) Logger.debug(logTag, "Edit assets from vault in progress")
            }
            NetworkResponse.NetworkStatus.ERROR -> {
                if (Logger.isLoggable(logTag, 3)) Logger.debug(logTag, "Edit of assets from vault failed, show error screen to retry")
                dismissLoadingDialog()
                // The !! throws if an error response has no message, while the next call accepts a
                // null message.
                reportEditEmailResult(userEmail, "failure", response.message!!, "retry_edit_email")
                launchEditEmailErrorScreen(response.message)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        reportEditEmailCancel(userEmail)
    }

    /**
     * Builds an intent with the error code, asset id and address under the same keys that onCreate
     * reads. SINGLE_TOP targets the running copy of this screen instead of a new one, and
     * NO_ANIMATION turns off the transition.
     */
    private fun launchEditEmailErrorScreen(errorCode: String?) {
        val intent = QuaveVexIntents.IDENTITY_EDIT_EMAIL_ERROR_ACTIVITY.getIntentObj(this)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
        intent.putExtra("edit_email_error_code", errorCode)
        intent.putExtra("edit_email_asset_id", assetToUpdate)
        intent.putExtra("edit_email_address", userEmail)
        if (Logger.isLoggable(logTag, 3)) Logger.debug(logTag, "Failure in edit email to vault, retry again")
    }

    private fun reportRetryEditEmail(email: String) {
        // All three report helpers pass the same screen name, so the view model can group every
        // event from this page.
        vaultViewModel.reportErrorScreen(email, "Identity-Retry_Edit_Email_From_Error")
    }

    private fun reportEditEmailResult(email: String, status: String, arg: String, action: String) {
        vaultViewModel.reportEditResult(email, "Identity-Retry_Edit_Email_From_Error", status, arg, action)
    }

    private fun reportEditEmailCancel(email: String) {
        vaultViewModel.reportEditCancelled(email, "Identity-Retry_Edit_Email_From_Error")
    }

    //Shown on retry when no internet connection is available
    private fun showNoInternetDialog() {
        val context = this
        // The dialog uses the no-internet message, an OK button, an alert icon and an emphatic
        // text colour.
        val primaryDialogItem = PrimaryDialogItem(getString(com.zenrivio.verizon.vpn.R.string.no_internet_connection), getString(R.string.ok_string),
            R.drawable.ic_alert, resources.getColor(R.color.text_emphatic_on_dark))
        // The lambda is the dialog's callback, and its only effect is the debug log in
        // logNoInternetConnection.
        val noInternetDialog = PrimaryAlertDialog.newInstance(primaryDialogItem) { logNoInternetConnection(context) }
        noInternetDialog.show(supportFragmentManager, "Show no internet dialog")
    }

    // Callback of the no internet dialog
    private fun logNoInternetConnection(context: EditEmailErrorActivity) {
        if (Logger.isLoggable(logTag, 3)) Logger.debug(logTag, "No internet connection")
    }
}

/*
 * Shows the retry screen for a failed email removal and re-runs the removal from the vault.
 * onCreate reads the email, asset id and error code from the intent extras and shows them. The
 * retry button shows a progress screen and calls VaultViewModel.deleteAsset, observing its
 * LiveData until a final status arrives. On success it requests the breach count, sends a local
 * "REMOVED_ASSET_FROM_VAULT" broadcast and finishes. On error it hides the progress screen and
 * records the failure, and analytics events are recorded for the attempt, the result and a
 * back-press cancel.
 */
package com.zenrivio.identity.ui.view.activities.errors

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zenrivio.android.logging.Logger
import com.zenrivio.identity.R
import com.zenrivio.identity.data.repository.BreachDetailsRepository
import com.zenrivio.identity.ui.data.NetworkResponse
import com.zenrivio.identity.ui.viewmodel.IdentityViewModel
import com.zenrivio.identity.ui.viewmodel.VaultViewModel
import com.zenrivio.verizon.view.VZWTextView
import com.ixsarix.utils.QuaveVexIntents

class RemoveEmailErrorActivity : BaseErrorActivity() {
    private val tag = RemoveEmailErrorActivity::class.java.simpleName
    /**
     * Taken from the "remove_email_assetId" extra; when it is null, retry shows the progress
     * screen but sends no delete request.
     */
    private var assetId: String? = null
    private lateinit var breachDetailsRepository: BreachDetailsRepository
    private lateinit var vaultViewModel: VaultViewModel
    /**
     * Email from the "remove_email" extra; it appears in the message text and is passed to every
     * analytics call.
     */
    private var userEmail: String? = null
    lateinit var identityViewModel: IdentityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        identityViewModel = ViewModelProvider(this).get(IdentityViewModel::class.java)
        vaultViewModel = ViewModelProvider(this).get(VaultViewModel::class.java)
        breachDetailsRepository = BreachDetailsRepository(applicationContext)
        title = getString(R.string.email_details)
        // The not-now button is hidden, which leaves retry as the only action this class handles
        // in onClick.
        findViewById<VZWTextView>(R.id.error_not_now).visibility = View.GONE
        userEmail = intent.getStringExtra("remove_email")
        findViewById<VZWTextView>(R.id.breach_info_text).text = String.format(getString(R.string.dwm_add_delete_failed_message, userEmail))
        assetId = intent.getStringExtra("remove_email_assetId")
        findViewById<VZWTextView>(R.id.error_code).text = String.format(getString(R.string.dwm_error_code, intent.getStringExtra("remove_email_error_code")))
    }

    override fun onClick(v: View) {
        // Only the retry button is handled; clicks on any other view are ignored.
        if (v.id == R.id.idtp_enroll_retry) {
            startProgressScreen(getString(R.string.remove_email))
            assetId?.let { deleteAssetFromVault(it) }
        }
    }

    private fun deleteAssetFromVault(assetId: String) {
        trackRemoveEmailAttempt(userEmail.toString())
        // The activity is the lifecycle owner, so callbacks stop once it is destroyed, and each
        // status the LiveData emits goes to onDeleteAssetResponse.
        vaultViewModel.deleteAsset(assetId).observe(this) { response ->
            onDeleteAssetResponse(assetId, response)
        }
    }

    /**
     * IN_PROGRESS only logs and leaves the progress screen up; only SUCCESS and ERROR end the
     * attempt.
     */
    private fun onDeleteAssetResponse(assetId: String, response: NetworkResponse<*>) {
        when (response.status) {
            NetworkResponse.NetworkStatus.SUCCESS -> {
                if (Logger.isLoggable(tag, 3)) {
                    Logger.d(tag, "Delete assets from vault success, now let's get the breach count for the user")
                }
                trackRemoveEmailResult(userEmail.toString(), "success", "success", "success")
                // The breach count is requested for the removed asset, but this screen does not
                // wait for its result before finishing.
                breachDetailsRepository.getBreachCount(assetId)
                // The broadcast is sent before finish() so that listening screens can refresh
                // after the email is gone.
                sendRemovedAssetBroadcast()
                finish()
            }

            NetworkResponse.NetworkStatus.IN_PROGRESS -> {
                if (Logger.isLoggable(tag, 3)) {
                    Logger.d(tag, "Delete assets from vault in progress")
                }
            }

            NetworkResponse.NetworkStatus.ERROR -> {
                if (Logger.isLoggable(tag, 3)) {
                    Logger.d(tag, "Delete assets from vault failed, show error screen to retry")
                }
                hideProgressScreen()
                trackRemoveEmailResult(userEmail.toString(), "failure", response.message!!, "retry_remove")
                startErrorScreen(response.message)
            }
        }
    }

    private fun sendRemovedAssetBroadcast() {
        if (Logger.isLoggable(tag, 3)) {
            Logger.d(tag, "removed email successfully")
        }
        // The intent carries only the action and no extras, and LocalBroadcastManager delivers it
        // only to receivers registered in this process.
        val enrollCompleteIntent = Intent("REMOVED_ASSET_FROM_VAULT")
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(enrollCompleteIntent)
    }

    /**
     * Builds an intent for this same error activity that carries the new error message and the
     * current asset id; SINGLE_TOP with NO_ANIMATION would reuse the instance on top without a
     * transition.
     */
    private fun startErrorScreen(errorMessage: String?) {
        val intent = QuaveVexIntents.IDENTITY_REMOVE_EMAIL_ERROR_ACTIVITY.getIntentObj(this)
        intent.flags = (Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION)
        intent.putExtra("remove_email_error_code", errorMessage)
        intent.putExtra("remove_email_assetId", assetId)
        if (Logger.isLoggable(tag, 3)) {
            Logger.d(tag, "Failure in remove email, show error screen")
        }
    }
    fun getLogTag(): String {
        return tag
    }

    /**
     * The cancel event is recorded after the default back handling, using the same screen label as
     * the attempt and the result.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        trackRemoveEmailError(userEmail.toString())
    }

    /**
     * All three tracking helpers pass the fixed screen label
     * "Identity-Retry_Remove_Email_From_Error".
     */
    private fun trackRemoveEmailAttempt(email: String) {
        vaultViewModel.trackRemoveAssetAttempt(email, "Identity-Retry_Remove_Email_From_Error")
    }

    private fun trackRemoveEmailResult(email: String, result: String, resultStatus: String, resultReason: String) {
        vaultViewModel.trackRemoveAssetResult(email, "Identity-Retry_Remove_Email_From_Error", result, resultStatus, resultReason)
    }

    private fun trackRemoveEmailError(email: String) {
        vaultViewModel.trackRemoveAssetCancel(email, "Identity-Retry_Remove_Email_From_Error")
    }
}

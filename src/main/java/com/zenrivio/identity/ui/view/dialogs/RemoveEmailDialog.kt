/*
 * Asks the user to confirm removing an email asset from the vault, then performs the removal. The
 * email and its public id come from the activity-scoped AssetSharedViewModel, falling back to
 * stored preferences and then to an EmailAssetRepository lookup. Confirming calls deleteAsset. On
 * success it clears stored breaches for the id, reports the action, reloads vault assets through
 * observeAssets and sends a local broadcast. On failure it opens an error activity carrying the
 * error code, id and email, while breachDetailsRepository, set in onCreateView, is only used later
 * from the delete success branch.
 */
package com.zenrivio.identity.ui.view.dialogs

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zenrivio.android.logging.Logger
import com.zenrivio.android.partner.analytics.AnalyticsReports
import com.ixsarix.network.NetworkUtils as CommandServiceHelper
import com.zenrivio.dialog.ConfirmationCallback
import com.zenrivio.dialog.ConfirmationDialogData
import com.zenrivio.dialog.PrimaryAlertDialog
import com.zenrivio.dialog.PrimaryDialogItem
import com.zenrivio.identity.R
import com.zenrivio.identity.storage.preferences.IdentityPreferences
import com.zenrivio.identity.data.repository.BreachDetailsRepository
import com.zenrivio.identity.data.repository.EmailAssetRepository
import com.zenrivio.identity.ui.data.NetworkResponse.NetworkStatus
import com.zenrivio.identity.ui.view.fragments.AssetSharedViewModel
import com.zenrivio.identity.ui.viewmodel.BreachViewModel
import com.zenrivio.identity.ui.viewmodel.VaultViewModel
import com.zenrivio.report.Report
import com.zenrivio.report.ReportSender
import com.zenrivio.report.ReportSenderFactory
import com.zenrivio.sdk.dws.vault.VaultService
import com.ixsarix.utils.QuaveVexIntents

/**
 * The fragment returns the base dialog, while the confirmation prompt runs as a separate child
 * dialog, so dismissing this fragment closes both.
 */
class RemoveEmailDialog : BaseIdentityDialogFragment() {
    private val TAG = RemoveEmailDialog::class.java.simpleName
    private lateinit var vaultViewModel: VaultViewModel
    private lateinit var breachViewModel: BreachViewModel
    private lateinit var breachDetailsRepository: BreachDetailsRepository
    private lateinit var assetSharedViewModel: AssetSharedViewModel
    /**
     * This is a snapshot of the shared view model's value taken once in onCreateDialog, so later
     * updates to the shared LiveData are not picked up.
     */
    private var assetResponse: VaultService.AssetResponse? = null
    private var email: String? = null
    private var assetPublicId: String? = null

    fun getLogTag() = TAG

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The vault view model is scoped to this fragment, but the asset view model is scoped to
        // the activity, so an asset chosen on another screen is visible here.
        vaultViewModel = ViewModelProvider(this).get(VaultViewModel::class.java)
        assetSharedViewModel = ViewModelProvider(requireActivity()).get(AssetSharedViewModel::class.java)
        assetResponse = assetSharedViewModel.getAssetResponse().value
        email = assetResponse?.value

        assetPublicId = assetResponse?.publicId

        // The email is resolved before the id because the id fallback looks the id up by email;
        // with no shared asset at all, both come from local storage.
        if (email.isNullOrEmpty()) {
            email = IdentityPreferences.getInstance(requireContext()).getUserEmail()
        }
        if (assetPublicId.isNullOrEmpty()) {
            assetPublicId = activity?.applicationContext?.let { EmailAssetRepository(it).findPublicId(email!!) }
        }

        // toString on a null String? gives the text "null", so tracking still receives a value.
        trackPopupShown(email.toString())
        // The email is placed into the description resource's format placeholder.
        val message = String.format(getString(R.string.delete_email_desc), email)
        val data = ConfirmationDialogData(getString(R.string.are_you_sure), message, getString(R.string.yes_remove), getString(R.string.no_cancel))
        val remove = IdentityTwoCTADialog.Factory.newInstance(data, object : ConfirmationCallback {
            override fun onPrimaryClicked() {
                // Connectivity is checked on each click; offline, nothing is deleted, and
                // dismissing the alert also closes this dialog.
                if (CommandServiceHelper.isNetworkAvailable(context)) {
                    showMessageDialog(getString(R.string.remove_email))
                    deleteAsset(assetPublicId!!)
                } else {
                    showNoInternetDialog()
                }
            }

            override fun onSecondaryClicked() {
                cancelRemoval(email.toString())
                dismiss()
            }
        })
        // Back presses and outside taps are ignored, so only the two buttons leave the prompt.
        remove.isCancelable = false
        remove.show(childFragmentManager, TAG)

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This repository is created here, after onCreateDialog, and a delete can only start from
        // a later button click.
        breachDetailsRepository = BreachDetailsRepository(activity!!.applicationContext)
        breachViewModel = ViewModelProvider(this).get(BreachViewModel::class.java)
        // An analytics report is attempted each time the view is created.
        reportDialogEvent()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun observeAssets() {
        // The observer is tied to this fragment's lifecycle, so updates after the fragment is
        // destroyed are not delivered. ERROR and IN_PROGRESS only log, and SUCCESS closes the
        // progress message and this dialog.
        vaultViewModel.getVaultAssets().observe(this, { response ->
            when (response.status) {
                NetworkStatus.ERROR -> {
                    if (Logger.isLoggable(getLogTag(), 3)) {
                        Logger.log(getLogTag(), "getting assets from vault failed, try it on monitored email list")
                    }
                }
                NetworkStatus.IN_PROGRESS -> {
                    if (Logger.isLoggable(getLogTag(), 3)) {
                        Logger.log(getLogTag(), "getting assets from vault in progress")
                    }
                }
                NetworkStatus.SUCCESS -> {
                    if (Logger.isLoggable(getLogTag(), 3)) {
                        Logger.log(getLogTag(), "getting assets from vault success")
                    }
                    dismissMessageDialog()
                    if (isMonitoredTrigger()) {
                        dismiss()
                    } else {
                        dismiss()
                    }
                }
            }
        })
    }

    private fun deleteAsset(assetPublicId: String) {
        // IN_PROGRESS only logs. ERROR closes the progress message and this dialog, reports
        // "failure" with the response message, and opens the error screen.
        vaultViewModel.deleteAsset(assetPublicId).observe(this, { response ->
            when (response.status) {
                NetworkStatus.ERROR -> {
                    if (Logger.isLoggable(getLogTag(), 3)) {
                        Logger.log(getLogTag(), "Delete assets from vault failed, show error screen to retry")
                    }
                    dismissMessageDialog()
                    dismiss()
                    trackAction(email.toString(), "failure", response.message!!, "remove_asset_error_screen")
                    startErrorActivity(response.message)
                }
                NetworkStatus.IN_PROGRESS -> {
                    if (Logger.isLoggable(getLogTag(), 3)) {
                        Logger.log(getLogTag(), "Delete assets from vault in progress")
                    }
                }
                NetworkStatus.SUCCESS -> {
                    if (Logger.isLoggable(getLogTag(), 3)) {
                        Logger.log(getLogTag(), "Delete assets from vault success, now let's get the breach count for the user")
                    }
                    // Breaches stored locally for the removed id are cleared before the asset
                    // reload, so later breach counts exclude it.
                    breachDetailsRepository.removeBreachesFor(assetPublicId)
                    trackAction(email.toString(), "success", "success", "success")
                    // The reload's success closes the dialogs, and the broadcast tells other
                    // screens the asset is gone.
                    observeAssets()
                    broadcastRemoval()
                }
            }
        })
    }

    private fun isMonitoredTrigger(): Boolean {
        // This returns true only when the launching intent has the trigger extra and its value
        // equals the "monitored" string; a missing activity or extra gives false.
        val intent = activity?.intent ?: return false
        if (!intent.hasExtra(getString(R.string.monitored_trigger_action))) {
            return false
        }

        return intent.getStringExtra(getString(R.string.monitored_trigger_action)) == getString(R.string.monitored)
    }

    private fun startErrorActivity(errorCode: String?) {
        val intent = QuaveVexIntents.IDENTITY_REMOVE_EMAIL_ERROR_ACTIVITY.getIntentObj(activity)
        // SINGLE_TOP reuses an error screen already on top instead of stacking another, and
        // NO_ANIMATION suppresses the transition.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
        intent.putExtra("remove_email_error_code", errorCode)
        // The id and email are passed so the error screen has what it needs to retry the same
        // removal.
        intent.putExtra("remove_email_assetId", assetPublicId)
        intent.putExtra("remove_email", email)
        if (Logger.isLoggable(TAG, 3)) {
            Logger.log(TAG, "Failure in remove email, show error screen")
        }
        startActivity(intent)
        dismiss()
    }

    private fun broadcastRemoval() {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.log(TAG, "removed email successfully")
        }
        val localBroadcastManager = LocalBroadcastManager.getInstance(activity!!.applicationContext)
        // The broadcast stays inside the app, and receivers must register with
        // LocalBroadcastManager for this exact action string.
        localBroadcastManager.sendBroadcast(Intent("REMOVED_ASSET_FROM_VAULT"))
    }

    private fun trackPopupShown(email: String) {
        // The shown, action and cancel events all use the same screen name, so they are grouped
        // under one popup.
        vaultViewModel.trackPopupShown(email, "Identity-Delete_Email-Confirmation_Pop_up")
    }

    /**
     * The success path passes "success" for every field, and the error path passes the server
     * message as the source.
     */
    private fun trackAction(email: String, actions: String, sourceWhereActionTaken: String, contextToHelpWhereActionTaken: String) {
        vaultViewModel.trackAction(email, "Identity-Delete_Email-Confirmation_Pop_up", actions, sourceWhereActionTaken, contextToHelpWhereActionTaken)
    }

    private fun cancelRemoval(email: String) {
        vaultViewModel.trackCancel(email, "Identity-Delete_Email-Confirmation_Pop_up")
    }

    private fun showNoInternetDialog() {
        val primaryDialogItem = PrimaryDialogItem(
            getString(com.zenrivio.verizon.vpn.R.string.no_internet_connection),
            getString(R.string.ok_string),
            R.drawable.ic_alert,
            activity!!.resources.getColor(R.color.text_emphatic_on_dark)
        )
        // The lambda runs when the alert is dismissed, closing this dialog as well.
        PrimaryAlertDialog.newInstance(primaryDialogItem) {
            onNoInternetDismissed()
        }.show(childFragmentManager, "Show no internet dialog")
    }

    private fun onNoInternetDismissed() {
        dismiss()
        if (Logger.isLoggable(getLogTag(), 3)) {
            Logger.log(getLogTag(), "No internet connection")
        }
    }

    private fun reportDialogEvent() {
        // When the sender is not ready, the event is dropped without a retry.
        val report: ReportSender = ReportSenderFactory(activity)
        if (report.isReady) {
            // The extra key contains spaces and must match the sender's key exactly; if it is
            // absent, the value defaults to false.
            val launchedFromMessaging = activity!!.intent.getBooleanExtra("launched from messaging", false)
            val analyticsReport: Report = AnalyticsReports.createReport(activity, "Identity-Delete_Email-Confirmation_Pop_up", "", "popup", launchedFromMessaging)
            report.sendReport(analyticsReport)
            if (Logger.isLoggable(TAG, 3)) {
                Logger.log(TAG, "sendRemoveEmailDialogEvent $analyticsReport")
            }
        }
    }
}

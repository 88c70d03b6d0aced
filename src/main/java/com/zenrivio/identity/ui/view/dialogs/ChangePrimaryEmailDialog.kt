/*
 * Lets the user pick a new primary email from owner-validated vault emails and saves it after a
 * confirmation step. onCreateDialog inflates rootView, and onCreateView then wires the view
 * models, fills the spinner and registers listeners. The spinner stores the current choice in
 * selectedEmail. Save compares that choice with the stored primary address and either flags an
 * error or opens a two-button confirmation. Confirming shows an updating message and calls
 * updatePrimaryEmail, whose LiveData statuses drive onEmailUpdateStatus. On SUCCESS the preference
 * is overwritten, a local broadcast is sent, the email is marked "Enabled" and the dialog closes.
 * On FAILURE it just closes, and analytics events are sent along the way.
 */
package com.zenrivio.identity.ui.view.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zenrivio.android.logging.Logger
import com.zenrivio.android.partner.analytics.AnalyticsReports
import com.zenrivio.dialog.ConfirmationCallback
import com.zenrivio.dialog.ConfirmationDialogData
import com.zenrivio.identity.R
import com.zenrivio.identity.common.storage.ActivityInfoProvider
import com.zenrivio.identity.storage.preferences.IdentityPreferences
import com.zenrivio.identity.data.repository.EmailAssetRepository
import com.zenrivio.identity.ui.data.DWMServiceStatus
import com.zenrivio.identity.ui.view.fragments.AssetSharedViewModel
import com.zenrivio.identity.ui.viewmodel.IdentityViewModel
import com.zenrivio.identity.ui.viewmodel.SettingsStoreViewModel
import com.zenrivio.identity.ui.viewmodel.VaultViewModel
import com.zenrivio.report.ReportSender
import com.zenrivio.report.ReportSenderFactory
import com.zenrivio.sdk.dws.vault.VaultService
import com.zenrivio.verizon.view.VZWTextView

class ChangePrimaryEmailDialog : BaseIdentityDialogFragment(), View.OnClickListener, AdapterView.OnItemSelectedListener {
    private lateinit var vaultViewModel: VaultViewModel
    private lateinit var settingsStoreViewModel:SettingsStoreViewModel
    private lateinit var rootView: View
    private lateinit var choosePrimaryEmailSpinner: Spinner
    private lateinit var saveEmailButton: VZWTextView
    private lateinit var cancelChangeEmailIcon: ImageView
    /**
     * This is set only by onItemSelected. While it is null, toString() gives the text "null", and
     * that text is what gets compared and saved.
     */
    private var selectedEmail: String? = null
    private val TAG = ChangePrimaryEmailDialog::class.java.simpleName
    fun getLogTag()= TAG
    private lateinit var identityViewModel: IdentityViewModel
    private lateinit var assetSharedViewModel: AssetSharedViewModel
    private var assetResponse: VaultService.AssetResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * onCreateView reads rootView, so it must be inflated here first. DialogFragment creates its
     * dialog while obtaining the layout inflater, which happens before onCreateView.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(activity)
        // Get the layout inflater
        val inflater = activity!!.layoutInflater
        rootView = inflater.inflate(R.layout.change_primary_email_dialog, null)
        dialog.setView(rootView)
        return dialog.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        vaultViewModel = ViewModelProvider(this).get(VaultViewModel::class.java)
        settingsStoreViewModel = ViewModelProvider(this).get(SettingsStoreViewModel::class.java)
        identityViewModel = ViewModelProvider(this).get(IdentityViewModel::class.java)
        // The view model is scoped to the activity, so the asset response comes from whatever
        // other fragments of the host activity stored there.
        assetSharedViewModel = ViewModelProvider(requireActivity()).get(AssetSharedViewModel::class.java)
        assetResponse = assetSharedViewModel.getAssetResponse().value

        choosePrimaryEmailSpinner = rootView.findViewById(R.id.chooseEmailFromList)
        // The spinner reports its initial position through onItemSelected once laid out, which
        // sets selectedEmail to the first entry without a user tap.
        val emailAccounts = this.loadOwnedEmails()
        val adapter = ArrayAdapter(activity!!.applicationContext,
                android.R.layout.simple_spinner_item, emailAccounts )

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        choosePrimaryEmailSpinner.adapter = adapter
        choosePrimaryEmailSpinner.onItemSelectedListener = this
        saveEmailButton = rootView.findViewById(R.id.savePrimaryEmailButton)
        saveEmailButton.setOnClickListener(this)
        cancelChangeEmailIcon = rootView.findViewById(R.id.changeEmailCloseIcon)
        cancelChangeEmailIcon.setOnClickListener(this)
        reportDialogEvent("Identity-Change_Primary_Email_Pop_up")
        return rootView
    }

    /**
     * Repository assets pass through getValidAssets, and only those whose owner is validated and
     * whose value is non-null are kept. For example, three assets with one unvalidated and one
     * null value yield a single email. ownerValidated is force-unwrapped, so a null flag throws
     * here.
     */
    private fun loadOwnedEmails(): ArrayList<String> {
        val emailRepo = EmailAssetRepository(activity!!.applicationContext)
        val emailResponses = emailRepo.getAssets()

        val validEmailResponses = vaultViewModel.getValidAssets(ArrayList(emailResponses))
        val validEmails = ArrayList<String>()

        validEmailResponses.forEach {
            if (it.meta.assetMeta.ownerValidated!!)
                it.value?.let { email -> validEmails.add(email) }
        }

        return validEmails
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.savePrimaryEmailButton -> {
                // Choosing the address that is already primary shows the error text and a red box.
                // Any other choice clears both and asks for confirmation.
                if(selectedEmail.toString() == IdentityPreferences.getInstance(requireContext()).primaryEmailAddress){
                    getView()?.findViewById<VZWTextView>(R.id.invalidEmailAddress)!!.visibility = View.VISIBLE
                    choosePrimaryEmailSpinner.background = ContextCompat.getDrawable(activity!!.applicationContext, R.drawable.search_box_red_background)
                }
                else{
                    getView()?.findViewById<VZWTextView>(R.id.invalidEmailAddress)!!.visibility = View.GONE
                    choosePrimaryEmailSpinner.background = ContextCompat.getDrawable(activity!!.applicationContext, R.drawable.search_box_background)
                    showSaveConfirmation(selectedEmail.toString())
                }
            }
            R.id.changeEmailCloseIcon -> dismiss()
        }
    }

    private fun savePrimaryEmail(email: String) {
        // The start of the update is tracked first, with no status attached.
        trackEmailUpdateStatus(email)
        settingsStoreViewModel.updatePrimaryEmail(email,
            withDWMUpdate = true, sendDigitalSecureEmail = true, activityInfo = ActivityInfoProvider().getActivityInfo(activity!!.applicationContext))
                .observe(viewLifecycleOwner, Observer { dwmServiceStatus ->
                    onEmailUpdateStatus(dwmServiceStatus)
                })
    }

    private fun onEmailUpdateStatus(status: DWMServiceStatus?) {
        when (status) {
            DWMServiceStatus.SUCCESS -> {
                if (Logger.isLoggable(getLogTag(), 3))
                    Logger.debug(getLogTag(), "Successfully updated primary email")
                // The outcome must be reported before the preference is overwritten, because the
                // tracking reads the stored primary as the old address.
                trackEmailUpdateStatusWithDetail(selectedEmail.toString(), "success")
                IdentityPreferences.getInstance(requireContext()).setPrimaryEmailAddress(selectedEmail)
                notifyEmailChanged()
                completeEmailUpdate()
            }

            DWMServiceStatus.FAILURE -> {
                if (Logger.isLoggable(getLogTag(), 3))
                    Logger.debug(getLogTag(), "Update primary email to store failed")
                trackEmailUpdateStatusWithDetail(selectedEmail.toString(), "failure")
                // Closes the updating message opened on confirmation, then the dialog itself.
                dismissMessageDialog()
                dismiss()
            }
            DWMServiceStatus.IN_PROGRESS -> {
                if (Logger.isLoggable(getLogTag(), 3))
                    Logger.debug(getLogTag(), "updated primary email in progress")
            }
            // IDEAL and null only log, and the dialog stays open awaiting a final status.
            DWMServiceStatus.IDEAL, null -> {
                if (Logger.isLoggable(getLogTag(), 3))
                    Logger.debug(getLogTag(), "updated primary email ideal")
            }
        }

    }
     private fun completeEmailUpdate(){
         selectedEmail?.let {
             // The email is marked "Enabled" only when a selection exists, but the message and
             // dialog close either way.
             identityViewModel.updateEmailStatus(it, "Enabled")
         }
         dismissMessageDialog()
         dismiss()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun onItemSelected(
        adapter: AdapterView<*>?,
        view: View?,
        pos: Int,
        id: Long
    ) {
        // A null adapter or item turns into the string "null" here.
        selectedEmail = adapter?.getItemAtPosition(pos).toString()
    }

    private fun trackEmailUpdateStatus(newEmailId: String) {
        val existingEmail= IdentityPreferences.getInstance(requireContext()).primaryEmailAddress
        settingsStoreViewModel.trackPrimaryEmailUpdate("preferred_email_update",
            "status_change","Identity-Change_Primary_Email_Pop_up"
            , existingEmail, newEmailId)
    }
    /**
     * This variant carries the outcome ("success" or "failure"), while trackEmailUpdateStatus
     * reports only that an update began.
     */
    private fun trackEmailUpdateStatusWithDetail(newEmailId: String, status: String) {
        val existingEmail= IdentityPreferences.getInstance(requireContext()).primaryEmailAddress
        settingsStoreViewModel.trackPrimaryEmailUpdateWithDetail("preferred_email_update",
            "status_change","Identity-Change_Primary_Email_Pop_up"
            , existingEmail, newEmailId, status)
    }

    private fun showSaveConfirmation(email: String){
        reportDialogEvent("Identity-Change_Primary_Email_Confirmation_Pop_up")
        val displayMsg = getString(R.string.change_primary_email_confirmation_text)
        // The message is formatted with selectedEmail, while the save uses the email argument. The
        // caller passes selectedEmail.toString(), so both normally match.
        val displayText = String.format(displayMsg, selectedEmail)
        val confirmationDialogData= ConfirmationDialogData (getString(R.string.are_you_sure), displayText,
            getString(R.string.yes_save),getString(R.string.no_cancel))
        val dialogTwoBtn = IdentityTwoCTADialog.Factory.newInstance(confirmationDialogData, object : ConfirmationCallback {
            override fun onPrimaryClicked() {
                showMessageDialog(getString(R.string.updating_primary_email))
                savePrimaryEmail(email)
            }

            override fun onSecondaryClicked() {
                // Cancelling closes this whole change dialog, not just the confirmation.
                dismiss()
            }
        })

        // Shown through the child fragment manager, so the confirmation belongs to this dialog.
        dialogTwoBtn.show(childFragmentManager, getLogTag())
    }

    private fun notifyEmailChanged() {
        if (Logger.isLoggable(getLogTag(), 3))
            Logger.debug(
                getLogTag(),
                "changed primary email successfully"
            )

          // The intent has no extras, so receivers must read the new address from
          // IdentityPreferences.
          val intent = Intent("CHANGED_PRIMARY_EMAIL")
          LocalBroadcastManager.getInstance(activity!!.applicationContext)
            .sendBroadcast(intent)
    }

    /**
     * Shared by the initial popup and the confirmation step. Only the page name differs, and the
     * second category is always empty.
     */
    private fun reportDialogEvent(page: String) {
        val reportSender: ReportSender = ReportSenderFactory(activity)
        if (reportSender.isReportingEnabled()) {
            val launchedFromNotification = (activity!!).intent.getBooleanExtra("launched from messaging", false)
            val report = AnalyticsReports.createReport(
                activity, page,
                "", "popup",
                launchedFromNotification
            )
            reportSender.send(report)
            if (Logger.isLoggable(TAG, 3))
                Logger.debug(TAG, "sendChangePrimaryEmailDialogEvent $report")
        }
    }
}

/*
 * Lets the user edit or change a monitored email address in a dialog, checking the input as it is
 * typed and again on save. Saving a new address goes through a confirmation dialog, then an asset
 * edit in the vault, then an asset refresh, and ends on the OTP verification screen; a failed edit
 * opens an error screen instead. If the address is already monitored and the primary checkbox is
 * ticked, it updates the primary email in the settings store instead. A progress message dialog is
 * shown during network work, and every path that finishes one dismisses it along with this dialog.
 * Analytics events go out at each step through the view models and a report sender.
 */
package com.zenrivio.identity.ui.view.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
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
import com.zenrivio.identity.common.storage.ActivityInfoProvider
import com.zenrivio.identity.storage.preferences.IdentityPreferences
import com.zenrivio.identity.data.repository.BreachDetailsRepository
import com.zenrivio.identity.data.repository.EmailAssetRepository
import com.zenrivio.identity.data.repository.OTPFlow
import com.zenrivio.identity.ui.data.DWMServiceStatus
import com.zenrivio.identity.ui.data.NetworkResponse
import com.zenrivio.identity.ui.view.fragments.AssetSharedViewModel
import com.zenrivio.identity.ui.viewmodel.BreachViewModel
import com.zenrivio.identity.ui.viewmodel.IdentityViewModel
import com.zenrivio.identity.ui.viewmodel.SettingsStoreViewModel
import com.zenrivio.identity.ui.viewmodel.VaultViewModel
import com.zenrivio.report.ReportSender
import com.zenrivio.report.ReportSenderFactory
import com.zenrivio.sdk.dws.vault.VaultService.AssetResponse
import com.zenrivio.verizon.view.FontLoader as FontUtils
import com.zenrivio.verizon.view.VZWTextView
import com.ixsarix.utils.EmailValidator
import com.ixsarix.utils.QuaveVexIntents

/**
 * editMode picks the title text and whether the primary-email checkbox may appear, and when it is
 * false the hosting activity is finished after OTP launch; currentEmail is the fallback shown text
 * and, when non-empty, the old address in the confirmation text.
 */
class EditEmailDialog constructor(private val editMode: Boolean,
                                  private val currentEmail: String)
    : BaseIdentityDialogFragment(), View.OnClickListener
{
    // Used both as the log tag and as the fragment tag of the confirmation dialog.
    val logTag = EditEmailDialog::class.java.simpleName
    lateinit var cancelDialogIcon: ImageView
    lateinit var emailEditTitleText: VZWTextView
    lateinit var emailEditText: EditText
    lateinit var editPrimaryEmailCheckboxLayout: LinearLayout
    lateinit var editPrimaryEmailCheckbox: CheckBox
    lateinit var saveEmailButton: VZWTextView
    lateinit var removeEmailText: VZWTextView
    lateinit var dividerView: View

    // Assigned in onCreateDialog and read in onCreateView, so the dialog must be created before
    // the view is requested or this property is still uninitialized.
    private lateinit var rootView: View

    private lateinit var vaultViewModel: VaultViewModel
    private lateinit var breachViewModel: BreachViewModel
    private lateinit var identityViewModel: IdentityViewModel
    private lateinit var breachDetailsRepository: BreachDetailsRepository
    private lateinit var settingsStoreViewModel: SettingsStoreViewModel

    // Scoped to the activity so the asset chosen on another screen is visible here, while the
    // other view models are scoped to this fragment.
    private lateinit var assetSharedViewModel: AssetSharedViewModel
    // Null when no asset is selected; then the shown email falls back to currentEmail or
    // preferences, and the asset ID is looked up from the old email.
    private var assetResponse: AssetResponse? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    // Builds the platform AlertDialog around the inflated layout; the same rootView is later
    // returned from onCreateView.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        // Get the layout inflater
        val inflater = requireActivity().layoutInflater
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        rootView = inflater.inflate(R.layout.edit_email_dialog, null)
        builder.setView(rootView)
        // Create the AlertDialog object and return it
        return builder.create()
    }

    // Binds views from the rootView made in onCreateDialog and sets this fragment as click
    // listener for the checkbox, save button and close icon; the remove link is wired in
    // populateEmailField.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        emailEditText = rootView.findViewById(R.id.emailEditText)
        emailEditTitleText = rootView.findViewById(R.id.emailEditTitle)
        removeEmailText = rootView.findViewById(R.id.removeThisEmail)
        editPrimaryEmailCheckboxLayout = rootView.findViewById(R.id.editPrimaryEmailCheckboxLayout)
        dividerView = rootView.findViewById(R.id.editEmailDivider)
        editPrimaryEmailCheckbox = rootView.findViewById(R.id.editPrimaryEmailCheckbox)
        editPrimaryEmailCheckbox.setTextColor(Color.BLACK)
        editPrimaryEmailCheckbox.setOnClickListener(this)
        saveEmailButton = rootView.findViewById(R.id.saveEmailButton)
        saveEmailButton.setOnClickListener(this)
        cancelDialogIcon = rootView.findViewById(R.id.editEmailCloseIcon)
        cancelDialogIcon.setOnClickListener(this)
        vaultViewModel = ViewModelProvider(this).get(VaultViewModel::class.java)
        breachViewModel = ViewModelProvider(this).get(BreachViewModel::class.java)
        identityViewModel = ViewModelProvider(this).get(IdentityViewModel::class.java)
        breachDetailsRepository = BreachDetailsRepository(requireActivity().applicationContext)
        settingsStoreViewModel = ViewModelProvider(this).get(SettingsStoreViewModel::class.java)
        assetSharedViewModel = ViewModelProvider(requireActivity()).get(AssetSharedViewModel::class.java)
        // A null selected asset passes through the nullable cast as null.
        assetResponse = assetSharedViewModel.selectedAsset.value as AssetResponse?
        populateEmailField()
        // The watcher is attached after the field is filled, so the initial text does not run the
        // duplicate check or reset the error state.
        setupEmailTextWatcher()
        sendEditEmailDialogEvent("Identity-Edit_Email_Pop_up")
        return rootView
    }

    private fun populateEmailField(){
        if(editMode) {
            editPrimaryEmailCheckboxLayout.visibility = View.VISIBLE
            dividerView.visibility = View.VISIBLE
            emailEditTitleText.text = getString(R.string.edit_this_email)
        }else{
            emailEditTitleText.text = getString(R.string.change_this_email)
        }
        val assetEmail = assetResponse?.value
        if(assetEmail.isNullOrEmpty()) {
            if (currentEmail.isNotEmpty()) {
                emailEditText.setText(currentEmail)
            }else {
                emailEditText.setText(IdentityPreferences.getInstance(requireContext()).editEmail)
            }
        }else {
            emailEditText.setText(assetEmail)
        }
        // Stores the asset's value for later; when assetEmail is null, Kotlin's toString on a null
        // value gives the text "null", which is what gets stored.
        IdentityPreferences.getInstance(requireContext()).editEmail = assetEmail.toString()
        removeEmailText.visibility = View.VISIBLE
        removeEmailText.setOnClickListener(this)
    }

    // Applies the app font and re-runs the duplicate check on every text change, after clearing
    // the error label and restoring the normal background.
    private fun setupEmailTextWatcher(){
        emailEditText.typeface = FontUtils.getTypeface(activity, getString(R.string.vsm_regular_font))
        emailEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The error label is looked up through the fragment's view on each change; the
                // non-null assertion throws if the view is gone.
                view?.findViewById<VZWTextView>(R.id.invalidEmailAddress)!!.visibility = View.GONE
                emailEditText.background = ContextCompat.getDrawable(activity!!.applicationContext, R.drawable.search_box_background)
                updateEmailValidationState(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No-op
            }
        })
    }

    // For a duplicate address, shows the "already monitoring" error with a red box and enables
    // save only if the primary checkbox is ticked. In edit mode, a duplicate that is also in the
    // asset list shows the checkbox and enables save anyway. A new address hides the checkbox and
    // enables save. For example, a duplicate in change mode leaves save enabled only when the
    // checkbox is checked.
    private fun updateEmailValidationState(s: Editable?) {
        val isDuplicate = vaultViewModel.isEmailAlreadyMonitored(s.toString())
        // Null only when the fragment has no activity; the edit-mode branch below asserts it
        // non-null.
        val emailInAssetList = activity?.applicationContext?.let {
            EmailAssetRepository(it)
                .isEmailInAssetList(s.toString())
        }
        if (isDuplicate) {
            view?.findViewById<VZWTextView>(R.id.invalidEmailAddress)!!.setText(R.string.already_monitoring_this_email)
            view?.findViewById<VZWTextView>(R.id.invalidEmailAddress)!!.visibility = View.VISIBLE
            // A duplicate can only be saved as a primary-email update, which is why save follows
            // the checkbox here.
            saveEmailButton.isEnabled = editPrimaryEmailCheckbox.isChecked
            emailEditText.background = ContextCompat.getDrawable(requireActivity().applicationContext, R.drawable.search_box_red_background)
            if (editMode){
                if (emailInAssetList!!){
                    editPrimaryEmailCheckboxLayout.visibility = View.VISIBLE
                    dividerView.visibility = View.VISIBLE
                    saveEmailButton.isEnabled = true
                }else{
                    editPrimaryEmailCheckboxLayout.visibility = View.GONE
                    dividerView.visibility = View.GONE
                }
            }else{
                editPrimaryEmailCheckboxLayout.visibility = View.GONE
                dividerView.visibility = View.GONE
            }
        } else {
            editPrimaryEmailCheckboxLayout.visibility = View.GONE
            dividerView.visibility = View.GONE
            saveEmailButton.isEnabled = true
            view?.findViewById<VZWTextView>(R.id.invalidEmailAddress)!!.visibility = View.GONE
        }
    }

    // Checks the format first, then the duplicate check picks the path: a valid new address goes
    // to confirmation; a valid monitored one with the checkbox ticked updates the primary email; a
    // valid monitored one without it shows the error; an invalid one shows the error, focuses and
    // announces it.
    private fun handleSaveClick(){
        val isValid = EmailValidator.isValidEmail(emailEditText.text.toString())
        if(isValid){
            view?.findViewById<VZWTextView>(R.id.invalidEmailAddress)!!.visibility = View.GONE
            // Hides the keyboard before any follow-up dialog appears.
            val inputMethodManager: InputMethodManager? = getActivity()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.hideSoftInputFromWindow(emailEditText.windowToken, 0)
            val isDuplicate = vaultViewModel.isEmailAlreadyMonitored(emailEditText.text.toString())
            if (!isDuplicate) {
                confirmEmailEdit(emailEditText.text.toString()) // call edit api
            } else {
                if (editPrimaryEmailCheckbox.isChecked) {
                    val description = getString(R.string.updating_primary_email)
                    showMessageDialog(description)
                    updatePrimaryEmail(emailEditText.text.toString())
                } else {
                    view?.findViewById<VZWTextView>(R.id.invalidEmailAddress)!!.setText(R.string.already_monitoring_this_email)
                    view?.findViewById<VZWTextView>(R.id.invalidEmailAddress)!!.visibility = View.VISIBLE
                    emailEditText.background = ContextCompat.getDrawable(requireActivity().applicationContext, R.drawable.search_box_red_background)
                }
            }
            if (Logger.isLoggable(logTag, 3)) {
                Logger.d(logTag, "email is valid call enroll api")
            }
        }else{
            view?.findViewById<VZWTextView>(R.id.invalidEmailAddress)!!.visibility = View.VISIBLE
            emailEditText.requestFocus()
            // Selecting all on focus lets the user retype the invalid address at once.
            emailEditText.setSelectAllOnFocus(true)
            emailEditText.background = ContextCompat.getDrawable(requireActivity().applicationContext, R.drawable.search_box_red_background)
            // Screen readers hear the error, since the label only becomes visible silently.
            view?.findViewById<VZWTextView>(R.id.invalidEmailAddress)!!.announceForAccessibility(getString(R.string.idtp_invalid_email_address_text))
            if (Logger.isLoggable(logTag, 3)) {
                Logger.d(logTag, "email is invalid show the text and announce for accessibility")
            }
        }
    }

    // Dispatches on view ID; v is asserted non-null.
    override fun onClick(v: View?) {
        if (v!!.id == R.id.saveEmailButton) {
            handleSaveClick()
        }else if (v.id == R.id.editEmailCloseIcon){
            // Closing reports a cancel with the typed text before dismissing.
            removeEmailFromVault(emailEditText.text.toString(), "Identity-Edit_Email_Pop_up")
            dismiss()
        }else if (v.id == R.id.editPrimaryEmailCheckbox){
            // Keeps save in step with the checkbox, matching the duplicate rule in
            // updateEmailValidationState.
            saveEmailButton.isEnabled = editPrimaryEmailCheckbox.isChecked
        }else if (v.id == R.id.removeThisEmail){ // REMOVE EMAIL
            // This dialog is dismissed first, so the remove dialog is shown through the activity's
            // fragment manager.
            dismiss()
            val myDialogFragment = RemoveEmailDialog()
            val manager = requireActivity().supportFragmentManager
            val transaction = manager.beginTransaction()
            myDialogFragment.show(transaction, myDialogFragment.getLogTag())
        }
    }

    // Uses the selected asset's public ID, or looks one up from the old email when absent, then
    // observes the edit result with this fragment as owner. IN_PROGRESS only logs, so the progress
    // dialog stays up.
    private fun updateAssetInVault(newEmail: String, oldEmail: String) {
        var assetId = assetResponse?.publicId
        if (assetId.isNullOrEmpty()){
            assetId = vaultViewModel.getAssetIdForEmail(oldEmail)
        }
        vaultViewModel.editAsset(assetId, newEmail).observe(this) { response ->
            when (response.status){
                NetworkResponse.NetworkStatus.SUCCESS -> {
                    if (Logger.isLoggable(logTag, 3)) {
                        Logger.d(logTag, "Edit assets from vault success")
                    }
                    // On success, the new email and the ADD_ASSET OTP flow type are saved for the
                    // verification screen before refreshing assets.
                    IdentityPreferences.getInstance(requireContext()).setLastEditedEmail(newEmail)
                    IdentityPreferences.getInstance(requireContext()).setOtpFlowType(OTPFlow.ADD_ASSET.value)// Set OTP flow type to addAsset
                    // Breach details cached under this asset ID are cleared once the address has
                    // been changed.
                    breachDetailsRepository.clearBreachDetails(assetId)
                    reportEditResult(newEmail, "success", "success", "success")
                    observeAssetRefresh(newEmail, assetId)
                }
                NetworkResponse.NetworkStatus.ERROR -> {
                    if (Logger.isLoggable(logTag, 3)) {
                        Logger.d(logTag, "Edit of assets from vault failed, show error screen to retry")
                    }
                    // On error, both dialogs close before the error screen opens, and the new
                    // email is still saved as last edited.
                    dismissMessageDialog()
                    dismiss()
                    IdentityPreferences.getInstance(requireContext()).setLastEditedEmail(newEmail)
                    reportEditResult(newEmail, "failure", response.message!!, "edit_asset_error_screen")
                    showEmailErrorScreen(response.message)// error screen
                }
                NetworkResponse.NetworkStatus.IN_PROGRESS -> {
                    if (Logger.isLoggable(logTag, 3)) {
                        Logger.d(logTag, "Edit assets from vault in progress")
                    }
                }
                else -> {

                }
            }
        }
    }

    // Success and error both close the dialogs and open OTP verification, so a failed refresh does
    // not block verification.
    private fun observeAssetRefresh(email: String, assetId: String?){
        vaultViewModel.refreshAssets().observe(viewLifecycleOwner) { response ->
            when (response.status) {
                NetworkResponse.NetworkStatus.SUCCESS -> {
                    if (Logger.isLoggable(logTag, 3)) {
                        Logger.d(logTag, "getting assets from vault success")
                    }
                    dismissMessageDialog()
                    dismiss()
                    openOtpVerification(email, assetId)
                }
                NetworkResponse.NetworkStatus.ERROR -> {
                    if (Logger.isLoggable(logTag, 3)) {
                        Logger.d(logTag, "getting assets from vault failed")
                    }
                    dismissMessageDialog()
                    dismiss()
                    openOtpVerification(email, assetId)
                }
                NetworkResponse.NetworkStatus.IN_PROGRESS -> {
                    if (Logger.isLoggable(logTag, 3)) {
                        Logger.d(logTag, "getting assets from vault in progress")
                    }
                }
            }
        }
    }

    // Sends the attempt event before calling the store. SUCCESS saves the address locally,
    // broadcasts the change and marks the identity enabled, which also closes the dialogs; FAILURE
    // reports and closes. Other statuses leave the progress dialog showing.
    private fun updatePrimaryEmail(newEditedEmail: String) {
        trackPrimaryEmailUpdate(newEditedEmail)
        settingsStoreViewModel.updatePrimaryEmail(newEditedEmail, true, true, ActivityInfoProvider().getActivityInfo(requireActivity().applicationContext))
            .observe(viewLifecycleOwner, Observer { status ->
            when (status) {
                // handle success and failure cases
                DWMServiceStatus.FAILURE -> {
                    if (Logger.isLoggable(logTag, 3)) {
                        Logger.d(logTag, "Update primary email to store failed")
                    }
                    trackPrimaryEmailChange(newEditedEmail, "failure")
                    dismissMessageDialog()
                    dismiss()
                }
                DWMServiceStatus.SUCCESS -> {
                    if (Logger.isLoggable(logTag, 3)) {
                        Logger.d(logTag, "Successfully updated primary email")
                    }
                    // Runs before savePrimaryEmailAddress so the event still carries the old
                    // stored primary email as the previous value.
                    trackPrimaryEmailChange(newEditedEmail, "success")
                    IdentityPreferences.getInstance(requireContext()).savePrimaryEmailAddress(newEditedEmail)
                    broadcastPrimaryEmailChanged()
                    enableEmailIdentity(newEditedEmail)
                }
                else -> {
                }
            }
        })
    }

    // Sends the stored primary email before the change as the previous value, alongside the new
    // address.
    private fun trackPrimaryEmailUpdate(newEditedEmail: String) {
        val preferences = IdentityPreferences.getInstance(requireContext())
        val currProtectionLevel = preferences.primaryEmailAddress
        settingsStoreViewModel.sendSettingsEvent("preferred_email_update",
            "status_change",
            "Identity-Edit_Email_Pop_up",
            currProtectionLevel,
            newEditedEmail)
    }

    // Same values as trackPrimaryEmailUpdate plus the result status, under the change-primary
    // screen tag.
    private fun trackPrimaryEmailChange(newEditedEmail: String, status: String) {
        val preferences = IdentityPreferences.getInstance(requireContext())
        val currProtectionLevel = preferences.primaryEmailAddress
        settingsStoreViewModel.sendSettingsResultEvent("preferred_email_update",
            "status_change",
            "Identity-Change_Primary_Email_Pop_up",
            currProtectionLevel,
            newEditedEmail,
            status)
    }

    // Ends the primary-email success path by setting the identity status to "Enabled" for the new
    // address and closing both dialogs.
    private fun enableEmailIdentity(newEditedEmail: String){
        identityViewModel.updateIdentityStatus(newEditedEmail, "Enabled")
        dismissMessageDialog()
        dismiss()
    }

    // Passes the error message, the selected asset ID (null when no asset was selected) and the
    // typed address so the error screen can offer a retry.
    private fun showEmailErrorScreen(errorMessage: String?) {
        val intent =
            QuaveVexIntents.IDENTITY_ADD_EMAIL_ERROR_ACTIVITY.getIntentObj(activity)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
        intent.putExtra("edit_email_error_code", errorMessage)
        intent.putExtra("edit_email_asset_id", assetResponse?.publicId)
        intent.putExtra("edit_email_address", emailEditText.text.toString())
        if (Logger.isLoggable(logTag, 3)) {
            Logger.d(logTag, "Failure in editing email, show error screen")
        }
        startActivity(intent)
    }

    // CLEAR_TOP with SINGLE_TOP reuses an existing verification screen instead of stacking a new
    // one; the extra keys come from string resources. In change mode the hosting activity is
    // finished after launch.
    private fun openOtpVerification(newEditedEmail: String, newAssetPublicId: String?){
        val intent =
            QuaveVexIntents.OTP_VERIFICATION_ACTIVITY.getIntentObj(activity)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra(getString(R.string.user_asset_id), newAssetPublicId)
        intent.putExtra(getString(R.string.user_email), newEditedEmail)
        if (Logger.isLoggable(logTag, 3)) {
            Logger.d(logTag, "email is yet to be validated show otp screen")
        }
        startActivity(intent)
        if (!editMode){
            activity?.finish()
        }
    }

    private fun confirmEmailEdit(newEditedEmail: String) {
        //Event to track Edit identity confirmation
        sendEditEmailDialogEvent("Identity-Edit_Email_Confirmation_Pop_up")
        var oldEmail = IdentityPreferences.getInstance(requireContext()).previousEmail
        if (currentEmail.isNotEmpty()){
            oldEmail = currentEmail
        }
        // The new address fills the first placeholder and the old one the second, so this order
        // must match the string resource.
        val bodyText = String.format(
            getString(R.string.edit_email_confirmation_text),
            newEditedEmail, oldEmail
        )

        val confirmDataClass = ConfirmationDialogData(
            getString(R.string.are_you_sure),
            bodyText,
            getString(R.string.yes_save),
            getString(R.string.no_cancel)
        )
        // "Yes" records the save event and, if the network is up, shows progress and edits the
        // asset, otherwise shows the no-internet dialog; "No" reports a cancel and closes this
        // dialog.
        val twoCtaDialog = IdentityTwoCTADialog.Factory.newInstance(confirmDataClass, object : ConfirmationCallback {
            override fun onPrimaryClicked() {
                saveEmailDraft(emailEditText.text.toString())
                if (CommandServiceHelper.isNetworkAvailable(context)) {
                    val description = getString(R.string.editing_email)
                    showMessageDialog(description)
                    updateAssetInVault(newEditedEmail, oldEmail)
                } else {
                    showNoInternetDialog()
                }
            }
            override fun onSecondaryClicked() {
                removeEmailFromVault(emailEditText.text.toString(), "Identity-Edit_Email_Confirmation_Pop_up")
                dismiss()
            }
        })
        twoCtaDialog.show(childFragmentManager, logTag)
    }

    // Sends a local broadcast inside the app process so other screens can react to the new primary
    // email.
    private fun broadcastPrimaryEmailChanged() {
        if (Logger.isLoggable(logTag, 3)) {
            Logger.d(logTag, "changed primary email successfully")
        }
        LocalBroadcastManager.getInstance(requireActivity().applicationContext).sendBroadcast(
            Intent("CHANGED_PRIMARY_EMAIL"))
    }

    // Sends only the analytics save event with the typed address.
    private fun saveEmailDraft(editEmail: String) {
        vaultViewModel.sendEditEmailSaveEvent(editEmail, "Identity-Edit_Email_Confirmation_Pop_up")//For analytics
    }

    // Sends the edit outcome with its error text and the screen shown next, either "success" or
    // the error screen tag.
    private fun reportEditResult(email: String, status: String, errorMessage: String, screenTag: String) {
        vaultViewModel.sendEditEmailResultEvent(email, "Identity-Edit_Email_Confirmation_Pop_up", status, errorMessage, screenTag)//For analytics
    }

    // Forwards the typed address and the source screen to onEditEmailCancelled; used for both the
    // close icon and the "No" choice.
    private fun removeEmailFromVault(id: String, source: String) {
        vaultViewModel.onEditEmailCancelled(id, source)// fired in case of cancel or close
    }

    // Shows an alert whose button also dismisses this edit dialog; the message string comes from
    // another module's resources.
    private fun showNoInternetDialog() {
        val dailogL3CommonDialogFactory = PrimaryAlertDialog.newInstance(
            PrimaryDialogItem(
                getString(com.zenrivio.verizon.vpn.R.string.no_internet_connection),
                getString(R.string.ok_string),
                R.drawable.ic_alert,
                requireActivity().resources.getColor(R.color.text_emphatic_on_dark)
            ),
        ) {
            dismiss()
            if (Logger.isLoggable(logTag, 3)) {
                Logger.d(logTag, "No internet connection")
            }
        }
        dailogL3CommonDialogFactory.show(childFragmentManager, "Show no internet dialog")
    }

    /**
     * Send the event for Identity-Edit_Email_Pop_up
     * &
     * Send the event for Identity-Edit_Email_Confirmation_Pop_up
     */
    private fun sendEditEmailDialogEvent(EventTag: String) {
        // Builds and sends the report only when reporting is enabled; the messaging flag is read
        // from the launching activity's intent and defaults to false.
        val reportSenderFactory = ReportSenderFactory(activity)
        val reportSender = reportSenderFactory as ReportSender
        if (reportSender.isReportEnabled()) {
            val launchedFromMessaging = requireActivity().intent.getBooleanExtra("launched from messaging", false)
            val report =
                AnalyticsReports.createReport(
                    activity,
                    EventTag,
                    "", "popup", launchedFromMessaging)
            reportSender.send(report)
            if (Logger.isLoggable(logTag, 3)) {
                Logger.d(logTag, "sendEditEmailDialogEvent " + report)
            }
        }
    }
}

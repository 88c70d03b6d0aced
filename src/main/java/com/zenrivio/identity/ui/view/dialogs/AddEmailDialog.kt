/*
 * Shows a dialog that adds an email address to the monitored vault assets and then passes the user
 * on to OTP verification. While the user types, the address is checked against the emails already
 * monitored and the save button is disabled for duplicates. On save, a network check comes first,
 * then format validation. A valid email is stored in IdentityPreferences with the ADD_ASSET OTP
 * flow, and VaultViewModel.addAsset is called. On success the returned public id is stored, the
 * asset list is fetched again and the OTP screen opens. On error the add-email error activity is
 * started instead, and analytics are recorded for opening, attempt, result and close.
 */
package com.zenrivio.identity.ui.view.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.zenrivio.android.logging.Logger
import com.zenrivio.android.partner.analytics.AnalyticsReports
import com.ixsarix.network.NetworkUtils as CommandServiceHelper
import com.zenrivio.dialog.PrimaryAlertDialog
import com.zenrivio.dialog.PrimaryDialogItem
import com.zenrivio.identity.R
import com.zenrivio.identity.storage.preferences.IdentityPreferences
import com.zenrivio.identity.data.repository.OTPFlow
import com.zenrivio.identity.ui.data.NetworkResponse
import com.zenrivio.identity.ui.viewmodel.SettingsStoreViewModel
import com.zenrivio.identity.ui.viewmodel.VaultViewModel
import com.zenrivio.report.Report
import com.zenrivio.report.ReportSender
import com.zenrivio.report.ReportSenderFactory
import com.zenrivio.sdk.dws.vault.VaultService
import com.zenrivio.verizon.view.FontLoader as FontUtils
import com.zenrivio.verizon.view.VZWTextView
import com.ixsarix.utils.EmailValidator
import com.ixsarix.utils.QuaveVexIntents

class AddEmailDialog : BaseIdentityDialogFragment() , View.OnClickListener {
    private val tag = AddEmailDialog::class.java.simpleName
    private lateinit var rootView: View
    /**
     * Public and lateinit, so accessing it before onCreateView runs throws.
     */
    lateinit var emailEditText: EditText
    private lateinit var saveAddEmailButton: VZWTextView
    private lateinit var vaultViewModel: VaultViewModel
    private lateinit var closeAddEmailDialog: ImageView
    private lateinit var storeViewModel: SettingsStoreViewModel

    /**
     * rootView is created here, and the dialog framework calls onCreateDialog before onCreateView,
     * which depends on it being set.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(this.activity as Context)

        val layoutInflater = this.activity!!.layoutInflater

        // The layout is inflated with a null parent because the AlertDialog provides the window it
        // will be attached to.
        rootView = layoutInflater.inflate(R.layout.add_email_dialog, null)

        builder.setView(rootView)

        return builder.create()
    }

    /**
     * The same rootView already placed in the AlertDialog is wired up and returned, rather than
     * inflating a second layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        emailEditText = rootView.findViewById(R.id.emailEditText)
        saveAddEmailButton = rootView.findViewById(R.id.saveAddEmailButton)
        saveAddEmailButton.setOnClickListener(this)
        closeAddEmailDialog = rootView.findViewById(R.id.addEmailCloseIcon)
        closeAddEmailDialog.setOnClickListener(this)
        setupEmailField()
        // Both ViewModels are scoped to this dialog fragment, so they are created anew for each
        // dialog and are not shared with the host activity.
        vaultViewModel = ViewModelProvider(this).get(VaultViewModel::class.java)
        storeViewModel = ViewModelProvider(this).get(SettingsStoreViewModel::class.java)
        // Tapping outside does not dismiss the dialog, which keeps the close icon, with its cancel
        // tracking, as the way to leave.
        dialog?.setCanceledOnTouchOutside(false)
        sendAddEmailDialogEvent()
        return rootView
    }

    private fun setupEmailField() {
        val font = FontUtils.getTypeface(activity as Context, getString(R.string.vsm_regular_font))
        emailEditText.typeface = font
        // Only afterTextChanged acts; the other two callbacks are empty because the interface
        // requires them.
        emailEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each edit first clears any earlier error and red background, and
                // onEmailTextChanged may then bring back the duplicate error.
                view?.findViewById<VZWTextView>(R.id.invalidEmailAddress)!!.visibility = View.GONE
                emailEditText.background = ContextCompat.getDrawable(activity!!.applicationContext, R.drawable.search_box_background)
                onEmailTextChanged(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * The check runs on every keystroke against the raw text, for example typing an address that
     * is already monitored disables save and shows the red warning, and changing one character
     * enables save again.
     */
    private fun onEmailTextChanged(s: Editable?) {
        if (vaultViewModel.isEmailAlreadyMonitored(s.toString())) {
            saveAddEmailButton.isEnabled = false
            view?.findViewById<VZWTextView>(R.id.invalidEmailAddress)!!.setText(R.string.already_monitoring_this_email)
            view?.findViewById<VZWTextView>(R.id.invalidEmailAddress)!!.visibility = View.VISIBLE
            emailEditText.background =
                ContextCompat.getDrawable(activity!!.applicationContext, R.drawable.search_box_red_background)
            view?.findViewById<VZWTextView>(R.id.invalidEmailAddress)!!
                .announceForAccessibility(getString(R.string.already_monitoring_this_email))
        } else {
            saveAddEmailButton.isEnabled = true
            view?.findViewById<VZWTextView>(R.id.invalidEmailAddress)!!.visibility = View.GONE
        }
    }

    /**
     * Format validation happens only here on submit, while duplicates are caught earlier while
     * typing.
     */
    private fun submitEmail() {
        if (EmailValidator.isValidEmail(emailEditText.text.toString())) {
            view?.findViewById<VZWTextView>(R.id.invalidEmailAddress)!!.visibility = View.GONE
            // The keyboard is hidden so it does not cover the progress message shown next.
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(emailEditText.windowToken, 0)
            // The verification email and the ADD_ASSET OTP flow are saved before the request is
            // sent, so both are in storage by the time the OTP screen opens.
            IdentityPreferences.getInstance(requireContext())
                .setVerificationEmail(emailEditText.text.toString())
            IdentityPreferences.getInstance(requireContext())
                .setOtpFlow(OTPFlow.ADD_ASSET.value)
            val message = getString(R.string.adding_email)
            // This message stays up until the asset fetch succeeds or the add request fails, and
            // both paths dismiss it.
            showMessageDialog(message)
            enrollEmail(emailEditText.text.toString())
            if (Logger.isLoggable(tag, 3)) {
                Logger.d(tag, "email is valid call enroll api")
            }
        } else {
            view?.findViewById<VZWTextView>(R.id.invalidEmailAddress)!!.visibility = View.VISIBLE
            // Focus and select-all let the user type over the invalid address at once.
            emailEditText.requestFocus()
            emailEditText.setSelectAllOnFocus(true)
            view?.findViewById<VZWTextView>(R.id.invalidEmailAddress)!!
                .setText(R.string.idtp_invalid_email_address_text)
            emailEditText.background =
                ContextCompat.getDrawable(activity!!.applicationContext, R.drawable.search_box_red_background)
            view?.findViewById<VZWTextView>(R.id.invalidEmailAddress)!!
                .announceForAccessibility(getString(R.string.idtp_invalid_email_address_text))
            if (Logger.isLoggable(tag, 3)) {
                Logger.d(tag, "email is invalid show the text and announce for accessibility")
            }
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.saveAddEmailButton) {
            // The network check comes before validation, so when offline the no-internet dialog
            // appears without checking the format.
            if (CommandServiceHelper.isNetworkAvailable(context)) {
                submitEmail()
            } else {
                showNoInternetDialog()
            }
        } else if (v.id == R.id.addEmailCloseIcon) {
            // Closing records a cancel event with whatever text is in the field, which may be
            // empty.
            trackAddEmailError(emailEditText.text.toString())
            dismiss()
        }
    }

    private fun enrollEmail(email: String) {
        trackAddEmailAttempt(email)
        // The fragment is the lifecycle owner here, so responses that arrive after it is destroyed
        // are not delivered.
        vaultViewModel.addAsset(email).observe(this) { response ->
            onAddAssetResponse(email, response)
        }
    }

    /**
     * A SUCCESS with null data takes no action, and the message dialog stays shown.
     */
    private fun onAddAssetResponse(email: String, response: NetworkResponse<*>) {
        when (response.status) {
            NetworkResponse.NetworkStatus.SUCCESS -> {
                if (response.data != null) {
                    IdentityPreferences.getInstance(requireContext())
                        .setAssetPublicId((response.data as VaultService.AssetResponse).publicId)
                    trackAddEmailResult(email, "success", "success", "success")
                    // OTP verification opens only after the asset list has been fetched
                    // successfully, which chains the two requests.
                    fetchAssets()
                    if (Logger.isLoggable(tag, 3)) {
                        Logger.d(tag, "Add assets to vault success, now let's get the breach count for the user")
                    }
                }
            }

            NetworkResponse.NetworkStatus.IN_PROGRESS -> {
                if (Logger.isLoggable(tag, 3)) {
                    Logger.d(tag, "adding assets to vault in progress")
                }
            }

            NetworkResponse.NetworkStatus.ERROR -> {
                if (Logger.isLoggable(tag, 3)) {
                    Logger.d(tag, "Add assets to vault failed, show error screen to retry")
                }
                dismissMessageDialog()
                // toString() keeps the tracking call working when the message is null.
                trackAddEmailResult(email, "failure", response.message.toString(), "add_asset_error_screen")
                startAddEmailErrorScreen(response.message!!)
            }
        }
    }

    private fun fetchAssets() {
        vaultViewModel.getAssets()
            .observe(this) { response ->
                onFetchAssetsResponse(response)
            }
    }

    /**
     * Only SUCCESS moves on to OTP verification, while IN_PROGRESS and ERROR only log, leaving the
     * message dialog shown.
     */
    private fun onFetchAssetsResponse(response: NetworkResponse<*>) {
        when (response.status) {
            NetworkResponse.NetworkStatus.SUCCESS -> {
                if (Logger.isLoggable(tag, 3)) {
                    Logger.d(tag, "getting assets from vault success")
                }
                dismissMessageDialog()
                openOtpVerification()
            }

            NetworkResponse.NetworkStatus.IN_PROGRESS -> {
                if (Logger.isLoggable(tag, 3)) {
                    Logger.d(tag, "getting assets from vault in progress")
                }
            }

            NetworkResponse.NetworkStatus.ERROR -> {
                if (Logger.isLoggable(tag, 3)) {
                    Logger.d(tag, "getting assets from vault failed")
                }
            }
        }
    }

    /**
     * The error message is passed as the "add_email_error_code" extra, and the dialog is dismissed
     * after the error activity starts.
     */
    private fun startAddEmailErrorScreen(errorMessage: String) {
        val intent = QuaveVexIntents.IDENTITY_ADD_EMAIL_ERROR_ACTIVITY.getIntentObj(this.activity as Context)
        intent.flags = (Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION)
        intent.putExtra("add_email_error_code", errorMessage)

        if (Logger.isLoggable(tag, 3)) {
            Logger.d(tag, "Error in enroll or breach count api, show error screen")
        }
        startActivity(intent)
        dismiss()
    }

    private fun openOtpVerification() {
        val intent = QuaveVexIntents.OTP_VERIFICATION_ACTIVITY.getIntentObj(this.activity as Context)
        // CLEAR_TOP with SINGLE_TOP means that an OTP activity already in the task gets this
        // intent, and the activities above it are removed.
        intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        if (Logger.isLoggable(tag, 3)) {
            Logger.d(tag, "email is yet to be validated show otp screen")
        }
        startActivity(intent)
        dismiss()
    }

    fun getLogTag(): String {
        return tag
    }

    /**
     * All three tracking helpers send the same three fixed labels: "ids_additional_protection",
     * "monitor_new_email" and the pop-up screen name.
     */
    private fun trackAddEmailAttempt(email: String) {
        vaultViewModel.trackAddAssetAttempt(email, "ids_additional_protection", "monitor_new_email", "Identity-Add_Email_Pop_up")
    }

    private fun trackAddEmailResult(email: String, result: String, resultStatus: String, resultReason: String) {
        vaultViewModel.trackAddAssetResult(email, "ids_additional_protection", "monitor_new_email", "Identity-Add_Email_Pop_up", result, resultStatus, resultReason)
    }

    private fun trackAddEmailError(email: String) {
        vaultViewModel.trackAddAssetCancel(email, "ids_additional_protection", "monitor_new_email", "Identity-Add_Email_Pop_up")
    }

    private fun showNoInternetDialog() {
        val title = getString(com.zenrivio.verizon.vpn.R.string.no_internet_connection)
        val buttonString = getString(R.string.ok_string)
        // Tapping the button only calls onNoInternetAcknowledged, and the add-email dialog stays
        // open so the user can try again.
        PrimaryAlertDialog.newInstance(PrimaryDialogItem(title, buttonString, R.drawable.ic_alert, activity!!.resources.getColor(
            R.color.text_emphatic_on_dark)))
        {
            onNoInternetAcknowledged()
        }.show(childFragmentManager, "Show no internet dialog")
    }

    private fun onNoInternetAcknowledged() {
        if (Logger.isLoggable(tag, 3)) {
            Logger.d(tag, "No internet connection")
        }
    }

    /**
     * The report is built and sent only when reporting is enabled. The "launched from messaging"
     * flag comes from the host activity's intent and is false when that extra is missing.
     */
    private fun sendAddEmailDialogEvent() {
        val reportSender: ReportSender = ReportSenderFactory(this.activity as Context)
        if (reportSender.isReportEnabled()) {
            val fromIdsMessaging = this.activity!!.intent.getBooleanExtra("launched from messaging", false)
            val report: Report = AnalyticsReports.createReport(this.activity as Context, "Identity-Add_Email_Pop_up", "", "popup", fromIdsMessaging)
            reportSender.sendReport(report)
            if (Logger.isLoggable(tag, 3)) {
                Logger.d(tag, "sendAddEmailDialogEvent $report")
            }
        }
    }
}

/*
 * Takes an email address, checks its format, and then follows one of three paths based on the
 * stored primary address. If no address is stored, it enrolls. If the typed address matches the
 * stored one, it fetches the breach count. If it differs, it updates the vault asset and then the
 * settings store. Each path is a chain of LiveData observers, and every path that succeeds ends in
 * the breach-count request, which starts a report or error activity and finishes the host
 * activity. IdentityPreferences carries state between the steps: the primary address, the previous
 * primary address, the asset id and the OTP flow. Analytics calls wrap each step and are labelled
 * by whether the host activity was launched from registration.
 */
package com.zenrivio.identity.ui.view.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.elmetor.analytics.api.Track
import com.zenrivio.android.logging.Logger
import com.zenrivio.android.partner.analytics.AnalyticsReports
import com.ixsarix.network.NetworkUtils as CommandServiceHelper
import com.zenrivio.dialog.PrimaryAlertDialog
import com.zenrivio.dialog.PrimaryDialogItem
import com.zenrivio.identity.R
import com.zenrivio.identity.common.storage.ActivityInfoProvider
import com.zenrivio.identity.storage.preferences.IdentityPreferences
import com.zenrivio.identity.data.remote.model.EnrollmentData
import com.zenrivio.identity.data.repository.OTPFlow
import com.zenrivio.identity.data.room.RoomViewModel
import com.zenrivio.identity.ui.data.DWMServiceStatus
import com.zenrivio.identity.ui.data.NetworkResponse
import com.zenrivio.identity.ui.view.dialogs.SetupProgressDialog as IdentityEnrollProgressDialog
import com.zenrivio.identity.ui.viewmodel.BreachViewModel
import com.zenrivio.identity.ui.viewmodel.IdentityViewModel
import com.zenrivio.identity.ui.viewmodel.SettingsStoreViewModel
import com.zenrivio.identity.ui.viewmodel.VaultViewModel
import com.zenrivio.partner.web.ui.BaseFragment
import com.zenrivio.report.Report
import com.zenrivio.report.ReportSender
import com.zenrivio.report.ReportSenderFactory
import com.zenrivio.sdk.dws.vault.VaultService
import com.zenrivio.verizon.view.FontLoader as FontUtils
import com.zenrivio.verizon.view.VZWButton
import com.ixsarix.utils.EmailValidator
import com.ixsarix.utils.QuaveVexIntents

/**
 * Acts as its own click listener for the continue button, and onClick lets the click through only
 * when the network is available.
 */
class EmailCollectionFragment: BaseFragment(), View.OnClickListener {

    /**
     * Fully qualified class name, used as the tag for every Logger call here.
     */
    val logTag = EmailCollectionFragment::class.java.name
    /**
     * Bound in setupViews, which runs from onCreateView, so touching this or the two fields below
     * before the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var letsCheck: VZWButton
    private lateinit var emailEditText: EditText
    private lateinit var invalidEmailAddress: TextView

    /**
     * Fetched with ViewModelProvider(this) in onCreate, so they are scoped to the fragment rather
     * than its view and outlive a view rebuild.
     */
    private lateinit var identityViewModel: IdentityViewModel
    private lateinit var vaultViewModel: VaultViewModel
    private lateinit var roomViewModel: RoomViewModel

    private lateinit var breachViewModel: BreachViewModel

    private lateinit var settingsStoreViewModel: SettingsStoreViewModel

    /**
     * The view models must be fetched here, before onCreateView, because the click handlers and
     * observers use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        identityViewModel = ViewModelProvider(this).get(IdentityViewModel::class.java)
        breachViewModel = ViewModelProvider(this).get(BreachViewModel::class.java)
        vaultViewModel = ViewModelProvider(this).get(VaultViewModel::class.java)
        roomViewModel = ViewModelProvider(this).get(RoomViewModel::class.java)
        settingsStoreViewModel = ViewModelProvider(this).get(SettingsStoreViewModel::class.java)

        if (activity != null) {
            // ADJUST_PAN pans the window to keep the focused field above the keyboard instead of
            // resizing the layout.
            requireActivity().window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.email_entry, container, false)
        setupViews(view)
        return view
    }

    private fun setupViews(v: View) {
        emailEditText = v.findViewById(R.id.email_editText)
        // Prefills the stored primary address, so a returning user who taps continue without
        // editing takes the breach-count path. This runs before the TextWatcher is added, so the
        // prefill does not trigger it.
        emailEditText.setText(IdentityPreferences.getInstance(requireContext()).primaryEmailAddress)
        invalidEmailAddress = v.findViewById(R.id.invalid_email_address)
        letsCheck = v.findViewById(R.id.enrollOrContinue)
        letsCheck.setOnClickListener(this)

        setupEmailField()
        // Sends the screen event every time the view is created, including after a view rebuild.
        sendEnrollmentScreenEvent()
        Logger.debug(logTag, "email collection init")
    }

    private fun setupEmailField() {
        emailEditText.setTypeface(FontUtils.getTypeface(context, getString(R.string.vsm_regular_font)))
        // Any edit hides the invalid-address message and restores the normal background, undoing
        // the red error state set for an invalid submit.
        emailEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                invalidEmailAddress.visibility = View.GONE
                // activity!! throws if the fragment has been detached when the text changes.
                emailEditText.background = ContextCompat.getDrawable(
                    activity!!.applicationContext, R.drawable.search_box_background
                )
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int,
                count: Int
            ) {
            }
        })
    }

    private fun onEnrollOrContinueClicked() {
        if (EmailValidator.isValidEmail(emailEditText.text.toString())) {
            invalidEmailAddress.visibility = View.GONE
            IdentityEnrollProgressDialog(activity).show()
            emailEditText.requestFocus()

            val inputMethodManager: InputMethodManager? = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.showSoftInput(emailEditText, InputMethodManager.SHOW_IMPLICIT)

            // The branch is chosen before the preference writes further down overwrite the primary
            // address with the typed text. If those writes came first, the comparison would always
            // match and the code would always take the breach-count path.
            if (TextUtils.isEmpty(IdentityPreferences.getInstance(requireContext()).primaryEmailAddress)) {
                enrollIdentity(emailEditText.text.toString())
                IdentityPreferences.getInstance(requireContext()).setEmailAddress(emailEditText.text.toString())
            } else {
                if (emailEditText.text.toString() == IdentityPreferences.getInstance(requireContext()).primaryEmailAddress)
                    checkBreachCount(emailEditText.text.toString())
                else {
                    updatePrimaryEmail(emailEditText.text.toString())
                }
            }
            // These writes run synchronously right after a request starts, so they are done before
            // any observer gets a result.
            IdentityPreferences.getInstance(requireActivity().applicationContext)
                    .setPreviousPrimaryEmailAddress(emailEditText.text.toString())
            IdentityPreferences.getInstance(requireActivity().applicationContext)
                .setOtpFlow(OTPFlow.ADD_ASSET.value)
            IdentityPreferences.getInstance(requireContext()).setPrimaryEmailAddress(emailEditText.text.toString())
            Logger.debug(logTag, "email is valid call enroll api")
        } else {
            // Invalid input shows the message and turns the background red. It also sets
            // select-all-on-focus so the next focus highlights the text for retyping, and
            // announces the error to accessibility services.
            invalidEmailAddress.visibility = View.VISIBLE
            emailEditText.requestFocus()
            emailEditText.setSelectAllOnFocus(true)
            emailEditText.background = ContextCompat.getDrawable(
                requireActivity().applicationContext, R.drawable.search_box_red_background
            )
            invalidEmailAddress.announceForAccessibility(
                getString(R.string.idtp_invalid_email_address_text)
            )
            Logger.debug(logTag, "email is invalid show the text and announce for accessibility")
        }
    }

    /**
     * Observes with the fragment itself as lifecycle owner, not viewLifecycleOwner. On SUCCESS the
     * response counts as enrolled only when its code is 1000. Any other code, including null data,
     * goes to the error screen. Other statuses are ignored.
     */
    private fun enrollIdentity(emailAddress: String) {
        trackEnrollmentStart(emailAddress)
        identityViewModel.enroll(
                emailAddress, "Disabled"
        ).observe(this) {

            when (it.status) {

                NetworkResponse.NetworkStatus.SUCCESS -> {
                    // A null data object gives a null code, which is not 1000, so it falls to the
                    // failure branch. A data object of another type would throw
                    // ClassCastException.
                    if ((it.data as EnrollmentData?)?.getCode() == 1000) {
                        vaultViewModel.refreshAssets()
                        checkBreachCount(emailAddress)
                        trackEnrollmentResult(emailAddress, "success", "success", 1)
                        Logger.debug(logTag, "enroll to identity is successful, call breach count API")
                    } else {
                        trackEnrollmentResult(
                            emailAddress, "failure", (it.data as EnrollmentData?)?.getErrorMessage().toString(), 0
                        )
                        // The code is passed as a string, so missing data becomes "null" in the
                        // error intent.
                        showEnrollError((it.data as EnrollmentData?)?.getCode().toString())
                        Logger.debug(logTag, "enroll to identity failed")
                    }
                }

                NetworkResponse.NetworkStatus.ERROR -> {
                    // A null message becomes the string "null" through toString, both for tracking
                    // and for the error screen.
                    trackEnrollmentResult(emailAddress, "failure", it.message.toString(), 0)
                    showEnrollError(it.message.toString())
                    Logger.debug(logTag, "enroll to idtp failed, show error screen to retry ")
                }

                else -> {}
            }
        }
    }

    /**
     * Observes with viewLifecycleOwner, so it must be called while the view exists. It is reached
     * from the click handler, from enrollment success and from settings-store success.
     */
    private fun checkBreachCount(emailAddress: String) {
        breachViewModel.getBreachCount(emailAddress).observe(viewLifecycleOwner) {
            // The safe call sends a null emission to the empty else branch.
            when (it?.status) {
                NetworkResponse.NetworkStatus.SUCCESS -> {
                    // Any SUCCESS opens the breach report, whatever the count. The count is cast
                    // to Int? and turned into a string for tracking, so a missing count is tracked
                    // as "null".
                    breachViewModel.trackBreachResult(
                        "Identity_Enrollment_From_Whats_New_Screen", (it.data as Int?).toString(), "success"
                    )
                    showBreachReport(emailAddress)
                    if (Logger.isLoggable(logTag, Log.DEBUG)) {
                        Logger.debug(logTag, "Breach count api success, " + (it.data as Int?))
                    }
                }
                NetworkResponse.NetworkStatus.ERROR -> {
                    if (Logger.isLoggable(logTag, Log.DEBUG)) {
                        Logger.debug(logTag, "Error in getting breach count api, show error screen to retry")
                    }
                    showBreachCountError(it.message.toString())
                    // The failure label is "failure" joined directly to the message. For example,
                    // a message of "timeout" is tracked as "failuretimeout".
                    breachViewModel.trackBreachResult(
                        "Identity_Enrollment_From_Whats_New_Screen", "", "failure" + it.message
                    )
                }
                NetworkResponse.NetworkStatus.IN_PROGRESS -> {
                    if (Logger.isLoggable(logTag, Log.DEBUG)) {
                        Logger.debug(logTag, "getting breach count api in progress")
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Reads the asset id before the request, so the error screen gets the id that was used. On
     * success it stores the address and public id from the server response, which may be null,
     * refreshes assets, and continues to the settings store. On error it stores the typed address
     * as primary and opens the edit-email error screen.
     */
    private fun updatePrimaryEmail(updatedEmail: String) {
        val assetIdToUpdate = IdentityPreferences.getInstance(requireContext()).getAssetId()

        trackEnrollmentStart(updatedEmail)
        vaultViewModel.updateAsset(assetIdToUpdate, updatedEmail).observe(this) {
            when (it.status) {
                NetworkResponse.NetworkStatus.SUCCESS -> {
                    if (Logger.isLoggable(logTag, Log.DEBUG))
                        Logger.debug(logTag, "Update primary email success $it")
                    // The stored primary address comes from the server's asset value, not from the
                    // typed text.
                    IdentityPreferences.getInstance(requireContext()).setPrimaryEmailAddress((it.data as VaultService.AssetResponse?)?.value)
                    IdentityPreferences.getInstance(requireContext()).setAssetId((it.data as VaultService.AssetResponse?)?.publicId)
                    vaultViewModel.refreshAssets()
                    trackEnrollmentResult(updatedEmail, "success", "success", 1)
                    // The settings-store call, and so the breach check, runs only after the vault
                    // update succeeds.
                    updateSettingsStore(updatedEmail)
                }
                NetworkResponse.NetworkStatus.ERROR -> {
                    if (Logger.isLoggable(logTag, Log.DEBUG))
                        Logger.debug(logTag, "Update primary email error ${it.message}")
                    trackEnrollmentResult(updatedEmail, "failure", it.message.toString(), 0)
                    IdentityPreferences.getInstance(requireContext()).setPrimaryEmailAddress(updatedEmail)
                    showEditEmailError(it.message.toString(), assetIdToUpdate)
                }
                NetworkResponse.NetworkStatus.IN_PROGRESS -> {
                    if (Logger.isLoggable(logTag, Log.DEBUG))
                        Logger.debug(logTag, "Update primary email in progress")
                }
                else -> {}
            }
        }
    }

    /**
     * Tracks the update before the request starts, then tracks the outcome with a status. SUCCESS
     * stores the new address and continues to checkBreachCount. FAILURE only tracks the status and
     * opens no screen from this branch.
     */
    private fun updateSettingsStore(newEmail: String) {
        updatePreferredEmail(newEmail)
        val activityInfoProvider = ActivityInfoProvider()
        settingsStoreViewModel.updateSettings(
            newEmail, true, true, activityInfoProvider.getActivityInfo(requireActivity().applicationContext)
        ).observe(this) {

            when (it) {
                DWMServiceStatus.SUCCESS -> {
                    if (Logger.isLoggable(logTag, Log.DEBUG))
                        Logger.debug(logTag, "Update setting store with new mail success")
                    updatePreferredEmailStatus(newEmail, "success")
                    IdentityPreferences.getInstance(requireContext()).setPrimaryEmailAddress(newEmail)
                    checkBreachCount(newEmail)
                }
                DWMServiceStatus.FAILURE -> {
                    if (Logger.isLoggable(logTag, Log.DEBUG))
                        Logger.debug(logTag, "Update setting store with new mail failed")
                    updatePreferredEmailStatus(newEmail, "failure")
                }
                DWMServiceStatus.IN_PROGRESS -> {
                    if (Logger.isLoggable(logTag, Log.DEBUG))
                        Logger.debug(logTag, "Update setting store with new mail in progress")
                }
                else -> {}
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if(IdentityEnrollProgressDialog(activity).isShowing){
            IdentityEnrollProgressDialog(activity).dismiss()
        }
    }

    /**
     * Without a network the no-internet dialog is shown no matter which view was clicked. With a
     * network, view!! throws if the view is null, and only the continue button's id is handled.
     */
    override fun onClick(view: View?) {
        if (CommandServiceHelper.isNetworkAvailable(requireContext())) {
            when (view!!.id) {
                (R.id.enrollOrContinue) -> {
                    onEnrollOrContinueClicked()
                }
            }
        } else {
            showNoInternetDialog()
        }
    }

    /**
     * Opens the enroll error screen with the error code as the "enroll_error_code" extra.
     * SINGLE_TOP reuses an instance already on top, and NO_ANIMATION suppresses the transition.
     */
    private fun showEnrollError(errorCode: String) {
        var intent: Intent? = null
        IdentityEnrollProgressDialog(activity).dismiss()
        intent = QuaveVexIntents.IDENTITY_ENROLL_ERROR_ACTIVITY.getIntentObj(activity)
        intent.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
        intent.putExtra("enroll_error_code", errorCode)
        if (Logger.isLoggable(logTag, Log.DEBUG)) {
            Logger.debug(logTag, "Error in enroll, show error screen")
        }
        // finish() only schedules the host's teardown, so the fragment is still attached when
        // startActivity runs next.
        activity?.finish()
        startActivity(intent)
    }

    /**
     * Opens the breach report with a trigger-action extra whose key and value both come from
     * string resources. Before leaving, it records the address as the previous primary address.
     */
    private fun showBreachReport(emailAddress: String) {
        var intent: Intent? = null
        IdentityEnrollProgressDialog(activity).dismiss()
        intent = QuaveVexIntents.IDENTITY_BREACH_REPORT_ACTIVITY.getIntentObj(activity)
        intent.putExtra(
            getString(R.string.whats_new_enroll_existing_user_trigger_action),
            getString(R.string.whats_new_existing_enroll)
        )
        intent.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION

        IdentityPreferences.getInstance(requireContext()).setPreviousPrimaryEmailAddress(emailAddress)
        if (Logger.isLoggable(logTag, Log.DEBUG)) {
            Logger.debug(logTag, "Success in breach count api, show breach count screen")
        }
        startActivity(intent)
        activity?.finish()
    }

    /**
     * The email extra is read from the text field when this runs, not from the address the breach
     * request was made for.
     */
    private fun showBreachCountError(errorCode: String) {
        var intent: Intent? = null
        IdentityEnrollProgressDialog(activity).dismiss()
        intent = QuaveVexIntents.IDENTITY_BREACH_COUNT_ERROR_ACTIVITY.getIntentObj(activity)
        intent.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION

        intent.putExtra("breach_error_code", errorCode)
        intent.putExtra("breach_error_email", emailEditText.text.toString())

        if (Logger.isLoggable(logTag, Log.DEBUG)) {
            Logger.debug(logTag, "Error is breach count api, show breach error screen")
        }
        startActivity(intent)
        activity?.finish()
    }

    /**
     * Builds the intent from the context rather than the activity. It passes the error message,
     * the asset id and the typed address so the error screen has everything needed to retry the
     * edit.
     */
    private fun showEditEmailError(errorCode: String, assetId: String) {
        var intent: Intent? = null
        IdentityEnrollProgressDialog(activity).dismiss()
        intent = QuaveVexIntents.IDENTITY_EDIT_EMAIL_ERROR_ACTIVITY.getIntentObj(context)
        intent.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION

        intent.putExtra("edit_email_error_code", errorCode)
        intent.putExtra("edit_email_asset_id", assetId)
        intent.putExtra("edit_email_address", emailEditText.text.toString())

        if (Logger.isLoggable(logTag, Log.DEBUG)) {
            Logger.debug(logTag, "Failure in edit email to vault, retry again")
        }
        startActivity(intent)
        activity?.finish()
    }

    /**
     * Labels depend on the launch source. A registration launch tracks under "Splash_Screen" with
     * "Identity_Enrollment_From_Whats_New_Screen", and any other launch uses the dashboard labels.
     */
    private fun trackEnrollmentStart(emailAddress: String) {
        if (isLaunchedFromRegistration()) {
            identityViewModel.trackScreen(
                emailAddress, "Splash_Screen", "Identity_Enrollment_From_Whats_New_Screen"
            )
            identityViewModel.trackLifecycle(
                emailAddress, "life_cycle", "onboarding", "Identity_Enrollment_From_Whats_New_Screen"
            )
        } else {
            identityViewModel.trackScreen(emailAddress, "Dashboard_Screen", "Identity_Enrollment_IDTP_Home_Screen")

            identityViewModel.trackLifecycle(
                emailAddress, "life_cycle", "onboarding", "Identity_Enrollment_IDTP_Home_Screen"
            )
        }
    }

    /**
     * Uses the same registration split as trackEnrollmentStart. It then writes code to the
     * "product_notification_permission" user attribute as a string. Callers pass 1 on success and
     * 0 on failure, so the attribute becomes "1" or "0".
     */
    private fun trackEnrollmentResult(emailAddress: String, status: String, message: String, code: Int) {
        if (isLaunchedFromRegistration()) {
            identityViewModel.trackScreenResult(
                    emailAddress, "Splash_Screen", "Identity_Enrollment_From_Whats_New_Screen", status,
                    message
            )
            identityViewModel.trackLifecycleResult(
                emailAddress, "life_cycle", "onboarding", "Identity_Enrollment_From_Whats_New_Screen", status,
                message, "enroll_error_screen"
            )
        } else {
            identityViewModel.trackScreenResult(
                emailAddress, "Dashboard_Screen", "Identity_Enrollment_IDTP_Home_Screen", status, message
            )

            identityViewModel.trackLifecycleResult(
                emailAddress, "life_cycle", "onboarding", "Identity_Enrollment_IDTP_Home_Screen", status,
                message, "enroll_error_screen"
            )
        }
        Track.userAttribute().add("product_notification_permission", code.toString()).finish()
    }

    /**
     * Always uses the dashboard labels, whatever the launch source. The "launched from messaging"
     * extra defaults to false when absent, and nothing is sent unless the report sender is
     * sendable.
     */
    private fun sendEnrollmentScreenEvent()
    {
        val launchedFromMessaging = requireActivity().intent.getBooleanExtra("launched from messaging", false)
        val reportSender: ReportSender = ReportSenderFactory(activity)

        if (reportSender.isSendable) {
            val screenReport: Report = AnalyticsReports.buildScreenReport(activity, "Dashboard_Screen", "Identity_Enrollment_IDTP_Home_Screen", "onboarding", launchedFromMessaging)
            reportSender.send(screenReport)
            if (Logger.isLoggable(logTag, Log.DEBUG))
                Logger.debug(logTag, "sendIdentityEnrollmentScreenEvent $screenReport")
        }
    }

    /**
     * Sends the same event as updatePreferredEmail but with a status argument. The settings-store
     * observer calls it with "success" or "failure".
     */
    private fun updatePreferredEmailStatus(emailAddress: String, status: String) {
        val previousEmail = IdentityPreferences.getInstance(requireContext()).getPreviousPrimaryEmailAddress()
        settingsStoreViewModel.trackPreferredEmailUpdate(
            "preferred_email_update", "status_change",
            "Identity_Enrollment_IDTP_Home_Screen", previousEmail, emailAddress, status
        )
    }

    /**
     * Sends the update event without a status, before the settings request starts. Both tracking
     * methods read the previous primary address at the moment they are called.
     */
    private fun updatePreferredEmail(emailAddress: String) {
        val previousEmail = IdentityPreferences.getInstance(requireContext()).getPreviousPrimaryEmailAddress()
        settingsStoreViewModel.trackPreferredEmailUpdate(
            "preferred_email_update", "status_change",
            "Identity_Enrollment_IDTP_Home_Screen", previousEmail, emailAddress
        )
    }

    /**
     * True only when the "LAST_TRIGGER_ACTION" extra is present and equals exactly "Registration".
     * Any other value, or no extra, counts as a dashboard launch.
     */
    private fun isLaunchedFromRegistration(): Boolean {
        return requireActivity().intent.hasExtra("LAST_TRIGGER_ACTION") &&
            requireActivity().intent.getStringExtra("LAST_TRIGGER_ACTION") == "Registration"
    }

    /**
     * Shown in childFragmentManager, so it is tied to this fragment. The callback passed to
     * newInstance only logs.
     */
    private fun showNoInternetDialog() {
        PrimaryAlertDialog.newInstance(
            PrimaryDialogItem(
                getString(R.string.no_internet_connection), getString(
                    R.string.ok_string
                ), R.drawable.ic_alert,
                requireActivity().resources.getColor(R.color.text_emphatic_on_dark)
            )
        ) {
            if (Logger.isLoggable(logTag, Log.DEBUG))
                Logger.debug(logTag, "No internet connection")
        }.show(childFragmentManager, "Show no internet dialog")
    }
}

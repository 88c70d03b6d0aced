/*
 * Runs a form screen that collects a PDC user profile: first, middle and last name, a date of
 * birth from a date picker, and an address. The street comes from a Google Places autocomplete
 * child fragment, alongside city, state, zip and country fields. Field listeners recheck input on
 * each change and enable the submit button only when the required fields pass the view model's
 * checks. Submitting builds PDCName, PDCDob, PDCAddress and PDCUserProfile values, validates each
 * and hands the profile to the view model. Its LiveData result leads to the scanning screen on
 * success, or to a retry popup or error-support screen on failure. The state is picked on a bottom
 * sheet whose result returns through the back stack entry's saved state handle.
 */
package com.zenrivio.pdc.ui.fragment

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Typeface
import android.text.Editable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.util.PlacesUtils
import com.android.mcafee.util.PopupUtility
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextInputLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.android.mcafee.widget.indicator.MFETextWatcher
import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.analytics.PersonalDataCleanupActionAnalytics
import com.zenrivio.pdc.ui.analytics.PersonalDataCleanupScreenAnalytics
import com.zenrivio.pdc.ui.data.States
import com.zenrivio.pdc.ui.viewmodel.PDCProfileRegistrationViewModel
import com.zenrivio.pdc.ui.viewmodel.PDCProfileRegistrationViewModel.CreateProfileStatus
import com.zenrivio.sdk.pdc.PDCError
import com.zenrivio.sdk.pdc.PDCUserProfileService.PDCAddress
import com.zenrivio.sdk.pdc.PDCUserProfileService.PDCDob
import com.zenrivio.sdk.pdc.PDCUserProfileService.PDCName
import com.zenrivio.sdk.pdc.PDCUserProfileService.PDCUserProfile
import dagger.android.support.AndroidSupportInjection
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * Fragment hosting the registration form; it also listens for Places selections from the embedded
 * autocomplete fragment.
 */
class PDCProfileRegistrationFragment : PDCBaseFragment(),
    PlaceSelectionListener {

    companion object {
        private const val TAG = "pdcui.register"
        /**
         * Bundle key for the DOB calendar in milliseconds, written in onSaveInstanceState and read
         * back in onViewCreated.
         */
        private const val SAVED_INSTANCE_DATE = "date"
        /**
         * Bundle key for the street text, read back in setupAutocomplete.
         */
        private const val SAVED_INSTANCE_ADDRESS = "address"
        /**
         * Wait in milliseconds between a successful profile creation and navigating to the
         * scanning screen.
         */
        private const val NAVIGATION_ERROR_DELAY = 1000L
    }

    /**
     * Bound in setupAutocomplete from the child fragment declared in the layout, so it is only
     * usable after onViewCreated has run that step.
     */
    private lateinit var mAutocompleteFragment: AutocompleteSupportFragment
    private lateinit var mViewModel: PDCProfileRegistrationViewModel
    /**
     * The autocomplete fragment's own text box, found by the library's view id; listeners in
     * onViewCreated and the submit-button check read it, so setupAutocomplete must run before
     * them.
     */
    private lateinit var mPlacesAutocompleteSearchInput: EditText
    /**
     * Failed creation attempts for this fragment instance; it is never reset, so
     * handleProfileError's choice depends on all earlier failures.
     */
    private var errorCount: Int = 0

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory
    @Inject
    internal lateinit var mConfigManager: ConfigManager

    /**
     * Holds the chosen date of birth and is shared by the date listener, refreshDobField, the
     * submit-button check and state saving; showDatePicker replaces it with the current time
     * before each opening.
     */
    private var mCal: Calendar = Calendar.getInstance()

    /**
     * Link span for the privacy text: a tap opens the view model's privacy URL in a browser.
     */
    private val clickablePrivacy = object : ClickableSpan() {
        override fun onClick(view: View) {
            CommonPhoneUtils().openBrowser(requireContext(), mViewModel.getPrivacyURL())
        }

        override fun updateDrawState(paint: TextPaint) {
            super.updateDrawState(paint)
            // Keeps the link colour from learnHowMcAfeeProtectText but drops the default
            // underline.
            paint.isUnderlineText = false
        }
    }

    /**
     * DatePickerDialog months are zero-based like Calendar.MONTH, so the picked values go straight
     * into mCal; for example March arrives as 2 and is stored as 2.
     */
    private val dateSetListener =
        DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            mCal.set(Calendar.YEAR, year)
            mCal.set(Calendar.MONTH, month)
            mCal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            refreshDobField()
        }

    /**
     * Places errors are ignored, so the street text and the other address fields stay as they
     * were.
     */
    override fun onError(status: Status) {}
    override fun onPlaceSelected(place: Place) {
        // Called before fillAddressFromPlace, which then reads the street, city, state and postal
        // code through PlacesUtils getters.
        PlacesUtils.getSelectedAddress(place)
        fillAddressFromPlace(place)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before the factory is used on the next line.
        AndroidSupportInjection.inject(this)
        mViewModel = ViewModelProvider(this, mViewModelFactory)[PDCProfileRegistrationViewModel::class.java]
        // Places setup needs an activity, which is attached by onCreate.
        initPlaces()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val resultView =
            inflater.inflate(R.layout.pdc_profile_registration_fragment, container, false)
        resultView.findViewById<Toolbar>(R.id.toolbar).run {
            resultView.findViewById<TextView>(R.id.toolbarTitle)
                .text = getString(R.string.pdc_dashboard_list_toolbar_title)
            setNavigationIcon(R.drawable.ic_arrow_black)
            navigationContentDescription = getString(R.string.go_back)
            // The toolbar back arrow pops the stack directly, while the cancel button uses
            // navigateBackOrDashboard, which also handles an empty back stack.
            setNavigationOnClickListener { findNavController().popBackStack() }
        }
        // Published on every view creation, including after configuration changes.
        PersonalDataCleanupScreenAnalytics(screenName = "setup_personal_data_cleanup_form",
            screenSubCategory = "details",
            screenCategory = "personal_data_cleanup_enrolment_form",
            featureName = "personal_data_cleanup").publish()
        return resultView
    }

    /**
     * Adds 10dp margin and padding adjustments to each form block, and gives the cancel button a
     * bottom padding taken from the handler's BOTTOM value.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustMarginAndPadding(requireView().findViewById<LinearLayout>(R.id.pdc_setup_desc_parent), R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById<TextView>(R.id.why_we_need_info), R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById<TextInputLayout>(R.id.et_firstnameTIL), R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById<TextInputLayout>(R.id.et_middlenameTIL), R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById<TextInputLayout>(R.id.et_lastnameTIL), R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById<TextInputLayout>(R.id.et_dobTIL), R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById<android.widget.LinearLayout>(R.id.placesApiContainer), R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById<TextInputLayout>(R.id.et_unitTIL), R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById<TextInputLayout>(R.id.et_cityTIL), R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById<TextInputLayout>(R.id.et_zipcodeTIL), R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById<TextInputLayout>(R.id.stateTIL), R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById<TextInputLayout>(R.id.et_countryTIL), R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById<MaterialButton>(R.id.btnCancel), padding = ViewAdjustmentUtils.Padding.Builder().setBottom(getDimension(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM))).build())
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        // Only the setup title is listed for header text resizing.
        return listOf(R.id.setup_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing first makes sure a status already stored in the view model is delivered once
        // the view exists.
        observeProfileStatus()
        // Must run before the listeners below, since it binds mPlacesAutocompleteSearchInput,
        // which the street watcher and updateSubmitButtonState read.
        setupAutocomplete(savedInstanceState)
        requireView().findViewById<MaterialButton>(R.id.btnCheckInfo).setOnClickListener {
           submitProfile()
        }

        requireView().findViewById<MaterialButton>(R.id.btnCancel).setOnClickListener {
            PersonalDataCleanupActionAnalytics(hitEventId = "pps_pdc_enrollment_skip",
                hitAction = "pps_pdc_enrollment_skip",
                hitScreenName = "setup_personal_data_cleanup_form").publish()
            // Skip is logged before leaving, whichever way navigateBackOrDashboard goes.
            navigateBackOrDashboard()
        }

        setupPrivacyText()
        // Defaults the country field to US, matching the setCountry filter on the autocomplete
        // fragment.
        requireView().findViewById<EditText>(R.id.et_country).setText("US")

        // Checks a name only when focus leaves the field, so the error does not show while the
        // user is still typing.
        requireView().findViewById<EditText>(R.id.et_firstname).setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && !mViewModel.isNameValid(requireView().findViewById<EditText>(R.id.et_firstname).text.toString())) {
                requireView().findViewById<TextInputLayout>(R.id.et_firstnameTIL).error =
                    getString(R.string.pdc_setup_name_error)
            }
        }


        // Each edit clears the previous error and rechecks the submit button, so an error set on
        // focus loss disappears as soon as the user types again.
        requireView().findViewById<EditText>(R.id.et_firstname).addTextChangedListener(MFETextWatcher(requireView().findViewById<EditText>(R.id.et_firstname), object :MFETextWatcher.IMFETextWatcher{
            override fun afterTextChanged(view: View?, s: Editable?) {
                requireView().findViewById<TextInputLayout>(R.id.et_firstnameTIL).error = null
                requireView().findViewById<TextInputLayout>(R.id.et_firstnameTIL).isErrorEnabled = false
                updateSubmitButtonState()
                requireView().findViewById<TextInputLayout>(R.id.et_firstnameTIL).focus(true)
            }

        }))


        requireView().findViewById<EditText>(R.id.et_lastname).setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && !mViewModel.isNameValid(requireView().findViewById<EditText>(R.id.et_lastname).text.toString())) {
                requireView().findViewById<TextInputLayout>(R.id.et_lastnameTIL).error =
                    getString(R.string.pdc_setup_name_error)
            }
        }


        requireView().findViewById<EditText>(R.id.et_lastname).addTextChangedListener(MFETextWatcher(requireView().findViewById<EditText>(R.id.et_lastname), object :MFETextWatcher.IMFETextWatcher{
            override fun afterTextChanged(view: View?, s: Editable?) {
                requireView().findViewById<TextInputLayout>(R.id.et_lastnameTIL).error = null
                requireView().findViewById<TextInputLayout>(R.id.et_lastnameTIL).isErrorEnabled = false
                updateSubmitButtonState()
                requireView().findViewById<TextInputLayout>(R.id.et_lastnameTIL).focus(true)
            }

        }))


        // The middle name gets the same per-field error, although updateSubmitButtonState does not
        // require it.
        requireView().findViewById<EditText>(R.id.et_middleName).setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && !mViewModel.isNameValid(requireView().findViewById<EditText>(R.id.et_middleName).text.toString())) {
                requireView().findViewById<TextInputLayout>(R.id.et_middlenameTIL).error =
                    getString(R.string.pdc_setup_name_error)
            }
        }


        requireView().findViewById<EditText>(R.id.et_middleName).addTextChangedListener(MFETextWatcher(requireView().findViewById<EditText>(R.id.et_middleName), object :MFETextWatcher.IMFETextWatcher{
            override fun afterTextChanged(view: View?, s: Editable?) {
                requireView().findViewById<TextInputLayout>(R.id.et_middlenameTIL).error = null
                requireView().findViewById<TextInputLayout>(R.id.et_middlenameTIL).isErrorEnabled = false
                updateSubmitButtonState()
                requireView().findViewById<TextInputLayout>(R.id.et_middlenameTIL).focus(true)
            }

        }))

        // The DOB field is filled only by the picker, so any keyboard opened by focusing it is
        // hidden.
        requireView().findViewById<EditText>(R.id.et_dob).onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    hideKeyboard(v)
                }
            }

        // Opens the picker on finger release; returning false leaves the event to the field's
        // normal touch handling, so it still takes focus.
        requireView().findViewById<EditText>(R.id.et_dob).setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showDatePicker(v)
            }
            false
        }

        // An empty state on focus loss shows an error; in all other cases, including gaining
        // focus, the keyboard is hidden because the value comes from the bottom sheet.
        requireView().findViewById<EditText>(R.id.etState).setOnFocusChangeListener { view, hasFocus ->
            val state =
                requireView().findViewById<EditText>(R.id.etState).text.toString()
            if (!hasFocus && state.isEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.stateTIL).error =
                    getString(R.string.pdc_error_invalid_state)
            } else {
                hideKeyboard(view)
            }
        }

        requireView().findViewById<EditText>(R.id.etState).setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // The bottom sheet returns its choice under the "state" key of this entry's saved
                // state handle, handled by the observer further down.
                findNavController().navigate(R.id.pdcSearchBottomSheet)
            }
            false
        }

        // The street text only affects the submit button; it has no field-level error.
        mPlacesAutocompleteSearchInput.addTextChangedListener(MFETextWatcher(mPlacesAutocompleteSearchInput, object: MFETextWatcher.IMFETextWatcher {
            override fun afterTextChanged(view: View?, s: Editable?) {
                updateSubmitButtonState()
            }
        }))


        requireView().findViewById<EditText>(R.id.et_city).addTextChangedListener(MFETextWatcher(requireView().findViewById<EditText>(R.id.et_city), object: MFETextWatcher.IMFETextWatcher {
            override fun afterTextChanged(view: View?, s: Editable?) {
                requireView().findViewById<TextInputLayout>(R.id.et_cityTIL).error = null
                requireView().findViewById<TextInputLayout>(R.id.et_cityTIL).isErrorEnabled = false
                updateSubmitButtonState()
                requireView().findViewById<TextInputLayout>(R.id.et_cityTIL).focus(true)
            }
        }))

        // A positive saved time restores mCal and repopulates the DOB text; -1 means no value was
        // saved.
        if (savedInstanceState != null) {
            val date = savedInstanceState.getLong(SAVED_INSTANCE_DATE, -1)
            if(date > 0) {
                mCal.timeInMillis = date
                refreshDobField()
            }
        }

        // Reads the bottom sheet's state result when this entry resumes, then removes the key so
        // the same result is applied only once.
        findNavController().currentBackStackEntry?.let {backStackEntry ->
            backStackEntry.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME && backStackEntry.savedStateHandle.contains(
                        "state"
                    )
                ) {
                    val result = backStackEntry.savedStateHandle.get<States>("state")
                    backStackEntry.savedStateHandle.remove<States>("state")
                    result?.let {
                        UIThreadHandler.runOnUIThread {
                            updateSubmitButtonState()
                            // Shows the state's short name, or an empty text if it has none; focus
                            // then moves to the city field, which fires the state field's
                            // focus-loss check with the new text.
                            requireView().findViewById<EditText>(R.id.etState).setText(it.sortName ?: "")
                            requireView().findViewById<EditText>(R.id.etState).clearFocus()
                            requireView().findViewById<EditText>(R.id.et_city).requestFocus()
                        }
                    }
                }
            })
        }
    }

    /**
     * Builds the error-support payload: a null error gives the code "unknown code", the title and
     * primary button point to the dashboard, and the payload travels as JSON inside the navigation
     * URI.
     */
    private fun navigateToErrorSupport(e: PDCError?) {
        val code = e?.code  ?: "unknown code"
        val navOptionsBuilder = NavOptions.Builder()
        // Pops back to the scanning fragment but keeps it (not inclusive) when opening the error
        // screen.
        val navOpts =
            navOptionsBuilder.setPopUpTo(R.id.pdcScanningFragment, false)
                .build()

        val errorAnalyticsSupportData = ErrorAnalyticsSupportData("","","")

        val path = getString(R.string.pdc_dashboard_list_toolbar_title)
        val label = getString(R.string.go_to_dashboard)
        val destinationActionPath = NavigationUri.URI_DASHBOARD.getUri("DEFAULT").toString()

        val pdcOnBoardingGraphBuilder = NavOptions.Builder()
        // Passed in the payload for the error screen's own back action; this one pops the scanning
        // fragment as well (inclusive).
        val targetNavOpts = pdcOnBoardingGraphBuilder.setPopUpTo(
            R.id.pdcScanningFragment, true
        ).build()
        val errorSupportData = ErrorSupportData(errorCode = code,
            screenTitle = path,
            primaryActionBtnText = label,
            analyticsSupportData = errorAnalyticsSupportData,
            nextScreenOfErrorScreen = destinationActionPath,
            backBtnOfErrorScreenNext = targetNavOpts)

        findNavController().navigate(
            NavigationUri.ERROR_SUPPORT.getUri(errorSupportData.toJson()),
            navOpts
        )
    }

    private fun navigateBackOrDashboard() {
        // Does nothing once the fragment is detached from its activity.
        activity ?: return

        if (findNavController().previousBackStackEntry != null) {
            findNavController().popBackStack()
        } else {
            // With nothing behind this screen, it opens the dashboard and clears the whole PDC
            // graph from the stack, so back does not return here.
            val pdcOnBoardingGraphBuilder = NavOptions.Builder()
            val navOptions = pdcOnBoardingGraphBuilder.setPopUpTo(
                R.id.pdc_ui_nav_graph, true
            ).build()
            findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), navOptions)
        }
    }

    /**
     * Both branches recheck the submit button and keep the calendar icon at the end of the field;
     * only the valid flag or the error text on the layout differs.
     */
    private fun updateDobValidity(isValid:Boolean) {
        if (isValid) {
            updateSubmitButtonState()
            requireView().findViewById<TextInputLayout>(R.id.et_dobTIL).setValid(isValid)
            requireView().findViewById<EditText>(R.id.et_dob).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pdc_dob_icon, 0)
        } else {
            updateSubmitButtonState()
            requireView().findViewById<TextInputLayout>(R.id.et_dobTIL).setError(getString(R.string.pdc_setup_dob_error), R.drawable.ic_pdc_dob_icon)
            requireView().findViewById<EditText>(R.id.et_dob).setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_pdc_dob_icon,
                0
            )
        }
    }

    private fun setupPrivacyText() {
        val ctx = context
        // Both colours are read from the current theme; the forced unwraps below expect a context
        // to be present when this runs from onViewCreated.
        val continueColor = ctx?.resources?.getColor(R.color.pscore_gray_500, ctx.theme)
        val linkColor = ctx?.resources?.getColor(R.color.primaryColor, ctx.theme)
        val privacyText =
            mViewModel.learnHowMcAfeeProtectText(
                ctx,
                continueColor!!,
                linkColor!!,
                clickablePrivacy
            )
        requireView().findViewById<TextView>(R.id.secure_message).text = privacyText
        // LinkMovementMethod is needed for the ClickableSpan inside the text to receive taps.
        requireView().findViewById<TextView>(R.id.secure_message).movementMethod =
            LinkMovementMethod.getInstance()
        // The explanation string is parsed as legacy HTML, so markup in the resource shows as
        // styled text.
        requireView().findViewById<TextView>(R.id.why_we_need_info).text =
            HtmlCompat.fromHtml(
                getString(R.string.pdc_why_mcafee_need_your_info),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // mCal always holds a time, so a value is always written here and restored as long as it
        // is positive.
        outState.putLong(SAVED_INSTANCE_DATE, mCal.timeInMillis)
        outState.putString(SAVED_INSTANCE_ADDRESS, mPlacesAutocompleteSearchInput.text.toString())
    }

    /**
     * The retry popup appears while errorCount is 0, 1 or 2; the fourth failure, with errorCount
     * at 3, and every later one, go to the error-support screen.
     */
    private fun handleProfileError(e: PDCError?) {
        // Removes the progress state first so the button is readable under the popup or after
        // returning.
        resetSubmitButton()
        if(errorCount >= 3) {
            navigateToErrorSupport(e)
        } else {
            showRetryPopup()
        }
        errorCount++
    }

    private fun showProgress() {
        // The button text is blanked so the progress bar can show in its place; resetSubmitButton
        // undoes both changes.
        requireView().findViewById<MaterialButton>(R.id.btnCheckInfo).text = ""
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }

    private fun showRetryPopup() {
        PopupUtility.showPopup(
            requireContext(),
            getString(R.string.pdc_error_title),
            getString(R.string.pdc_error_add_profile_description),
            getString(R.string.try_again),
            getString(R.string.dismiss),
            object : PopupUtility.OnClickListener {
                override fun onClick() {
                    // Try again reruns the whole submit path, re-reading the fields as they are
                    // now.
                    submitProfile()
                }
            },
            secondaryBtnClickListener = object : PopupUtility.OnClickListener {
                override fun onClick() {
                    findNavController().popBackStack()
                }
            }
        )
    }

    private fun fillAddressFromPlace(place: Place) {
        // Only the street text is set after a 300 ms delay, on the UI thread and only if the
        // activity still exists; city, state and zip are set at once below.
        UIThreadHandler.postDelayed(Runnable {
            this.activity?.runOnUiThread {
                mPlacesAutocompleteSearchInput.run {
                    setHintTextColor(ContextCompat.getColor(requireContext(), R.color.pscore_gray_900))
                    setText(PlacesUtils.getStreetAddressName())
                }
            }
        }, 300)
        requireView().findViewById<EditText>(R.id.et_city).setText(PlacesUtils.getCityName())
        requireView().findViewById<EditText>(R.id.etState).setText(PlacesUtils.getStateName())
        requireView().findViewById<EditText>(R.id.et_zipcode).setText(PlacesUtils.getPostalCode())
        // The country comes straight from the Place's address components: the first one typed
        // "country", using its short name, or null if there is none.
        val country = place.addressComponents?.asList()?.firstOrNull { it.types.contains("country") }
        requireView().findViewById<EditText>(R.id.et_country).setText(country?.shortName)
        updateSubmitButtonState()
    }

    /**
     * Checks stop at the first failure, log it and return false without showing any field error;
     * true means progress is showing and createProfile has been called.
     */
    private fun submitProfile(): Boolean {
        val firstName =
            requireView().findViewById<EditText>(R.id.et_firstname).text.toString()
        val middleName =
            requireView().findViewById<EditText>(R.id.et_middleName).text.toString()
        val lastName =
            requireView().findViewById<EditText>(R.id.et_lastname).text.toString()
        val name = PDCName(firstName, middleName, lastName)
        // Validity here comes from PDCName itself, not from the view model's isNameValid used by
        // the button and focus checks.
        if (!name.isValid()) {
            McLog.i(TAG, "Name field is invalid")
            return false
        }

        // DOB
        val formatDOB = requireView().findViewById<EditText>(R.id.et_dob).text.toString()
        if (formatDOB.isEmpty()) {
            McLog.i(TAG, "DOB field is empty")
            return false
        }
        // Parses the DOB text with the pattern dd MMM yyyy in the default locale; if parse returns
        // null, cal keeps the current time.
        val simpleDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        val date = simpleDateFormat.parse(formatDOB)
        val cal = Calendar.getInstance()
        date?.let {
            cal.time = date
        }
        // Calendar months are zero-based and PDCDob takes 1-based ones, so "05 Mar 1990" gives
        // year 1990, month 2 + 1 = 3 and day 5.
        val dob = PDCDob(cal[Calendar.YEAR], cal[Calendar.MONTH] + 1, cal[Calendar.DAY_OF_MONTH])

        if (!dob.isValid()) {
            McLog.i(TAG, "DOB field is invalid:${dob}")
            return false
        }

        // Address

        val arrayList = ArrayList<PDCAddress>()
        // City and state come from their fields, while the country comes from PlacesUtils rather
        // than the country field.
        val address = PDCAddress(
            requireView().findViewById<EditText>(R.id.et_city).text.toString(),
            requireView().findViewById<EditText>(R.id.etState).text.toString(),
            PlacesUtils.getCountryShortName()
        )

        if (!address.isValid()) {
            McLog.i(TAG, "Address field is invalid:${address}")
            return false
        }

        arrayList.add(address)

        //create the user profile
        val userProfile =
            PDCUserProfile(name, dob, null, arrayList, null, null)

        // Checked with the flag set to true before the progress state is shown, so a rejected
        // profile leaves the button unchanged.
        if (!userProfile.isValid(true)) {
            McLog.i(TAG, "User Profile validation fails:${userProfile}")
            return false
        }
        else{
            showProgress()
            mViewModel.createProfile(userProfile)
        }
        return true
    }

    private fun showDatePicker(v: View) {
        // The picker always opens at today's date, not at an earlier pick.
        mCal = Calendar.getInstance()
        val datePickerDialog = DatePickerDialog(
            v.context, R.style.DatePickerTheme, dateSetListener,
            mCal[Calendar.YEAR],
            mCal[Calendar.MONTH], mCal[Calendar.DAY_OF_MONTH]
        )
        datePickerDialog.setMessage(getString(R.string.pdc_setup_dob_hint))
        datePickerDialog.show()
        // The positive button exists only after show(), so the text colour is set after that call.
        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.pscore_blue_500
            )
        )
        // Clearing focus on dismiss lets the next tap on the DOB field start a fresh
        // focus-and-touch cycle.
        datePickerDialog.setOnDismissListener {
            requireView().findViewById<EditText>(R.id.et_dob).clearFocus()
        }
    }

    private fun observeProfileStatus() {
        // Bound to the view lifecycle so the observer is removed with the view and added again
        // after recreation.
        mViewModel.pdcCreateProfileLiveData.observe(viewLifecycleOwner){status ->
            McLog.d(TAG, "Status: ${status}")
            when (status.pdcProfileState) {
                CreateProfileStatus.SUCCESS -> {
                    // Navigation waits NAVIGATION_ERROR_DELAY; the activity check inside guards
                    // against the fragment having left during that wait.
                    UIThreadHandler.postDelayed({
                        activity?.runOnUiThread {
                            if (activity == null) return@runOnUiThread
                            resetSubmitButton()
                            NavigationHelper.navigate(
                                findNavController(),
                                R.id.action_pdcProfileRegistrationFragment_to_pdcScanningFragment,
                                destinationId = R.id.pdcScanningFragment,
                            )
                        }
                    }, NAVIGATION_ERROR_DELAY)
                }

                CreateProfileStatus.FAILED -> {
                    handleProfileError(status.error)
                }
                else -> {
                }
            }
        }
    }

    private fun refreshDobField() {
        // getDate yields a pair: the display text in first and whether the date is acceptable in
        // second.
        val dobStatus = mViewModel.getDate(mCal)
        requireView().findViewById<EditText>(R.id.et_dob).setText(dobStatus.first)
        updateDobValidity(dobStatus.second)
        requireView().findViewById<EditText>(R.id.et_dob).clearFocus()
    }

    /**
     * Enabled only when first and last names pass isNameValid, the mCal date is acceptable, state
     * and city are not empty and the street text passes isAddressValid; the middle name, zip and
     * country are not checked.
     */
    private fun updateSubmitButtonState() {
        requireView().findViewById<MaterialButton>(R.id.btnCheckInfo).isEnabled =
            mViewModel.isNameValid(requireView().findViewById<EditText>(R.id.et_firstname).text.toString()) &&
                    mViewModel.isNameValid(requireView().findViewById<EditText>(R.id.et_lastname).text.toString()) &&
                    mViewModel.getDate(mCal).second && requireView().findViewById<EditText>(R.id.etState).text.toString().isNotEmpty() &&
                    mViewModel.isAddressValid(mPlacesAutocompleteSearchInput.text.toString()) && requireView().findViewById<EditText>(R.id.et_city).text.toString().isNotEmpty()
    }

    private fun hideKeyboard(view: View) {
        view.context?.let {
            // Hides the soft keyboard for the window that holds the given view.
            val inputMethodManager = (ContextCompat.getSystemService(it, InputMethodManager::class.java) as InputMethodManager)
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun resetSubmitButton() {
        requireView().findViewById<MaterialButton>(R.id.btnCheckInfo).text =
            getString(R.string.pdc_profile_reg_check_btn_text)
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    private fun initPlaces() {
        // Places is set up at most once per process with the key from ConfigManager; later
        // fragments reuse the existing setup.
        if (!Places.isInitialized()) {
            Places.initialize(
                requireActivity(),
                PlacesUtils.getGooglePlacesApiKey(mConfigManager)
            )
        }
        Places.createClient(requireActivity())
    }

    private fun setupAutocomplete(savedInstanceState: Bundle?) {
        // The autocomplete fragment is declared in this fragment's layout, so it is looked up in
        // childFragmentManager only after the view exists.
        mAutocompleteFragment =
            childFragmentManager.findFragmentById(R.id.autocomplete_fragment) as AutocompleteSupportFragment

        mAutocompleteFragment.run {
            setTypeFilter(TypeFilter.ADDRESS)
            // Only address and address components are requested, which are the only Place fields
            // fillAddressFromPlace reads.
            setPlaceFields(listOf(Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS))
            mPlacesAutocompleteSearchInput =
                view?.findViewById<EditText>(R.id.places_autocomplete_search_input) as EditText

            (view?.findViewById<ImageButton>(R.id.places_autocomplete_search_button) as ImageButton).visibility =
                View.GONE


            // Selections come back to this fragment's onPlaceSelected.
            setOnPlaceSelectedListener(this@PDCProfileRegistrationFragment)
            setAllowEnterTransitionOverlap(false)

            mPlacesAutocompleteSearchInput.run {
                setHint(this@PDCProfileRegistrationFragment.resources.getString(R.string.pdc_setup_street_hint))
                setHintTextColor(
                    ContextCompat.getColor(requireContext(), R.color.gray_500)
                )
                setTextSize(TypedValue.COMPLEX_UNIT_PX, this@PDCProfileRegistrationFragment.resources.getDimension(R.dimen.textSize_17sp))
                setTypeface(ResourcesCompat.getFont(requireContext(), R.font.open_sans), Typeface.NORMAL)
            }
            // Suggestions are limited to US addresses.
            setCountry("US")
        }
        // Puts back the street text saved in onSaveInstanceState; an empty saved string leaves the
        // hint showing.
        savedInstanceState?.let { bundle ->
            val address = bundle.getString(SAVED_INSTANCE_ADDRESS, "")
            if (address.isNotEmpty()) {
                mAutocompleteFragment.setText(address)
            }
        }
    }
}

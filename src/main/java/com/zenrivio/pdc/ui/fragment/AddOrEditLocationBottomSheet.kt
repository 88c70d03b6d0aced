/*
 * Shows a bottom sheet for adding or editing a monitored location. In add mode a Places
 * autocomplete field fills city, state, zip and country from the chosen place. In edit mode the
 * stored address is loaded and only city, state and country are shown. The state is picked on a
 * separate search sheet, and its result comes back through the back stack entry's saved state and
 * is applied on resume. The Next button is enabled only when the field validators pass and
 * updateNextButtonState finds an address that is valid and not already stored; submitting sends
 * the original and rebuilt addresses to the view model.
 */
package com.zenrivio.pdc.ui.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.PlacesUtils
import com.android.mcafee.widget.EditText
import com.android.mcafee.widget.TextInputLayout
import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.analytics.PersonalDataCleanupScreenAnalytics
import com.zenrivio.pdc.ui.data.States
import com.zenrivio.pdc.ui.model.ProfileFieldType
import com.zenrivio.pdc.ui.utils.FieldValidateObserver
import com.zenrivio.pdc.ui.utils.OnPDCFieldValidator
import com.zenrivio.pdc.ui.utils.ValidationStatus
import com.zenrivio.sdk.pdc.PDCUserProfileService.PDCAddress
import javax.inject.Inject

class AddOrEditLocationBottomSheet : BaseAddOrEditItemBottomSheet(), PlaceSelectionListener {

    @Inject
    internal lateinit var mConfigManager: ConfigManager

    private lateinit var countryEditText: EditText
    private lateinit var stateTextInputLayout: TextInputLayout
    private lateinit var stateEditText: EditText
    private lateinit var unitTextInputLayout: TextInputLayout
    private lateinit var cityTextInputLayout: TextInputLayout
    private lateinit var cityEditText: EditText
    private lateinit var zipCodeTextInputLayout: TextInputLayout
    private lateinit var zipCodeEditText: EditText
    private lateinit var placesSearchInput: android.widget.EditText
    private lateinit var autocompleteFragment: AutocompleteSupportFragment
    /**
     * The address being edited. It is replaced in onViewCreated only in edit mode, and its current
     * flag is carried into every address that buildCurrentAddress builds.
     */
    private var currentAddress = PDCAddress("", "", "")

    // Applies the state picked in the search sheet when this screen resumes
    private fun registerStateObserver() {
        // The entry is captured once, so the observer keeps reading the saved state of this
        // sheet's own destination, which the search sheet writes into.
        val currentBackStackEntry = findNavController().currentBackStackEntry;
        currentBackStackEntry?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME &&
                currentBackStackEntry.savedStateHandle.contains("state")) {
                val state = currentBackStackEntry.savedStateHandle.get<States>("state")
                // Setting the key to null means later resumes read null and skip the update, so a
                // picked state is applied only once.
                currentBackStackEntry.savedStateHandle.set<States>("state", null)
                McLog.d(logTag, "Received State:$state")
                if (null != state) {
                    UIThreadHandler.runOnUIThread {
                        stateEditText.setText(state.sortName ?: "")
                        updateNextButtonState()
                        // Clearing and then requesting focus gives the state field a fresh focus
                        // cycle after its text was set from code.
                        stateEditText.clearFocus()
                        stateEditText.requestFocus()
                    }
                }
            }
        })
    }

    private val stateValidator = object : OnPDCFieldValidator {
        override fun validate(data: String): ValidationStatus {
            // Accepts 2 to 10 characters, so "CA" is valid and "C" is invalid; the caller passes
            // the field text.
            return if ((data.length in 2..10))
                ValidationStatus.VALID
            else ValidationStatus.INVALID
        }

        override fun getErrorString(
            editText: com.android.mcafee.widget.EditText,
            validationStatus: ValidationStatus
        ): String {
            val hint = requireActivity().resources.getString(R.string.pdc_setup_state_hint)
            val strFormat = requireActivity().resources.getString(R.string.pdc_field_error)
            // Builds an error such as the field error pattern filled with the state hint text.
            return String.format(strFormat, hint)
        }

        override fun onValidationFailed() {
            disableNextButton()
        }

        override fun onValidationOk() {
            updateNextButtonState()
        }
    }

    private val cityValidator = object : OnPDCFieldValidator {
        override fun validate(data: String): ValidationStatus {
            // Accepts 2 to 100 characters; a one-letter city fails and disables Next through
            // onValidationFailed.
            return if ((data.length in 2..100))
                ValidationStatus.VALID
            else ValidationStatus.INVALID
        }

        override fun getErrorString(
            editText: com.android.mcafee.widget.EditText,
            validationStatus: ValidationStatus
        ): String {
            val hint = requireActivity().resources.getString(R.string.pdc_setup_city_hint)
            val strFormat = requireActivity().resources.getString(R.string.pdc_field_error)
            return String.format(strFormat, hint)
        }

        override fun onValidationFailed() {
            disableNextButton()
        }

        override fun onValidationOk() {
            updateNextButtonState()
        }
    }

    private fun disableNextButton() {
        enableNextButton(false)
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

        // The same 10dp value is used as top and bottom padding of the Places container below;
        // every listed field also gets a 5dp margin.
        val padding = getDimension(R.dimen.dimen_10dp)

        adjustMarginAndPadding(
            requireView().findViewById(R.id.placesApiContainer),
            R.dimen.dimen_5dp,
            padding = ViewAdjustmentUtils.Padding.Builder()
                .setBottom(padding)
                .setTop(padding)
                .build()
        )

        adjustMarginAndPadding(
            requireView().findViewById(R.id.etUnitTIL),
            R.dimen.dimen_5dp
        )

        adjustMarginAndPadding(
            requireView().findViewById(R.id.etCityTIL),
            R.dimen.dimen_5dp
        )

        adjustMarginAndPadding(
            requireView().findViewById(R.id.etZipcodeTIL),
            R.dimen.dimen_5dp
        )

        adjustMarginAndPadding(
            requireView().findViewById(R.id.etStateTIL),
            R.dimen.dimen_5dp
        )

        adjustMarginAndPadding(
            requireView().findViewById(R.id.etCountryTIL),
            R.dimen.dimen_5dp
        )
    }

    override val viewLayoutId: Int get() {
        return R.layout.pdc_add_location_bottom_sheet
    }

    override val logTag: String get() {
        return logTag
    }

    override val profileType: ProfileFieldType get() {
        return ProfileFieldType.LOCATIONS
    }

    override fun updateOrAddItem() {
        submitAddress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Places is set up in onCreate, before onViewCreated calls setupAutocomplete and the
        // autocomplete fragment is used.
        initializePlaces()
    }

    override val titleResId: Int get() {
        // Edit mode shows the edit title; any other case shows the add title.
        return if (isEditField) {
            R.string.pdc_edit_location_title
        } else {
            R.string.pdc_add_location_title
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view.findViewById<TextInputLayout>(R.id.etCountryTIL)
        countryEditText = view.findViewById(R.id.etCountry)
        stateTextInputLayout = view.findViewById(R.id.etStateTIL)
        stateEditText = view.findViewById(R.id.etState)
        unitTextInputLayout = view.findViewById(R.id.etUnitTIL)
        view.findViewById<EditText>(R.id.etUnit)
        cityTextInputLayout = view.findViewById(R.id.etCityTIL)
        cityEditText = view.findViewById(R.id.etCity)
        zipCodeTextInputLayout = view.findViewById(R.id.etZipcodeTIL)
        zipCodeEditText = view.findViewById(R.id.etZipcode)

        PersonalDataCleanupScreenAnalytics(
            portrait = "details",
            screenName = "personal_data_cleanup_add_location",
            screenFeature = "personal_data_cleanup",
            screenType = "bottom_sheet"
        ).publish()

        return view;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isEditField) {
            // If no location exists at mEditableIndex, currentAddress keeps its initial blank
            // value.
            mViewModel.getEditableLocation(mEditableIndex)?.let {
                currentAddress = it
            }
        }

        setupAutocomplete()
        // The default country is written first, and edit mode then overwrites it with the stored
        // country.
        countryEditText.setText(DEFAULT_COUNTRY)
        if (isEditField) {
            countryEditText.setText(currentAddress.country);
            stateEditText.setText(currentAddress.state);
            cityEditText.setText(currentAddress.city);
            // In edit mode the unit, zip and street search fields are hidden, so only city, state
            // and country can change.
            unitTextInputLayout.visibility = View.GONE;
            zipCodeTextInputLayout.visibility = View.GONE;
            requireView().findViewById<LinearLayout>(R.id.placesApiContainer).visibility = View.GONE
        }

        requireActivity().resources;

        // Each observer ties a field to its validator, whose callbacks switch the Next button.
        FieldValidateObserver(stateEditText, stateTextInputLayout, stateValidator);
        FieldValidateObserver(cityEditText, cityTextInputLayout, cityValidator);

        // Releasing a touch on the state field opens the state search sheet and passes this
        // sheet's id as "from". Returning false leaves the touch unconsumed, so the field still
        // handles it normally.
        stateEditText.setOnTouchListener { _, motionEvent ->
            if(motionEvent.action == MotionEvent.ACTION_UP) {
                findNavController().navigate(R.id.pdcSearchBottomSheet,
                bundleOf("from" to R.id.pdcAddOrEditLocationBottomSheet))
            }
            false
        }

        registerStateObserver()
    }

    private fun getCityText(): String {
        return cityEditText.readText();
    }

    private fun getCountryText(): String {
        return countryEditText.readText();
    }

    private fun getStateText(): String {
        return stateEditText.readText()
    }

    private fun fillAddressFromPlace(place: Place) {
        // Returns the shortName of the first address component whose types include "country", for
        // example "US", or null if the place has no such component.
        fun getCountryName(place: Place): String? {
            place.addressComponents?.asList()
                ?.find { it.types.contains("country") }
                ?.apply {
                    return shortName
                }
            return null
        }

        // The street text is written 300 ms later, after the field writes below. It runs on the
        // activity's UI thread and is skipped when the fragment has no activity.
        UIThreadHandler.postDelayed({
            activity?.runOnUiThread {
                placesSearchInput.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.pscore_gray_900))
                placesSearchInput.setText(PlacesUtils.getStreetAddressName())
            }
        }, 300)
        // These getters take no place argument; they are read after onPlaceSelected has first
        // passed the place to PlacesUtils.getSelectedAddress.
        cityEditText.setText(PlacesUtils.getCityName())
        stateEditText.setText(PlacesUtils.getStateName())
        zipCodeEditText.setText(PlacesUtils.getPostalCode())
        val country = getCountryName(place)
        countryEditText.setText(country)

        // Rechecks validity and uniqueness, because the text was set from code rather than typed.
        updateNextButtonState()
    }

    private fun setupAutocomplete() {
        // In edit mode the autocomplete fragment and placesSearchInput stay uninitialized. That
        // holds because this sheet becomes the place listener only in add mode.
        if (isEditField) {
            return
        }
        autocompleteFragment =
            childFragmentManager.findFragmentById(R.id.autocomplete_fragment) as AutocompleteSupportFragment

        autocompleteFragment.setTypeFilter(TypeFilter.ADDRESS)

        // ADDRESS_COMPONENTS is requested because getCountryName reads the country from those
        // components.
        autocompleteFragment.setPlaceFields(listOf(Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS))
        // Both casts throw if the autocomplete fragment has no view yet.
        placesSearchInput = autocompleteFragment.view?.findViewById<android.widget.EditText>(R.id.places_autocomplete_search_input) as android.widget.EditText
        val searchMagIcon =
            autocompleteFragment.view?.findViewById<ImageButton>(R.id.places_autocomplete_search_button) as ImageButton
        searchMagIcon.visibility = View.GONE

        // Specify that the user's selection (the fragment) will be returned in the onPlaceSelected callback
        autocompleteFragment.setOnPlaceSelectedListener(this)
        autocompleteFragment.setAllowEnterTransitionOverlap(false)

        placesSearchInput.hint = resources.getString(R.string.pdc_setup_street_hint);
        placesSearchInput.setHintTextColor(
            ContextCompat.getColor(
                this.requireContext(),
                R.color.gray_500
            )
        )
        placesSearchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textSize_17sp));
        placesSearchInput.setTypeface(ResourcesCompat.getFont(this.requireContext(), R.font.open_sans), Typeface.NORMAL)

        // Suggestions are limited to DEFAULT_COUNTRY, the same code that is prefilled in the
        // country field.
        autocompleteFragment.setCountry(DEFAULT_COUNTRY);
    }

    override fun onPlaceSelected(place: Place) {
        McLog.i(logTag, "onPlaceSelected:$place")

        // This sets and returns selected address
        PlacesUtils.getSelectedAddress(place)
        fillAddressFromPlace(place)
    }

    override fun onError(status: Status) {
        // A failed selection is only logged; the fields keep their current text.
        McLog.i(logTag, "Place selection error status:$status")
    }

    private fun EditText.readText(): String {
        // Values are trimmed, so padded input such as " Austin " is checked and saved as "Austin".
        return text.toString().trim()
    }

    private fun buildCurrentAddress() : PDCAddress {
        // City, state and country come from the fields, while the current flag is kept from the
        // address being edited.
        return PDCAddress(getCityText(), getStateText(), getCountryText(), currentAddress.current)
    }

    private fun updateNextButtonState() {
        val currentAddressToCheck = buildCurrentAddress();

        // Next is enabled only when the model reports the address valid and the view model does
        // not already hold an equal address.
        enableNextButton(
            currentAddressToCheck.isValid() &&
            isAddressUnique(currentAddressToCheck))
    }

    private fun initializePlaces() {
        // Places is initialized once per process with the key from the config manager; later calls
        // only create a client.
        if (!Places.isInitialized()) {
            Places.initialize(requireActivity(), PlacesUtils.getGooglePlacesApiKey(mConfigManager))
        }
        Places.createClient(requireActivity())
    }

    private fun isAddressUnique(address : PDCAddress) : Boolean {
        return !mViewModel.isAddressExist(address);
    }

    private fun submitAddress() {
        val newData = buildCurrentAddress()
        // The original address is passed with the new one so the view model can replace the entry
        // at mEditableIndex. The result bundle is observed for the lifetime of this view.
        mViewModel.updateAddress(mEditableIndex, currentAddress, newData).observe(viewLifecycleOwner) {
            // A missing "is_success" key counts as failure, and a missing message or code defaults
            // to an empty string.
            val status = it.getBoolean("is_success", false)
            val message = it.getString("message", "")
            McLog.d(logTag, "update profile Status: $status, Bundle:$it")
            if(status) {
                mViewModel.sendProfileUpdateActionAnalytics(
                    "success",
                    "",
                    "personal_data_cleanup_monitored_location",
                    location = "1",
                    modifiedField = "addresses"
                )
                // The success and failure branches send the same analytics, except for the status
                // and the message.
                onSuccess()
            } else {
                mViewModel.sendProfileUpdateActionAnalytics(
                    "failure",
                    message,
                    "personal_data_cleanup_monitored_location",
                    location = "1",
                    modifiedField = "addresses"
                )
                val code = it.getString("code", "")
                // The "code" from the bundle is passed to onFailure, which decides how the failure
                // is shown.
                onFailure(code)
            }
        }

    }

    companion object {
        /**
         * This is used both as the prefilled country and as the autocomplete country restriction.
         */
        const val DEFAULT_COUNTRY = "US";
        private val logTag = "pdcui.${ProfileFieldType.LOCATIONS.name}"
    }
}

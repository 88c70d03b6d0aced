/*
 * Shows and manages the list of personal-data entries of one profile field type (names, date of
 * birth, locations, emails or phone numbers), letting the user add an entry or open options for an
 * existing one. The field type comes from the fragment arguments in onCreate, feeds the
 * activity-scoped view model, and each status the view model emits either fills the header and
 * asset list or starts the error popup and retry path. After the add/edit or more-options screens
 * finish, their result comes back as a bundle in this destination's saved-state handle, or as a
 * broadcast if that back-stack entry cannot be found. A returned result shows a snackbar,
 * publishes an analytics event and fetches the profile again. A shared progress bar is shown
 * before each fetch and hidden on each emitted status or when the view is destroyed.
 */
package com.zenrivio.pdc.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.util.PopupUtility
import com.android.mcafee.util.ProgressBarUtility
import com.android.mcafee.util.SnackBarUtility
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.adapter.OnPDCOptionSelectionListener
import com.zenrivio.pdc.ui.adapter.PDCAssetListAdapter
import com.zenrivio.pdc.ui.analytics.PersonalDataCleanupScreenAnalytics
import com.zenrivio.pdc.ui.model.ProfileFieldType
import com.zenrivio.pdc.ui.utils.PDCAsset
import com.zenrivio.pdc.ui.utils.PDCUtils
import com.zenrivio.pdc.ui.viewmodel.PDCDetailsStatus
import com.zenrivio.pdc.ui.viewmodel.PDCSettingDetailsViewModel

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

/**
 * Receives taps on list rows through OnPDCOptionSelectionListener, passed to the adapter in
 * setupAssetList.
 */
class PDCSettingDetailsFragment : PDCBaseFragment(), OnPDCOptionSelectionListener {
    private lateinit var viewModel: PDCSettingDetailsViewModel

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var mCommonPhoneUtils: CommonPhoneUtils

    /**
     * Counts failed statuses for this fragment instance; updateView uses it to choose between the
     * retry popup and the error support screen.
     */
    private var retryCount = 0

    /**
     * Tracks whether this fragment has the shared progress bar up, so showProgress does not show
     * it twice and onDestroyView knows to hide it.
     */
    private var progressShowing = false
    /**
     * Non-null only while resultReceiver is registered by the fallback in observeRetryResult;
     * onDestroyView unregisters it and sets it back to null.
     */
    private var registeredReceiver: BroadcastReceiver? = null

    companion object {
        const val TAG = "pdcui.detail"

        /**
         * Broadcast action the fallback receiver listens for when the back-stack entry is
         * unavailable.
         */
        const val RESULT_ACTION = "com.zenrivio.pdc.action.result"

        // Result status extra key
        const val STATUS = "status"
        // Values of the result status
        const val STATUS_UPDATED = "updated"
        const val STATUS_ADDED = "added"
        const val STATUS_REMOVED = "removed"
    }

    /**
     * Fallback result channel; passes the intent's extras to the same handler the saved-state
     * observer uses, so both channels behave the same.
     */
    private val resultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                val extras: Bundle? = it.extras
                McLog.d(TAG, "Received result through broadcast receiver")
                handleRetryResult(extras)
            }
        }
    }

    /**
     * Acts only on a non-null bundle whose "RETRY" flag is true; a missing STATUS counts as added.
     * Example: STATUS "updated" gives the updated message and fetchProfile(false), while "removed"
     * or no STATUS fetches with true.
     */
    private fun handleRetryResult(bundle: Bundle?) {
        bundle?.let {
            if(it.getBoolean("RETRY", false)) {
                val resultStr = it.getString(STATUS, STATUS_ADDED)

                val navCtrl = findNavController()
                // Clearing the stored bundle in both the current entry and this destination's
                // entry stops the saved-state LiveData from handing the same result to a new
                // observer and showing the snackbar again; the resulting null emission is ignored
                // by the let above.
                navCtrl.currentBackStackEntry?.savedStateHandle?.set("RETRY_BUNDLE", null)
                navCtrl.getBackStackEntry(R.id.pdcSettingDetailsFragment)
                    .savedStateHandle["RETRY_BUNDLE"] = null

                val addUpdateResId: Int
                val fetchAssetList: Boolean
                when {
                    STATUS_UPDATED == resultStr -> {
                        addUpdateResId = getUpdatedMessageResId()
                        fetchAssetList = false
                    }
                    STATUS_REMOVED == resultStr -> {
                        addUpdateResId = getRemovedMessageResId()
                        fetchAssetList = true
                    }
                    else -> {
                        addUpdateResId = getAddedMessageResId()
                        fetchAssetList = true
                    }
                }
                val frameLayout = requireView().findViewById<RelativeLayout>(R.id.frameLayout)
                val snackBarText = requireActivity().resources.getString(addUpdateResId)
                // The message getter chosen above also publishes a snackbar analytics event as a
                // side effect.
                SnackBarUtility.show(frameLayout, snackBarText, 0, false)

                // Start fetching profile
                McLog.d(TAG, "Retry Fetching get profile")
                // The progress bar stays up until the view model's next status reaches the
                // observer in onCreateView, which hides it.
                showProgress()
                viewModel.fetchProfile(fetchAssetList)
            }
        }
    }

    /**
     * Unlike handleRetryResult, calls fetchProfile with no argument, so the view model's default
     * applies; callers show the progress bar first.
     */
    private fun retryFetchProfile() {
        McLog.d(TAG, "Retrying again:$retryCount")
        viewModel.fetchProfile()
    }

    /**
     * Maps the field type to its "added" snackbar string and an analytics sub-category, then
     * publishes the event before returning the string. Example: ALL_INFO gives an empty
     * sub-category, so screenDetails becomes "personal_data_cleanup__added" with a double
     * underscore.
     */
    private fun getAddedMessageResId(): Int {
        val messageResId: Int
        val subCategory = when (fieldType) {
            ProfileFieldType.NAMES -> {
                messageResId =  R.string.pdc_name_added
                "name"
            }
            ProfileFieldType.DOB -> {
                // DOB uses the updated string here, not an added one.
                messageResId =  R.string.pdc_dob_updated
                "date_of_birth"
            }
            ProfileFieldType.LOCATIONS -> {
                messageResId =  R.string.pdc_location_added
                "location"
            }
            ProfileFieldType.EMAIL_ADDRESSES -> {
                messageResId =  R.string.pdc_email_added
                "email"
            }
            ProfileFieldType.PHONE_NUMBERS -> {
                messageResId =  R.string.pdc_pnumber_added
                "phone"
            }
            ProfileFieldType.ALL_INFO -> {
                messageResId = R.string.pdc_name_added
                ""
            }
            else -> {
                // Types without a branch get resource id 0 and an empty sub-category.
                messageResId = 0
                ""
            }
        }
        PersonalDataCleanupScreenAnalytics(
                screenName = "snackbar_notification",
                sourceView = "details",
                screenDetails = "personal_data_cleanup_${subCategory}_added",
                feature = "personal_data_cleanup")
            .publish()
        return messageResId
    }

    /**
     * Clears the flag so a later showProgress call can show the bar again.
     */
    private fun hideProgress() {
        McLog.d(TAG, "Hide progress bar")
        ProgressBarUtility.hideProgress()
        progressShowing = false
    }

    /**
     * Same mapping as getAddedMessageResId, but with the removed strings and a "_removed"
     * analytics suffix.
     */
    private fun getRemovedMessageResId(): Int {
        val messageResId: Int
        val subCategory = when (fieldType) {
            ProfileFieldType.NAMES -> {
                messageResId =  R.string.pdc_name_removed
                "name"
            }
            ProfileFieldType.DOB -> {
                messageResId =  R.string.pdc_name_removed
                "date_of_birth"
            }
            ProfileFieldType.LOCATIONS -> {
                messageResId =  R.string.pdc_location_removed
                "location"
            }
            ProfileFieldType.EMAIL_ADDRESSES -> {
                messageResId =  R.string.pdc_email_removed
                "email"
            }
            ProfileFieldType.PHONE_NUMBERS -> {
                messageResId =  R.string.pdc_pnumber_removed
                "phone"
            }
            ProfileFieldType.ALL_INFO -> {
                messageResId = R.string.pdc_name_removed
                ""
            }
            else -> {
                messageResId = 0
                ""
            }
        }
        PersonalDataCleanupScreenAnalytics(
            screenName = "snackbar_notification",
            sourceView = "details",
            screenDetails = "personal_data_cleanup_${subCategory}_removed",
            feature = "personal_data_cleanup")
            .publish()
        return messageResId
    }

    /**
     * Same mapping as getAddedMessageResId, but with the updated strings and an "_updated"
     * analytics suffix.
     */
    private fun getUpdatedMessageResId(): Int {
        val messageResId: Int
        val subCategory = when (fieldType) {
            ProfileFieldType.NAMES -> {
                messageResId =  R.string.pdc_name_updated
                "name"
            }
            ProfileFieldType.DOB -> {
                messageResId =  R.string.pdc_dob_updated
                "date_of_birth"
            }
            ProfileFieldType.LOCATIONS -> {
                messageResId =  R.string.pdc_location_updated
                "location"
            }
            ProfileFieldType.EMAIL_ADDRESSES -> {
                messageResId =  R.string.pdc_email_updated
                "email"
            }
            ProfileFieldType.PHONE_NUMBERS -> {
                messageResId =  R.string.pdc_pnumber_updated
                "phone"
            }
            ProfileFieldType.ALL_INFO -> {
                messageResId =  R.string.pdc_name_updated
                ""
            }
            else -> {
                messageResId = 0
                ""
            }
        }
        PersonalDataCleanupScreenAnalytics(
            screenName = "snackbar_notification",
            sourceView = "details",
            screenDetails = "personal_data_cleanup_${subCategory}_updated",
            feature = "personal_data_cleanup")
            .publish()
        return messageResId
    }

    /**
     * Builds the error screen's data from the status's error code, or "unknown code" when there is
     * none, and navigates there as JSON inside the error support URI.
     */
    private fun navigateToErrorSupport(status: PDCDetailsStatus) {
        val code = status.pdcError?.code ?: "unknown code"
        // Pops back to the settings destination but keeps it, so the error screen sits directly
        // above it; the error screen's own back action below removes the settings destination too
        // (inclusive true).
        val popUpTo = NavOptions.Builder().setPopUpTo(R.id.pdcSettingsFragment, false).build()
        val errorData = ErrorSupportData(
            errorCode = code,
            screenTitle = this.getString(R.string.pdc_dashboard_list_toolbar_title),
            primaryActionBtnText = this.getString(R.string.go_to_dashboard),
            nextScreenOfErrorScreen = NavigationUri.URI_DASHBOARD.getUri("DEFAULT").toString(),
            analyticsSupportData = ErrorAnalyticsSupportData("", "", ""),
            backBtnOfErrorScreenNext = NavOptions.Builder().setPopUpTo(R.id.pdcSettingsFragment, true).build())
        findNavController().navigate(
                NavigationUri.ERROR_SUPPORT.getUri(errorData.toJson()), popUpTo)
    }

    /**
     * Prefers the saved-state LiveData of this destination's back-stack entry, observed with the
     * view lifecycle so it stops when the view is destroyed.
     */
    private fun observeRetryResult() {
        try {
            // getBackStackEntry throws IllegalArgumentException when the destination is not on the
            // back stack, which sends control to the broadcast fallback below.
            findNavController().getBackStackEntry(R.id.pdcSettingDetailsFragment).savedStateHandle
                    .getLiveData<Bundle?>("RETRY_BUNDLE", null)
                    .observe(viewLifecycleOwner, { bundle ->
                        McLog.d(TAG, "Notified getBackStackEntry $bundle")
                        handleRetryResult(bundle)
                    })
        } catch (ex: IllegalArgumentException) {
            // Back stack entry not available, listen for the result broadcast instead
            McLog.i(TAG, "observeForFragmentResult, exception:${ex.message}")
            registeredReceiver = resultReceiver
            val intentFilter = IntentFilter(RESULT_ACTION)
            // Registered on the activity, so it must be unregistered in onDestroyView or it would
            // keep calling into this fragment after its view is gone.
            requireActivity().registerReceiver(registeredReceiver, intentFilter)
        }
    }

    /**
     * Gives the base fragment the header view whose text size it should adjust.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.pdcSettingTitle)
    }

    /**
     * Set in onCreate only when arguments exist; without arguments, the first read in onCreateView
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var fieldType: ProfileFieldType
    private lateinit var toolbarTitle: TextView
    private lateinit var optionTitleText: TextView
    private lateinit var optionMonitoredText: TextView
    private lateinit var addAssetIcon: ImageView
    private lateinit var listView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Scoped to the activity, so the same view model instance outlives this fragment's views
        // and is reused when the fragment is recreated in the same activity.
        viewModel = ViewModelProvider(requireActivity(), mViewModelFactory)
                .get(PDCSettingDetailsViewModel::class.java)
        arguments?.let {
            val extra = it.get("fieldType") as? String
            // An absent or non-string "fieldType" argument is passed on as an empty string and
            // resolved by getFeatureType.
            fieldType = ProfileFieldType.getFeatureType(extra ?: "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_pdc_setting_details, container, false)
        optionTitleText = v.findViewById(R.id.pdcAssertAddText)
        optionMonitoredText = v.findViewById(R.id.pdcAssertAddLimitDesc)
        listView = v.findViewById(R.id.pdc_asset_list)
        addAssetIcon = v.findViewById(R.id.pdc_imgAssertIcon)

        val toolBar: Toolbar = v.findViewById(R.id.toolbar)
        toolbarTitle = v.findViewById(R.id.toolbarTitle)
        toolBar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolBar.setNavigationContentDescription(getString(R.string.go_back))

        toolBar.setNavigationOnClickListener {
            NavHostFragment.findNavController(this).popBackStack()
        }

        // Each emitted status hides the progress bar and shows the frame layout that onViewCreated
        // made invisible. Emissions arrive only once the view lifecycle is started, which is after
        // onViewCreated, so the content appears only after the first status.
        viewModel.initialize(fieldType).observe(viewLifecycleOwner, {
            McLog.d(TAG, "Status:$it")
            hideProgress()
            requireView().findViewById<RelativeLayout>(R.id.frameLayout).visibility = View.VISIBLE
            updateView(it)
        })


        // Offline, no fetch starts and the no-internet screen opens instead; its title falls back
        // to "TOOLBAR_TITLE" when there is no context.
        if (mCommonPhoneUtils.isConnectedToInternet(requireContext())) {
            showProgress()
            retryFetchProfile()
        } else {
            // Launch No Internet Screen
            McLog.d(TAG, "Launching No Internet Screen")
            val title = context?.resources?.getString(R.string.pdc_no_internet_access) ?: "TOOLBAR_TITLE"

            findNavController().navigate(NavigationUri.URI_NO_INTERNET.getUri(
                    arrayOf(title, "NETWORK_CHECK")
            ))
        }

        // Static texts come from the display details of the view model's details adapter, so they
        // can be set before any profile status arrives.
        val displayDetails = viewModel.getDetailsAdapter().getDisplayDetails()

        toolbarTitle.setText(displayDetails.titleResId)

        v.apply {
            findViewById<TextView>(R.id.pdcSettingDesc).setLinkTextColor(
                    ResourcesCompat.getColor(requireContext().resources, R.color.primaryActionTextColor,
                            this@PDCSettingDetailsFragment.context?.theme))
            findViewById<TextView>(R.id.settingDetailsDesc).text = getText(
                displayDetails.subDescriptionResId)

            findViewById<ImageView>(R.id.pdc_imgAssertIcon).contentDescription =
                getString(displayDetails.optionTitleToAddRedIs)

            // Removing the default highlight color on text selection
            findViewById<TextView>(R.id.pdcSettingDesc).highlightColor = Color.TRANSPARENT
            val dataPrivacyUrl = viewModel.getPrivacyUrl()

            findViewById<TextView>(R.id.pdcSettingTitle).text = getText(
                    displayDetails.desTitleResId)

            val subTitleString = requireContext().resources
                .getString(displayDetails.descriptionResId)
            // Fills the description's first two format arguments with the privacy URL and an empty
            // string, then makes the URL a tappable span; LinkMovementMethod below is needed for
            // taps on that span to work.
            val subTitle = String.format(subTitleString, dataPrivacyUrl, "")
            findViewById<TextView>(R.id.pdcSettingDesc).text =
                PDCUtils.getSpannableStringWithUrl(
                            requireContext(), subTitle, dataPrivacyUrl)
            findViewById<TextView>(R.id.pdcSettingDesc).movementMethod =
                LinkMovementMethod.getInstance()
        }

        // Publishes one screen-view analytics event each time the view is created, using the
        // screen name and details from the view model.
        PersonalDataCleanupScreenAnalytics(
            screenName = viewModel.getScreenName(),
            sourceView = "details",
            screenDetails = viewModel.getScreenDetails(),
            feature = "personal_data_cleanup")
            .publish()
        return v
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // unregister the receiver if error occurred in onViewCreated
        registeredReceiver?.let{
            // Unregisters only what the fallback registered; calling unregisterReceiver on a
            // receiver that was never registered would throw.
            requireActivity().unregisterReceiver(registeredReceiver)
            registeredReceiver = null
        }
        // Hides the shared progress bar if a fetch was still running, so it does not stay on
        // screen after this view is gone.
        if (progressShowing) {
            hideProgress()
        }
    }

    /**
     * Removal is normally decided by the view model, but for names only rows after the first can
     * be removed. Example: tapping position 0 in the names list passes "false", and position 2
     * passes "true".
     */
    override fun onItemSelected(position: Int, pdcAsset: PDCAsset) {
        var canRemove = viewModel.canRemove()
        if (ProfileFieldType.NAMES == fieldType) {
            canRemove = position > 0
        }
        McLog.d(TAG, "onItemSelected: pos:$position, asset:$pdcAsset")
        // The more-options screen receives the field type name, the removal flag and the row
        // position as strings.
        findNavController().navigate(
            NavigationUri.PDC_URI_SETTING_DETAILS_MORE_OPTIONS.getUri(
                arrayOf(fieldType.name, canRemove.toString(), position.toString())
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept invisible until the first status arrives, so the header and list are not shown
        // half-filled.
        requireView().findViewById<RelativeLayout>(R.id.frameLayout).visibility = View.INVISIBLE
        // Listen for retry result after navigation to more options or add screen
        observeRetryResult()

        // Navigate to Scanning screen
        requireView().findViewById<MaterialButton>(R.id.btnRunAnotherScan).setOnClickListener {
            findNavController().navigate(NavigationUri.PDC_SCANNING_FRAGMENT.uri)
        }
        // The run-another-scan button is removed from the layout when the view model reports
        // remediation as on.
        if (viewModel.pdcRemediationOn()) {
            requireView().findViewById<MaterialButton>(R.id.btnRunAnotherScan).visibility = View.GONE
        }

        // Add item
        requireView().findViewById<ImageView>(R.id.pdc_imgAssertIcon).setOnClickListener {
            // DOB and any type without a branch do nothing on tap.
            when(fieldType) {
                ProfileFieldType.NAMES -> {
                    // Navigate in Name Add/Edit Screen
                    findNavController().navigate(NavigationUri.PDC_URI_ADD_EDIT_NAME_SCREEN.getUri("-1"))
                }
                ProfileFieldType.DOB -> {
                    // Adding DOB is not supported
                    McLog.d(TAG, "DOB Add action, should not be called")
                }
                ProfileFieldType.LOCATIONS -> {
                    // Navigate in Location Add/Edit Screen
                    findNavController().navigate(NavigationUri.PDC_URI_ADD_EDIT_LOCATION_SCREEN.getUri("-1"))
                }
                ProfileFieldType.EMAIL_ADDRESSES -> {
                    // Navigate in Email Address Add/Edit Screen
                    findNavController().navigate(NavigationUri.PDC_URI_ADD_EDIT_EMAIL_SCREEN.getUri("-1"))
                }
                ProfileFieldType.PHONE_NUMBERS -> {
                    // Navigate in Phone Number Add/Edit Screen
                    findNavController().navigate(NavigationUri.PDC_URI_ADD_EDIT_PHONE_NUMBER_SCREEN.getUri("-1"))
                }
                else -> {
                }
            }
        }
    }

    /**
     * Rebuilt from the view model's current fields on each successful status, giving the list a
     * new adapter, with this fragment as the row-tap listener.
     */
    private fun setupAssetList() {
        listView.layoutManager = LinearLayoutManager(activity)
        val pdcAssetList = viewModel.getDetailsAdapter().getAllFields()
        val viewAdjustmentHandler = getViewAdjustmentHandler()

        val pdcAssetAdapter =
            PDCAssetListAdapter(pdcAssetList, this@PDCSettingDetailsFragment, viewAdjustmentHandler)
        // Fixed size tells RecyclerView that adapter content changes do not alter its own size, so
        // it can skip re-measuring.
        listView.setHasFixedSize(true)
        listView.adapter = pdcAssetAdapter

        // add the divider in recycler view
        val dividerItemDecoration =
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.vertical_divider)
        // If the custom divider drawable cannot be loaded, the decoration keeps its default
        // divider.
        dividerDrawable?.let { dividerItemDecoration.setDrawable(it) }
        listView.addItemDecoration(dividerItemDecoration)
    }

    /**
     * Does nothing while a bar this fragment showed is still up, so repeated retries do not stack
     * progress bars.
     */
    private fun showProgress() {
        McLog.d(TAG, "Show progress bar: $progressShowing")
        if (progressShowing) {
            return
        }
        ProgressBarUtility.showProgress(requireContext())
        progressShowing = true
    }

    /**
     * "Try again" shows progress and fetches again; "dismiss" leaves this screen by popping the
     * back stack.
     */
    private fun showErrorPopup() {
        PopupUtility.showPopup(requireContext(),
            getString(R.string.pdc_error_title),
            getString(R.string.pdc_error_profile_description),
            getString(R.string.try_again), getString(R.string.dismiss), object : PopupUtility.OnClickListener {
                override fun onClick() {
                    showProgress()
                    retryFetchProfile()
                }
            }, secondaryBtnClickListener = object : PopupUtility.OnClickListener {
                override fun onClick() {
                    findNavController().popBackStack()
                }
            })
    }

    /**
     * On success, the header and list are filled only when the details adapter reports a data
     * limit; a null limit leaves the view as it was.
     */
    private fun updateView(status: PDCDetailsStatus) {
        if (status.isSuccess) {
            McLog.d(TAG, "updateView for success case")
            viewModel.getDetailsAdapter().getUserDataLimit()?.let {
                // Formats the monitored count from the limit's used and maximum values, for
                // example 3 of 5.
                val optionMonitoredTextStr = PDCSettingDetailsViewModel.getHtmlText(
                    requireContext(),
                    R.string.pdc_des_monitored, it.used, it.maximum)
                // Hide Add icon if used == maximum
                // Show "Manage" text for the add asset option
                if (it.used == it.maximum) {
                    optionTitleText.setText(
                        viewModel.getDetailsAdapter().getDisplayDetails().optionTitleToManageResId)
                    addAssetIcon.visibility = View.GONE
                } else {
                    optionTitleText.setText(
                        viewModel.getDetailsAdapter().getDisplayDetails().optionTitleToAddRedIs)
                    addAssetIcon.visibility = View.VISIBLE
                }
                optionMonitoredText.text = optionMonitoredTextStr
                setupAssetList()
            }
        } else {
            // Navigate to Error screen handling
            if (3 <= retryCount) {
                navigateToErrorSupport(status)
            } else {
                showErrorPopup()
            }
            retryCount += 1
        }
    }

    /**
     * On ChromeOS, adds margin and padding to the header, description, add-asset row, title
     * container and list, and gives the scan button the bottom padding chosen by the base
     * adjustment handler.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

        val pdcSettingTitle: TextView = requireView().findViewById(R.id.pdcSettingTitle)
        adjustMarginAndPadding(pdcSettingTitle, R.dimen.dimen_10dp)

        val pdcSettingDesc: TextView = requireView().findViewById(R.id.settingDetailsDesc)
        adjustMarginAndPadding(pdcSettingDesc, padding = R.dimen.dimen_5dp)

        val pdcAddAssertContainerLayout: RelativeLayout =
            requireView().findViewById(R.id.pdc_addAssertContainerLayout)
        adjustMarginAndPadding(pdcAddAssertContainerLayout, R.dimen.dimen_5dp)

        val pdcSettingsTileParentContainer: LinearLayout =
            requireView().findViewById(R.id.pdc_settings_title_parent)
        adjustMarginAndPadding(
            pdcSettingsTileParentContainer,
            R.dimen.dimen_5dp, R.dimen.dimen_5dp
        )

        val pdcSettingsAssetList: RecyclerView =
            requireView().findViewById(R.id.pdc_asset_list)
        adjustMarginAndPadding(pdcSettingsAssetList, R.dimen.dimen_5dp)

        val btnRunAnotherScan: MaterialButton = requireView().findViewById(R.id.btnRunAnotherScan)
        adjustMarginAndPadding(btnRunAnotherScan, padding = getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM))

        val tvMaxPiiDataMonitored: TextView = requireView().findViewById(R.id.pdcSettingTitle)
        adjustMarginAndPadding(tvMaxPiiDataMonitored, R.dimen.dimen_5dp)
    }
}

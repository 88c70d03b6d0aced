/*
 * Shows the monitored assets of one identity feature type, taken from the "identityFeatureType"
 * argument, and lets the user add or remove them. When the view is created, the asset limit is
 * read and the list is fetched through the activity-scoped view model. Each LiveData result goes
 * to onFetchAssetsResult, which fills the RecyclerView and the header texts. Removal is a round
 * trip: onDeleteAsset stores the chosen asset in deleteAsset and opens a bottom sheet, and that
 * sheet's "delete_asset" result in the back stack entry's saved state triggers
 * removeAssetAndObserve and then a fresh fetch. A privacy disclosure result left in the same saved
 * state is forwarded to the add-asset screen when the entry resumes.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.mcafee.features.Feature
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.IdentityAssetActionEvents
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.android.mcafee.identity.ui.adapter.AssetListAdapter
import com.android.mcafee.identity.ui.listeners.OnDeleteAssetListener
import com.android.mcafee.identity.ui.viewmodel.IdentitySettingDetailsViewModel
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.util.PopupUtility
import com.android.mcafee.util.ProgressBarUtility
import com.android.mcafee.util.SnackBarUtility
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.google.android.material.snackbar.Snackbar
import com.zenrivio.dws.data.Status
import com.zenrivio.dws.einstein.data.Asset
import com.zenrivio.dws.einstein.data.AssetType
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Implements OnDeleteAssetListener because AssetListAdapter receives this fragment and reports
 * delete requests back through onDeleteAsset.
 */
class IdentitySettingDetailsFragment : BaseFragment(), OnDeleteAssetListener {

    /**
     * Set by AndroidSupportInjection in onCreate, and it must be set before the ViewModelProvider
     * call there reads it, or the lateinit access throws.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Obtained from the activity's ViewModelProvider, so other fragments of the same activity that
     * ask for this class get the same instance.
     */
    private lateinit var viewModel: IdentitySettingDetailsViewModel
    private lateinit var toolbarTitle: TextView
    /**
     * Asset type string from the fragment arguments, or empty when the argument is missing or not
     * a String. It selects the fetch, the analytics asset type and the header texts.
     */
    private var featureType: String = ""
    /**
     * Last parsed list; it is set only on a successful fetch and is handed to the adapter.
     */
    private var assets: List<Asset>? = null
    /**
     * Maximum number of assets for the type; 0 when the view model returns null or an empty
     * string.
     */
    private var assetLimit: Int = 0
    /**
     * Asset chosen for removal. It is set in onDeleteAsset before the bottom sheet opens and read
     * again when the removal result arrives, so it must not change between the two.
     */
    private var deleteAsset: Asset? = null
    /**
     * Counts fetch failures for the fragment's lifetime and is never reset. Failures seen at
     * counts 0, 1 and 2 show the retry popup; the fourth and later failures navigate to error
     * support.
     */
    private var failureCount: Int = 0

    /**
     * Removes deleteAsset through the view model and handles every LiveData emission. The feature
     * string goes into analytics as category1: "protection_score" when that feature is enabled,
     * otherwise empty.
     */
    private fun removeAssetAndObserve() {
        val feature = if (viewModel.isFeatureEnabled(Feature.PROTECTION_SCORE)) {
            "protection_score"
        } else ""
        // A null deleteAsset gives an empty id.
        val assetId = deleteAsset?.publicId ?: ""

        // Observation is bound to viewLifecycleOwner, so results that arrive after the view is
        // destroyed are not delivered.
        viewModel.removeAsset(assetId).observe(viewLifecycleOwner) {
            onRemoveAssetResult(feature, it)
        }
    }

    /**
     * Dispatches on the bundle's "status" string. A null bundle or any status other than the two
     * handled here does nothing, and a failure only publishes analytics.
     */
    private fun onRemoveAssetResult(
        feature: String?,
        result: Bundle?
    ) {
        when (result?.getString("status")) {
            "SUCCESS" -> {
                SnackBarUtility.show(
                    frameLayout,
                    getString(R.string.remove_asset, deleteAsset?.label),
                    0,
                    false
                )
                // The three analytics branches differ only in assetType. Bank accounts and user
                // names report fixed snake_case names; every other type reports featureType as it
                // stands.
                if (featureType == AssetType.BANK_ACCOUNT.value) {
                    IdentityAssetActionEvents(
                        "pps_asset_deleted",
                        trigger = "settings",
                        category1 = feature,
                        category = "setting",
                        result = "success",
                        resultDetails = "200: Success",
                        screenName = viewModel.getRemoveAssetScreenName(featureType),
                        assetType = "bank_account",
                        assetId = deleteAsset?.publicId ?: "",
                        monitorType = "disabled",
                    ).publish()
                } else if (featureType == AssetType.USER_NAME.value) {
                    IdentityAssetActionEvents(
                        "pps_asset_deleted",
                        trigger = "settings",
                        category1 = feature,
                        category = "setting",
                        result = "success",
                        resultDetails = "200: Success",
                        screenName = viewModel.getRemoveAssetScreenName(featureType),
                        assetType = "user_name",
                        assetId = deleteAsset?.publicId ?: "",
                        monitorType = "disabled",
                    ).publish()
                } else {
                    IdentityAssetActionEvents(
                        "pps_asset_deleted",
                        trigger = "settings",
                        category1 = feature,
                        category = "setting",
                        result = "success",
                        resultDetails = "200: Success",
                        screenName = viewModel.getRemoveAssetScreenName(featureType),
                        assetType = featureType,
                        assetId = deleteAsset?.publicId ?: "",
                        monitorType = "disabled",
                    ).publish()
                }
                // Refetching reloads the list and header texts. Its result handler also hides the
                // progress bar that was shown before the removal started.
                fetchAssets()
                viewModel.enableToSyncDashboardAPI()
                showRemovedSnackBar(deleteAsset?.label!!)
            }

            "FAILURE" -> {
                // "1001" is used only when the key is absent. If the message is also missing,
                // resultDetails reads "1001: null".
                val errorCode = result?.getString("error_code", "1001")
                val errorMessage = result?.getString("error_msg")
                if (featureType == AssetType.BANK_ACCOUNT.value) {
                    IdentityAssetActionEvents(
                            "pps_asset_deleted",
                            trigger = "settings",
                            category1 = feature,
                            category = "setting",
                            result = "failure",
                            resultDetails = "$errorCode: $errorMessage",
                            screenName = viewModel.getRemoveAssetScreenName(featureType),
                            assetType = "bank_account",
                            assetId = deleteAsset?.publicId ?: "",
                            monitorType = "disabled",
                    ).publish()
                } else if (featureType == AssetType.USER_NAME.value) {
                    IdentityAssetActionEvents(
                            "pps_asset_deleted",
                            trigger = "settings",
                            category1 = feature,
                            category = "setting",
                            result = "failure",
                            resultDetails = "$errorCode: $errorMessage",
                            screenName = viewModel.getRemoveAssetScreenName(featureType),
                            assetType = "user_name",
                            assetId = deleteAsset?.publicId?: "",
                            monitorType = "disabled",
                    ).publish()
                } else {
                    IdentityAssetActionEvents(
                            "pps_asset_deleted",
                            trigger = "settings",
                            category1 = feature,
                            category = "setting",
                            result = "failure",
                            resultDetails = "$errorCode: $errorMessage",
                            screenName = viewModel.getRemoveAssetScreenName(featureType),
                            assetType = featureType,
                            assetId = deleteAsset?.publicId ?: "",
                            monitorType = "disabled",
                    ).publish()
                }
            }
        }
    }

    /**
     * Fetches the list for the current featureType. Every call attaches a new observer to the
     * LiveData the view model returns.
     */
    private fun fetchAssets() {
        viewModel.fetchAssets(AssetType.getAssetType(featureType)).observe(viewLifecycleOwner) {
            onFetchAssetsResult(it)
        }
    }

    private fun onFetchAssetsResult(result: Bundle?) {
        // Runs before the status check, so the progress bar shown by onViewCreated, a retry or a
        // removal is dismissed whatever the status.
        ProgressBarUtility.hideProgress()
        when (result?.getString("status")) {
            "SUCCESS" -> {
                // A missing response becomes an empty string before parsing.
                val response = result?.getString("response") ?: ""
                // The frame stays invisible from onViewCreated until the first successful fetch.
                frameLayout.isVisible = true
                asset_list?.layoutManager = LinearLayoutManager(activity)
                assets = viewModel.parseAndGetAssetList(response, featureType)
                // Each success builds a new adapter, so a refresh after removal rebuilds the whole
                // list.
                val adapter = AssetListAdapter(assets!!, featureType, this, viewAdjustmentHandler)
                asset_list.setHasFixedSize(true)
                asset_list?.adapter = adapter
                // Header texts and the add icon depend on count and limit; for example, 2 assets
                // with a limit of 3 keep the add icon visible.
                updateFeatureDetails(assets!!.size, assetLimit)
            }

            // Compared against Status.FAILURE.toString(), while the success branch uses a string
            // literal.
            Status.FAILURE.toString() -> {
              if(failureCount < 3){
                showErrorPopup()
              }else {
              val errorCode = result?.getString("error_code") ?: "unknown code"
                          // Pops back to identitySettingsFragment, keeping it on the stack, before
                          // the error support screen opens.
                          val navOptions = NavOptions.Builder().setPopUpTo(R.id.identitySettingsFragment, false).build()

                // Serialized to JSON and passed inside the error support URI. It carries the error
                // code, the button texts, the identity settings URI and an inclusive pop option.
                val errorSupportData = ErrorSupportData(
                   errorCode,
                   getString(R.string.asset_api_failure_btn_text),
                   getString(R.string.go_to_settings),
                   ErrorAnalyticsSupportData("", "", ""),
                    NavigationUri.IDENTITY_SETTINGS_SCREEN.getUri().toString(),
                   NavOptions.Builder().setPopUpTo(R.id.identitySettingsFragment, true).build()).toJson()
                  findNavController().navigate(NavigationUri.ERROR_SUPPORT.getUri(errorSupportData), navOptions)

              }
                // Incremented after either branch, so the first failure is handled while the count
                // is still 0.
                failureCount++

            }
        }
    }

    /**
     * Reads the limit synchronously from the view model; a value of "5" gives 5. onViewCreated
     * calls it before fetchAssets, so the fetch result sees the limit.
     */
    private fun loadAssetLimit() {
        val limit = viewModel.fetchAssetLimit(featureType)
        assetLimit = if (!limit.isNullOrEmpty()) limit.toInt() else 0
    }

    /**
     * Gives the base class hook a list with a single header id.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.identitySettingTitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the next line, which reads viewModelFactory.
        AndroidSupportInjection.inject(this)
        viewModel =  ViewModelProvider(requireActivity(), viewModelFactory).get(IdentitySettingDetailsViewModel::class.java)
        arguments?.let {
            featureType = it.get("identityFeatureType") as? String ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_identity_setting_details, container, false)
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        toolbarTitle = view.findViewById(R.id.toolbarTitle)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        toolbar.setNavigationOnClickListener { navigateBack(it) }
        // Published every time onCreateView runs, so a recreated view publishes the screen event
        // again.
        IdentityScreenAnalytics(category = "protection",
                trigger = "add_asset_settings",
                screenFlow = "identity_settings",
                screenType = "details",
                screenName = viewModel.getScreenName(featureType),
        ).publish()
        return view
    }

    /**
     * Stores the asset before navigating so the removal result can name it later. The bottom sheet
     * receives the asset as a Parcelable under "asset_item_data".
     */
    override fun onDeleteAsset(assetItem: Asset) {
        val bundle = Bundle()
        deleteAsset = assetItem
        bundle.putParcelable("asset_item_data", assetItem)
        NavigationHelper.navigate(
            findNavController(),
            R.id.removeAssetBottomSheet,
            R.id.removeAssetBottomSheet,
            bundle
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // INVISIBLE rather than GONE keeps the frame's layout space while the first fetch runs.
        frameLayout.visibility = View.INVISIBLE
        ProgressBarUtility.showProgress(requireContext())
        // The limit is loaded before the fetch so updateFeatureDetails gets it.
        loadAssetLimit()
        fetchAssets()
        imgAssertIcon.setOnClickListener { navigateToAddAsset(it) }

        /*
        * This code will be executed when user will come back from Remove Asset Bottom Sheet and the
        * live data for the asset id object will be received
        */
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Bundle?>("delete_asset", null)
            ?.observe(viewLifecycleOwner, Observer {
                // The initial value is null and is ignored; any non-null bundle starts removal of
                // the asset stored in deleteAsset.
                it?.let {
                    ProgressBarUtility.showProgress(requireContext())
                    removeAssetAndObserve()
                }
            })

        // Observes this entry's own lifecycle, so the privacy disclosure result is checked each
        // time the fragment's entry resumes, for example after the disclosure screen is popped.
        findNavController().currentBackStackEntry?.let {entry ->
            entry.lifecycle?.addObserver(LifecycleEventObserver { owner: LifecycleOwner, event: Lifecycle.Event ->
                onPrivacyDisclosureResult(entry, owner, event)
            })
        }
    }

    /**
     * Toolbar back action that pops this fragment off the back stack.
     */
    private fun navigateBack(view: View) {
        NavHostFragment.findNavController(this).popBackStack()
    }

    /**
     * Opens the add-asset bottom sheet for featureType with trigger "settings".
     */
    private fun navigateToAddAsset(view: View) {
        val bundle = Bundle()
        bundle.putString("asset", featureType)
        bundle.putString("trigger", "settings")
        NavigationHelper.navigate(findNavController(), R.id.action_identitySettingDetailsFragment_to_addAssetFragment, R.id.addIdentityBottomSheet, bundle)
    }

    /**
     * Acts only on ON_RESUME, and only when the disclosure key is present in this entry's saved
     * state.
     */
    private fun onPrivacyDisclosureResult(entry: NavBackStackEntry, owner: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME && entry.savedStateHandle.contains("privacy_disclosure_data")) {
            val disclosureResult = entry.savedStateHandle.get<Bundle?>("privacy_disclosure_data")
            // Removed before use, so one stored result is forwarded only once even though the
            // entry resumes many times.
            entry.savedStateHandle.remove<Bundle?>("privacy_disclosure_data")
            disclosureResult?.apply {
                // Copies the add-asset form values into a new bundle under the same keys so the
                // add-asset screen reopens with them. Missing keys read as null, false or 0.
                if (getBoolean("is_from_privacy_disclosure")) {
                    val data = Bundle()
                    data.putString("asset", featureType)
                    data.putString("trigger", "settings")
                    data.putString("asset_id", getString("asset_id"))
                    data.putString("nick_name", getString("nick_name"))
                    data.putString("last_name", getString("last_name"))
                    data.putString("email_id", getString("email_id"))
                    data.putBoolean("isValid", getBoolean("isValid"))
                    data.putString("DOB_ID", getString("DOB_ID"))
                    data.putString("privacy_policy_accepted", getString("privacy_policy_accepted"))
                    data.putInt("is_credit_card_selected", getInt("is_credit_card_selected"))
                    data.putBoolean("is_add_button_enabled", getBoolean("is_add_button_enabled"))
                    NavigationHelper.navigate(findNavController(), R.id.action_identitySettingDetailsFragment_to_addAssetFragment, R.id.addIdentityBottomSheet, data)
                }
            }
        }
    }

    /**
     * Second, short snackbar shown after a successful removal, naming the removed asset.
     */
    private fun showRemovedSnackBar(nickName : String){
        SnackBarUtility.show(
            frameLayout,
            getString(R.string.remove_asset_toast, nickName),
            duration = Snackbar.LENGTH_SHORT
        )
    }

    /**
     * Try again shows progress and refetches, which can fail again and raise failureCount; dismiss
     * pops this screen.
     */
    private fun showErrorPopup(){
        PopupUtility.showPopup(requireContext(),
            getString(R.string.assetErrorTitle),
            getString(R.string.api_error_msg),
            getString(R.string.assetErrorTryAgain),
            getString(R.string.assetErrorDismiss),
            object : PopupUtility.OnClickListener {
                // On try again btn click, call fetch assets api
                override fun onClick() {
                    ProgressBarUtility.showProgress(requireContext())
                    fetchAssets()
                }
            },
            secondaryBtnClickListener = object : PopupUtility.OnClickListener {
                // on dismiss btn click, navigate to the previous screen
                override fun onClick() {
                    findNavController().popBackStack()
                }
            })
    }

    /**
     * Texts come from the view model for the type, count and limit. When the count equals the
     * limit, for example 3 of 3, the add icon is hidden and the max-limit text is appended to the
     * limit description.
     */
    private fun updateFeatureDetails(assetCount: Int, assetLimit: Int) {
        val details = viewModel.getIdentityFeatureDetails(featureType, assetCount, assetLimit)
        toolbarTitle.text = details.pageTitle
        identitySettingTitle.text = details.identityDetailsTitle
        identitySettingDesc.text = details.identityDetailsDesc
        identityAssertAddText.text = details.identityAssertAddText
        identityAssertAddLimitDesc.text = details.identityAssertAddLimitDesc
        if(assetCount != assetLimit){
            imgAssertIcon.visibility = View.VISIBLE
        }else {
            imgAssertIcon.visibility = View.GONE
            identityAssertAddLimitDesc.apply {
                text = "$text ${getString(R.string.identity_protection_monitored_max_limit)}"
            }
        }
    }

    companion object {}
}

// Views of fragment_identity_setting_details, looked up on the fragment's view.
private val IdentitySettingDetailsFragment.frameLayout: android.widget.FrameLayout
    get() = requireView().findViewById(R.id.frameLayout)
/**
 * Every getter calls requireView, so reading any of them before the view exists or after it is
 * destroyed throws IllegalStateException. Each read repeats the findViewById lookup.
 */
private val IdentitySettingDetailsFragment.imgAssertIcon: android.widget.ImageView
    get() = requireView().findViewById(R.id.imgAssertIcon)
private val IdentitySettingDetailsFragment.asset_list: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById(R.id.asset_list)
private val IdentitySettingDetailsFragment.identitySettingTitle: android.widget.TextView
    get() = requireView().findViewById(R.id.identitySettingTitle)
private val IdentitySettingDetailsFragment.identitySettingDesc: android.widget.TextView
    get() = requireView().findViewById(R.id.identitySettingDesc)
private val IdentitySettingDetailsFragment.identityAssertAddText: android.widget.TextView
    get() = requireView().findViewById(R.id.identityAssertAddText)
private val IdentitySettingDetailsFragment.identityAssertAddLimitDesc: android.widget.TextView
    get() = requireView().findViewById(R.id.identityAssertAddLimitDesc)

/*
 * Shows the user's monitored phone-number assets in a bottom sheet and lets them add or remove
 * entries. onCreate injects dependencies and gets the view model, onCreateView sets up the toolbar
 * and publishes screen analytics, and onViewCreated shows the loader, fetches the list and
 * registers listeners on the current back stack entry. Results from other sheets come back through
 * that entry's savedStateHandle: a removal confirmation triggers deleteAsset, a confirmed addition
 * or a privacy-disclosure result triggers a reload or reopens the add sheet. showLoading and
 * hideProgress switch between the Lottie loader and the list container around every request.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.android.mcafee.features.Feature
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.IdentityAssetActionEvents
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.android.mcafee.identity.ui.adapter.IdentityMoniterEmailsListAdapter
import com.android.mcafee.identity.ui.viewmodel.DWSPhoneNumberViewModel
import com.android.mcafee.identity.utils.DWSUtility
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.util.SnackBarUtility
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.google.android.material.snackbar.Snackbar
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.dws.data.Status
import com.zenrivio.dws.einstein.data.Asset
import com.zenrivio.dws.einstein.data.AssetType
import dagger.android.support.AndroidSupportInjection
import unnamed.PPSAnimationUtil
import javax.inject.Inject

/**
 * Acts as the adapter's item listener, so a tap on a list row calls back into
 * onIdentityEmailItemListener here.
 */
class AddPhoneNumberFragment : BaseBottomSheetDialogFragment(), IdentityMoniterEmailsListAdapter.OnIdentityEmailItemListener {
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Obtained with requireActivity() as the owner, so the instance is shared by fragments of the
     * same activity rather than tied to this fragment.
     */
    private lateinit var viewModel: DWSPhoneNumberViewModel
    /**
     * Set only by onIdentityEmailItemListener; deleteAsset reads it when the removal result
     * arrives, so a row must have been tapped first or the lateinit access throws.
     */
    private lateinit var selectedAsset: Asset
    /**
     * Counterpart of showLoading: hides the loader, reveals the list container and stops the
     * looping animation.
     */
    private fun hideProgress() {
        requireView().findViewById<View>(R.id.loadimage).visibility = View.GONE
        requireView().findViewById<NestedScrollView>(R.id.listContainer).visibility = View.VISIBLE
        PPSAnimationUtil.stopAnimation(requireView().findViewById<LottieAnimationView>(R.id.loadimage))
    }
    //Showing add limit
    private fun showAssetLimit(size: Int) {
        val totalSize = viewModel.fetchAssetLimit()?.toInt()!!

        // The limit string is formatted with the current count and the limit and rendered as HTML;
        // for example 2 numbers with a limit of 3 fills in 2 and 3 and keeps the add icon visible.
        requireView().findViewById<TextView>(R.id.identityPhoneAssertAddLimitDesc).text =
            DWSUtility().getHtmlText(String.format(getString(R.string.add_assert_limit), size, totalSize))
        // Only an exact match hides the add icon and appends the max-limit message to the text set
        // just above; with 3 of 3 the icon disappears, while any other count shows it.
        if(size == totalSize) {
            requireView().findViewById<ImageView>(R.id.imgPhoneAssertIcon).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.identityPhoneAssertAddLimitDesc).text = "${requireView().findViewById<TextView>(R.id.identityPhoneAssertAddLimitDesc).text} ${getString(R.string.identity_protection_monitored_max_limit)}"
        } else {
            requireView().findViewById<ImageView>(R.id.imgPhoneAssertIcon).visibility = View.VISIBLE
        }
    }

    private fun deleteAsset(asset: Asset) {
        // An asset without a publicId has nothing to remove on the server, so no request is made.
        if (asset.publicId.isEmpty()) return
        var recId = ""
        // recId goes only into the analytics events below and stays empty unless the protection
        // score feature is on.
        val isPpsFeatureEnabled = viewModel.isFeatureEnabled(Feature.PROTECTION_SCORE)
        if(isPpsFeatureEnabled) {
            recId = "protection_score"
        }
        // The result Bundle is observed for the view's lifetime; null emissions are ignored, and
        // any status other than FAILURE or SUCCESS leaves the UI as it is.
        viewModel.removeAsset(asset).observe(viewLifecycleOwner) {
            it ?: return@observe

            when (it.getString("status")) {
                "FAILURE" -> {
                    // A missing error_code key reads as "1001"; the check below also maps an empty
                    // value to "1001".
                    val errorCode = it.getString("error_code", "1001")
                    val errorMessage = it.getString("error_msg", "")
                    IdentityAssetActionEvents(
                        "pps_asset_deleted",
                        "",
                        "",
                        "setting",
                        recId,
                        "settings",
                        0,
                        "failure",
                        "${errorCode}: ${errorMessage}",
                        "bottom_sheet_remove_asset_confirm_phone",
                        "phone",
                        asset.publicId,
                        "disabled", ""
                    ).publish()
                    hideProgress()
                    val code = if (!TextUtils.isEmpty(errorCode)) errorCode else "1001"
                    ErrorActionAnalytics(
                        "api_request",
                        "delete_email",
                        code.toString(),
                        "/v1/vaults/{vaultName}/assets/{publicId}"
                    )
                }
                "SUCCESS" -> {
                    // On success the list is fetched again, which hides the loader and recomputes
                    // the limit text from the new count.
                    fetchPhoneAssets()
                    val assertItemId = asset.publicId
                    IdentityAssetActionEvents(
                        "pps_asset_deleted",
                        "",
                        "",
                        "setting",
                        recId,
                        "settings",
                        0,
                        "success",
                        "200: Success",
                        "bottom_sheet_remove_asset_confirm_phone",
                        "phone",
                        assertItemId,
                        "disabled", ""
                    ).publish()
                    // Called after each successful removal, before the snackbar confirms it.
                    viewModel.enableToSyncDWMAccountBreach();
                    showRemovedToast(asset.value.phone.toString())
                }
            }
        }
    }

    private fun fetchPhoneAssets() {
        // Each call starts a new observation bound to viewLifecycleOwner; a null Bundle or a
        // missing status falls back to FAILURE and takes the error branch.
        viewModel.fetchAssets(AssetType.PHONE).observe(viewLifecycleOwner) {
            if (it?.getString("status", Status.FAILURE.name)
                == Status.SUCCESS.name
            ) {
                val response  = it?.getString("response") ?: ""
                // A missing response is parsed as an empty string, using the phone asset type's
                // value to select what is parsed.
                val dwsAssets = viewModel.parseAssetsResponse(response,AssetType.PHONE.value) as ArrayList<Asset>

                val recyclerView = requireView().findViewById<RecyclerView>(R.id.phoneList)
                recyclerView?.layoutManager = LinearLayoutManager(activity)
                // A new adapter is built on every successful fetch and replaces the previous one,
                // so the list shows only the latest response; passing this makes row taps reach
                // onIdentityEmailItemListener.
                val mAdapter = IdentityMoniterEmailsListAdapter( this,"", getViewAdjustmentHandler())
                requireView().findViewById<RecyclerView>(R.id.phoneList).setHasFixedSize(true)
                requireView().findViewById<RecyclerView>(R.id.phoneList).isNestedScrollingEnabled = false
                requireView().findViewById<RecyclerView>(R.id.phoneList)?.adapter = mAdapter
                mAdapter.setIdentityEmailsListItems(dwsAssets)
                requireView().findViewById<TextView>(R.id.tvTitle).text = getString(R.string.monitor_phone_number_title)
                requireView().findViewById<TextView>(R.id.tvDescription).text = getString(R.string.phone_asset_details_desc)

                hideProgress()
                // The limit text is driven by the number of parsed assets, so it must run after
                // parsing.
                showAssetLimit(dwsAssets.size)
            } else {
                hideProgress()
                // A null or empty error_code is reported as "1001".
                val errKey = it?.getString("error_code")

                val errorCode = if (TextUtils.isEmpty(errKey)) {
                    "1001"
                } else {
                    errKey
                }
                ErrorActionAnalytics(
                    "api_request",
                    "manage_emails",
                    errorCode.toString(),
                    "/v1/vaults/{vaultName}/assets"
                ).publish()
            }
        }
    }

    private fun onBackClicked(view: View) {
        // Popping the navigation back stack closes this screen.
        findNavController().popBackStack()
    }

    private fun onAddPhoneClicked(view: View) {
        val bundle = Bundle()
        // Opens the add-phone sheet with a "setting" trigger and no prefilled fields.
        bundle.putString("trigger", "setting")
        com.android.mcafee.navigation.NavigationHelper.navigate(findNavController(), R.id.identityAddPhoneNumberBottomSheet, R.id.identityAddPhoneNumberBottomSheet, bundle)
    }

    //start identity add phone number
    private fun onPrivacyDisclosureResult(backStackEntry: NavBackStackEntry, source: LifecycleOwner, event: Lifecycle.Event) {
        // Called for every lifecycle event of the back stack entry but acts only on ON_RESUME,
        // i.e. when this destination comes back to the front.
        if (event == Lifecycle.Event.ON_RESUME) {
            if (backStackEntry.savedStateHandle.contains("privacy_disclosure_data")) {
                val data = backStackEntry.savedStateHandle.get<Bundle>("privacy_disclosure_data")
                // The result is removed before use so it is handled once; a later resume does not
                // reopen the add sheet.
                backStackEntry.savedStateHandle.remove<Bundle>("privacy_disclosure_data")
                // Only results flagged as coming from the privacy disclosure reopen the add sheet,
                // carrying the entered asset, id, nickname, country code and acceptance state back
                // into it.
                if (data != null && data.getBoolean("is_from_privacy_disclosure")) {
                    val bundle = Bundle()
                    bundle.putString("asset", data.getString("asset"))
                    bundle.putString("trigger", "settings")
                    bundle.putString("asset_id", data.getString("asset_id"))
                    bundle.putString("nick_name", data.getString("nick_name"))
                    // The key has a leading space for both the read and the write, so the value
                    // passes through only if the producer used the identical key.
                    bundle.putString(" country_code", data.getString(" country_code"))
                    bundle.putString("privacy_policy_accepted", data.getString("privacy_policy_accepted"))
                    bundle.putBoolean("is_add_button_enabled", data.getBoolean("is_add_button_enabled"))
                    com.android.mcafee.navigation.NavigationHelper.navigate(findNavController(), R.id.identityAddPhoneNumberBottomSheet, R.id.identityAddPhoneNumberBottomSheet, bundle)
                }
            }
        }
    }
//end identity phone number
    private fun showRemovedToast(assertValue: String) {
        // The snackbar is anchored to mainLayout and names the removed number.
        SnackBarUtility.show(requireView().findViewById<RelativeLayout>(R.id.mainLayout), getString(R.string.remove_asset_toast, assertValue), Snackbar.LENGTH_SHORT)
    }

    private fun showLoading() {
        requireView().findViewById<View>(R.id.loadimage).visibility = View.VISIBLE
        requireView().findViewById<NestedScrollView>(R.id.listContainer).visibility = View.GONE
        // The loader loops indefinitely until hideProgress stops it.
        PPSAnimationUtil.startAnimation(requireView().findViewById<LottieAnimationView>(R.id.loadimage), R.raw.progress_ring_loader, LottieDrawable.INFINITE, 1F)
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // Extra spacing for ChromeOS on the title, the add row and the list bottom, applied after
        // the base class adjustments.
        adjustMarginAndPadding(requireView().findViewById<TextView>(R.id.tvTitle), R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById<LinearLayout>(R.id.addPhoneAssertContainerLayout),
            R.dimen.dimen_10dp, R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById<RecyclerView>(R.id.phoneList),
            getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM))
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.tvTitle)
    }

    /**
     * Forces the secure-window feature on for this screen; every other feature is decided by the
     * base class.
     */
    override fun isFeatureEnabled(fragmentFeature: FragmentFeature): Boolean {
        return when (fragmentFeature) {
            FragmentFeature.WINDOW_FLAG_SECURE -> {
                true
            }
            else -> {
                super.isFeatureEnabled(fragmentFeature)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(DWSPhoneNumberViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container; the fragment machinery attaches the
        // returned root.
        val root = inflater.inflate(R.layout.add_phone_number_layout, container, false)

        val toolbar = root.findViewById<Toolbar>(R.id.toolbar)
        root.findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.phone_numbers)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        toolbar.setNavigationOnClickListener(::onBackClicked)
        // Screen analytics are published each time the view is created, including when the view is
        // recreated.
        IdentityScreenAnalytics(
            "",
            "protection",
            "identity_settings",
            0,
            "add_phone_number",
            "",
            "details",
            "add_asset_settings",
            ""
        ).publish()
        return root
    }

    /**
     * Nothing is removed here: the item is stored and passed as a parcelable to the remove sheet,
     * and deletion waits for that sheet's "email_disable" result.
     */
    override fun onIdentityEmailItemListener(item: Asset) {
        val bundle = Bundle()
        selectedAsset = item
        bundle.putParcelable("asset_item_data", item)
        com.android.mcafee.navigation.NavigationHelper.navigate(findNavController(), R.id.removeItemBottomSheet, R.id.removeItemBottomSheet, bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loader must be shown before fetchPhoneAssets, whose callback hides it again.
        showLoading()
        fetchPhoneAssets()
        requireView().findViewById<ImageView>(R.id.imgPhoneAssertIcon).setOnClickListener(::onAddPhoneClicked)
        val backStackEntry = findNavController().currentBackStackEntry
        if (backStackEntry != null) {
            // The observer watches this destination's back stack entry, so it sees resumes after
            // child sheets close; it is not removed here.
            backStackEntry.lifecycle?.addObserver(
                androidx.lifecycle.LifecycleEventObserver { ownObserver, event ->
                    onPrivacyDisclosureResult(
                        backStackEntry,
                        ownObserver,
                        event
                    )
                })
        }

        // The remove sheet posts a Bundle under "email_disable"; any non-null value shows the
        // loader and deletes selectedAsset.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Bundle>(
            "email_disable")
            ?.observe(viewLifecycleOwner, {
                if (it != null) {
                    showLoading()
                    deleteAsset(selectedAsset)
                }
            })
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(
            "phone_number_added")
            ?.observe(viewLifecycleOwner, {
                // Only a true "phone_number_added" value reloads the list; false or null is
                // ignored.
                if (it != null && it) {
                    showLoading()
                    fetchPhoneAssets()
                }
            })
    }
}

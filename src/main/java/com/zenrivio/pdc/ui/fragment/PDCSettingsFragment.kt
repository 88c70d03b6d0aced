/*
 * Runs the settings screen for personal data cleanup. It inflates the layout, wires the toolbar's
 * back and overflow buttons, publishes a screen analytics event, and fills a list from a view
 * model shared at activity scope. Tapping a list item navigates to a detail URI that carries the
 * item's field type. The remove button opens a bottom sheet for the whole profile. The sheet's
 * result comes back as a bundle under "RETRY_BUNDLE" in the current back-stack entry's saved
 * state, and a confirmed removal of all info sends the user to the dashboard.
 */
package com.zenrivio.pdc.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.adapter.PDCSettingsAdapter
import com.zenrivio.pdc.ui.analytics.PersonalDataCleanupScreenAnalytics
import com.zenrivio.pdc.ui.model.PDCSettingModel
import com.zenrivio.pdc.ui.model.ProfileFieldType
import com.zenrivio.pdc.ui.viewmodel.PDCSettingsViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Implements the adapter's listener so the adapter can hand item taps back through
 * pdcSettingItemClick.
 */
class PDCSettingsFragment: PDCBaseFragment(), PDCSettingsAdapter.OnPDCSettingItemListener {

    private lateinit var listView: RecyclerView
    private lateinit var settingsAdapter: PDCSettingsAdapter
    private lateinit var viewModel: PDCSettingsViewModel

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the factory is read on the next line, or the lateinit field
        // throws.
        AndroidSupportInjection.inject(this)
        // Scoped to the activity, so the same view model instance outlives this fragment's own
        // recreation.
        viewModel = ViewModelProvider(requireActivity(), mViewModelFactory)
            .get(PDCSettingsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.pdc_settings_fragment, container, false)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        view.findViewById<TextView>(R.id.toolbarTitle)
            .setText(getString(R.string.pdc_dashboard_setting_toolbar_title))
        toolbar.setNavigationContentDescription(getString(R.string.go_back))
        toolbar.setNavigationOnClickListener { onNavigateUpClick(it) }
        view.findViewById<TextView>(R.id.subTitle).visibility = View.GONE
        val overflowBtn = view.findViewById<ImageView>(R.id.img_setting_icon)
        overflowBtn.visibility = View.VISIBLE
        overflowBtn.setImageResource(R.drawable.ic_more_vert)
        overflowBtn.contentDescription = getString(R.string.pdc_option_controls_text)
        overflowBtn.setOnClickListener { onMoreOptionsClick(it) }

        // Published on every inflation of the view, including when the fragment's view is rebuilt
        // on return from the back stack.
        PersonalDataCleanupScreenAnalytics(
            screen = "personal_data_cleanup_settings",
            screenType = "details",
            screenDetails = "monitored_info_details",
            feature = "personal_data_cleanup"
        ).publish()

        // onViewCreated relies on this assignment when setupRecyclerView touches listView.
        listView = view.findViewById(R.id.pdc_settings_List)
        val btnRemoveInfo = view.findViewById<MaterialButton>(R.id.btnRemoveInfo)
        btnRemoveInfo.setOnClickListener{onRemoveInfoClick(it)}
        return view
    }

    private fun onNavigateUpClick(view: View) {
        findNavController().popBackStack()
    }

    private fun onMoreOptionsClick(view: View) {
        findNavController().navigate(
            NavigationUri.PDC_MORE_OPTIONS_BOTTOM_SHEET.getUri(false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeRetryBundle()
        setupRecyclerView();
    }

    override fun pdcSettingItemClick(item: PDCSettingModel) {
        McLog.d(TAG, "pdcSettingItemClick:${item.fieldType}, :$item")
        // The enum constant's name is the only argument passed to the detail screen.
        findNavController().navigate(
            NavigationUri.PDC_URI_SETTING_DETAILS.getUri(item.fieldType.name))
    }

    private fun onRemoveInfoClick(view: View) {
        navigateToRemoveItemSheet()
    }

    private fun navigateToRemoveItemSheet() {
        McLog.d(TAG, "Remove Profile called")
        // ALL_INFO with index 0 tells the sheet to remove the whole profile rather than a single
        // entry.
        val startDest = bundleOf(
            "fieldType" to ProfileFieldType.ALL_INFO.name, "index" to 0)
        NavigationHelper.navigate(
            findNavController(), R.id.action_pdcSettingsFragment_to_pdcPDCRemoveItemBottomSheet,
            R.id.pdcPDCRemoveItemBottomSheet, startDest
        )
    }

    /**
     * The live data starts with null when nothing is stored, so the observer fires at once with
     * null and handleRetryResponse ignores it. Binding to viewLifecycleOwner stops delivery once
     * the view is destroyed.
     */
    private fun observeRetryBundle() {
        findNavController().currentBackStackEntry
            ?.savedStateHandle?.getLiveData<Bundle?>(
            "RETRY_BUNDLE", null)
            ?.observe(viewLifecycleOwner, Observer {
                McLog.d(TAG, "Notified getBackStackEntry $it")
                handleRetryResponse(it)
            })
    }

    private fun handleRetryResponse(bundle: Bundle?) {
        // A missing "RETRY" key counts as false. For example, a bundle with only a status has no
        // effect.
        if(bundle?.getBoolean("RETRY", false) == true) {
            // A missing status defaults to "added", which never triggers the dashboard navigation
            // below.
            val itemStatus = bundle.getString("status", "added")
            val fieldType = bundle.getString("fieldType", "")
            val profileFieldType = ProfileFieldType.getFeatureType(fieldType)
            // Clears the stored result so that a fresh subscription after the view is recreated
            // starts from null instead of handling it twice.
            findNavController().currentBackStackEntry
                ?.savedStateHandle?.remove<Bundle>("RETRY_BUNDLE")

            McLog.d(TAG, "Response received status:$itemStatus, fieldType:$profileFieldType")
            // Any other field type, or any status other than "removed", leaves the user on this
            // screen.
            if(ProfileFieldType.ALL_INFO == profileFieldType) {
                if ("removed" == itemStatus)
                // Navigate to Dashboard
                    findNavController().navigate(
                        NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), NavOptions.Builder()
                            .setPopUpTo(R.id.pdc_ui_nav_graph, true).build()
                    )
            }
        }
    }

    private fun setupRecyclerView() {
        listView.layoutManager = LinearLayoutManager(activity)
        settingsAdapter = PDCSettingsAdapter(this, getViewAdjustmentHandler())
        // Tells the list that adapter content changes never alter its own size, letting it skip a
        // full relayout.
        listView.setHasFixedSize(true)
        listView.adapter = settingsAdapter
        // Items are read once at setup, and nothing in this fragment pushes later changes to the
        // adapter.
        settingsAdapter.setPDCSettingsListItems(viewModel.getSettingsModel())
        initDivider()
    }

    private fun initDivider() {
        val dividerItemDecoration = DividerItemDecoration(
            listView.context,
            DividerItemDecoration.VERTICAL)
        // If the activity or drawable is unavailable, the decoration is still added and keeps its
        // default divider.
        activity?.resources?.let { resources ->
            ResourcesCompat.getDrawable(
                resources, R.drawable.vertical_divider, context?.theme)?.let {
                dividerItemDecoration.setDrawable(it)
            }
        }
        listView.addItemDecoration(dividerItemDecoration)
    }

    /**
     * Uses requireView, so it is valid only while the fragment's view exists. It trims the margins
     * and padding of the scroll container, both description texts and the remove button.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

        val settingContainer = requireView().findViewById<NestedScrollView>(R.id.settingContainer)
        adjustMarginAndPadding(settingContainer, R.dimen.dimen_0dp)

        val desc = requireView().findViewById<TextView>(R.id.settingDesc)
        adjustMarginAndPadding(desc,
            marginBottomDimen = R.dimen.dimen_5dp,
            padding = ViewAdjustmentUtils.Padding.Builder().
            setTop(getDimension(R.dimen.dimen_5dp)).build())

        val desc2 = requireView().findViewById<TextView>(R.id.settingDesc2)
        adjustMarginAndPadding(desc2, R.dimen.dimen_5dp, R.dimen.dimen_5dp)

        val btnRemoveInfo = requireView().findViewById<MaterialButton>(R.id.btnRemoveInfo)
        adjustMarginAndPadding(btnRemoveInfo,
            marginBottomDimen = getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM))
    }

    /**
     * Only the screen title is listed for header text resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.screenTitle)
    }

    companion object {
        private const val TAG = "pdcui.set"
    }
}

/*
 * Shows the data broker sites found by a scan, using results from a view model shared at activity
 * scope. When remediation is on, the selected tab decides the list: sites not yet removed or sites
 * already removed, and the rescan button is hidden. Otherwise every result is listed and the
 * rescan button is shown. onCreate must run before onCreateView, which reads the remediation flag
 * that onViewCreated later branches on. Tapping a row opens that broker's details, and screen and
 * action analytics are published each time the view is built.
 */
package com.zenrivio.pdc.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.adapter.PdcRiskSitesListAdapter
import com.zenrivio.pdc.ui.analytics.PersonalDataCleanupActionAnalytics
import com.zenrivio.pdc.ui.analytics.PersonalDataCleanupScreenAnalytics
import com.zenrivio.pdc.ui.model.GetScanResultDetail
import com.zenrivio.pdc.ui.viewmodel.PDCDashboardListViewModel
import com.zenrivio.sdk.pdc.PDCScanService
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class PDCShowAllBrokersListFragment : PDCBaseFragment(), PdcRiskSitesListAdapter.OnBrokerSiteItemClickListener {
    /**
     * Obtained with the activity as owner, so other fragments in the same activity that ask for
     * this class get the same instance and the same scan results.
     */
    private lateinit var viewModel: PDCDashboardListViewModel
    private lateinit var pdcRiskSitesListAdapter: PdcRiskSitesListAdapter
    /**
     * Set once in onCreateView and read in onViewCreated, so one view shows a single mode for its
     * whole life.
     */
    private var remediationOn = false;

    /**
     * Tab index: 0 lists sites not yet removed and 1 lists removed sites. Any other value leaves
     * the remediation list empty and sends the default analytics labels.
     */
    private var selectedTab = 0

    companion object {
        const val TAG = "pdcui.PDCShowAllBrokersListFragment"
    }

    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Calls requireView, so it is only valid once the view exists. The button gets no margin and
     * only the handler's bottom padding.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        var pdcAllBrokersTitle = requireView().findViewById<TextView>(R.id.pdcAllBrokersTitle)
        adjustMarginAndPadding(pdcAllBrokersTitle, R.dimen.dimen_10dp);
        var rvpdcShowAllBrokersList = requireView().findViewById<RecyclerView>(R.id.rvpdcShowAllBrokersList)
        adjustMarginAndPadding(rvpdcShowAllBrokersList, R.dimen.dimen_5dp);
        val btnRunAnotherScan = requireView().findViewById<MaterialButton>(R.id.btnRunAnotherScan)
        adjustMarginAndPadding(btnRunAnotherScan, 0, getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM));
    }
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.pdcAllBrokersTitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Injection on the line above must come first, because viewModelFactory is lateinit and
        // would throw if read before it is set.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[PDCDashboardListViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.pdc_show_all_brokers_list_fragment, container, false)
        // Configure the toolbar's title, back icon and click event.
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        val toolbarTitle: TextView = view.findViewById(R.id.toolbarTitle)
        toolbarTitle.setText(getString(R.string.pdc_privacy_scan_results_title))
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.setNavigationContentDescription(getString(R.string.go_back))
        toolbar.setNavigationOnClickListener { navigateBack(this, it) }
        // Read here, before onViewCreated, which chooses between the filtered and unfiltered list
        // based on this flag.
        remediationOn = this.viewModel.pdcRemediationOn();
        return view
    }

    /**
    @brief
        Navigate back to previous screen
    @param fragment current fragment
    @param view event source view
    @return none
    */
    private fun navigateBack(fragment: PDCShowAllBrokersListFragment, view: View) {
        fragment.findNavController().popBackStack()
    }

    /**
     * @brief
     *      Navigate scanning screen to user
     * @param fragment current fragment
     * @param view event source view
     * @return none
     */
    private fun navigateToScanning(fragment: PDCShowAllBrokersListFragment, view: View) {
        // Navigates by action id and also passes the scanning destination id to the helper.
        NavigationHelper.navigate(
            fragment.findNavController(),
            R.id.action_pdcShowAllBrokersListFragment_to_pdcScanningFragment,
            R.id.pdcScanningFragment
        )
    }

    override fun onItemClick(item: GetScanResultDetail) {

        val bundle = Bundle()
        // The status string is null when the item has no listItem or no status, and a null value
        // is still stored under the key.
        bundle.putString("broker_id", item.detail.brokerId)
        bundle.putString("broker_site_status", item.listItem?.status?.status)
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_pdcShowAllBrokersListFragment_to_pdcBrokerSiteDetailsFragment,
            R.id.pdcBrokerSiteDetailsFragment,
            bundle
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scanResultData = this.viewModel.getScanResultList();

        // The default of 0 is only overridden when the key is present, so a fragment opened
        // without arguments shows the not-yet-removed tab.
        if (arguments != null && arguments?.containsKey("is_selected_removed_tab") == true)
            selectedTab = requireArguments().getInt("is_selected_removed_tab", 0);

        // These label values go to the action analytics below and stay as they are if no branch
        // replaces them.
        var selectType = "na"
        var totalFound = "0"
        var totalRemoved = "0"

        if (remediationOn) {
            requireView().findViewById<MaterialButton>(R.id.btnRunAnotherScan).visibility = View.GONE
            var resultList: ArrayList<GetScanResultDetail>? = arrayListOf()
                requireView().findViewById<TextView>(R.id.pdcAllBrokersTitle).
                    setText(getString(R.string.pdc_auto_remedition_broker_sites_desc))
                requireView().findViewById<TextView>(R.id.pdcAllBrokersDesc).
                    setText(getString(R.string.pdc_found_broker_sites_auto_desc))
            when (selectedTab) {
                0 -> {
                    // Items whose listItem is null are not equal to REMOVED, so they land on tab
                    // 0. For example, statuses REMOVED, null and another status give two items
                    // here, one on tab 1, and totalFound "2".
                    resultList = scanResultData?.filter {
                        it.listItem?.status != PDCScanService.PDCDetailStatus.REMOVED
                    }?.let { ArrayList(it) }
                    // Calling toString on a nullable size gives the text "null" when the scan
                    // results are null, but the list is assumed to be non-null by the !! at the
                    // adapter construction.
                    totalFound = resultList?.size.toString()
                    selectType = "in_progress"
                    PersonalDataCleanupScreenAnalytics(
                        eventName = "data_broker_list_removal_in_progress",
                        screenName = "personal_data_cleanup_in_progress_profile_list",
                        screenType = "list",
                        subSectionName = "personal_data_cleanup"
                    ).publish()
                }
                1 -> {
                    resultList = scanResultData?.filter {
                        it.listItem?.status == PDCScanService.PDCDetailStatus.REMOVED
                    }?.let { ArrayList(it) }
                    totalRemoved = resultList?.size.toString()
                    selectType = "removed"
                    PersonalDataCleanupScreenAnalytics(
                        eventName = "data_broker_list_removed",
                        screenName = "personal_data_cleanup_profile_list_removed",
                        screenType = "list",
                        subSectionName = "personal_data_cleanup"
                    ).publish()
                }
            }
            // Passes true here and false in the manual branch, which is the only adapter argument
            // that differs apart from the list.
            pdcRiskSitesListAdapter = PdcRiskSitesListAdapter(requireContext(), resultList!!, this, true, viewAdjustmentHandler);

        } else {
            PersonalDataCleanupScreenAnalytics(
                eventName = "data_broker_profile_list",
                screenName = "personal_data_cleanup_data_broker_list",
                screenType = "list",
                subSectionName = "personal_data_cleanup"
            ).publish()
            selectType = "na"
            // Counts every result, because manual mode does no filtering, and removals are
            // reported as "na".
            totalFound = scanResultData?.size.toString()
            totalRemoved = "na"
            requireView().findViewById<MaterialButton>(R.id.btnRunAnotherScan).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.pdcAllBrokersTitle).
                    setText(getString(R.string.pdc_found_broker_sites_title))
            requireView().findViewById<TextView>(R.id.pdcAllBrokersDesc).
                    setText(getString(R.string.pdc_found_broker_sites_desc))
            pdcRiskSitesListAdapter = PdcRiskSitesListAdapter(requireContext(), scanResultData!!, this, false, viewAdjustmentHandler);
        }

        // Published once per view creation, after the branch, so the labels reflect whichever case
        // ran. For example, tab 1 with three removed sites sends found "0", removed "3" and type
        // "removed".
        PersonalDataCleanupActionAnalytics(
            hitEventId = "pps_pdc_broker_results",
            hitAction = "pps_pdc_broker_results",
            hitLabel3 = if (remediationOn) "auto" else "manual",
            hitLabel4 = totalFound,
            hitLabel5 = totalRemoved,
            hitScreenName = "data_broker_profile_list",
            hitLabel6 = selectType
        ).publish()

        val rvpdcShowAllBrokersList: RecyclerView = view.findViewById(R.id.rvpdcShowAllBrokersList)
        rvpdcShowAllBrokersList.adapter = pdcRiskSitesListAdapter;
        rvpdcShowAllBrokersList.layoutManager = LinearLayoutManager(activity)
        // Tells the RecyclerView that adapter content changes do not alter its own size, so it can
        // skip some layout passes.
        rvpdcShowAllBrokersList.setHasFixedSize(true);

        val btnRunAnotherScan: MaterialButton = view.findViewById(R.id.btnRunAnotherScan);
        // The listener is attached in both modes, but the button is only visible when remediation
        // is off.
        btnRunAnotherScan.setOnClickListener {
            navigateToScanning(this, it)
        }

    }

}

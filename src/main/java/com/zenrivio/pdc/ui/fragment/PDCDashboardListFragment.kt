/*
 * Shows the results of a data-broker scan: it asks an activity-scoped view model for the scan
 * result, observes its LiveData and binds either a manual layout (pie chart, per-category risk
 * counts, first few broker sites) or an auto-removal layout (progress ring plus a two-tab pager of
 * in-progress and removed sites), chosen by the remediation flag read in onCreateView. The
 * observer callback stores the scan times, list items and aggregation in fields that the See All
 * buttons, tab tracking and analytics read later. Failed results go through a retry counter that
 * shows a retry popup on early failures and opens a shared error screen on the fourth. onCreate
 * must inject the factory before the view model is built, and onCreateView must have found the
 * views before onViewCreated registers the observer and starts the fetch.
 */
package com.zenrivio.pdc.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.util.PopupUtility
import com.android.mcafee.util.ProgressBarUtility
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.tabs.TabLayout
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.adapter.PdcMainPagerAdapter
import com.zenrivio.pdc.ui.adapter.PdcRiskSitesListAdapter
import com.zenrivio.pdc.ui.adapter.PdcShowAllRiskSitesListAdapter
import com.zenrivio.pdc.ui.analytics.PersonalDataCleanupActionAnalytics
import com.zenrivio.pdc.ui.analytics.PersonalDataCleanupScreenAnalytics
import com.zenrivio.pdc.ui.model.GetScanResultDetail
import com.zenrivio.pdc.ui.utils.PieChartUtils
import com.zenrivio.pdc.ui.utils.Utility
import com.zenrivio.pdc.ui.viewmodel.PDCDashboardListViewModel
import com.zenrivio.sdk.pdc.PDCScanService
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Acts as the click listener for both risk-site adapters, so a tap in the short list or in the
 * show-all list lands in onItemClick.
 */
class PDCDashboardListFragment : PDCBaseFragment(),
    PdcRiskSitesListAdapter.OnBrokerSiteItemClickListener,
    PdcShowAllRiskSitesListAdapter.OnBrokerSiteItemClickListener {

    /**
     * Obtained with requireActivity() as owner, so any other fragment of the same activity that
     * asks for this type gets the same instance and its cached scan result.
     */
    private lateinit var viewModel: PDCDashboardListViewModel
    private lateinit var brokersRecyclerView: RecyclerView
    /**
     * Only used in manual mode; in auto mode the observer builds a local pager adapter with the
     * same name that hides this field.
     */
    private lateinit var adapter: PdcRiskSitesListAdapter
    /**
     * Set by every scan-result emission and read by the See All click, bindProgressAndTabs and
     * bindPieChart; it stays null until the first emission carries a scan result.
     */
    private var scanAggregation: PDCScanService.PDCScanAggregation? = null
    private lateinit var pieChartContainer: RelativeLayout
    private lateinit var pieChart: PieChart
    private lateinit var dataBrokersCountView: TextView
    private lateinit var autoRemediationProgressBar: CircularProgressIndicator
    /**
     * Read once in onCreateView and then decides the branch in the observer, the See All bundle
     * and the analytics mode.
     */
    private var isRemediationOn: Boolean = false

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    companion object {
        /**
         * Log tag for every log line written by this fragment.
         */
        const val TAG = "pdcui.dashboard"
    }

    /**
     * Sum of all positive category counts, rebuilt by bindRiskCounts and later sent as label 7 of
     * the broker summary event.
     */
    private var totalRisksCount: Int = 0
    /**
     * Last pager page reported by the page-change callback; restored after the pager adapter is
     * replaced and used to choose which count drives See All visibility.
     */
    private var selectedTabPosition: Int = 0
    /**
     * Counts error popups shown in a row; at 3 the next error navigates to the error screen
     * instead.
     */
    private var retryCount: Int = 0
    /**
     * True while the retry popup is open, so further error emissions do not stack another popup or
     * advance retryCount.
     */
    private var isShowingError: Boolean = false
    private var scanResultItems: List<GetScanResultDetail> = emptyList()
    private var lastScanTime: String = ""
    /**
     * Holds the lowercase "na" until a scan result with a next-scan date arrives; getNextScanTime
     * passes it through.
     */
    private var nextScanTime: String = "na"

    /**
     * Supplies the dashboard title as the only header id for the base fragment's text resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.pdcDashboardTitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the next line, because reading the lateinit factory before it
        // is set throws UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(requireActivity(), mViewModelFactory)[PDCDashboardListViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.pdc_dashboard_list_fragment, container, false)
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        view.findViewById<TextView>(R.id.toolbarTitle)
            .setText(getString(R.string.pdc_dashboard_list_toolbar_title))
        // The back arrow pops this fragment off the navigation stack instead of finishing the
        // activity.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.setNavigationContentDescription(getString(R.string.go_back))

        toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        view.findViewById<TextView>(R.id.subTitle).visibility = View.GONE
        // The toolbar's settings icon is turned into an overflow button that opens the
        // more-options bottom sheet by deep link.
        view.findViewById<ImageView>(R.id.img_setting_icon).apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_more_vert)
            setContentDescription(getString(R.string.pdc_option_controls_text))
            setOnClickListener {
                findNavController().navigate(
                    NavigationUri.PDC_MORE_OPTIONS_BOTTOM_SHEET.getUri(true)
                )
            }
        }
        // The chart and its center count are looked up inside the chart container, not in the
        // whole view.
        pieChartContainer = view.findViewById(R.id.pdcBrokersChart)
        pieChart = pieChartContainer.findViewById(R.id.pieChartView)
        dataBrokersCountView = pieChartContainer.findViewById(R.id.tvDataBrokersCount)
        autoRemediationProgressBar = view.findViewById(R.id.auto_remediation_progress_bar)

        brokersRecyclerView = view.findViewById(R.id.rvpdcBrokersList)
        // Starts with an empty list; the observer fills it with at most getMaxVisibleSites() items
        // in manual mode.
        adapter = PdcRiskSitesListAdapter(
            requireContext(), ArrayList(), this,
            false,
            getViewAdjustmentHandler()
        )
        brokersRecyclerView.setAdapter(adapter)
        brokersRecyclerView.layoutManager = LinearLayoutManager(activity)
        brokersRecyclerView.setHasFixedSize(true)

        // The flag is fixed for the life of this view, so switching remediation later takes effect
        // only when the view is recreated.
        isRemediationOn = viewModel.pdcRemediationOn()
        McLog.d(TAG, "IsRemediationOn:$isRemediationOn")
        // The scan-result screen event is only sent in manual mode; auto mode sends its screen
        // events from trackTabSelection.
        if (!isRemediationOn) {
            PersonalDataCleanupScreenAnalytics(
                currentScreen = "data_broker_scan_result",
                entryPoint = "details",
                smsid = "personal_data_cleanup",
                category = "personal_data_cleanup_info_found",
            ).publish()
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the top container and shows the progress spinner; the observer reverses this
        // through hideLoading once a usable result arrives.
        showLoading()
        registerObservers()
        // See All action
        requireView().findViewById<TextView>(R.id.tvSeeAllRiskSites).setOnClickListener {
            val bundle = Bundle().apply {
                putParcelable("pdc_pie_chart_data", scanAggregation)
            }
            NavigationHelper.navigate(
                navController = findNavController(),
                actionId = R.id.action_pdcDashboardListFragment_to_pdcSeeAllBrokersListBottomSheet,
                destinationId = R.id.pdcSeeAllBrokersListBottomSheet,
                bundle = bundle
            )
        }
        requireView().findViewById<TextView>(R.id.pdcAllRiskSits)
            .setOnClickListener {
                val bundle = Bundle()
                // In auto mode the pager's current item (0 for in progress, 1 for removed) tells
                // the show-all screen which tab to open; in manual mode the bundle stays empty.
                if (isRemediationOn) {
                    bundle.putInt(
                        "is_selected_removed_tab", requireView().findViewById<ViewPager2>(
                            R.id.viewPager
                        ).currentItem
                    )
                }
                NavigationHelper.navigate(
                    navController = findNavController(),
                    actionId = R.id.action_pdcDashboardListFragment_to_pdcShowAllBrokersListFragment,
                    destinationId = R.id.pdcShowAllBrokersListFragment, bundle = bundle
                )
            }
    }

    /**
     * Opens the broker details screen with the broker id and its status text; the status is null
     * when the item has no list entry or status.
     */
    override fun onItemClick(item: GetScanResultDetail) {
        val bundle = Bundle().apply {
            putString("broker_id", item.detail.brokerId)
            putString("broker_site_status", item.listItem?.status?.status)
        }
        NavigationHelper.navigate(
            navController = findNavController(),
            actionId = R.id.action_pdcDashboardListFragment_to_pdcBrokerSiteDetailsFragment,
            destinationId = R.id.pdcBrokerSiteDetailsFragment,
            bundle = bundle
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerObservers() {
        McLog.d(TAG, "register called")
        observeScanResult()
    }

    private fun observeScanResult() {
        // LiveData replays its current value to a new observer, so a result cached before this
        // call arrives as the first callback; remembering it lets that replayed emission skip the
        // retry logic below.
        var prevValue: PDCDashboardListViewModel.GetScanResult? =
            viewModel.pdcGetScanResultLiveData.value
        viewModel.pdcGetScanResultLiveData.observe(viewLifecycleOwner) { v ->

            McLog.d(TAG, "Received scan result:${v.listItems?.size}, error:${v.pdcError}")

            // A result may carry both a scan result and an error, in which case it is still bound
            // and only the retry logic sees the error.
            val hasValue = v.scanResult != null
            val hasError = v.pdcError != null

            // Error with no data: the top container stays hidden and only the spinner is removed,
            // so the screen is left empty rather than showing stale views.
            if (hasError && !hasValue) {
                requireView().findViewById<RelativeLayout>(R.id.topContainer)?.visibility =
                    View.GONE
                ProgressBarUtility.hideProgress()
            } else {

                if (hasValue) {
                    // Each date is formatted twice: once for analytics through scanDate and once
                    // for display through getPdcAutoScanTime.
                    v.scanResult?.lastScan?.let { scanDate ->
                        lastScanTime = Utility.scanDate(scanDate)
                        requireView().findViewById<TextView>(R.id.tvPdcLastScanTime).text =
                            resources.getString(
                                R.string.pdc_auto_scan_time_zone,
                                Utility.getPdcAutoScanTime(scanDate)
                            )
                    }
                    v.scanResult?.nextScan?.let { scanDate ->
                        nextScanTime = Utility.scanDate(scanDate)
                        requireView().findViewById<TextView>(R.id.tvPdcNextScanTime).text =
                            resources.getString(
                                R.string.pdc_auto_scan_time_zone,
                                Utility.getPdcAutoScanTime(scanDate)
                            )
                    }
                }
                // A null list is treated as empty so the counts and filters below see zero items.
                scanResultItems = v.listItems ?: emptyList()

                scanAggregation = v.scanResult?.scanAggregation

                if (isRemediationOn) {
                    requireView().findViewById<LinearLayout>(R.id.pdcAutoContainer).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.pdcManualContainer).visibility =
                        View.GONE

                    val tabLayout: TabLayout = requireView().findViewById(R.id.tabLayout)
                    // Tabs persist on the view across emissions, so they are created and given
                    // custom views only on the first emission; later emissions just refresh the
                    // count colors.
                    if (tabLayout.tabCount == 0) {
                        tabLayout.addTab(tabLayout.newTab())
                        tabLayout.addTab(tabLayout.newTab())
                        tabLayout.tabGravity = TabLayout.GRAVITY_FILL

                        tabLayout.getTabAt(0).let { tab ->
                            tab?.setCustomView(R.layout.custom_pdc_broker_tab)
                            updateTabTextColor(tab)
                        }
                        tabLayout.getTabAt(1).let { tab ->
                            tab?.setCustomView(R.layout.custom_pdc_broker_tab)
                            updateTabTextColor(tab)
                        }
                    } else {
                        tabLayout.tabGravity = TabLayout.GRAVITY_FILL
                        updateTabTextColor(tabLayout.getTabAt(0))
                        updateTabTextColor(tabLayout.getTabAt(1))
                    }

                    // Yields null when the fragment is detached, in which case the pager is left
                    // without an adapter.
                    val adapter = context?.let {
                        PdcMainPagerAdapter(requireActivity(), this)
                    }
                    McLog.d(TAG, "Selected tab: $selectedTabPosition")
                    val viewPager: ViewPager2 = requireView().findViewById(R.id.viewPager)
                    // A new adapter is set on every emission, which resets the pager to page 0;
                    // selectedTabPosition is restored at the end of this branch.
                    viewPager.adapter = adapter
                    // Publishes the in-progress tab events and updates See All for that tab on
                    // each emission, before bindProgressAndTabs refreshes the risk totals.
                    trackTabSelection(0)
                    // Pager swipes drive the tab strip, and tab taps below drive the pager,
                    // keeping both on the same position.
                    viewPager.registerOnPageChangeCallback(object :
                        ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            McLog.d(TAG, "Selected tag:$position")
                            selectedTabPosition = position
                            tabLayout.selectTab(tabLayout.getTabAt(position))
                        }
                    })

                    tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab) {
                            viewPager.currentItem = tab.position
                            trackTabSelection(tab.position)
                        }

                        override fun onTabReselected(tab: TabLayout.Tab) {

                        }

                        override fun onTabUnselected(tab: TabLayout.Tab) {

                        }
                    })
                    // Binds counts, progress and tab labels from the full list, not the truncated
                    // one.
                    bindProgressAndTabs(v.listItems ?: emptyList())
                    // Restores the page the user was on; if it differs from the current page, the
                    // callbacks above fire and publish that tab's analytics.
                    viewPager.currentItem = selectedTabPosition
                } else {
                    requireView().findViewById<LinearLayout>(R.id.pdcAutoContainer).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.pdcManualContainer).visibility =
                        View.VISIBLE
                    // bindPieChart also runs bindRiskCounts, so totalRisksCount is current before
                    // the analytics call at the end of this branch.
                    bindPieChart(scanAggregation)
                    requireView().findViewById<TextView>(R.id.pdcDashboardScanTime).text =
                        resources.getString(
                            R.string.pdc_last_scan_time,
                            Utility.getLastScanDate(v.scanResult?.lastScan!!)
                        )
                    // Shows at most getMaxVisibleSites() items; with 7 items the list gets 4 and
                    // See All becomes visible because 7 is greater than 4.
                    val list =
                        scanResultItems.take(getMaxVisibleSites())
                    adapter.updateData(list)
                    adapter.notifyDataSetChanged()
                    updateSeeAllVisibility(scanResultItems.size)
                    publishBrokerSummaryAnalytics(
                        status = "na",
                        inProgressCount = scanResultItems.size.toString(),
                        removedCount = "na",
                        lastScan = lastScanTime,
                        nextScan = "na"
                    )
                }
                // Only reached when there is data or no error; shows the top container and removes
                // the spinner.
                hideLoading()
            }
            // Retry trace with repeated errors and no popup open: retryCount 0, 1 and 2 each show
            // a popup and increment; at 3 the error screen opens and -1 plus the increment brings
            // it back to 0.
            if (hasError && prevValue == null) {
                if (!isShowingError) {
                    if (retryCount >= 3) {
                        navigateToError(v.pdcError!!.code, hasValue)
                        retryCount = -1
                    } else {
                        showErrorPopup()
                    }
                    retryCount++
                }
            } else {
                // Any emission without an error, or the replayed cached one, clears the run of
                // failures.
                retryCount = 0
            }
            // From the second callback on, every error emission goes through the retry logic.
            prevValue = null
        }
        // Starts the fetch only after the observer is attached, so its result is delivered to the
        // callback above.
        viewModel.getScanResult()
    }

    private fun bindProgressAndTabs(
        listItems: List<GetScanResultDetail>
    ) {
        // Compute data
        val inProgressCount = listItems.filter {
            it.listItem?.status != PDCScanService.PDCDetailStatus.REMOVED
        }.size
        val removedCount = listItems.filter {
            it.listItem?.status == PDCScanService.PDCDetailStatus.REMOVED
        }.size
        bindRiskCounts(scanAggregation)
        // See All follows the tab the user is on: with 6 in progress and 2 removed, it shows on
        // tab 0 and hides on tab 1.
        updateSeeAllVisibility(if (selectedTabPosition == 0) inProgressCount else removedCount)
        // Update counts in header sections
        val inProgressBrokersText =
            getString(R.string.pdc_dashboard_inProgress_brokers_text, inProgressCount)
        val removedBrokersText = getString(R.string.pdc_dashboard_removed_brokers_text, removedCount)
        requireView().findViewById<TextView>(R.id.pdcProgressBrokersCount).text =
            inProgressBrokersText
        requireView().findViewById<TextView>(R.id.pdcRemovedBrokersCount).text =
            removedBrokersText

        // Compute and update progress percentage
        val removedTabTotal = listItems.size
        // Removed share of all items, truncated: 3 of 8 gives 37.5 and shows 37%; with an empty
        // list 0.0 / 0.0 is NaN, and NaN.toInt() is 0, so 0% is shown.
        val progressPercent = ((removedCount.toDouble() / removedTabTotal.toDouble()) * 100).toInt()
        val progressText = "${progressPercent}%"
        requireView().findViewById<TextView>(R.id.text_view_progress).text =
            progressText


        // The second argument animates the ring to the new value.
        autoRemediationProgressBar.setProgress(progressPercent, true)

        // Update tab layout with titles and counts
        val tabCounts = intArrayOf(inProgressCount, removedCount)
        val tabTitles = arrayOf(
            getString(R.string.pdc_dashboard_tab_inprogress_text),
            getString(R.string.pdc_dashboard_tab_removed_text)
        )

        // Relies on the tab layout holding exactly the two tabs added by the observer, matching
        // the two entries in tabCounts and tabTitles.
        for (i in 0 until requireView().findViewById<TabLayout>(R.id.tabLayout).tabCount) {
            val tabTitleView = requireView().findViewById<TabLayout>(R.id.tabLayout)
                .getTabAt(i)?.customView?.findViewById<TextView>(R.id.tv_title)!!
            tabTitleView.text = tabTitles[i]
            val tabCountView = requireView().findViewById<TabLayout>(R.id.tabLayout)
                .getTabAt(i)?.customView?.findViewById<TextView>(R.id.tv_count)!!
            // Counts above 20 are capped in the badge: 20 shows "20", 21 shows "20+".
            if (tabCounts[i] <= 20) {
                tabCountView.text = tabCounts[i].toString()
            } else {
                tabCountView.text = "20+"
            }
            // The first tab's badge is always drawn with the selected style and the second with
            // the unselected style here, whichever tab is current.
            if (i == 0) {
                tabTitleView.contentDescription =
                    "$inProgressCount profile removals in progress Tab Selected"
                tabCountView.setBackgroundResource(R.drawable.selected_tab)
                tabCountView.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.white,
                        context?.theme
                    )
                )
            } else {
                tabTitleView.contentDescription =
                    "Data removed Tab $removedCount Selected/Unselected"
                tabCountView.setBackgroundResource(R.drawable.unselected_tab)
                tabCountView.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.provided_by_text_color,
                        context?.theme
                    )
                )
            }
        }

        // Line counts are only known after the titles are laid out, so the heights are equalized
        // in a one-shot layout listener.
        requireView().findViewById<TabLayout>(R.id.tabLayout).addOnLayoutChangeListener(object :
            View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
                // Removing itself first means the listener runs once per bindProgressAndTabs call,
                // and the height change it makes does not start it again.
                tabLayout.removeOnLayoutChangeListener(this)
                val tab1TitleView = tabLayout.getTabAt(0)?.customView?.findViewById<TextView>(
                    R.id.tv_title
                )!!
                val tab2TitleView = tabLayout.getTabAt(1)?.customView?.findViewById<TextView>(
                    R.id.tv_title
                )!!
                equalizeTabTitleHeights(tab1TitleView, tab2TitleView)
            }
        })
    }

    /**
     * Colors the count badge white for the selected tab and with the provided-by color otherwise;
     * it expects a tab whose custom view has a tv_count text view.
     */
    private fun updateTabTextColor(tab: TabLayout.Tab?) {
        val textView = tab?.customView?.findViewById<View>(R.id.tv_count) as TextView
        val context = context
        if (tab!!.isSelected) {
            textView.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.white,
                    context?.theme
                )
            )

        } else {
            textView.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.provided_by_text_color,
                    context?.theme
                )
            )
        }
    }

    /**
     * Limits the manual list and sets the count above which See All is shown.
     */
    private fun getMaxVisibleSites(): Int {
        // Both modes currently show the same number of sites
        return if (isRemediationOn) 4
        else 4
    }

    /**
     * Writes the total into the chart center and into the See All label format.
     */
    private fun bindDataBrokersCount(totalRisksCount: Int) {
        McLog.d(TAG, "bindDataBrokersCount count:$totalRisksCount")
        dataBrokersCountView.text = totalRisksCount.toString()

        requireView().findViewById<TextView>(R.id.tvSeeAllRiskSites).text = requireContext().resources.getString(R.string.pdc_see_all_info, totalRisksCount)
    }

    /**
     * Does nothing for a null aggregation, leaving the chart and counts from the previous binding.
     */
    private fun bindPieChart(scanAggregation: PDCScanService.PDCScanAggregation?) {
        if (scanAggregation != null) {
            PieChartUtils().bindDataBrokersSitesPieChart(pieChart, scanAggregation)
            bindRiskCounts(scanAggregation)
        }
    }

    /**
     * Rebuilds totalRisksCount from scratch on every call, so repeated emissions do not add up.
     */
    private fun bindRiskCounts(scanAggregation: PDCScanService.PDCScanAggregation?) {
        if (scanAggregation != null) {
            totalRisksCount = 0
            var visibleCount = 0

            // Helper function to bind risk text and visibility; limited categories are
            // only bound while fewer than three categories have been counted
            fun bindRisk(
                count: Int,
                id: Int,
                strRes: Int,
                limited: Boolean = false,
                visibility: Int = View.VISIBLE
            ) {
                // Categories with a zero count are skipped entirely: neither shown, added to the
                // total nor counted toward the limit.
                if (count > 0) {
                    totalRisksCount += count
                    // visibleCount grows for every positive category, limited or not, so limited
                    // ones are bound only while fewer than three positive categories came before
                    // them; their count still goes into the total.
                    if (!limited || visibleCount < 3) {
                        requireView().findViewById<TextView>(id).visibility = visibility
                        requireView().findViewById<TextView>(id).text =
                            requireContext().resources.getString(strRes, count)
                    }
                    visibleCount++
                }
            }

            // Risks binding
            bindRisk(
                scanAggregation.firstLastName,
                R.id.tvFirstLastNameRisksCount,
                R.string.pdc_first_last_name_text_count
            )
            // Example: name 2, age 0, phone 1, family 5, email 4, address 3 gives visibleCount 2
            // when family is reached, so family is bound; email and address are not bound, and the
            // total is 15.
            bindRisk(scanAggregation.age, R.id.tvAgeDoBRisksCount, R.string.pdc_age_text_count)
            bindRisk(
                scanAggregation.phoneNumber,
                R.id.tvPhoneNumbersRisksCount,
                R.string.pdc_phone_numbers_text_count
            )
            bindRisk(
                scanAggregation.familyInfo,
                R.id.tvFamilyInfoRisksCount,
                R.string.pdc_family_info_text_count,
                limited = true
            )
            // Email and address are given View.GONE when bound, so their text is set but they stay
            // hidden.
            bindRisk(
                scanAggregation.emailAddresses,
                R.id.tvEmailAddressRisksCount,
                R.string.pdc_email_address_text_count,
                limited = true,
                visibility = View.GONE
            )
            bindRisk(
                scanAggregation.addresses,
                R.id.tvAddressRisksCount,
                R.string.pdc_address_text_count,
                limited = true,
                visibility = View.GONE
            )

            // Update total count view
            bindDataBrokersCount(totalRisksCount)
        }
    }

    /**
     * The taller title decides the height, using its own line height: titles with 2 and 1 lines at
     * 40 px each both get 80 px; on a tie the first title's line height is used.
     */
    private fun equalizeTabTitleHeights(firstTitle: TextView, secondTitle: TextView) {
        val line1 = firstTitle.lineCount
        val line2 = secondTitle.lineCount
        val maxLines = if (line1 >= line2) line1 else line2
        val lineHeight = if (line1 >= line2) firstTitle.lineHeight else secondTitle.lineHeight
        val targetHeight = maxLines * lineHeight

        // Resize both to the same fixed height
        firstTitle.layoutParams = firstTitle.layoutParams.apply { height = targetHeight }
        secondTitle.layoutParams = secondTitle.layoutParams.apply { height = targetHeight }

        firstTitle.invalidate()
        secondTitle.invalidate()
    }

    /**
     * Hides the top content while the shared progress spinner is up, so partial data is not shown
     * during a fetch.
     */
    private fun showLoading() {
        requireView().findViewById<RelativeLayout>(R.id.topContainer)?.visibility = View.GONE
        ProgressBarUtility.showProgress(requireContext())
    }

    private fun hideLoading() {
        requireView().findViewById<RelativeLayout>(R.id.topContainer)?.visibility = View.VISIBLE
        ProgressBarUtility.hideProgress()
    }

    /**
     * With data already shown only this fragment is popped; without data the whole nav graph is
     * popped, so back from the error screen does not return to an empty dashboard.
     */
    private fun navigateToError(
        errorCode: String,
        hasValue: Boolean
    ) {
        val currentId =
            if (hasValue) R.id.pdcDashboardListFragment else R.id.pdc_ui_nav_graph

        val navOption = NavOptions.Builder().setPopUpTo(currentId, inclusive = true).build()

        // The serialized error data carries the screen title, the button label, the dashboard deep
        // link for that button and the same pop-up option for the error screen's back button.
        val data = ErrorSupportData(
            errorCode, getString(R.string.pdc_dashboard_list_toolbar_title),
            getString(R.string.go_to_dashboard),
            ErrorAnalyticsSupportData("", "", ""),
            NavigationUri.URI_DASHBOARD.getUri("DEFAULT").toString(),
            backBtnOfErrorScreenNext = NavOptions.Builder().setPopUpTo(currentId, inclusive = true).build()
        ).toJson()
        findNavController().navigate(
            NavigationUri.ERROR_SUPPORT.getUri(data), navOption
        )
    }

    /**
     * Sets isShowingError so the observer shows no further popups until one of the buttons clears
     * it.
     */
    private fun showErrorPopup() {
        isShowingError = true
        PopupUtility.showPopup(
            context = requireContext(),
            title = getString(R.string.pdc_error_title),
            description = getString(R.string.pdc_error_profile_description),
            primaryButtonText = getString(R.string.try_again),
            secondaryButtonText = getString(R.string.dismiss),
            primaryBtnClickListener = object : PopupUtility.OnClickListener {
                override fun onClick() {
                    // Retry shows the spinner again and refetches; the new result comes back
                    // through the observer.
                    showLoading()
                    isShowingError = false
                    viewModel.getScanResult()
                }
            },
            secondaryBtnClickListener = object : PopupUtility.OnClickListener {
                override fun onClick() {
                    // Without a cached result there is nothing to show, so dismiss leaves the
                    // screen; with one, the cached data stays and the failure count restarts.
                    if (!viewModel.hasCachedGetScanResult()) {
                        findNavController().popBackStack()
                    } else {
                        retryCount = 0
                    }
                    isShowingError = false
                }
            },
        )
    }

    /**
     * Only the count for the selected tab is computed; the other stays 0 and is sent as "0" in the
     * summary event, and an unknown position sends an empty status with both counts 0.
     */
    private fun trackTabSelection(tabPosition: Int) {
        var inProgressCount: Int = 0
        var removedCount: Int = 0
        var status: String =""
        when (tabPosition) {
            0 -> {
                PersonalDataCleanupScreenAnalytics(
                    currentScreen = "data_broker_removal_status",
                    entryPoint = "details",
                    smsid = "personal_data_cleanup",
                    category = "personal_data_cleanup_status_removed",
                ).publish()
                status = "in_progress"
                inProgressCount = scanResultItems.filter {
                    it.listItem?.status != PDCScanService.PDCDetailStatus.REMOVED
                }.size
                updateSeeAllVisibility(inProgressCount)
            }

            1 -> {
                PersonalDataCleanupScreenAnalytics(
                    currentScreen = "data_broker_list_removed",
                    entryPoint = "details",
                    smsid = "personal_data_cleanup",
                    category = "personal_data_cleanup_status_removed",
                ).publish()
                status = "removed"
                removedCount = scanResultItems.filter {
                    it.listItem?.status == PDCScanService.PDCDetailStatus.REMOVED
                }.size
                updateSeeAllVisibility(removedCount)
            }
        }

        publishBrokerSummaryAnalytics(
            status = status,
            inProgressCount = inProgressCount.toString(),
            removedCount = removedCount.toString(),
            lastScan = lastScanTime,
            nextScan = getNextScanTime()
        )
    }

    /**
     * Shows the See All link only when the count exceeds getMaxVisibleSites(): 5 shows it, 4 hides
     * it.
     */
    private fun updateSeeAllVisibility(totalSites: Int) {
        val seeAllTextViewTv = requireView().findViewById<TextView>(R.id.pdcAllRiskSits)
        if (totalSites > getMaxVisibleSites()) {
            seeAllTextViewTv.visibility = View.VISIBLE
        } else {
            seeAllTextViewTv.visibility = View.GONE
        }
    }

    /**
     * Returns the stored time unless it equals "na" in any letter case, in which case the
     * lowercase "na" is returned; "NA" becomes "na".
     */
    private fun getNextScanTime(): String {
        if (!nextScanTime.equals("na", ignoreCase = true)) {
            return nextScanTime
        }
        return "na"
    }

    /**
     * Sends one broker summary event; in auto mode every category label is "na", and in manual
     * mode each label is the summed broker count of the view model's entries whose brokerName
     * matches that component type's enum name.
     */
    private fun publishBrokerSummaryAnalytics(
        status: String,
        inProgressCount: String,
        removedCount: String,
        lastScan: String,
        nextScan: String
    ) {
        val mode: String
        val age: String
        val name: String
        val maxNbr: String
        val address: String
        val relatives: String
        val email: String
        val employment: String
        val property: String

        if (isRemediationOn) {
            mode = "auto"
            name = "na"
            age = "na"
            address = "na"
            maxNbr = "na"
            relatives = "na"
            email = "na"
            employment = "na"
            property = "na"
        } else {
            mode = "manual"
            // Entries whose brokerName matches none of the eight component types are left out of
            // every label, and a type with no entries is reported as "0".
            val list = viewModel.getAllBrokersListCount(scanResultItems)
            name =
                list.filter { it.brokerName == PDCScanService.PDCScanComponent.ComponentType.NAME.name }
                    .sumOf { it.brokersCount }
                    .toString()
            age =
                list.filter { it.brokerName == PDCScanService.PDCScanComponent.ComponentType.AGE.name }
                    .sumOf { it.brokersCount }
                    .toString()
            address =
                list.filter { it.brokerName == PDCScanService.PDCScanComponent.ComponentType.ADDRESSES.name }
                    .sumOf { it.brokersCount }
                    .toString()
            maxNbr =
                list.filter { it.brokerName == PDCScanService.PDCScanComponent.ComponentType.PHONE_NUMBERS.name }
                    .sumOf { it.brokersCount }
                    .toString()
            relatives =
                list.filter { it.brokerName == PDCScanService.PDCScanComponent.ComponentType.RELATIVES.name }
                    .sumOf { it.brokersCount }
                    .toString()
            email =
                list.filter { it.brokerName == PDCScanService.PDCScanComponent.ComponentType.EMAIL_ADDRESSES.name }
                    .sumOf { it.brokersCount }
                    .toString()
            employment =
                list.filter { it.brokerName == PDCScanService.PDCScanComponent.ComponentType.EMPLOYMENT.name }
                    .sumOf { it.brokersCount }
                    .toString()
            property =
                list.filter { it.brokerName == PDCScanService.PDCScanComponent.ComponentType.PROPERTY.name }
                    .sumOf { it.brokersCount }
                    .toString()
        }

        // totalRisksCount is whatever bindRiskCounts last stored, so it is 0 if no aggregation has
        // been bound yet.
        PersonalDataCleanupActionAnalytics(
            hitEventId = "pps_pdc_broker_summary",
            hitAction = "pps_pdc_broker_summary",
            hitScreenName = "data_broker_scan_result",
            hitLabel3 = mode,
            hitLabel4 = status,
            hitLabel5 = inProgressCount,
            hitLabel6 = removedCount,
            hitLabel7 = totalRisksCount.toString(),
            hitLabel8 = age,
            hitLabel9 = address,
            hitLabel10 = name,
            hitLabel11 = maxNbr,
            hitLabel12 = relatives,
            hitLabel13 = email,
            hitLabel14 = employment,
            hitLabel15 = property,
            hitLabel16 = lastScan,
            hitLabel17 = nextScan
        ).publish()

    }
}

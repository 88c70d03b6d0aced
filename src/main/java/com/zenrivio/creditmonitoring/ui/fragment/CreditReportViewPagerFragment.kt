/*
 * Shows a credit report as pages, one per bureau, in a ViewPager2 fed from a bureau list held by
 * an activity-scoped view model. Once the view is created, the toolbar is set up and the cached
 * list is used if it has entries. Otherwise a loader is shown, the list is fetched through the
 * view model's LiveData, and the pager is filled when the result bundle reports success. A failed
 * fetch, or selecting a tab whose bureau has neither a usable score nor a name, leads to the
 * verification failure screen. A "NO_INTERNET_BUNDLE" entry in the current back stack entry's
 * saved state can start a fresh load once the network is back.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.data.report.CreditBureauDetail
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.adapter.CreditReportViewPagerAdapter
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditScoreOverviewViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

class CreditReportViewPagerFragment : BaseFragment() {

    /**
     * Created in onCreate with the activity as owner, so the fetched bureau list outlives this
     * fragment's view and is reused by loadCreditReport on the next visit.
     */
    private lateinit var viewModel: CreditScoreOverviewViewModel
    private lateinit var viewPager2: ViewPager2
    private lateinit var tabLayout: TabLayout
    /**
     * The loader and its backdrop are switched together by showLoading and hideProgress.
     */
    private lateinit var mImgPageLoad: LottieAnimationView
    private lateinit var loadingBg: LinearLayout

    /**
     * Must be injected before the view model is requested in onCreate, since the provider needs
     * this factory.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Indexed by tab position in configureTab, so a position of 3 or more would be out of range.
     */
    private val tabIcons = intArrayOf(
        R.drawable.ic_transunion_tab,
        R.drawable.ic_experian_tab,
        R.drawable.ic_equifax_tab
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_credit_report_view_pager, container, false)

    /**
     * Every lateinit view must be assigned before loadCreditReport runs, because both of its paths
     * use them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = view.findViewById<TextView>(R.id.toolbarTitle)
        val imgSettingIcon = view.findViewById<ImageView>(R.id.img_setting_icon)
        toolbarTitle.text = getString(R.string.credit_report_title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.setNavigationContentDescription(getString(R.string.go_back))
        toolbar.setNavigationOnClickListener { handleBackClick(this, it) }
        imgSettingIcon.visibility = View.VISIBLE
        imgSettingIcon.setImageResource(R.drawable.ic_info_small)
        imgSettingIcon.contentDescription =
            getString(R.string.credit_report_faq_info_icon_talkback_desc)
        imgSettingIcon.setOnClickListener { handleFaqClick(this, it) }
        viewPager2 = view.findViewById(R.id.view_pager)
        // Disable swiping between pages
        viewPager2.isUserInputEnabled = false
        tabLayout = view.findViewById(R.id.tab_layout)
        mImgPageLoad = view.findViewById(R.id.imgLoadPage)
        loadingBg = view.findViewById(R.id.loadingBg)
        loadCreditReport()
    }

    /**
     * A non-empty cached list goes straight to the pager with no loader and no network listener. A
     * null or empty list shows the loader and starts a fetch through the view model on each call.
     */
    private fun loadCreditReport() {
        val cached = viewModel.getCreditBureauDetailList()
        if (!cached.isNullOrEmpty()) {
            setDataToViewPagerAndTab()
            return
        }
        showLoading()
        viewModel.fetchCreditBureau().observe(viewLifecycleOwner) { bundle: Bundle ->
            handleCreditFetchResult(this, bundle)
        }
        // Registered only on the fetch path, so a cached report never reacts to network recovery.
        observeNetworkState()
    }

    /**
     * Any exception while building the pager or tabs is only logged at debug level, and the pager
     * stays as it was.
     */
    @Suppress("SwallowedException")
    private fun setDataToViewPagerAndTab() {
        try {
            val creditBureauDetailList = viewModel.getCreditBureauDetailList()
            val adapter = CreditReportViewPagerAdapter(requireActivity(), creditBureauDetailList)
            viewPager2.adapter = adapter
            // With three-bureau mode off, the tabs are hidden and the user reaches the pages only
            // through the adapter's first page, since swiping stays disabled.
            if (!viewModel.isThreeBEnabled()) {
                tabLayout.visibility = View.GONE
                viewPager2.isUserInputEnabled = false
            } else {
                tabLayout.visibility = View.VISIBLE
                tabLayout.addTab(tabLayout.newTab())
                tabLayout.addTab(tabLayout.newTab())
                tabLayout.addTab(tabLayout.newTab())
                tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // tab.position indexes the bureau list directly, so this size check guards
                        // the lookup below.
                        if (creditBureauDetailList!!.size >= tabLayout.childCount) {
                            // A bureau without a usable score and without a name leads to the failure screen
                            val selectedBureau = creditBureauDetailList[tab.position]
                            val score = selectedBureau.score
                            val bureauName = selectedBureau.bureauName
                            // Example: score "-1" with an empty name counts as no data. Score "-1"
                            // with a non-empty name does not, and neither does a blank score with
                            // a name.
                            val isNoDataSelected = (score == null || score.isBlank() ||
                                    score == "-1") &&
                                    (bureauName == null || bureauName.isEmpty())
                            if (isNoDataSelected) {
                                scheduleFailureNavigation()
                            }
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                    }

                    override fun onTabReselected(tab: TabLayout.Tab) {
                    }
                })
                TabLayoutMediator(tabLayout, viewPager2) { tabView, i ->
                    configureTab(this, tabView, i)
                }.attach()
            }
        } catch (e: Exception) {
            McLog.d(TAG, "error_${e.message}")
        }
    }

    /**
     * The loader covers the 500 ms wait before the failure screen opens.
     */
    private fun scheduleFailureNavigation() {
        showLoading()
        UIThreadHandler.postDelayed({ postFailureNavigation(this) }, 500)
    }

    /**
     * Disables every view in the fragment's tree so the toolbar and tabs ignore taps while
     * loading.
     */
    private fun showLoading() {
        mImgPageLoad.visibility = View.VISIBLE
        viewPager2.visibility = View.GONE
        context?.let {
            loadingBg.setBackgroundColor(ContextCompat.getColor(it, R.color.progress_loading_bg))
        }
        PPSAnimationUtil.startAnimation(mImgPageLoad, R.raw.progress_ring_loader, -1, 1f)
        view?.let { setChildrenEnabled(it, false) }
    }

    /**
     * Walks the tree depth-first and gives every view the same enabled state, so any view disabled
     * for another reason is re-enabled by hideProgress.
     */
    private fun setChildrenEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) {
            var i = 0
            val count = view.childCount
            while (i < count) {
                setChildrenEnabled(view.getChildAt(i), enabled)
                i++
            }
        }
    }

    /**
     * Undoes showLoading: it shows the pager, clears the backdrop, stops the animation and
     * re-enables the whole view tree.
     */
    private fun hideProgress() {
        mImgPageLoad.visibility = View.GONE
        viewPager2.visibility = View.VISIBLE
        context?.let {
            loadingBg.setBackgroundColor(ContextCompat.getColor(it, R.color.transparent_color))
        }
        PPSAnimationUtil.stopAnimation(mImgPageLoad)
        view?.let { setChildrenEnabled(it, true) }
    }

    /**
     * The callback is tied to viewLifecycleOwner, so it is removed with the view, and system back
     * takes the same route as the toolbar arrow.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = navigateBack()
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Scoped to the activity, not the fragment, so the list set in handleCreditFetchResult is
        // shared across recreations of this fragment.
        viewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        )[CreditScoreOverviewViewModel::class.java]
    }

    /**
     * The LiveData starts as null, which handleNetworkResult ignores. Only a bundle written under
     * this key by another screen has any effect.
     */
    private fun observeNetworkState() {
        val navBackStackEntry = findNavController().currentBackStackEntry
        navBackStackEntry?.savedStateHandle?.getLiveData<Bundle?>(
            "NO_INTERNET_BUNDLE",
            null
        )?.observe(viewLifecycleOwner) { bundle: Bundle? ->
            handleNetworkResult(this, bundle)
        }
    }

    /**
     * With an earlier entry on the stack, back simply pops. Otherwise it opens the dashboard and
     * pops the whole credit monitoring graph inclusively, so back cannot return here.
     */
    private fun navigateBack() {
        if (activity == null) {
            return
        }
        if (findNavController().previousBackStackEntry != null) {
            findNavController().popBackStack()
        } else {
            val navOptions = NavOptions.Builder().setPopUpTo(
                R.id.credit_monitoring_nav_graph,
                true
            )
                .build()
            findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), navOptions)
        }
    }

    companion object {
        private const val TAG = "CreditReportViewPagerFr"

        /**
         * Only the exact status "SUCCESS" counts; a missing status reads as "" and takes the
         * failure branch. The list is stored in the view model before setDataToViewPagerAndTab,
         * because that method reads it back from there.
         */
        private fun handleCreditFetchResult(fragment: CreditReportViewPagerFragment, bundle: Bundle) {
            val status = bundle.getString("status", "")
            val isSuccess = status == "SUCCESS"
            if (isSuccess) {
                val creditBureauDetailList =
                    bundle.getParcelableArrayList<CreditBureauDetail>("response") as ArrayList<CreditBureauDetail>
                fragment.viewModel.setCreditBureauDetailList(creditBureauDetailList)
                fragment.setDataToViewPagerAndTab()
                fragment.hideProgress()
            } else {
                // Get error code from bundle
                val errorCode = bundle.getInt("error_code", 1001)
                fragment.findNavController().navigate(
                    R.id.action_creditReportViewPagerFragment_to_verificationFailureFragment,
                    bundleOf("no_score_found" to true, "error_code" to errorCode)
                )
            }
        }

        /**
         * Acts only when NET_AVAILABLE is true. The entry is then removed from the saved state,
         * and a reload starts only when EXTRA_DATA is exactly "fetch_fresh_report_data".
         */
        private fun handleNetworkResult(fragment: CreditReportViewPagerFragment, bundle: Bundle?) {
            if (bundle != null && bundle.getBoolean("NET_AVAILABLE", false)) {
                val data = bundle.getString("EXTRA_DATA", "")
                val navBackStackEntry = fragment.findNavController().currentBackStackEntry
                navBackStackEntry?.savedStateHandle?.remove<Bundle?>("NO_INTERNET_BUNDLE")
                if (!TextUtils.isEmpty(data) && "fetch_fresh_report_data" == data) {
                    fragment.loadCreditReport()
                }
            }
        }

        /**
         * Called by TabLayoutMediator for each tab. A tab not yet attached to a parent with a
         * context is left unstyled; otherwise it gets the custom layout and the icon for its
         * position.
         */
        private fun configureTab(
            fragment: CreditReportViewPagerFragment,
            tab: TabLayout.Tab,
            position: Int
        ) {
            if (tab.parent?.context == null) {
                return
            }
            tab.setCustomView(R.layout.cm_custom_tab)
            val customView = tab.customView ?: return
            val tabImage = customView.findViewById<ImageView>(R.id.tabImage)
            tabImage?.setImageResource(fragment.tabIcons[position])
        }

        /**
         * Same back route as the system back callback.
         */
        private fun handleBackClick(fragment: CreditReportViewPagerFragment, view: View) {
            fragment.navigateBack()
        }

        /**
         * Opens the FAQ screen from the info icon that replaces the settings icon in the toolbar.
         */
        private fun handleFaqClick(fragment: CreditReportViewPagerFragment, view: View) {
            fragment.findNavController().navigate(R.id.creditMonitoringFaqFragment)
        }

        /**
         * Runs after the delay; if the fragment has no activity by then, nothing happens.
         */
        private fun postFailureNavigation(fragment: CreditReportViewPagerFragment) {
            fragment.activity?.runOnUiThread { navigateToFailure(fragment) }
        }

        /**
         * Opens the same failure destination as a failed fetch, but with error code -1 to mark a
         * bureau with no data rather than a fetch error.
         */
        private fun navigateToFailure(fragment: CreditReportViewPagerFragment) {
            if (fragment.activity == null) {
                return
            }
            fragment.findNavController().navigate(
                R.id.action_creditReportViewPagerFragment_to_verificationFailureFragment,
                bundleOf("no_score_found" to true, "error_code" to -1)
            )
        }
    }
}

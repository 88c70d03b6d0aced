/*
 * Shows a credit alerts list screen: it reads an alert type from the arguments, flattens the view
 * model's sorted alert groups into one list and hands it to a ViewPager2 adapter, with this
 * fragment taking item clicks. The view model is scoped to the activity, so the selected group and
 * title it holds are shared with other screens. Those values drive the filter label, icon and
 * description through observers added in onResume. Back presses from the toolbar or the system go
 * through navigateBack, which clears that shared selection before leaving. Screen analytics are
 * published once per view creation.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.data.Alerts
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.adapter.CreditAlertsMainViewPagerAdapter
import com.zenrivio.creditmonitoring.ui.listeners.OnCreditAlertListItemClickListener
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditAlertDetailViewModel
import com.zenrivio.creditmonitoring.util.AlertCategory
import com.zenrivio.creditmonitoring.util.AlertUtil
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class CreditAlertsMainFragment : BaseFragment(), OnCreditAlertListItemClickListener {
    companion object {
        /**
         * Log tag used when the selected group changes.
         */
        val TAG: String = CreditAlertsMainFragment::class.java.simpleName
        /**
         * Passed as the second argument of the no-internet URI together with the screen title.
         */
        const val SYNC = "sync"
    }

    @Inject
    lateinit var mFeatureManager: FeatureManager

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    /**
     * Chooses in navigateBack between popping the back stack and going to the services screen; it
     * starts true and this class never changes it.
     */
    private var shouldPopBack: Boolean = true

    @Inject
    lateinit var appStateManager: AppStateManager

    private lateinit var viewModel: CreditAlertDetailViewModel
    lateinit var viewPager: ViewPager2

    // The views of fragment_credit_alert_list that this screen sets after its view is created.
    private val tvFilterAlerts: TextView get() = requireView().findViewById(R.id.tvFilterAlerts)
    /**
     * Like tvFilterAlerts, each access looks the view up again through requireView, so these
     * getters throw if used before onCreateView returns or after the view is destroyed.
     */
    private val imgAlertTitle: ImageView get() = requireView().findViewById(R.id.imgAlertTitle)
    private val txtAlertDesc: TextView get() = requireView().findViewById(R.id.txtAlertDesc)
    private val tvUpdatedAt: TextView get() = requireView().findViewById(R.id.tvUpdatedAt)

    /**
     * Filter category for the list, set in onCreate before any view work reads it.
     */
    private lateinit var alertType: String

    /**
     * Returns txtAlertDesc as the only id in the header view list given to the base class.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.txtAlertDesc)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The callback is enabled from the start and bound to the view lifecycle, so system back
        // always runs navigateBack while the view exists and is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        navigateBack()
                    }
                })
    }


    private fun navigateBack() {
        // Does nothing once the fragment has no activity; otherwise the shared selection is reset
        // first, so the next screen that observes it gets an empty group and title.
        activity?.also {
            viewModel.setSelectedGroup(arrayListOf())
            viewModel.setSelectedTitle("")

            // With no earlier entry there is nothing to pop, so it opens the dashboard and removes
            // the whole credit alert graph (inclusive) from the stack.
            if (findNavController().previousBackStackEntry == null) {
                findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"),
                        NavOptions.Builder().setPopUpTo(R.id.credit_alert_nav_graph, true).build())

                return
            }
            if (shouldPopBack) {
                findNavController().popBackStack()
            } else {
                // Replaces the credit alert graph with the services screen instead of returning to
                // the previous entry.
                findNavController().navigate(NavigationUri.URI_SERVICES.uri,
                        NavOptions.Builder().setPopUpTo(R.id.credit_alert_nav_graph, true).build())
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Falls back to the all-alerts category type when the argument is missing or no arguments
        // were passed.
        alertType = arguments?.getString("alert_type") ?: AlertCategory.ALL_CREDIT_ALERTS.type

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.fragment_credit_alert_list, container, false)
        val toolbar = view.findViewById(R.id.toolbar) as Toolbar
        val toolbarTitle = view.findViewById<TextView>(R.id.toolbarTitle)
        val adapter = view.findViewById<ViewPager2>(R.id.viewPager)
        viewPager = adapter
        // Activity scope means this instance is the one other fragments of the same activity get,
        // and it must be set here because onViewCreated and navigateBack use it.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(CreditAlertDetailViewModel::class.java)

        toolbarTitle.text = this.getString(R.string.credit_alerts)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.setNavigationContentDescription(this.getString(R.string.go_back))

        toolbar.setNavigationOnClickListener { onBackClick(it) }


        return view
    }

    /**
     * Passes the clicked alert's id, type, bureau and creation date to the detail screen under the
     * keys shown.
     */
    override fun onItemClick(item: Alerts) {
        val bundle = Bundle()
        bundle.putString("alert_id", item.id)
        bundle.putString("alert_type", item.type)
        bundle.putString("alert_bureau", item.bureau)
        bundle.putString("alert_date", item.creationDate)

        NavigationHelper.navigate(findNavController(),
                R.id.action_creditAlertsMainFragment_to_creditAlertDetailFragment,
                R.id.creditAlertDetailFragment,
                bundle)
    }


    override fun onResume() {
        super.onResume()
        // Observers are tied to viewLifecycleOwner, so they are dropped when the view is
        // destroyed; a new pair is added on every resume.
        observeViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When offline it opens the no-internet screen, but the list setup below still runs in
        // both cases.
        if (commonPhoneUtils.isConnectedToInternet(requireContext())){
            showLastUpdateTime()
        } else{
            val title = this.getString(R.string.credit_alerts)
            findNavController().navigate(NavigationUri.URI_NO_INTERNET.getUri(title, SYNC))
        }

        // The view model groups the alerts, then sorts them for the chosen type into a map from
        // group key to alerts.
        val sortedGroup: Map<String, List<Alerts>> =
            viewModel.getSortedAlertList(alertType, viewModel.groupAlertList())

        val alertList: MutableList<Alerts> = mutableListOf()

        // Flattens the groups in the map's iteration order, e.g. {A: [a1, a2], B: [b1]} gives [a1,
        // a2, b1].
        for ((_, alerts) in sortedGroup) {
            alertList.addAll(alerts)
        }

        setFilterTitle(alertType)

        // The adapter gets a fresh ArrayList copy, with this fragment as the item click listener.
        viewPager.adapter = CreditAlertsMainViewPagerAdapter(requireActivity(), ArrayList(alertList), this)

        tvFilterAlerts.setOnClickListener { onFilterClick(it) }

        publishScreenAnalytics()
    }

    private fun observeViewModel() {

        viewModel.getSelectedGroup().observe(viewLifecycleOwner) { onSelectedGroupChanged(it) }
        viewModel.getSelectedTitle().observe(viewLifecycleOwner) { onSelectedTitleChanged(it) }
    }


    /**
     * An empty group, such as the one navigateBack sets, is ignored; otherwise the label follows
     * the first alert's type and the icon and description switch to the alert versions.
     */
    private fun onSelectedGroupChanged(group: List<Alerts>) {
        if (group.isNotEmpty()) {
            McLog.d(TAG, group.size.toString())

            setFilterTitle(group[0].type)
            imgAlertTitle.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_alert, context?.theme))
            txtAlertDesc.text = getString(R.string.credit_alerts)
        }
    }

    private fun onSelectedTitleChanged(title: String) {
        // Acts only when the title is exactly the all-alerts category type, so the empty title set
        // by navigateBack changes nothing.
        if (title.isNotEmpty() && !title.isBlank() && AlertCategory.ALL_CREDIT_ALERTS.type.contentEquals(title)) {
            tvFilterAlerts.text = getString(R.string.all_credit_alerts)

            imgAlertTitle.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_notifications, context?.theme))
            txtAlertDesc.text = getString(R.string.credit_alert_found_title)
        }
    }


    private fun onBackClick(view: View) {
        navigateBack()
    }

    private fun onFilterClick(view: View) {
        showAlertTypesBottomSheet()
    }


    /**
     * The alert name comes from the JSON in appStateManager.creditAlertSortedData, parsed as an
     * Alerts object, and is mapped to its analytics form.
     */
    private fun publishScreenAnalytics() {

        val is3bFlow = AlertUtil.is3BEnabled(mFeatureManager)
        val alertName = Gson().fromJson(appStateManager.creditAlertSortedData, Alerts::class.java).type
        val analyticsAlertName = AlertUtil.getAnalyticsAlertName(alertName)

        // The 3b and 1b branches differ only in that tag inside ref_id and pageName; for an
        // analytics name N in 1b, pageName becomes "all_credit_alerts_1b_N_credit_alerts".
        if (is3bFlow) {
            ScreenAnalytics(ref_id = "all_credit_alerts_3b", screenType = "list",
                    pageName = "all_credit_alerts_3b_" + analyticsAlertName + "_credit_alerts",
                    feature = "credit_monitoring").publish()
        } else {
            ScreenAnalytics(ref_id = "all_credit_alerts_1b", screenType = "list",
                    pageName = "all_credit_alerts_1b_" + analyticsAlertName + "_credit_alerts",
                    feature = "credit_monitoring").publish()
        }

    }

    private fun showAlertTypesBottomSheet() {

        // Uses the bottom sheet's own id as both the navigation target and the destination id.
        NavigationHelper.navigate(findNavController(),
                R.id.creditAlertTypesBottomSheet, R.id.creditAlertTypesBottomSheet)
    }


    /**
     * A non-empty time gets the updated string resource and a space in front of it, e.g. a value T
     * shows as that string followed by " T"; an empty time clears the text.
     */
    private fun showLastUpdateTime() {
        val lastUpdateTime = viewModel.getLastUpdateTime(context)
        if (lastUpdateTime.isNotEmpty()){
            val lastUpdate =  "${context?.resources?.getString(R.string.updated)} $lastUpdateTime"
            tvUpdatedAt.text = lastUpdate
        } else{
            tvUpdatedAt.text = lastUpdateTime
        }

    }

    /**
     * Maps an alert category type to its filter label; only the fallback branch also resets the
     * description, so an unknown type shows the all-alerts wording.
     */
    private fun setFilterTitle(title: String) {
        when (title) {
            AlertCategory.MAJOR_DEROGATORY.type -> {
                tvFilterAlerts.text = getString(R.string.major_derogatory_account_alerts)
            }
            AlertCategory.NEW_BANK_RUPTCY.type -> {
                tvFilterAlerts.text = getString(R.string.tradeline_bankruptcy_alerts)
            }
            AlertCategory.SKIP_CANNOT_LOCATE.type -> {
                tvFilterAlerts.text = getString(R.string.cannot_locate_alerts)
            }
            AlertCategory.DECEASED.type -> {
                tvFilterAlerts.text = getString(R.string.deceased_alerts)
            }
            AlertCategory.NEW_EMPLOYMENT.type -> {
                tvFilterAlerts.text = getString(R.string.new_employment_alerts)
            }
            AlertCategory.NEW_COLLECTION.type -> {
                tvFilterAlerts.text = getString(R.string.collection_alerts)
            }
            AlertCategory.FRAUD_STATEMENT.type -> {
                tvFilterAlerts.text = getString(R.string.fraud_statement_alerts)
            }
            AlertCategory.NEW_ADDRESS.type -> {
                tvFilterAlerts.text = getString(R.string.new_address_alerts)
            }
            AlertCategory.LOST_STOLEN_CARD.type -> {
                tvFilterAlerts.text = getString(R.string.Lost_or_stolen_card_alerts)
            }
            AlertCategory.ACCOUNT_INFORMATION.type -> {
                tvFilterAlerts.text = getString(R.string.account_information_alerts)
            }
            AlertCategory.PUBLIC_BANKRUPT.type -> {
                tvFilterAlerts.text = getString(R.string.public_record_bankruptcy_alerts)
            }
            AlertCategory.IMPROVED_TRADE.type -> {
                tvFilterAlerts.text = getString(R.string.improved_account_alerts)
            }
            AlertCategory.NEW_INQUIRY.type -> {
                tvFilterAlerts.text = getString(R.string.credit_inquiry_alerts)
            }
            AlertCategory.SETTLEMENT.type -> {
                tvFilterAlerts.text = getString(R.string.settlement_alerts)
            }
            AlertCategory.NEW_PUBLIC.type -> {
                tvFilterAlerts.text = getString(R.string.new_public_record_alerts)
            }
            AlertCategory.NEW_TRADE.type -> {
                tvFilterAlerts.text = getString(R.string.new_trade_account_alerts)
            }
            AlertCategory.COLLECTION_CHANGE.type -> {
                tvFilterAlerts.text = getString(R.string.collection_change_alerts)
            }
            AlertCategory.NAME_CHANGE.type -> {
                tvFilterAlerts.text = getString(R.string.name_change_alerts)
            }
            AlertCategory.DAYS_DELINQUENCY.type -> {
                tvFilterAlerts.text = getString(R.string.delinquent_account_alerts)
            }
            AlertCategory.CARD_OVER_CREDIT_LIMIT.type -> {
                tvFilterAlerts.text = getString(R.string.card_over_limit_alerts)
            }
            AlertCategory.CHANGE_ADDRESS.type -> {
                tvFilterAlerts.text = getString(R.string.change_of_address_alerts)
            }
            AlertCategory.BANKRUPTCY_CHANGE.type -> {
                tvFilterAlerts.text = getString(R.string.bankruptcy_change_alerts)
            }
            else -> {
                // Covers the all-alerts type and any type not matched above.
                tvFilterAlerts.text = getString(R.string.all_credit_alerts)
                txtAlertDesc.text = getString(R.string.credit_alert_found_title)
            }
        }
    }
}

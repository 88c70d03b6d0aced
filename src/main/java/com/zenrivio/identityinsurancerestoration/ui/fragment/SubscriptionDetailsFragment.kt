/*
 * Shows the features included in the user's subscription plan and sends each feature's learn-more
 * tap to its info screen. onCreate injects the factory and gets the view model. onCreateView
 * inflates the layout, wires the toolbar and logs the screen view. onViewCreated fills the package
 * name and the list from the view model and passes this fragment to the adapter as its click
 * listener. The adapter calls subsFeatureItemClick, which matches the item's featureId against
 * SubsFeaturesList entries, logs a learn-more event with a feature label and navigates by
 * NavigationUri.
 */
package com.zenrivio.identityinsurancerestoration.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.identityinsurancerestoration.R
import com.zenrivio.identityinsurancerestoration.analytics.IdentityInsuranceRestorationActionAnalytics
import com.zenrivio.identityinsurancerestoration.analytics.IdentityInsuranceRestorationScreenAnalytics
import com.zenrivio.identityinsurancerestoration.data.SubsFeaturesList
import com.zenrivio.identityinsurancerestoration.data.SubscriptionDetailsItem
import com.zenrivio.identityinsurancerestoration.ui.adapter.SubscriptionDetailsAdapter
import com.zenrivio.identityinsurancerestoration.viewmodel.SubscriptionDetailsViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Implements the adapter's listener so that taps on a row come back to subsFeatureItemClick.
 */
class SubscriptionDetailsFragment : BaseFragment(),
    SubscriptionDetailsAdapter.SubsFeatureItemClickListener {

    /**
     * Injected in onCreate before the view model is requested.
     */
    @Inject
    internal lateinit var viewModelFactory : ViewModelProvider.Factory
    private lateinit var viewModel : SubscriptionDetailsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // The view model is scoped to this fragment and is read again in onViewCreated and in the
        // restoration branch on click.
        viewModel = ViewModelProvider(this, viewModelFactory).get(SubscriptionDetailsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.subscription_details_fragment,container,false)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = view.findViewById<TextView>(R.id.toolbarTitle)
        toolbarTitle.text = getString(R.string.subscription_details_list_toolbar_title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.setNavigationContentDescription(getString(R.string.go_back))
        toolbar.setNavigationOnClickListener {
            view -> navigateBack(view)
        }
        // Published on each onCreateView. That includes returning from a destination pushed on
        // top, because the view is rebuilt then.
        IdentityInsuranceRestorationScreenAnalytics(purchaseInfo = "my_account_subscription_details", screenviewName = "my_subscription_plan_details").publish()
        view.findViewById<View>(R.id.errorContainer)
        return view
    }

    private fun navigateBack(view: View) {
        findNavController().popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView is valid here because onCreateView has already returned the view.
        val packageNameTextView = requireView().findViewById<TextView>(R.id.title)
        packageNameTextView.text = viewModel.getSubscriptionPackageName()
        // The list is read once per view creation. The adapter gets this snapshot, not a live
        // source.
        val subscriptionDetailsList = viewModel.getSubscriptionItemList()

        // viewAdjustmentHandler comes from the base class and is passed to the adapter along with
        // the list and this listener.
        val recyclerViewAdapter = SubscriptionDetailsAdapter(subscriptionDetailsList, this, viewAdjustmentHandler)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .apply {
                layoutManager = LinearLayoutManager(activity)
                // setHasFixedSize tells RecyclerView that adapter changes do not alter its own
                // size, so it can skip re-measuring itself.
                setHasFixedSize(true)
                adapter = recyclerViewAdapter
            }

    }

    /**
     * The first matching branch wins. A featureId that matches no listed entry produces no
     * analytics and no navigation.
     */
    override fun subsFeatureItemClick(subscriptionItem: SubscriptionDetailsItem) {
        if (subscriptionItem.featureId == SubsFeaturesList.ANTIVIRUS_SCAN.featureId) {
            publishLearnMoreAnalytics("antivirus")
            // Some branches navigate with getUri(true) and others with the plain uri property.
            // Keep each branch's form when editing it.
            findNavController().navigate(NavigationUri.URI_VSM_LEARN_MORE_INFO_SCREEN.getUri(true))
        } else if (subscriptionItem.featureId == SubsFeaturesList.WIFI_SCAN.featureId) {
            publishLearnMoreAnalytics("wifi_scan")
            findNavController().navigate(NavigationUri.WI_FI_SCAN_INFO_FRAGMENT.getUri(true))
        } else if (subscriptionItem.featureId == SubsFeaturesList.SECURE_VPN.featureId) {
            publishLearnMoreAnalytics("secure_vpn")
            findNavController().navigate(NavigationUri.VPN_LEARN_MORE_SCREEN.getUri(true))
        } else if (subscriptionItem.featureId == SubsFeaturesList.DARK_WEB_MONITORING.featureId) {
            publishLearnMoreAnalytics("idps")
            findNavController().navigate(NavigationUri.URI_DWS_LEARN_INFO_SUBS.getUri(true))
        } else if (subscriptionItem.featureId == SubsFeaturesList.CREDIT_MONITOR.featureId) {
            publishLearnMoreAnalytics("credit_monitoring")
            findNavController().navigate(NavigationUri.CREDIT_MONITORING_LEARN_MORE_QUICK_TOUR.uri)
        } else if (subscriptionItem.featureId == SubsFeaturesList.SECURITY_FREEZE.featureId) {
            publishLearnMoreAnalytics("security_freeze")
            findNavController().navigate(NavigationUri.CREDIT_FREEZE_LEARN_MORE_BOTTOM_SHEET.getUri(true))
        } else if (subscriptionItem.featureId == SubsFeaturesList.PERSONAL_DATA_CLEANUP.featureId) {
            publishLearnMoreAnalytics("personal_data_cleanup")
            findNavController().navigate(NavigationUri.PDC_QUICK_TOUR_INFO_BOTTOM_SHEET.getUri(true))
        } else if (subscriptionItem.featureId == SubsFeaturesList.RESTORATION_INSURANCE.featureId) {
            // The analytics label is the same for both targets. The view model's flag chooses
            // between the restoration detail screen and the info bottom sheet.
            publishLearnMoreAnalytics("identity_restoration")
            if(viewModel.isInsuranceRestorationEnabled()){
                findNavController().navigate(NavigationUri.IDENTITY_RESTORATION_DETAIL_SCREEN.uri)
            }else{
                findNavController().navigate(NavigationUri.IDPS_PLUS_INFO_BOTTOM_SHEET.uri)
            }
        } else if (subscriptionItem.featureId == SubsFeaturesList.SAFE_BROWSING.featureId) {
            publishLearnMoreAnalytics("safe_browsing")
            findNavController().navigate(NavigationUri.URI_SAFE_BROWSING_RISK_INFO_SCREEN.uri)
        } else if (subscriptionItem.featureId == SubsFeaturesList.PARENTAL_CONTROL.featureId) {
            publishLearnMoreAnalytics("parental_controls")
            findNavController().navigate(NavigationUri.PARENTAL_CONTROLS_INFO.uri)
        }
    }

    /**
     * Only the plan title id is passed to the base class here.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.title)
    }

    private fun publishLearnMoreAnalytics(cta: String) {
        // Every field is fixed except actionType, which carries the feature label given by the
        // caller. cta is always learn_more.
        IdentityInsuranceRestorationActionAnalytics(screenName = "pps_myaccount_click", purchaseInfo = "pps_myaccount_click", categoryName = "life_cycle", feature = "protection", screenviewName = "my_account_subscription_details", actionType = cta, cta = "learn_more").publish()
    }
}

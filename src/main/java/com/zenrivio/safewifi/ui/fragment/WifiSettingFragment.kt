/*
 * Shows the Wi-Fi settings screen as a list of setting rows and turns a tap on a row into a scan
 * toggle or a move to another screen. onCreate injects dependencies, gets the view model and
 * publishes a screen-view analytics event. onCreateView inflates the layout and starts loading the
 * trusted Wi-Fi count, and onResume reads whether the trusted Wi-Fi info screen was already shown
 * and rebuilds the list. The click handler later reads those two values to decide where the
 * trusted-list row leads.
 */
package com.zenrivio.safewifi.ui.fragment

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.safewifi.ui.R
import com.zenrivio.safewifi.ui.adapter.WifiSettingListAdapter
import com.zenrivio.safewifi.ui.analytics.WifiScreenAnalytics
import com.zenrivio.safewifi.ui.viewmodel.WifiSettingModel
import com.zenrivio.safewifi.ui.viewmodel.WifiSettingsViewModel
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.launch
import unnamed.PPSAnimationUtil
import java.util.HashMap
import javax.inject.Inject

class WifiSettingFragment : BaseFragment(),
    WifiSettingListAdapter.OnWifiSettingItemListener {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var mViewModel: WifiSettingsViewModel
    private lateinit var parentView: View
    /**
     * Stays -1 until the coroutine started in onCreateView finishes. A tap before that sees -1,
     * which counts as an empty list (-1 < 1).
     */
    var trustWifiListCount = -1
    /**
     * Reread on every resume, so coming back from the info screen updates which route the
     * trusted-list row takes.
     */
    var isInfoScreenShown = false

    /**
     * OnCreate call back of fragment life cycle
     * @param savedInstanceState - Bundle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the next line, because viewModelFactory is lateinit and
        // reading it earlier throws.
        AndroidSupportInjection.inject(this)
        mViewModel = ViewModelProvider(this, viewModelFactory).get(WifiSettingsViewModel::class.java)
        WifiScreenAnalytics(
            section = "protection",
            screenView = "settings",
            screenName = "wifi_scan_settings",
            pageName = "details",
            notificationCategory = "service_settings",
            modelName = "wifi_scan_notification_settings"
        ).publish()
    }

    /**
     * OnCreateView call back of fragment life cycle
     * @param inflater - LayoutInflater
     * @param container - ViewGroup
     * @param savedInstanceState - Bundle
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        parentView = inflater.inflate(R.layout.fragment_wifi_setting, container, false)
        // The coroutine is tied to the view lifecycle and is cancelled when the view is destroyed.
        // The count loads once per view creation, not again on resume.
        viewLifecycleOwner.lifecycleScope.launch { trustWifiListCount = mViewModel.getTrustedWifiListCount() }
        return parentView
    }

    /**
     * OnResume call back of fragment life cycle
     */
    override fun onResume() {
        super.onResume()
        isInfoScreenShown = mViewModel.isTrustedWifiInfoScreenShown()
        // Runs on every resume, so a new adapter is built each time and picks up any change to the
        // scan state. parentView is already set here because onCreateView runs before onResume.
        setupViews(parentView)
    }

    /**
     * init view, set view property
     */
    private fun setupViews(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.setNavigationContentDescription(getString(R.string.go_back))
        toolbar.setNavigationOnClickListener {
            goBack(
                this@WifiSettingFragment
            )
        }
        val mRecyclerView = view.findViewById<RecyclerView>(R.id.wifi_setting_features)
        mRecyclerView?.layoutManager = LinearLayoutManager(activity)

        // The adapter gets true only when auto scan is both enabled and on, for example enabled
        // but off gives false.
        val doLock =
            mViewModel.isAutoWifiScanEnabled() && mViewModel.isAutoWifiScanOn()
        val mAdapter =
            WifiSettingListAdapter(this, doLock, viewAdjustmentHandler)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView?.adapter = mAdapter
        // Fills the adapter with the rows from the view model. Each row's wifiSettingId is what
        // wifiSettingItemClick switches on.
        mAdapter.setWifiServicesListItems(mViewModel.getWifiSettingData())
    }

    private fun goBack(settingFragment: WifiSettingFragment) {
        // Returns to the previous destination on the navigation back stack.
        settingFragment.findNavController().popBackStack()
    }

    /**
     * Handles a click on a wifi setting item
     * @param item - WifiSettingModel
     * @param autoOnOffSwitch - switch animation view of the item
     */
    override fun wifiSettingItemClick(
        item: WifiSettingModel,
        autoOnOffSwitch: LottieAnimationView
    ) {
        // Ids 1, 2 and 3 are handled; a row with any other id does nothing when tapped.
        when (item.wifiSettingId) {
            // Auto wifi scan switch
            1 -> {
                // When auto scan is not enabled, a tap on this row changes nothing. Otherwise the
                // stored status flips, the new state is sent as an analytics event, and the switch
                // animation plays to match.
                if (mViewModel.isAutoWifiScanEnabled()) {
                    if (mViewModel.isAutoWifiScanOn()) {
                        mViewModel.setAutoWifiScanStatus(false)

                        sendAutoScanEvent("off")
                        PPSAnimationUtil.startAnimation(
                            autoOnOffSwitch,
                            if (CommonPhoneUtils.isRTL(item.wifiSettingTitle)) {
                                R.raw.toggle_off_ar
                            } else {
                                R.raw.toggle_off
                            },
                            0, 4f, null
                        )
                    } else {
                        mViewModel.setAutoWifiScanStatus(true)

                        sendAutoScanEvent("on")
                        PPSAnimationUtil.startAnimation(
                            autoOnOffSwitch,
                            if (CommonPhoneUtils.isRTL(item.wifiSettingTitle)) {
                                R.raw.toggle_on_ar
                            } else {
                                R.raw.toggle_on
                            },
                            0, 4f, null
                        )
                    }
                }
            }

            //TrustedWifiList Screen - To display Trusted Wifi Info Screen
            3 -> {
                val mWifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
                //no Wifi and no internet connectivity, show error screen.
                if (!mWifiManager.isWifiEnabled &&
                    !CommonPhoneUtils().isConnectedToInternet(context)
                ) {
                    NavigationHelper.navigate(
                        findNavController(),
                        R.id.action_wifisetting_to_wifiErrorScreen,
                        R.id.wifiErrorScreen
                    )
                } else if (!isInfoScreenShown && trustWifiListCount < 1) {
                    val bundle = Bundle()
                    bundle.putString("ActionToPerform", "ShowTWinfo")
                    NavigationHelper.navigate(
                        findNavController(),
                        R.id.action_to_trustWifiList,
                        R.id.trustedWifiListFragment, bundle
                    )
                } else {
                    NavigationHelper.navigate(
                        findNavController(),
                        R.id.action_to_trustWifiList,
                        R.id.trustedWifiListFragment
                    )
                }
            }

            //Wifi Notification settings Screen
            2 ->
                NavigationHelper.navigate(
                    findNavController(),
                    R.id.action_wifiSettingScreen_to_wifiNotificationFragment,
                    R.id.wifiNotificationSettingFragment
                )
        }

    }

    /**
     * Sends one analytics event whose product_wifiscan_auto_setting attribute is "on" or "off",
     * matching the state the toggle just switched to.
     */
    private fun sendAutoScanEvent(status: String) {
        val attMap = HashMap<String, Any>()
        attMap["userAttribute"] = "userAttribute"
        attMap["product_wifiscan_auto_setting"] = status
        SendAnalyticsEvent(attMap).publish()
    }

    /**
     * Override this method to handle adjustments specific to chrome device
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

        // The header background's layout params are read, their height is changed, and they are
        // assigned back. Reassigning them is what makes the view take the new height.
        val params: ViewGroup.LayoutParams =
            requireView().findViewById<com.android.mcafee.widget.View>(R.id.setting_icon_bg).layoutParams
        params.height = getDimension(R.dimen.dimen_169dp)
        requireView().findViewById<com.android.mcafee.widget.View>(R.id.setting_icon_bg).layoutParams = params

        // Applies the spacing for this screen's icon, title and list from dimension resources,
        // through the inherited helper.
        adjustMarginAndPadding(requireView().findViewById<ImageView>(R.id.wifi_setting_icon), 0, R.dimen.dimen_58dp)
        adjustMarginAndPadding(requireView().findViewById<TextView>(R.id.tv_title), R.dimen.dimen_33dp)
        adjustMarginAndPadding(requireView().findViewById<RecyclerView>(R.id.wifi_setting_features), R.dimen.dimen_19dp)
    }

    /**
     * Override this method to specify TextView IDs which size needs to be recalculated after they change
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        // Only the header title is listed for text-size recalculation.
        return listOf(R.id.tv_title)
    }

}

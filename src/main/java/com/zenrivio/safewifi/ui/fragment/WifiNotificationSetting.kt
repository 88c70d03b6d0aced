/*
 * Shows the Wi-Fi scan notification settings screen: one animated switch turns Wi-Fi notifications
 * on or off, and three check boxes choose the unsafe-network, safe-network and under-attack
 * alerts. Every setting is read from and written to an activity-scoped
 * WifiNotificationSettingViewModel, so the screen always mirrors its state.
 * updateNotificationSwitch turns that state into the switch animation and the check box
 * visibility, enabled state and checked state. The switch and box listeners write user changes
 * back to the view model. Most state changes end in sendScreenAnalytics, which turns the visible
 * checked boxes into a bit-mask screen name.
 */
package com.zenrivio.safewifi.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils.Margin
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.safewifi.ui.R
import com.zenrivio.safewifi.ui.analytics.WifiScreenAnalytics
import com.zenrivio.safewifi.ui.viewmodel.WifiNotificationSettingViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

/**
 * If device notifications are off when the fragment is created, it opens the notification
 * permission bottom sheet first and stays behind it on the back stack.
 */
class WifiNotificationSetting : BaseFragment() {
    companion object {
        const val TRIGGER_DEFAULT = "manual"
        /**
         * Keys are the bit mask from getCheckedStatusCode, and all eight combinations of the three
         * bits are covered.
         */
        val STATUS_MAP = mapOf(
            7 to "all_notification_types_selected",
            6 to "unsafe_and_network_attack_selected",
            5 to "safe_and_unsafe_network_selected",
            4 to "unsafe_network_selected",
            3 to "safe_and_network_attack_selected",
            2 to "network_attack_selected",
            1 to "safe_network_selected",
            0 to "all_notification_types_unselected"
        )

        /**
         * Screen details that have no entry here are reported with TRIGGER_DEFAULT.
         */
        val TRIGGER_MAP = mapOf(
            "wifi_scan_settings" to "settings",
            "device_notifications_disabled" to "automatic"
        )
    }

    /**
     * Obtained from the activity's ViewModelProvider, so the same instance is shared with other
     * fragments in that activity.
     */
    private lateinit var mViewModel: WifiNotificationSettingViewModel

    private lateinit var checkUnsafeNetwork: CheckBox
    private lateinit var checkSafeNetwork: CheckBox
    private lateinit var checkUnderAttack: CheckBox

    private lateinit var viewUnsafeNetwork: View
    private lateinit var viewSafeNetwork: View
    private lateinit var viewUnderAttack: View
    private lateinit var headerCheckBoxes: View

    private lateinit var titleUnsafeNetwork: TextView
    private lateinit var titleSafeNetwork: TextView
    private lateinit var titleUnderAttack: TextView

    private lateinit var animationSwitch: LottieAnimationView

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * This callback is added after the one in onCreate and is tied to the view lifecycle. The
     * dispatcher runs the most recently added enabled callback, so while the view exists, back
     * does a plain popBackStack instead of returning to wifiSettingFragment.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before viewModelFactory is read on the next line.
        AndroidSupportInjection.inject(this)
        mViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(WifiNotificationSettingViewModel::class.java)
        if (!mViewModel.isNotificationsEnabled()) {
            findNavController().navigate(NavigationUri.NOTIFICATION_PERMISSIONS_BOTTOM_SHEET.getUri(NavigationUri.WIFI_NOTIFICATION_SETTING_SCREEN.toString()))
        }
        // Back pops everything above wifiSettingFragment and keeps that destination.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            findNavController().popBackStack(R.id.wifiSettingFragment, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView =
            inflater.inflate(R.layout.fragment_wifi_notification_setting, container, false)
        checkUnsafeNetwork = rootView.findViewById(R.id.check_unsafe_network)
        checkSafeNetwork = rootView.findViewById(R.id.check_safe_network)
        checkUnderAttack = rootView.findViewById(R.id.check_under_attack)
        viewUnderAttack = rootView.findViewById(R.id.wifi_setting_under_attack_network)
        viewSafeNetwork = rootView.findViewById(R.id.wifi_setting_safe_network)
        viewUnsafeNetwork = rootView.findViewById(R.id.wifi_setting_unsafe_network)
        titleUnsafeNetwork = rootView.findViewById(R.id.title_unsafe_network)
        titleSafeNetwork = rootView.findViewById(R.id.title_safe_network)
        titleUnderAttack = rootView.findViewById(R.id.title_under_attack)
        headerCheckBoxes = rootView.findViewById(R.id.wifi_setting_header_checkboxes)
        animationSwitch = rootView.findViewById(R.id.autoOnOffSwitch)
        val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = rootView.findViewById<TextView>(R.id.toolbarTitle)
        setupToolbar(toolbar, toolbarTitle)
        // Runs before initListeners, so setting the initial checked states does not fire the check
        // box listeners. Otherwise it would write the same values back to the view model and send
        // extra analytics.
        updateNotificationSwitch()
        initListeners()
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // The switch and boxes are re-synced only when the view model reports that the app
        // notification setting changed, for example after a trip to system settings.
        if (mViewModel.isAppNotificationChanged())
            updateNotificationSwitch()
    }

    private fun initListeners() {
        animationSwitch.setOnClickListener {
            // Clicks are ignored while device notifications are off; the switch then shows the
            // idle-off animation.
            if (mViewModel.isNotificationsEnabled()) {
                if (mViewModel.isWifiNotificationsEnabled()) {
                    disableWifiNotifications()
                    // The mirrored _ar animation is used when CommonPhoneUtils.isRTL reports the
                    // auto_connect_turn_on text as right-to-left.
                    PPSAnimationUtil.startAnimation(
                        animationSwitch,
                        if (CommonPhoneUtils.isRTL(getText(R.string.auto_connect_turn_on).toString()))
                            R.raw.toggle_off_ar
                        else
                            R.raw.toggle_off,
                        0, 4f, null
                    )
                    hideCheckBoxes()
                } else {
                    enableWifiNotifications()
                    PPSAnimationUtil.startAnimation(
                        animationSwitch,
                        if (CommonPhoneUtils.isRTL(getText(R.string.auto_connect_turn_on).toString()))
                            R.raw.toggle_on_ar
                        else
                            R.raw.toggle_on,
                        0, 4f, null
                    )
                    showCheckBoxes()
                }
                // Runs after the boxes are shown or hidden, because getCheckedStatusCode counts
                // only visible boxes.
                sendScreenAnalytics()
            }
        }
        setCheckBoxListeners()
    }

    private fun setupToolbar(toolbar: Toolbar, toolbarTitle: TextView) {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        toolbarTitle.text = getString(R.string.wifi_scan_notifications_title)
        toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
    }

    /**
     * Picks one of three states: device notifications off shows greyed, disabled boxes; Wi-Fi
     * notifications off hides the boxes; otherwise the boxes are shown enabled with their stored
     * values.
     */
    private fun updateNotificationSwitch() {
        if (mViewModel.isNotificationsEnabled()) {
            if (mViewModel.isWifiNotificationsEnabled()) {
                PPSAnimationUtil.startAnimation(
                    animationSwitch,
                    if (CommonPhoneUtils.isRTL(getText(R.string.auto_connect_turn_on).toString()))
                        R.raw.toggle_on_ar
                    else
                        R.raw.toggle_on,
                    0, 4f, null
                )
                showEnabledCheckBoxes()
            } else {
                PPSAnimationUtil.startAnimation(
                    animationSwitch,
                    if (CommonPhoneUtils.isRTL(getText(R.string.auto_connect_turn_on).toString()))
                        R.raw.toggle_off_ar
                    else
                        R.raw.toggle_off,
                    0, 4f, null
                )
                hideCheckBoxes()
            }
        } else {
            PPSAnimationUtil.startAnimation(
                animationSwitch,
                if (CommonPhoneUtils.isRTL(getText(R.string.auto_connect_turn_on).toString()))
                    R.raw.toggle_off_idle_ar
                else
                    R.raw.toggle_off_idle,
                0, 4f, null
            )
            showDisabledCheckBoxes()
        }
        sendScreenAnalytics()
    }

    /**
     * The view model status is written before the animation and visibility change that follow in
     * the click handler.
     */
    private fun disableWifiNotifications() {
        mViewModel.setWifiNotificationsStatus(false)
        mViewModel.sendAnalyticsEvents(
            "pps_network_scan_turn_on_notification",
            "enable"
        )
    }

    private fun enableWifiNotifications() {
        mViewModel.setWifiNotificationsStatus(true)
        mViewModel.sendAnalyticsEvents(
            "pps_network_scan_turn_on_notification",
            "disable"
        )
    }

    private fun showEnabledCheckBoxes() {
        updateCheckBoxes()
        showCheckBoxes()
        enableCheckBoxes()
    }

    private fun showDisabledCheckBoxes() {
        updateCheckBoxes()
        showCheckBoxes()
        disableCheckBoxes()
    }

    private fun disableCheckBoxes() {
        setCheckBoxesEnabled(false)
    }

    private fun enableCheckBoxes() {
        setCheckBoxesEnabled(true)
    }

    /**
     * The status code always falls within 0 to 7, so orEmpty only matters if STATUS_MAP loses a
     * key. For example, with unsafe and safe checked and under attack unchecked, 4 or 1 gives 5
     * and "safe_and_unsafe_network_selected".
     */
    fun getScreenName(): String {
        val statusCode = getCheckedStatusCode()
        return STATUS_MAP[statusCode].orEmpty()
    }

    // Bit mask of the visible, checked boxes: unsafe = 4, under attack = 2, safe = 1
    private fun getCheckedStatusCode(): Int {
        // When the boxes are hidden, every check fails on isVisible, so the result is 0,
        // "all_notification_types_unselected".
        var result = 0
        if (viewUnsafeNetwork.isVisible && checkUnsafeNetwork.isChecked) result = result or
                4

        if (viewUnderAttack.isVisible && checkUnderAttack.isChecked) result = result or
                2

        if (viewSafeNetwork.isVisible && checkSafeNetwork.isChecked) result = result or
                1

        return result
    }

    /**
     * With device notifications off, the screen is "device_notifications_disabled" and the trigger
     * is "automatic". With only Wi-Fi notifications off, it is "notifications_off" and the trigger
     * is "manual". Otherwise the screen is the status name and the trigger is "manual".
     */
    fun sendScreenAnalytics() {
        val screen =
            if (mViewModel.isNotificationsEnabled()) {
                if (mViewModel.isWifiNotificationsEnabled()) getScreenName()
                else "notifications_off"
            } else {
                "device_notifications_disabled"
            }
        val trigger = TRIGGER_MAP[screen] ?: TRIGGER_DEFAULT
        WifiScreenAnalytics(
            screenDetail = screen, trigger = trigger,
            pageName = "wifi_scan_notification_settings"
        ).publish()
    }

    private fun hideCheckBoxes() {
        setCheckBoxesVisible(false)
    }

    private fun showCheckBoxes() {
        setCheckBoxesVisible(true)
    }

    /**
     * Setting isChecked in code also fires these listeners when the value changes, as happens from
     * updateCheckBoxes after initListeners has run. Each change is then written back and reported.
     */
    private fun setCheckBoxListeners() {
        checkSafeNetwork.setOnCheckedChangeListener { _, isChecked ->
            mViewModel.setWifiSafeNetworkNotificationsStatus(isChecked)
            sendScreenAnalytics()
        }

        checkUnsafeNetwork.setOnCheckedChangeListener { _, isChecked ->
            mViewModel.setWifiUnsafeNetworkNotificationsStatus(isChecked)
            sendScreenAnalytics()
        }

        checkUnderAttack.setOnCheckedChangeListener { _, isChecked ->
            mViewModel.setWifiUnderAttackNotificationsStatus(isChecked)
            sendScreenAnalytics()
        }
    }

    /**
     * Disabled boxes have their titles drawn in gray_600 instead of gray_900, so the row looks
     * inactive as well as ignoring taps.
     */
    private fun setCheckBoxesEnabled(enabled: Boolean) {
        checkUnsafeNetwork.isEnabled = enabled
        checkSafeNetwork.isEnabled = enabled
        checkUnderAttack.isEnabled = enabled

        val textColorId = if (enabled) R.color.gray_900 else R.color.gray_600
        val textColor = ContextCompat.getColor(requireContext(), textColorId)
        titleUnderAttack.setTextColor(textColor)
        titleUnsafeNetwork.setTextColor(textColor)
        titleSafeNetwork.setTextColor(textColor)
    }

    /**
     * Checked states come straight from the three per-type flags in the view model. Refreshing
     * them on each show keeps the boxes in step with changes made while they were hidden.
     */
    private fun updateCheckBoxes() {
        checkUnsafeNetwork.run {
            isChecked = mViewModel.isWifiUnsafeNetworkNotificationsEnabled()
        }
        checkSafeNetwork.run {
            isChecked = mViewModel.isWifiSafeNetworkNotificationsEnabled()
        }
        checkUnderAttack.run {
            isChecked = mViewModel.isWifiUnderAttackNotificationsEnabled()
        }

    }

    /**
     * Hiding uses GONE, not INVISIBLE, so the rows and header stop taking layout space. It also
     * makes isVisible false for getCheckedStatusCode.
     */
    private fun setCheckBoxesVisible(visible: Boolean) {
        if (visible) {
            updateCheckBoxes()
        }
        val visibility = visible.toVisibility()
        viewUnsafeNetwork.visibility = visibility
        viewSafeNetwork.visibility = visibility
        viewUnderAttack.visibility = visibility
        headerCheckBoxes.visibility = visibility
    }

    private fun Boolean.toVisibility() = if (this) View.VISIBLE else View.GONE

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // Both values are converted from dimension resources to whole pixels before they are
        // applied as margins.
        val margin = resources.getDimension(R.dimen.dimen_10dp).toInt()

        val halfMargin = resources.getDimension(R.dimen.dimen_5dp).toInt()
        // requireView means this must only run once the fragment's view exists; before that it
        // throws.
        val titleTextView = requireView().findViewById<TextView>(R.id.wifi_setting_title_text)
        adjustMarginAndPadding(titleTextView,
            Margin.Builder()
                .setBottom(margin)
                .build()
        )

        // Adjust the checkbox header's top and bottom margins
        val headerCheckBoxes =
            requireView().findViewById<TextView>(R.id.wifi_setting_header_checkboxes)
        adjustMarginAndPadding(headerCheckBoxes,
            Margin.Builder()
                .setBottom(halfMargin)
                .setTop(halfMargin)
                .build()
        )
    }
}

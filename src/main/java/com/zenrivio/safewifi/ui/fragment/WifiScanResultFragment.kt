/*
 * Shows the outcome of a Wi-Fi scan and routes the user's next action from it. onCreate reads the
 * scan status, the trusted-list count, the ssid and the bssid from the fragment arguments, or from
 * the live connection when opened from the secure notification. onCreateView inflates the layout
 * and calls updateScanResultUi, which picks one show*State method to fill a shared set of views,
 * and then wires the buttons. The got-it, maybe-later and back handlers branch again on the same
 * status, trusted count, VPN connection, notification settings and feature visibility, so their
 * actions follow the labels the state methods set. Analytics and alert events are published both
 * when the result is rendered and when buttons are pressed, and onDestroy releases the disconnect
 * registration made for unsafe results.
 */
package com.zenrivio.safewifi.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.common.event.VZEventMVDAlerts
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.flow.FlowStateManager
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.debug.McLog
import com.zenrivio.safewifi.ui.R
import com.zenrivio.safewifi.ui.analytics.WifiEventAnalytics
import com.zenrivio.safewifi.ui.analytics.WifiScreenAnalytics
import com.zenrivio.safewifi.ui.events.DeleteTrustedWifi
import com.zenrivio.safewifi.ui.storage.WifiStateManagerImpl
import com.zenrivio.safewifi.ui.utils.WifiUtils
import com.zenrivio.safewifi.ui.viewmodel.WifiScanResultViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class WifiScanResultFragment : BaseFragment() {
    /**
     * Created in onCreate from the injected factory; registerWifiDisconnect is called in the
     * unsafe branch and unregisterWifiDisconnect in onDestroy.
     */
    private lateinit var viewModel: WifiScanResultViewModel
    /**
     * Root of the inflated layout; every show*State method looks up its views inside it.
     */
    private lateinit var containerView: View
    /**
     * Must be assigned in onCreateView before updateScanResultUi runs, because that method writes
     * the title for every status except suspended.
     */
    private lateinit var toolbarTitle: TextView

    /**
     * Supplies wifiState and isVPNConnected. wifiState 4 sends the user to the error screen, and
     * wifiState 3 together with a connected VPN selects the VPN-protected safe layout.
     */
    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager

    /**
     * Factory passed to ViewModelProvider in onCreate, so injection must come first.
     */
    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * VPN feature visibility decides the risky-state text and the got-it route for risky results.
     */
    @Inject
    lateinit var mFeatureManager: FeatureManager

    /**
     * System-level notification permission check, used alone in openNotificationSettings and
     * combined with the app toggle in isNotificationEnabled.
     */
    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    /**
     * Holds the app's Wi-Fi notification toggle, the last threat type and security used in
     * analytics, and whether VPN setup is complete.
     */
    @Inject
    lateinit var mStateManager: AppStateManager

    /**
     * Queried for the three authentication states in isUserNotAuthenticated.
     */
    @Inject
    lateinit var mLedgerManager: LedgerManager

    /**
     * Its flow-state category is copied into every event built by publishWifiEvent.
     */
    @Inject
    lateinit var mFlowStateManager: FlowStateManager

    /**
     * Per the branch comments, 1 is safe, 2 unsafe, 3 risky and 4 suspended; it stays -1 when no
     * arguments or no valid Int arrive, which renders no state and falls into the else branches of
     * the click handlers.
     */
    private var scannedWifiStatus = -1
    /**
     * Any value <= 0, including the -1 default, is treated as not trusted. Only a value > 0 counts
     * as already on the trusted list.
     */
    private var wifiCountInTrustedDb = -1
    /**
     * Forwarded to the trusted-list screen. updateScanResultUi ignores it and reads the name from
     * the live connection instead.
     */
    private var ssid = ""
    /**
     * Key used when deleting or adding this network on the trusted list.
     */
    private var bssid = ""
    /**
     * Opens the trust-info bottom sheet. Only the underlined "tell me more" link from
     * showAddToTrustedState calls it.
     */
    private fun navigateToTrustWifiInfo(view: View?) {
        NavigationHelper.navigate(findNavController(),
                R.id.action_to_trustWifiInfoBottomSheet,
                R.id.trustWifiInfoBottomSheet)
    }

    //Get Last scan time information
    private fun showLastScanTime(view: View?) {
        // Does nothing if the fragment is detached or the TextView is missing. It reads the stored
        // scan time through a new WifiStateManagerImpl, lets WifiUtils turn it into display text,
        // and inserts that into the last_scan_time format string. It runs after
        // updateScanResultUi, so the unsafe state still receives text on its hidden view.
        activity?.let { activity ->
            view?.findViewById<TextView>(R.id.lastScantxtview)
                    ?.let { lastScanTxtView ->
                        lastScanTxtView.text =
                                java.lang.String.format(
                                        resources.getString(R.string.last_scan_time),
                                        WifiUtils.getLastScanTime(activity, WifiStateManagerImpl(activity).getLastScanTime()))
                    }
        }
    }

    /**
     * Safe layout for status 1 when the network is already trusted and the VPN-protected condition
     * does not hold.
     */
    private fun showSafeState(
            view: View,
            drawable: GradientDrawable,
            wifiName: String
    ) {
        // Badge text; the next call colors the same badge view.
        view.findViewById<TextView>(R.id.scan_result)
                ?.let { resultTxtView ->
                    resultTxtView.text = getString(R.string.scan_status_buttontext1)
                }
        view.findViewById<TextView>(R.id.scan_result)
                ?.setTextColor(
                        ResourcesCompat.getColor(
                                resources,
                                R.color.scan_safe_txt_color,
                                context?.theme
                        )
                )
        // Recolors the badge background drawable that updateScanResultUi pulled from
        // scan_result_bg.
        drawable.setColor(
                ResourcesCompat.getColor(
                        resources,
                        R.color.scan_safe_bg_color,
                        context?.theme
                )
        )
        view.findViewById<TextView>(R.id.scan_result_title)
                .text = getString(R.string.scan_result_title_safe)
        // With notifications enabled, only the second description and an Okay button show.
        // Otherwise the notification prompt replaces the normal buttons.
        if (isNotificationEnabled()) {
            view.findViewById<TextView>(R.id.scan_result_desc1)
                    .isVisible = false
            view.findViewById<TextView>(R.id.scan_result_desc2)
                    .text = getString(R.string.scan_result_desc_safe2)
            view.findViewById<MaterialButton>(R.id.got_it_btn)
                    .text = getString(R.string.okay)
            view.findViewById<MaterialButton>(R.id.maybe_later_btn)
                    .text = getString(R.string.scan_again_btn_text)
            // isInvisible keeps the button's space in the layout (INVISIBLE), unlike isVisible =
            // false (GONE), so the scan-again text set just above is never seen.
            view.findViewById<MaterialButton>(R.id.maybe_later_btn)
                    .isInvisible = true
        } else {
            // The network name is wrapped in literal quotes before formatting, for example Home
            // becomes "Home", and WifiUtils.getSpannedString builds styled text from the result.
            view.findViewById<TextView>(R.id.scan_result_desc1)
                    .text = WifiUtils.getSpannedString(java.lang.String.format(getString(R.string.scan_result_desc_safe1), "\"" + wifiName + "\""))
            view.findViewById<TextView>(R.id.scan_result_desc2)
                    .isVisible = false
            // notiContainer carries turnOnNotiBtn and maybeLaterNotiBtn, wired in onCreateView,
            // which stand in for the got-it and maybe-later buttons hidden below.
            view.findViewById<LinearLayout>(R.id.notiContainer)
                    .isVisible = true
            view.findViewById<TextView>(R.id.scan_result_notification_title)
                    .isVisible = true
            view.findViewById<TextView>(R.id.scan_result_notification_desc)
                    .isVisible = true
            view.findViewById<MaterialButton>(R.id.got_it_btn)
                    .isVisible = false
            view.findViewById<MaterialButton>(R.id.maybe_later_btn)
                    .isVisible = false
        }
        // Both safe layouts use the same illustration.
        view.findViewById<ImageView>(R.id.imageView2)
                .setImageResource(R.drawable.illo0009)
    }

    /**
     * Used for status 1 with wifiState 3 and a connected VPN, and for status 3 with a connected
     * VPN. It differs from showSafeState in the notifications-on branch: both descriptions stay
     * and both buttons remain visible with got-it and scan-again labels.
     */
    private fun showSafeVpnState(
            view: View,
            drawable: GradientDrawable,
            wifiName: String
    ) {
        view.findViewById<TextView>(R.id.scan_result)
                ?.let { resultTxtView ->
                    resultTxtView.text = getString(R.string.scan_status_buttontext1)
                }
        view.findViewById<TextView>(R.id.scan_result)
                ?.setTextColor(
                        ResourcesCompat.getColor(
                                resources,
                                R.color.scan_safe_txt_color,
                                context?.theme
                        )
                )
        drawable.setColor(
                ResourcesCompat.getColor(
                        resources,
                        R.color.scan_safe_bg_color,
                        context?.theme
                )
        )
        view.findViewById<TextView>(R.id.scan_result_title)
                .text = getString(R.string.scan_result_title_safe_withvpn)
        // The scan-again label fits onMaybeLaterClick, which goes to the scan start screen when
        // the VPN is connected and notifications are enabled.
        if (isNotificationEnabled()) {
            view.findViewById<TextView>(R.id.scan_result_desc1)
                    .text = getString(R.string.scan_result_desc1_safe_withvpn)
            view.findViewById<TextView>(R.id.scan_result_desc2)
                    .text = getString(R.string.scan_result_desc2_safe_withvpn)
            view.findViewById<MaterialButton>(R.id.got_it_btn)
                    .text = getString(R.string.got_it_btn_text)
            view.findViewById<MaterialButton>(R.id.maybe_later_btn)
                    .text = getString(R.string.scan_again_btn_text)
        } else {
            // Same quoted-name description as the safe layout when notifications are off.
            view.findViewById<TextView>(R.id.scan_result_desc1)
                    .text =
                    WifiUtils.getSpannedString(java.lang.String.format(getString(R.string.scan_result_desc_safe1), "\"" + wifiName + "\""))
            view.findViewById<TextView>(R.id.scan_result_desc2)
                    .isVisible = false
            view.findViewById<LinearLayout>(R.id.notiContainer)
                    .isVisible = true
            view.findViewById<TextView>(R.id.scan_result_notification_title)
                    .isVisible = true
            view.findViewById<TextView>(R.id.scan_result_notification_desc)
                    .isVisible = true
            view.findViewById<MaterialButton>(R.id.got_it_btn)
                    .isVisible = false
            view.findViewById<MaterialButton>(R.id.maybe_later_btn)
                    .isVisible = false
        }
        view.findViewById<ImageView>(R.id.imageView2)
                .setImageResource(R.drawable.illo0009)
    }

    /**
     * Risky layout for status 3 without a connected VPN. It checks the trusted count first, then
     * VPN feature visibility, then authentication, in the same order onGotItClick uses for the
     * non-VPN risky case.
     */
    private fun showRiskyState(
            view: View,
            drawable: GradientDrawable,
            wifiName: String
    ) {
        view.findViewById<TextView>(R.id.scan_result)
                ?.let { resultTxtView ->
                    resultTxtView.text = getString(R.string.scan_status_buttontext3)
                }
        view.findViewById<TextView>(R.id.scan_result)
                ?.setTextColor(
                        ResourcesCompat.getColor(
                                resources,
                                R.color.scan_risky_txt_color,
                                context?.theme
                        )
                )
        drawable.setColor(
                ResourcesCompat.getColor(
                        resources,
                        R.color.scan_risky_bg_color,
                        context?.theme
                )
        )

        // Trusted network: the got-it button becomes Remove and maybe-later is hidden.
        // onGotItClick then deletes it directly or opens the trusted list, depending on VPN
        // feature visibility.
        if (wifiCountInTrustedDb > 0) {
            view.findViewById<TextView>(R.id.scan_result_title)
                    .text = getString(R.string.open_wifi_notification_title_tw)
            view.findViewById<TextView>(R.id.scan_result_desc1)
                    .text = getString(R.string.scan_result_addto_trust_list_open_desc1)
            view.findViewById<TextView>(R.id.scan_result_desc2)
                    .text = getString(R.string.scan_result_addto_trust_list_open_desc2)
            view.findViewById<MaterialButton>(R.id.got_it_btn)
                    .text = getString(R.string.remove_wifi_btn_text)
            view.findViewById<MaterialButton>(R.id.maybe_later_btn)
                    .isInvisible = true
        } else {
            // Untrusted network: the maybe-later button is shown, and its click publishes a
            // remain-connected alert before going to the dashboard.
            view.findViewById<TextView>(R.id.scan_result_title)
                    .text = getString(R.string.scan_result_title_risky)
            view.findViewById<TextView>(R.id.scan_result_desc1)
                    .text = WifiUtils.getSpannedString(java.lang.String.format(
                    resources.getString(R.string.scan_result_desc_risky1),
                    "\"" + wifiName + "\""))
            view.findViewById<MaterialButton>(R.id.maybe_later_btn)
                    .text = getString(R.string.maybe_later_text)
            view.findViewById<MaterialButton>(R.id.maybe_later_btn)
                    .isVisible = true

            // The Turn VPN on label matches onGotItClick, which routes to the VPN overview or the
            // condition check depending on setup completion.
            if (mFeatureManager.isFeatureVisible(Feature.VPN)) {
                view.findViewById<TextView>(R.id.scan_result_desc2)
                        .text = getString(R.string.scan_result_desc_risky2)
                view.findViewById<MaterialButton>(R.id.got_it_btn)
                        .text = getString(R.string.turn_vpn_on_text)
            } else if (isUserNotAuthenticated()) {
                // Unauthenticated users get no title. The unsafe-title string moves into the
                // second description and the unsafe info container is shown instead.
                view.findViewById<TextView>(R.id.scan_result_title)
                        .isVisible = false
                view.findViewById<TextView>(R.id.scan_result_desc2)
                        .text = getString(R.string.scan_result_title_unsafe)
                view.findViewById<LinearLayout>(R.id.wifiUnsafeInfoContainer)
                        .isVisible = true
                view.findViewById<TextView>(R.id.scan_result_risky_network)
                        .setTypeface(
                                ResourcesCompat.getFont(requireContext(), com.android.mcafee.framework.R.font.verizon_regular),
                                Typeface.NORMAL
                        )
                // getDimension already returns pixels, so COMPLEX_UNIT_PX applies the size without
                // scaling it a second time.
                view.findViewById<TextView>(R.id.scan_result_risky_network)
                        .setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.common_dp_16dp))

                // For this case onGotItClick opens the system Wi-Fi settings.
                view.findViewById<MaterialButton>(R.id.got_it_btn)
                        .text = getString(R.string.okay)
                view.findViewById<MaterialButton>(R.id.maybe_later_btn)
                        .isInvisible = true
            } else {
                // Authenticated users without the VPN feature get an upgrade prompt, and got-it
                // opens the catalog screen.
                view.findViewById<TextView>(R.id.scan_result_desc2)
                        .text = getString(R.string.scan_result_desc_risky2_no_vpn)
                view.findViewById<MaterialButton>(R.id.got_it_btn)
                        .text = getString(R.string.upgrade_button)
            }
        }
        // Every risky sub-case shares this illustration.
        view.findViewById<ImageView>(R.id.imageView2)
                .setImageResource(R.drawable.illo0047_2)
    }

    /**
     * Shown for status 1 when the network is not on the trusted list (count <= 0) and the
     * VPN-protected condition does not hold. The secure-notification entry forces exactly this
     * through onCreate. Got-it then adds the network via the trusted list screen.
     */
    private fun showAddToTrustedState(
            view: View,
            drawable: GradientDrawable
    ) {
        view.findViewById<TextView>(R.id.scan_result)
                ?.let { resultTxtView ->
                    resultTxtView.text = getString(R.string.scan_status_buttontext1)
                }
        view.findViewById<TextView>(R.id.scan_result)
                ?.setTextColor(
                        ResourcesCompat.getColor(
                                resources,
                                R.color.scan_safe_txt_color,
                                context?.theme
                        )
                )
        drawable.setColor(
                ResourcesCompat.getColor(
                        resources,
                        R.color.scan_safe_bg_color,
                        context?.theme
                )
        )
        view.findViewById<TextView>(R.id.scan_result_title)
                .text = getString(R.string.add_to_trusted_wifi_title)
        view.findViewById<ImageView>(R.id.imageView2)
                .setImageResource(R.drawable.illo0009)
        view.findViewById<TextView>(R.id.scan_result_desc1)
                .isVisible = false
        view.findViewById<TextView>(R.id.scan_result_desc2)
                .isVisible = false
        view.findViewById<TextView>(R.id.scan_result_notification_title)
                .isVisible = false
        // This id ends in an underscore and is a separate view from scan_result_notification_desc,
        // which the safe states toggle.
        view.findViewById<TextView>(R.id.scan_result_notification_desc_)
                .isVisible = true
        view.findViewById<TextView>(R.id.scan_result_notification_desc_)
                .text = getString(R.string.scan_result_addto_trust_list_desc)
        view.findViewById<MaterialButton>(R.id.got_it_btn)
                .text = getString(R.string.add_wifi_btn_text)

        // onMaybeLaterClick sends this case to the dashboard, whether or not notifications are
        // enabled.
        view.findViewById<MaterialButton>(R.id.maybe_later_btn)
                .text = getString(R.string.maybe_later)
        view.findViewById<TextView>(R.id.info_textview)
                .isVisible = true
        // The underline spans the whole string, from 0 to its length, with no span flags.
        val content = SpannableString(getString(R.string.tell_me_more_button_text))
        content.setSpan(
                UnderlineSpan(),
                0,
                content.length,
                0
        )
        view.findViewById<TextView>(R.id.info_textview)
                .text = content
        // Routes to the trust-info bottom sheet.
        view.findViewById<TextView>(R.id.info_textview)
                .setOnClickListener {
                    navigateToTrustWifiInfo(it)
                }
    }

    /**
     * Unsafe layout for status 2. It hides the badge, its background, the last-scan line and the
     * ssid, and offers only a disconnect button, which onGotItClick maps to the system Wi-Fi
     * settings.
     */
    private fun showUnsafeState(view: View) {
        view.findViewById<TextView>(R.id.scan_result)
                ?.isVisible = false
        view.findViewById<RelativeLayout>(R.id.scan_result_bg)
                .isVisible = false
        view.findViewById<TextView>(R.id.lastScantxtview)
                .isVisible = false
        view.findViewById<TextView>(R.id.wifi_ssid_txtview)
                .isVisible = false

        view.findViewById<TextView>(R.id.scan_result_title)
                .text = getString(R.string.scan_result_title_unsafe)
        view.findViewById<TextView>(R.id.scan_result_desc1)
                .text = getString(R.string.scan_result_desc_unsafe1)
        view.findViewById<TextView>(R.id.scan_result_desc2)
                .isVisible = false
        // Hidden, and onMaybeLaterClick does nothing for status 2.
        view.findViewById<MaterialButton>(R.id.maybe_later_btn)
                .isInvisible = true
        view.findViewById<MaterialButton>(R.id.got_it_btn)
                .text = getString(R.string.disconnect_now_btn_text)
        view.findViewById<ImageView>(R.id.imageView2)
                .setImageResource(R.drawable.illo0010)

        view.findViewById<LinearLayout>(R.id.wifiUnsafeInfoContainer)
                .isVisible = true

        // Publishes the disconnect-prompted event each time this layout renders. The first
        // argument becomes both screenName and subFeature in publishWifiEvent.
        publishWifiEvent(
                "pps_wifi_disconnect_prompted",
                "Risky network",
                "",
                "network_attack_disconnect_now"
        )
    }


    /**
     * Authenticated only when all three ledger states are present; any one missing returns true.
     */
    private fun isUserNotAuthenticated(): Boolean {
        return !mLedgerManager.isStatePresent("user_authenticated") ||
                !mLedgerManager.isStatePresent("registration_succeeded") ||
                !mLedgerManager.isStatePresent("auth0_log_in_success")
    }

    /**
     * Exact, case-sensitive match. Any other input, such as "psk" or an empty string, maps to "no
     * password".
     */
    private fun mapWifiSecurityType(type:String) : String{
         return when(type){
             "PSK" -> "psk"
             "WPA" -> "wep2"
             "wep" -> "wep"
             else -> "no password"
        }
    }
    /**
     * Exact, case-sensitive match. Any unmatched threat type, including empty, is reported as
     * "Public Wi-Fi".
     */
    private fun mapWifiThreatType(type:String) : String{
        return when(type){
            "ARPSpoofing" -> "ArpSpoofing"
            "Karma" -> "KARMA"
            "SSLSplit" -> "SSLSplite"
            "SSLStrip" -> "SSLStrip"
            "NeighborSpoofing" -> "NeighborSpoofing(ipv6)"
            else -> "Public Wi-Fi"
        }
    }
    /**
     * Central renderer, called once from onCreateView. It writes the live network name, grabs the
     * badge drawable and leaves early when scanning is suspended. It then dispatches on
     * scannedWifiStatus, collecting the analytics names each branch chooses, and finishes with one
     * screen analytics event.
     */
    private fun updateScanResultUi(view: View) {
        // Default for safe results when notifications are off; case 1 switches it to
        // scan_result_safe_network when they are on.
        var safeButtonName = "safe_network_notifications_setup"
        // buttonName, screenName and alertState are overwritten by the branches and published
        // together at the end.
        var buttonName = "scan_result_safe_network"
        var screenName = "scan"
        var alertState = ""
        // Local value shadows the ssid field and comes from the current connection, not from the
        // arguments.
        val ssid = WifiUtils.getConnectionInfo(this.context)?.ssid
        // Android reports SSIDs wrapped in quotes, so the quotes are removed: "Home" becomes Home.
        val wifiName = ssid!!.replace("\"", "")
        view.findViewById<TextView>(R.id.wifi_ssid_txtview)
                ?.let { ssidTxtView ->
                    ssidTxtView.text = wifiName
                }
        // The badge background must be a GradientDrawable; the state methods recolor this same
        // instance.
        val drawable:GradientDrawable  = view.findViewById<RelativeLayout>(R.id.scan_result_bg)?.background as GradientDrawable

        // scanning suspended
        if (mAppLocalStateManager.wifiState == 4) {
            // Returning here skips the title, the state rendering and the final analytics event.
            NavigationHelper.navigate(findNavController(), R.id.action_wifiResult_to_ErrorScreen, R.id.wifiErrorScreen)
            return
        }
        // update title
        toolbarTitle.text = getString(R.string.result_screen_title)

        // A status outside 1 to 4, such as the -1 default, renders no state and leaves the layout
        // as inflated, but the final event still publishes with the default names.
        when(scannedWifiStatus){
            // safe
            1 -> {
                // Notifications on means no setup prompt is shown, so the safe-network name is
                // reported instead.
                if (isNotificationEnabled()) {
                    safeButtonName = "scan_result_safe_network"
                }
                // VPN protection wins over the trusted-list check.
                if (mAppLocalStateManager.wifiState == 3 && mAppLocalStateManager.isVPNConnected) {
                    showSafeVpnState(view, drawable, wifiName)
                    buttonName = safeButtonName
                } else if (wifiCountInTrustedDb <= 0) {
                    // This is the only path that changes screenName and alertState, to details and
                    // trusted_wi-fi.
                    showAddToTrustedState(view, drawable)
                    buttonName = "safe_network_add_to_trusted"
                    screenName = "details"
                    alertState = "trusted_wi-fi"
                } else {
                    // Trusted network without the VPN-protected condition.
                    showSafeState(view, drawable, wifiName)
                    buttonName = safeButtonName
                }
            }
            // unsafe
            2 -> {
                // The unsafe screen gets its own toolbar title in place of the one set earlier.
                toolbarTitle.text = getString(R.string.suggest_disconnect_wifi_screen_title)
                // Paired with unregisterWifiDisconnect in onDestroy.
                viewModel.registerWifiDisconnect()
                viewModel.setShowUnsafeWifiCelebrationData()
                showUnsafeState(view)
                // The last stored threat type and security are mapped to analytics labels. The
                // fifth argument lands in publishWifiEvent's userName.
                publishWifiEvent("pps_network_threat_detected",
                        mapWifiThreatType(mStateManager.getLastWifiThreatType()),
                        mapWifiSecurityType(mStateManager.getLastWifiThreatSecurity()),
                        "scan_complete_network_attack", "wifi")
                // The alert carries the quote-stripped network name.
                Command.publish(VZEventMVDAlerts("wifi_security_threat_alert", wifiName))
                // The unsafe path publishes this extra screen event as well as the general one
                // below.
                WifiScreenAnalytics(screenType = "protection", interactionType = "manual", buttonName = "network_attack_disconnect_now", screenName = "details").publish()
                buttonName = "scan_complete_network_attack"
            }
            // risky
            3 -> {
                // A connected VPN turns a risky result into the VPN-protected safe layout.
                // safeButtonName is still its default here, so with notifications off buttonName
                // becomes safe_network_notifications_setup; otherwise it stays
                // scan_result_safe_network.
                if (mAppLocalStateManager.isVPNConnected) {
                    showSafeVpnState(view, drawable, wifiName)
                    if (!isNotificationEnabled()) {
                        buttonName = safeButtonName
                    }
                } else {
                    showRiskyState(view, drawable, wifiName)
                    buttonName = "scan_result_unsafe_network"
                }
                // The threat alert and event are published for risky results whether or not the
                // VPN is connected.
                Command.publish(VZEventMVDAlerts("wifi_security_threat_alert", wifiName))
                publishWifiEvent("pps_network_threat_detected",
                        mapWifiThreatType(mStateManager.getLastWifiThreatType()),
                        mapWifiSecurityType(mStateManager.getLastWifiThreatSecurity()),
                        "scan_complete_unsafe_network", "wifi")
            }
            // scanning suspended
            4 -> {
                // Reached when the passed status is 4 but the live wifiState is not. The final
                // event below still publishes.
                NavigationHelper.navigate(findNavController(), R.id.action_wifiResult_to_ErrorScreen, R.id.wifiErrorScreen)
            }
        }
        WifiScreenAnalytics(
                screenName = screenName,
                screenType = "protection",
                interactionType = "manual",
                buttonName = buttonName,
                screenFlow = "scan_complete",
                alertState = alertState).publish()

    }

    /**
     * Adds ChromeOS-specific sizing and margins on top of the base adjustment; requireView means
     * it must run after the view exists.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustLayoutParam(requireView().findViewById<ImageView>(R.id.imageView2))
        adjustMinHeightAndWidth(requireView().findViewById<ImageView>(R.id.imageView2))
        // Ten dp becomes the image's top margin, and the five dp value becomes the top margin of
        // the four text views below.
        val paddingTop: Int = resources.getDimension(R.dimen.dimen_10dp).toInt()
        val paddingHorizontal: Int = resources.getDimension(R.dimen.dimen_5dp).toInt()
        adjustMarginAndPadding(requireView().findViewById<MaterialButton>(R.id.maybe_later_btn),
                ViewAdjustmentUtils.Margin.Builder().setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt()).build())
        adjustMarginAndPadding(requireView().findViewById<ImageView>(R.id.imageView2),
                ViewAdjustmentUtils.Margin.Builder().setTop(paddingTop).build())
        adjustMarginAndPadding(requireView().findViewById<TextView>(R.id.lastScantxtview),
                ViewAdjustmentUtils.Margin.Builder().setTop(paddingHorizontal).build())
        adjustMarginAndPadding(requireView().findViewById<TextView>(R.id.wifi_ssid_txtview),
                ViewAdjustmentUtils.Margin.Builder().setTop(paddingHorizontal).build())
        adjustMarginAndPadding(requireView().findViewById<TextView>(R.id.scan_result_title),
                ViewAdjustmentUtils.Margin.Builder().setTop(paddingHorizontal).build())
        adjustMarginAndPadding(requireView().findViewById<TextView>(R.id.scan_result_desc1),
                ViewAdjustmentUtils.Margin.Builder().setTop(paddingHorizontal).build())
    }

    /**
     * Tells the base class which header text views to resize.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.scan_result_title)
    }

    /**
     * Injection must precede creating the view model, because the factory is an injected field.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel =
                ViewModelProvider(this, mViewModelFactory).get(WifiScanResultViewModel::class.java)

        val data: Bundle? = this.arguments
        if (data != null) {
            // Read from the DATA key as a nullable String.
            val origin = data["DATA"] as String?
            val wifiInfo = WifiUtils.getConnectionInfo(context)
            // Opening from the secure notification forces a safe, untrusted result, which shows
            // the add-to-trusted layout, and takes ssid and bssid from the live connection.
            if (origin.isNullOrEmpty().not() && origin == "secureNotification") {
                scannedWifiStatus = 1
                wifiCountInTrustedDb = 0
                ssid = wifiInfo?.ssid ?: ""
                bssid = wifiInfo?.bssid ?: ""
            } else {
                // Safe casts: a missing key or a non-Int value leaves -1.
                scannedWifiStatus = data["ScannedWifiStatus"] as? Int ?: -1
                wifiCountInTrustedDb = data["WifiCountInTrustedDB"] as? Int ?: -1
                // An explicit argument wins, then the current connection, then an empty string.
                ssid = data.getString("ssid") ?: wifiInfo?.ssid ?: ""
                bssid = data.getString("bssid") ?: wifiInfo?.bssid ?: ""
            }
        }
    }

    /**
     * Builds the view, renders the result and only then wires the buttons.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        containerView = inflater.inflate(R.layout.fragment_scan_result, container, false)
        val toolbar = containerView.findViewById<Toolbar>(R.id.toolbar)
        toolbarTitle = containerView.findViewById(R.id.toolbarTitle)
        // Default title; updateScanResultUi overwrites it for every status except suspended.
        toolbarTitle.text = getString(R.string.result_screen_title)
        toolbar.setNavigationOnClickListener {
            onNavigateBackClick(it)
        }
        // Logs both the passed status and the live wifiState, which are separate inputs.
        McLog.d("WifiScanResultFragment", "wifi state from previous screen: $scannedWifiStatus")
        McLog.d("WifiScanResultFragment", "current wifi state : ${mAppLocalStateManager.wifiState}")
        // Runs before the listeners are attached. Even if it navigates to the error screen, the
        // rest of this method still runs on the inflated view.
        updateScanResultUi(containerView)

        containerView.findViewById<MaterialButton>(R.id.maybe_later_btn)
                .setOnClickListener {
                    onMaybeLaterClick(it)
                }

        containerView.findViewById<MaterialButton>(R.id.got_it_btn)
                .setOnClickListener {
                    onGotItClick(it)
                }

        // turnOnNotiBtn and maybeLaterNotiBtn sit inside notiContainer, which is visible only in
        // the notifications-off safe layouts.
        containerView.findViewById<MaterialButton>(R.id.turnOnNotiBtn)
                .setOnClickListener {
                    onTurnOnNotificationClick(it)
                }

        containerView.findViewById<MaterialButton>(R.id.maybeLaterNotiBtn)
                .setOnClickListener {
                    onMaybeLaterNotificationClick(it)
                }
        // Last scan time is filled after the state rendering.
        showLastScanTime(containerView)
        return containerView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called whatever the status, though registration happens only in the unsafe branch.
        viewModel.unregisterWifiDisconnect()
    }

    /**
     * Branches on the passed status so that each path matches the label its state method set on
     * this button.
     */
    private fun onGotItClick(view: View) {
        when (scannedWifiStatus) {
            // unsafe
            2 -> {
                // Records the start of a manual disconnect before leaving for the system settings.
                publishWifiEvent("pps_wifi_disconnect_start",
                        "manual",
                        "",
                        "scan_complete_network_attack")
                // Opens the system Wi-Fi settings screen.
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
            // risky
            3 -> {
                // A connected VPN showed the safe-VPN layout, so this mirrors the safe handling:
                // the dashboard when notifications are on, otherwise the notification settings.
                if (mAppLocalStateManager.isVPNConnected) {
                    if (isNotificationEnabled()) {
                        findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), buildNavOptions())
                    } else {
                        openNotificationSettings()
                    }
                } else if (wifiCountInTrustedDb <= 0) {
                    // Mirrors the untrusted risky labels: Turn VPN on, Okay for unauthenticated
                    // users, and Upgrade otherwise.
                    if (mFeatureManager.isFeatureVisible(Feature.VPN)) {
                        // Completed VPN setup goes to the overview; otherwise the condition check
                        // runs first.
                        val navUri = if (mStateManager.getVpnSetupComplete()) NavigationUri.VPN_OVERVIEW_SCREEN.uri
                        else NavigationUri.VPN_CONDITION_CHECK.uri
                        findNavController().navigate(navUri, buildNavOptions())
                    } else if (isUserNotAuthenticated()) {
                        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                    } else {
                        // Navigates to the catalog with wifi_scan as the route argument and
                        // without buildNavOptions.
                        findNavController().navigate(NavigationUri.CATALOG_SCREEN.getUri("wifi_scan"))
                    }
                } else if (!mFeatureManager.isFeatureVisible(Feature.VPN)) {
                    // Delete the trusted Wifi on Remove button click
                    val event = DeleteTrustedWifi(MutableLiveData<Bundle>()).apply {
                        // The trusted network is identified by bssid in the event's data.
                        data["bssid"] = bssid
                    }
                    // Published before popping, so the removal request goes out even though this
                    // screen leaves immediately.
                    Command.publish(event)
                    findNavController().popBackStack()
                } else {
                    //Show pop up on Remove button click
                    val bundle = Bundle()
                    // The trusted list screen uses ActionToPerform to show its removal bottom
                    // sheet for this ssid and bssid.
                    bundle.putString("ActionToPerform", "ShowRemovedSSIDBottomsheet")
                    bundle.putString("ssid", ssid)
                    bundle.putString("bssid", bssid)
                    NavigationHelper.navigate(
                            findNavController(),
                            R.id.action_to_trustWifiListFragment,
                            R.id.trustedWifiListFragment, bundle
                    )
                }
            }
            else -> {
                // Covers status 1 and any unknown status, including -1.
                if (mAppLocalStateManager.wifiState == 3 && mAppLocalStateManager.isVPNConnected) {
                    if (isNotificationEnabled()) {
                        findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), buildNavOptions())
                    } else {
                        openNotificationSettings()
                    }
                } else if (wifiCountInTrustedDb <= 0) {
                    // Wi-Fi being switched off diverts to the error screen instead of adding the
                    // network.
                    val wifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    if (!wifiManager.isWifiEnabled) {
                        NavigationHelper.navigate(findNavController(), R.id.action_wifiResult_to_ErrorScreen, R.id.wifiErrorScreen)
                    } else {
                        val bundle = Bundle()
                        // Asks the trusted list screen to add this ssid and bssid.
                        bundle.putString("ActionToPerform", "AddTrustWifi")
                        bundle.putString("ssid", ssid)
                        bundle.putString("bssid", bssid)
                        NavigationHelper.navigate(
                                findNavController(),
                                R.id.action_to_trustWifiListFragment,
                                R.id.trustedWifiListFragment, bundle
                        )
                    }
                } else if (isNotificationEnabled()) {
                    // Trusted safe network with notifications on: the button reads Okay and leads
                    // to the dashboard.
                    findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), buildNavOptions())
                } else {
                    // Notifications off: the button leads to setting them up.
                    openNotificationSettings()
                }
            }
        }
    }

    private fun onMaybeLaterClick(view: View) {
        when (scannedWifiStatus) {
            // unsafe: the button is hidden, nothing to do
            2 -> {
            }
            // risky
            3 -> {
                // Published for every maybe-later click on a risky result, before any navigation.
                Command.publish(VZEventMVDAlerts("wifi_security_remain_connected", ""))
                if (mAppLocalStateManager.isVPNConnected) {
                    if (isNotificationEnabled()) {
                        // Here the button was labelled scan again, so the scan start screen opens.
                        NavigationHelper.navigate(findNavController(), R.id.action_wifiscanresultscreen_to_wifiscanstartfragment, R.id.wifiScanStartFragment)
                    } else {
                        findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), buildNavOptions())
                    }
                } else {
                    findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), buildNavOptions())
                }
            }
            else -> {
                // Same VPN-protected condition that updateScanResultUi used to choose the layout.
                if (mAppLocalStateManager.wifiState == 3 && mAppLocalStateManager.isVPNConnected) {
                    if (isNotificationEnabled()) {
                        NavigationHelper.navigate(
                                findNavController(),
                                R.id.action_wifiscanresultscreen_to_wifiscanstartfragment,
                                R.id.wifiScanStartFragment
                        )
                    } else {
                        findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), buildNavOptions())
                    }
                } else if (isNotificationEnabled()) {
                    // An untrusted network reaches the dashboard; a trusted one scans again,
                    // matching the scan-again label.
                    if (wifiCountInTrustedDb <= 0) {
                        //go to dashboard
                        findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), buildNavOptions())
                    } else {
                        //scan again
                        NavigationHelper.navigate(findNavController(),
                            R.id.action_wifiscanresultscreen_to_wifiscanstartfragment, R.id.wifiScanStartFragment)
                    }
                } else {
                    //go to dashboard
                    findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), buildNavOptions())
                }
            }
        }
    }

    private fun onTurnOnNotificationClick(view: View) {
        // Same routing as the notifications-off paths of the got-it button.
        openNotificationSettings()
    }

    private fun onMaybeLaterNotificationClick(view: View) {
        // Clears the nav graph back to its root before opening the dashboard.
        findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), buildNavOptions())
    }

    private fun onNavigateBackClick(view: View) {
        // Keyed on the live wifiState, not on scannedWifiStatus; only the value 2 publishes the
        // skip events.
        when (mAppLocalStateManager.wifiState) {
            // unsafe
            2 -> {
                Command.publish(VZEventMVDAlerts("wifi_security_remain_connected", ""))
                publishWifiEvent(
                    "pps_wifi_disconnect_skip",
                    "manual",
                    "",
                    "scan_complete_network_attack"
                )
            }
        }
        // Popped after any events have been published.
        findNavController().popBackStack()
    }

    /**
     * The first argument fills both screenName and subFeature, and the second fills action.
     * screenFlow is services when AnalyticsUtil.screenFlow is blank, otherwise dashboard.
     */
    private fun publishWifiEvent(maybeLaterAction: String, gotItAction: String, buttonName:String, alertState: String, userName: String = "") {
        WifiEventAnalytics(
            screenName = maybeLaterAction,
            action = gotItAction,
            alertState = alertState,
            feature = "network_scan",
            subFeature = maybeLaterAction,
            screenType = 1,
            mechanism = "scan_manual",
            interactionType = "success",
            category = mFlowStateManager.flowState.category,
            userName = userName,
            buttonName = buttonName,
            screenFlow = if (AnalyticsUtil.screenFlow.isBlank()) "services" else "dashboard"
        ).publish()
    }

    companion object {}

    // check if notification permission is enabled and wifi notification is enabled
    private fun isNotificationEnabled() : Boolean{
        // Both the system notification permission and the app's Wi-Fi notification toggle must be
        // on.
        return mPermissionUtils.isNotificationsEnabled() &&  mStateManager.getWifiNotificationStatus()
    }

    /**
     * The in-app notification screen is reachable only when system notifications are already
     * allowed. Otherwise the user must first grant them in the app's system details page.
     */
    private fun openNotificationSettings() {
        //if system settings enabled go to respective fragment else go to system settings
        if (mPermissionUtils.isNotificationsEnabled()) {
            NavigationHelper.navigate(findNavController(), R.id.action_wifiResult_to_wifiNotificationFragment,
                R.id.wifiNotificationSettingFragment)
        }
        else {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // A package URI for this app opens its own details page.
            val uri = Uri.fromParts("package", requireContext().packageName, null)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = uri
            startActivity(intent)
            // Popped right after starting the settings activity, so returning lands on the
            // previous screen, not this result.
            findNavController().popBackStack()
        }

    }

    /**
     * Pops back to the safewifi graph without removing it, clearing the screens above it before
     * the target opens.
     */
    private fun buildNavOptions() = NavOptions.Builder()
            .setPopUpTo(R.id.safewifi_nav_graph, false)
            .build()

}

/*
 * A bottom sheet that shows the VPN's state and lets the user switch it on or off. onCreate
 * injects dependencies and gets the view model. onCreateView binds the views and draws the stored
 * connection state. From onStart, view-model state changes go through handleVpnState to one of
 * four show methods. A tap, or auto-turn-on at resume, goes to toggleVpn, which publishes a start
 * or stop event on the Command bus; the result comes back later as a state change. The flags
 * vpnConnected, animating and notificationPending are shared between toggleVpn and the show
 * methods. They decide which way the next toggle goes, which animation plays and whether one
 * notification event is sent.
 */
package com.zenrivio.vpn.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.common.event.StartVPNEvent
import com.android.mcafee.common.event.StopVPNEvent
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.SnackBarUtility
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.android.debug.McLog
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.event.SafeWifiProtectedNotificationEvent
import com.zenrivio.vpn.event.VPNOffNotificationEvent
import com.zenrivio.vpn.ui.viewmodel.VpnSettingsBottomSheetViewModel
import com.zenrivio.vpn.ui.viewmodel.VpnSettingsBottomSheetViewModel.VPNState
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

/**
 * When autoTurnOnVPN is true, every onResume calls toggleVpn, so the VPN is started or stopped
 * based on vpnConnected at that moment.
 */
class VpnSettingsBottomSheet(private var autoTurnOnVPN: Boolean) : BaseBottomSheetDialogFragment() {
    companion object {
        val TAG = VpnSettingsBottomSheet::class.java.toString()
    }

    /**
     * The no-argument constructor lets the framework recreate the fragment; it passes false, so a
     * recreated sheet does not toggle on its own.
     */
    constructor() : this(false)

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager

    private lateinit var mVPNSwitch: LottieAnimationView

    /**
     * Holds the last known state and decides whether toggleVpn stops or starts the VPN. CONNECTING
     * counts as connected, so a toggle at that point would publish a stop.
     */
    private var vpnConnected = false
    /**
     * Once set by toggleVpn, the show methods play the transition animations at speed 4 instead of
     * the idle ones at speed 1.
     */
    private var animating = false
    /**
     * Set by toggleVpn so that the next connected or disconnected render publishes one
     * notification event and then clears the flag. The connecting and error renders leave it set.
     */
    private var notificationPending = false
    private lateinit var mVPNSettingsStatusTitle: TextView
    private lateinit var mVPNSettingsStatusDesc: TextView
    private lateinit var mVPNSettingsStatusText: TextView
    private lateinit var mImgVPNIcon: LottieAnimationView
    private lateinit var mImgVPNSettingStatusIcon: ImageView

    /**
     * Kept as the anchor view for the error snackbar.
     */
    lateinit var mView: View

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var mViewModel: VpnSettingsBottomSheetViewModel

    override fun getTheme(): Int = R.style.BaseBottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the provider call, because viewModelFactory is an injected
        // field. The view model is scoped to this fragment.
        AndroidSupportInjection.inject(this)
        mViewModel = ViewModelProvider(
                this, viewModelFactory
        )[VpnSettingsBottomSheetViewModel::class.java]
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // bindViews reads mViewModel and mAppLocalStateManager, so it depends on onCreate having
        // run first.
        mView = inflater.inflate(R.layout.vpn_settings_bottom_sheet, container, false)
        bindViews(mView)
        return mView
    }

    /**
     * Gives the base class the ids of header text views whose text size it adjusts.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(
                R.id.vpn_settings_status_title
        )
    }

    override fun onResume() {
        super.onResume()
        if (autoTurnOnVPN)
            toggleVpn()
    }

    override fun onStart() {
        super.onStart()
        // The callback registered here is paired with the unregister in onStop, so each start/stop
        // cycle registers once. distinctUntilChanged drops repeated states, which would otherwise
        // redraw the switch and could republish a notification.
        val vpnState = mViewModel.registerVPNCallBack()
        val distinctVPNState = vpnState.distinctUntilChanged()
        distinctVPNState.observe(viewLifecycleOwner, Observer { state ->
            handleVpnState(state)
        })
    }

    override fun onStop() {
        super.onStop()
        mViewModel.unregisterVPNCallBack()
        // Undoes the false set by a switch tap, so auto-connect is back on once the sheet stops.
        mViewModel.setAutoConnect(true)
        AnalyticsUtil.setScreenLoadStartTime()
    }

    /**
     * Maps each state to a renderer. INITIALIZING shows progress but leaves vpnConnected
     * unchanged. Null and any unlisted state fall to the disconnected view. For example,
     * INITIALIZING then CONNECTING then CONNECTED shows the progress view twice and then the
     * connected view, with vpnConnected true from CONNECTING on.
     */
    private fun handleVpnState(state: VPNState?) {
        McLog.d("VPN_state", "VPN State - : " + state?.name)
        when (state) {
            VPNState.CONNECTING -> {
                vpnConnected = true
                showConnectingState()
            }
            VPNState.INITIALIZING -> {
                showConnectingState()
            }
            VPNState.CONNECTED -> {
                vpnConnected = true
                showConnectedState()
            }
            VPNState.ERROR -> {
                vpnConnected = false
                showErrorState()
            }
            else -> {
                vpnConnected = false
                showDisconnectedState()
            }
        }
    }

    private fun bindViews(view: View) {
        val userAgreement = view.findViewById<LinearLayout>(R.id.vpn_settings_layout)
        mVPNSettingsStatusTitle = view.findViewById(R.id.vpn_settings_status_title)
        mVPNSettingsStatusDesc = view.findViewById(R.id.vpn_settings_status_desc)
        mVPNSettingsStatusText = view.findViewById(R.id.vpn_settings_status_text)

        mImgVPNIcon = view.findViewById(R.id.img_vpn_icon)
        mImgVPNSettingStatusIcon = view.findViewById(R.id.img_vpn_setting_status)

        // Tapping the layout leaves the sheet for the full VPN settings screen.
        userAgreement.setOnClickListener { openVpnSettingsScreen() }

        mVPNSwitch = view.findViewById(R.id.vpnSwitchView) as LottieAnimationView
        mVPNSwitch.setOnClickListener {
            // A manual tap turns auto-connect off before toggling; onStop turns it back on.
            mViewModel.setAutoConnect(false)
            toggleVpn()
        }

        // The first render uses the stored state before any view-model update arrives.
        // notificationPending is still false here, so this render publishes nothing.
        vpnConnected = mAppLocalStateManager.isVPNConnected

        if (mAppLocalStateManager.isVPNConnected) {
            showConnectedState()
        } else {
            showDisconnectedState()
        }

        // Setting the value back to false makes the error show only once per true. The false this
        // emits passes the if check without doing anything.
        mViewModel.mErrorState.observe(viewLifecycleOwner, {
            if (it) {
                showErrorState()
                mViewModel.mErrorState.value = false

                val snackbarMessage = resources.getString(R.string.vpn_not_supported)
                SnackBarUtility.show(mView, snackbarMessage, isError = true)
            }
        })
    }

    /**
     * Publishes a stop when connected; otherwise it starts the loader animation on the icon and
     * publishes a start. Neither branch changes vpnConnected; that happens when the state LiveData
     * reports back.
     */
    private fun toggleVpn() {
        animating = true
        notificationPending = true
        if (vpnConnected) {
            Command.publish(StopVPNEvent())
        } else {
            PPSAnimationUtil.startAnimation(mImgVPNIcon, R.raw.vpn_setting_loader, -1, 1f, null)
            Command.publish(StartVPNEvent())
        }
    }

    private fun openVpnSettingsScreen() {
        // The sheet is dismissed before navigating to the settings screen.
        dismissSheet()

        findNavController().navigate(NavigationUri.VPN_SETTING_SCREEN.getUri(false))
    }

    private fun dismissSheet() {
        // dismissAllowingStateLoss lets the dismissal go through even after the fragment's state
        // has been saved.
        dismissAllowingStateLoss()
    }

    /**
     * The switch animation is picked from two inputs: RTL layout gives the _ar variants, and
     * animating gives the transition instead of idle. For example, LTR with animating true plays
     * toggle_on at speed 4F.
     */
    private fun showConnectedState() {
        mVPNSwitch.isClickable = true
        if (notificationPending) {
            publishConnectedNotification()
            notificationPending = false
        }
        // RTL is detected from the text of vpn_off_status_desc, not from the layout direction.
        PPSAnimationUtil.startAnimation(mVPNSwitch, if (CommonPhoneUtils.isRTL(getText(com.zenrivio.vpn.ui.R.string.vpn_off_status_desc).toString())) {
            if (animating) R.raw.toggle_on_ar
            else R.raw.toggle_on_idle_ar
        } else {
            if (animating) R.raw.toggle_on
            else R.raw.toggle_on_idle
        }, 0, if (animating) 4F else 1F, null)
        updateSwitchDescription(true)
        mImgVPNSettingStatusIcon.setImageResource(R.drawable.ic_vpn_connected_icon)
        mImgVPNIcon.setImageResource(R.drawable.ic_vpn_on_icon)
        mVPNSettingsStatusDesc.visibility = View.VISIBLE
        mVPNSettingsStatusTitle.text = getText(R.string.vpn_setting_on_status_title)
        mVPNSettingsStatusDesc.text = getText(R.string.vpn_setting_on_status_desc)
        mVPNSettingsStatusText.text = getText(R.string.vpn_setting_on_status_slide_up_text)
    }

    /**
     * The description names the action a tap will take: when connected, the switch reads as "turn
     * off".
     */
    private fun updateSwitchDescription(isConnected: Boolean) {
        mVPNSwitch.contentDescription = getString(if (isConnected) R.string.vpn_turn_off else R.string.vpn_turn_on)
    }

    private fun showDisconnectedState() {
        mVPNSwitch.isClickable = true
        if (notificationPending) {
            publishDisconnectedNotification()
            notificationPending = false
        }
        PPSAnimationUtil.startAnimation(mVPNSwitch, if (CommonPhoneUtils.isRTL(getText(com.zenrivio.vpn.ui.R.string.vpn_off_status_desc).toString())) {
            if (animating) R.raw.toggle_off_ar
            else R.raw.toggle_off_idle_ar
        } else {
            if (animating) R.raw.toggle_off
            else R.raw.toggle_off_idle
        }, 0, if (animating) 4F else 1F, null)
        updateSwitchDescription(false)
        mImgVPNSettingStatusIcon.setImageResource(R.drawable.ic_vpn_disconnected_icon)
        mImgVPNIcon.setImageResource(R.drawable.ic_vpn_off_icon)
        mVPNSettingsStatusDesc.visibility = View.VISIBLE
        mVPNSettingsStatusTitle.text = getText(R.string.vpn_setting_off_status_title)
        mVPNSettingsStatusDesc.text = getText(R.string.vpn_setting_off_status_desc)
        mVPNSettingsStatusText.text = getText(R.string.vpn_setting_off_status_slide_up_text)
    }

    /**
     * The switch stops taking taps while connecting, to block a second toggle. The description is
     * made INVISIBLE rather than GONE, so its space is kept.
     */
    private fun showConnectingState() {
        mVPNSwitch.isClickable = false
        PPSAnimationUtil.startAnimation(mVPNSwitch, if (CommonPhoneUtils.isRTL(getText(com.zenrivio.vpn.ui.R.string.vpn_off_status_desc).toString())) {
            R.raw.toggle_off_processing_ar
        } else {
            R.raw.toggle_off_processing
        }, -1, 1F, null)
        mImgVPNSettingStatusIcon.setImageResource(R.drawable.ic_vpn_disconnected_icon)
        mVPNSettingsStatusDesc.visibility = View.INVISIBLE
        mVPNSettingsStatusTitle.text = getText(R.string.vpn_setting_progress_status_title)
        mVPNSettingsStatusText.text = getText(R.string.vpn_setting_progress_status_text)
    }

    /**
     * Shows the idle off switch and makes it tappable again for a retry. It neither publishes a
     * notification nor clears notificationPending.
     */
    private fun showErrorState() {
        mVPNSwitch.isClickable = true
        PPSAnimationUtil.startAnimation(mVPNSwitch, if (CommonPhoneUtils.isRTL(getText(com.zenrivio.vpn.ui.R.string.vpn_off_status_desc).toString())) {
            R.raw.toggle_off_idle_ar
        } else {
            R.raw.toggle_off_idle
        }, 0, 1F, null)
        mImgVPNSettingStatusIcon.setImageResource(R.drawable.ic_vpn_disconnected_icon)
        mImgVPNIcon.setImageResource(R.drawable.ic_vpn_off_icon)
        mVPNSettingsStatusDesc.visibility = View.VISIBLE
        mVPNSettingsStatusTitle.text = getText(R.string.vpn_setting_error_status_title)
        mVPNSettingsStatusDesc.text = getText(R.string.vpn_setting_error_status_desc)
        mVPNSettingsStatusText.text = getText(R.string.vpn_setting_error_status_text)
    }

    /**
     * Returns early when the view model reports that VPN notifications are off. Both notification
     * methods use the same wifi_ntf_id resource as their id.
     */
    private fun publishDisconnectedNotification() {
        if (!mViewModel.isVpnNotificationEnabled()) return
        val mContext = this.requireContext()
        val notificationId = mContext.resources.getInteger(com.zenrivio.vpn.R.integer.wifi_ntf_id)
        val message = mContext.resources.getString(R.string.vpn_disconnected_manually_notification_content)
        val headline = mContext.resources.getString(R.string.vpn_disconnected_manually_notification_title)
        Command.publish(
            VPNOffNotificationEvent(
                notificationId, headline, message,
                "vpn_off"))
    }

    private fun publishConnectedNotification() {
        if (!mViewModel.isVpnNotificationEnabled()) return
        val mContext = this.requireContext()
        val notificationId = mContext.resources.getInteger(com.zenrivio.vpn.R.integer.wifi_ntf_id)
        val message = mContext.resources.getString(R.string.vpn_connected_manually_notification_content)
        val headline = mContext.resources.getString(R.string.vpn_connected_manually_notification_title)
        Command.publish(
            SafeWifiProtectedNotificationEvent(
                notificationId, headline, message,
                "safe_wifi_protected"
            )
        )
    }
}

/*
 * Binds a list of ServiceDataModel cards into a RecyclerView, choosing for each card id which
 * controls, icon, content description and accessibility actions appear. The VPN, SB and wifi
 * auto-scan cards get a Lottie on/off switch whose animation and label come from ServicesViewModel
 * state and from the adapter's own isVPNConnected flag. Taps and accessibility actions go to the
 * view model, to the two listener interfaces, or out as StartVPNEvent/StopVPNEvent. Flags set by a
 * user toggle decide whether the next redraw plays a transition or an idle animation, and a manual
 * VPN toggle arms a one-time notification. Callers push data through setServicesListItems, or
 * redraw one card through updateVPNItem and updateSBItem, which rely on positions recorded during
 * the last bind.
 */
package com.android.mcafee.ui.dashboard.services

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.android.mcafee.common.event.StartVPNEvent
import com.android.mcafee.common.event.StopVPNEvent
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.dashboard.services.ServicesViewModel.SBStatus
import com.android.mcafee.ui.dashboard.services.ServicesViewModel.VPNStatus.NO_VPN_OVER_CELLULAR_NETWORK
import com.android.mcafee.ui.dashboard.services.ServicesViewModel.VPNStatus.VPN_CONNECTING
import com.android.mcafee.ui.framework.R
import com.android.mcafee.ui.framework.databinding.ServiceListItemViewBinding
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.android.debug.McLog
import com.zenrivio.vpn.event.SafeWifiProtectedNotificationEvent
import com.zenrivio.vpn.event.VPNOffNotificationEvent
import com.zenrivio.vpn.utils.Util

import unnamed.PPSAnimationUtil

/**
 * context supplies every string, color and integer resource used here, so it must stay valid for
 * the adapter's lifetime; mViewAdjustmentHandler may be null, in which case inflated rows keep
 * their layout sizes.
 */
class ServiceItemsListAdapter(
    private val serviceItemListener: OnServiceItemListener,
    private val serviceItemSwitch: OnServiceItemSwitchListener,
    var viewModel: ServicesViewModel,
    var isVPNConnected: Boolean,
    var context: Context,
    private val mViewAdjustmentHandler: ViewAdjustmentHandler?,
    var mProductSettings: ProductSettings
) : RecyclerView.Adapter<ServiceItemsListAdapter.ViewHolder>() {

    var userManualAction = false
    /**
     * Starts empty, so getItemCount returns 0 and nothing binds until setServicesListItems is
     * called.
     */
    private var services = listOf<ServiceDataModel>()
    // Set once the user toggles a switch, so its next state change plays the transition animation
    private var vpnToggleRequested = false
    private var wifiToggleRequested = false
    private var sbToggleRequested = false
    // Set by a manual VPN toggle; the resulting state change publishes a notification once
    private var vpnNotificationPending = false
    /**
     * Holds the ids returned by ViewCompat.addAccessibilityAction so that the next bind can remove
     * them; there is one list for the whole adapter, not one per row.
     */
    private val accessibilityActionIds = ArrayList<Int>()
    /**
     * Written when a card with id 2 is bound and read by updateVPNItem; it stays 0 until such a
     * card has been bound, so an earlier update refreshes row 0.
     */
    private var vpnItemPosition = 0
    /**
     * Same role as vpnItemPosition for the card with id 3, read by updateSBItem.
     */
    private var sbItemPosition = 0

    /**
     * Removes every recorded action id from the given view and then empties the list, so after
     * each bind the list holds only the actions added during that bind.
     */
    private fun clearAccessibilityActions(view: View) {
        accessibilityActionIds.forEach {
            ViewCompat.removeAccessibilityAction(view, it)
        }
        accessibilityActionIds.clear()
    }

    interface OnServiceItemSwitchListener {
        fun serviceItemChecked(cardItem: ServiceDataModel)
    }

    interface OnServiceItemListener {
        fun serviceItemClick(cardItem: ServiceDataModel)
        fun serviceMoreIconClick(cardItem: ServiceDataModel)
        fun serviceSettingItemClick(cardItem: ServiceDataModel)
        fun serviceInfoIconClick(cardItem: ServiceDataModel)
        fun shiftAccessibilityFocus()
    }

    /**
     * The data binding is created once per inflated view and reused each time the holder is
     * recycled.
     */
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var itemBinding = ServiceListItemViewBinding.bind(view)
    }

    /**
     * Replaces the whole list and the VPN flag together, then redraws every row, because any card
     * may change when the list changes.
     */
    fun setServicesListItems(servicesItems: List<ServiceDataModel>, isVPNConnected: Boolean) {
        services = servicesItems
        this.isVPNConnected = isVPNConnected
        notifyDataSetChanged()
    }

    /**
     * Redraws only the row recorded for the SB card; updateSbSwitch then reads the current status
     * from the view model.
     */
    fun updateSBItem() {
        notifyItemChanged(sbItemPosition)
    }

    /**
     * The flag is stored before notifyItemChanged so the rebind reads the new value when it picks
     * the on or off state.
     */
    fun updateVPNItem(isVPNConnected: Boolean) {
        this.isVPNConnected = isVPNConnected
        notifyItemChanged(vpnItemPosition)
    }

    /**
     * Text size and margin adjustments are applied once when the view is inflated, not on each
     * bind, so recycled views keep them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.service_list_item_view, parent, false)
        if (null != mViewAdjustmentHandler) {
            mViewAdjustmentHandler.adjustTextSize(view)
            mViewAdjustmentHandler.adjustMarginAndPadding(view.findViewById<TextView>(R.id.itemDesc), R.dimen.dimen_11dp)
        }
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return services.size
    }

    /**
     * Both branches set the same six properties, so a recycled card that was disabled earlier is
     * fully restored when enabled again.
     */
    private fun setCardDisabled(holder: ViewHolder, isDisabled: Boolean) {
        if (isDisabled) {
            holder.itemBinding.llServiceCard.isEnabled = false
            holder.itemBinding.llServiceCard.isClickable = false
            holder.itemBinding.imgCardIcon.alpha = .2f
            holder.itemBinding.itemTitle.setTextColor(context.resources.getColor(R.color.service_card_disable_text_color, context.theme))
            holder.itemBinding.itemDesc.setTextColor(context.resources.getColor(R.color.service_card_disable_text_color, context.theme))
            holder.itemBinding.imgCardArrow.alpha = .2f
        } else {
            holder.itemBinding.llServiceCard.isEnabled = true
            holder.itemBinding.llServiceCard.isClickable = true
            holder.itemBinding.imgCardIcon.alpha = 1.0f
            holder.itemBinding.itemTitle.setTextColor(context.resources.getColor(R.color.black, context.theme))
            holder.itemBinding.itemDesc.setTextColor(context.resources.getColor(R.color.black, context.theme))
            holder.itemBinding.imgCardArrow.alpha = 1.0f
        }
    }

    /**
     * Only marks the SB switch for a transition animation and tells the listener; the switch
     * itself changes when the row is rebound and updateSbSwitch reads the new status.
     */
    private fun onSbSwitchChecked(item: ServiceDataModel, holder: ViewHolder) {
        sbToggleRequested = true
        val vpnStatusText = holder.itemBinding.vpnStatusText
        serviceItemSwitch.serviceItemChecked(item)
    }

    /**
     * When enableClick is true, the switch is redrawn in place at once; the accessibility path
     * passes false and rebinds the whole row instead.
     */
    private fun onWifiSwitchToggled(
        bindingAnimationView: LottieAnimationView,
        holder: ViewHolder,
        item: ServiceDataModel,
        enableClick: Boolean
    ) {
        wifiToggleRequested = true
        // The status is flipped before the listener is called, so the listener already sees the
        // new value.
        viewModel.setWifiAutoScanStatus(!viewModel.wifiAutoScanStatus)
        serviceItemSwitch.serviceItemChecked(item)
        if (enableClick) {
            updateWifiSwitch(bindingAnimationView, holder.itemBinding.vpnStatusText, holder.itemBinding.imgCardIcon)
        }
    }

    /**
     * The connecting state takes precedence over isVpnConnected, so a connected flag still shows
     * "turning on" while the view model reports VPN_CONNECTING.
     */
    private fun updateVpnState(
        bindingAnimationView: TextView,
        vpnOnOffSwitch: LottieAnimationView,
        isVpnConnected: Boolean, cellularStatusText: TextView
    ) {
        if (viewModel.vpnStatus == VPN_CONNECTING) {
            showVpnConnectingState(bindingAnimationView, vpnOnOffSwitch)
        } else if (isVpnConnected) {
            showVpnOnState(bindingAnimationView, vpnOnOffSwitch)
        } else {
            showVpnOffState(bindingAnimationView, vpnOnOffSwitch)
            // The cellular layout replaces the off layout only when both checks pass: the
            // restriction applies and the status is NO_VPN_OVER_CELLULAR_NETWORK; otherwise the
            // off state stays shown.
            if (Util.restrictVpnOverCellularNetwork(context, mProductSettings)) {
                if (viewModel.vpnStatus == NO_VPN_OVER_CELLULAR_NETWORK) {
                    showCellularNetworkState(
                        bindingAnimationView,
                        vpnOnOffSwitch,
                        cellularStatusText
                    )
                }
            }
        }
    }

    /**
     * Also consumes a pending manual-toggle notification, so reaching the off state after a user
     * toggle publishes the disconnected notification exactly once.
     */
    private fun showVpnOffState(
        bindingAnimationView: TextView,
        vpnOnOffSwitch: LottieAnimationView
    ) {
        if (vpnNotificationPending) {
            publishVpnDisconnectedNotification()
            vpnNotificationPending = false
        }
        playSbOffAnimation(vpnOnOffSwitch, vpnToggleRequested)
        bindingAnimationView.text = context.resources?.getString(R.string.service_card_vpn_off)
    }

    /**
     * Picks the _ar processing animation when CommonPhoneUtils.isRTL reports right-to-left for the
     * localized off label, otherwise the plain one.
     */
    private fun showVpnConnectingState(
        bindingAnimationView: TextView,
        vpnOnOffSwitch: LottieAnimationView
    ) {
        // Passes Lottie's INFINITE repeat constant where the other animation calls pass 0, so the
        // processing animation keeps looping until a later bind replaces it.
        PPSAnimationUtil.startAnimation(
            vpnOnOffSwitch,
            if (CommonPhoneUtils.isRTL(
                    context.getString(R.string.service_card_sb_off)
                )
            ) {
                R.raw.toggle_off_processing_ar
            } else {
                R.raw.toggle_off_processing
            },
            LottieDrawable.INFINITE,
            4.0f,
            null
        )
        bindingAnimationView.text =
            context.resources?.getString(R.string.service_card_vpn_turning_on)
    }

    /**
     * Mirror of showVpnOffState: publishes the connected notification once if one is pending, then
     * draws the on switch and label.
     */
    private fun showVpnOnState(
        bindingAnimationView: TextView,
        vpnOnOffSwitch: LottieAnimationView
    ) {
        if (vpnNotificationPending) {
            publishVpnConnectedNotification()
            vpnNotificationPending = false
        }
        playSbOnAnimation(vpnOnOffSwitch, vpnToggleRequested)
        bindingAnimationView.text = context.resources?.getString(R.string.service_card_vpn_on)
    }

    /**
     * Hides the status label and the switch and shows the cellular text instead; onBindViewHolder
     * makes the first two visible and hides the cellular text before each call, so a rebind undoes
     * this.
     */
    private fun showCellularNetworkState(
        bindingAnimationView: TextView,
        vpnOnOffSwitch: LottieAnimationView, cellularStatusText: TextView
    ) {
        McLog.d(TAG, "change UI based on cellular network connection")
        bindingAnimationView.visibility = View.GONE
        vpnOnOffSwitch.visibility = View.GONE
        cellularStatusText.visibility = View.VISIBLE
    }

    /**
     * The flag, label text and icon all come from viewModel.wifiAutoScanStatus;
     * wifiToggleRequested only chooses between the transition and the idle animation.
     */
    private fun updateWifiSwitch(
        bindingAnimationView: LottieAnimationView,
        switch: TextView, icon: ImageView
    ) {
        if (viewModel.wifiAutoScanStatus) {
            playSbOnAnimation(bindingAnimationView, wifiToggleRequested)
            switch.text = context.getString(R.string.service_card_sb_on)
            icon.setImageResource(R.drawable.ic_services_wifi_on_icon)
        } else {
            playSbOffAnimation(bindingAnimationView, wifiToggleRequested)
            switch.text = context.getString(R.string.service_card_sb_off)
            icon.setImageResource(R.drawable.ic_services_wifi_off_icon)
        }
    }

    /**
     * Statuses other than the three handled leave the switch and label as they were last drawn.
     */
    private fun updateSbSwitch(
        animationView: LottieAnimationView,
        switch: TextView
    ) {
        when (viewModel.getSBStatus()) {
            SBStatus.SB_DISCONNECTED -> {
                setSbOffState(switch, animationView)
            }
            SBStatus.SB_FAILED -> {
                setSbFailedState(switch, animationView)
            }
            SBStatus.SB_CONNECTED -> {
                setSbOnState(switch, animationView)
            }
            else -> {
            }
        }
    }

    private fun setSbOnState(
        bindingSBSwitch: TextView,
        bindingAnimationView: LottieAnimationView
    ) {
        playSbOnAnimation(bindingAnimationView, sbToggleRequested)
        bindingSBSwitch.text = context.getString(R.string.service_card_sb_on)
        bindingSBSwitch.setTextColor(context.resources.getColor(R.color.vpn_status_on_color, context.theme))
    }

    /**
     * Draws like the off state but always plays the animated off transition, whatever
     * sbToggleRequested holds.
     */
    private fun setSbFailedState(
        bindingSBSwitch: TextView,
        bindingAnimationView: LottieAnimationView
    ) {
        PPSAnimationUtil.startAnimation(
            bindingAnimationView,
            if (CommonPhoneUtils.isRTL(context.getString(R.string.service_card_sb_off))) {
                R.raw.toggle_off_ar
            } else {
                R.raw.toggle_off
            },
            0,
            4.0f,
            null
        )
        bindingSBSwitch.text = context.getString(R.string.service_card_sb_off)
        bindingSBSwitch.setTextColor(context.resources.getColor(R.color.vpn_status_off_color, context.theme))
    }

    private fun setSbOffState(
        bindingSBSwitch: TextView,
        bindingAnimationView: LottieAnimationView
    ) {
        playSbOffAnimation(bindingAnimationView, sbToggleRequested)
        bindingSBSwitch.text = context.getString(R.string.service_card_sb_off)
        bindingSBSwitch.setTextColor(context.resources.getColor(R.color.vpn_status_off_color, context.theme))
    }

    /**
     * Chooses one of four animations: with animate true and an RTL label it plays toggle_off_ar,
     * with animate false and a left-to-right label it plays toggle_off_idle.
     */
    private fun playSbOffAnimation(
        viewSwitch: LottieAnimationView,
        animate: Boolean
    ) {
        if (animate) {
            PPSAnimationUtil.startAnimation(
                viewSwitch,
                if (CommonPhoneUtils.isRTL(
                        context.getString(R.string.service_card_sb_off)
                    )
                ) {
                    R.raw.toggle_off_ar
                } else {
                    R.raw.toggle_off
                },
                0,
                4.0f,
                null
            )
        } else {
            PPSAnimationUtil.startAnimation(
                viewSwitch,
                if (CommonPhoneUtils.isRTL(
                        context.getString(R.string.service_card_sb_off)
                    )
                ) {
                    R.raw.toggle_off_idle_ar
                } else {
                    R.raw.toggle_off_idle
                },
                0,
                4.0f,
                null
            )
        }
    }

    /**
     * Same four-way choice as playSbOffAnimation using the on animations; RTL is tested on the on
     * label string.
     */
    private fun playSbOnAnimation(
        viewSwitch: LottieAnimationView,
        animate: Boolean
    ) {
        if (animate) {
            PPSAnimationUtil.startAnimation(
                viewSwitch,
                if (CommonPhoneUtils.isRTL(
                        context.getString(R.string.service_card_sb_on)
                    )
                ) {
                    R.raw.toggle_on_ar
                } else {
                    R.raw.toggle_on
                },
                0,
                4.0f,
                null
            )
        } else {
            PPSAnimationUtil.startAnimation(
                viewSwitch,
                if (CommonPhoneUtils.isRTL(
                        context.getString(R.string.service_card_sb_on)
                    )
                ) {
                    R.raw.toggle_on_idle_ar
                } else {
                    R.raw.toggle_on_idle
                },
                0,
                4.0f,
                null
            )
        }
    }

    /**
     * Publishes StopVPNEvent when the adapter believes the VPN is connected, otherwise
     * StartVPNEvent; the switch does not change here but on a later rebind, which also publishes
     * the notification armed here.
     */
    private fun toggleVpn() {
        // Auto-connect is switched off before the event, so a manual toggle also turns that
        // setting off.
        viewModel.setAutoConnect(false)
        vpnToggleRequested = true
        vpnNotificationPending = true
        if (isVPNConnected) {
            StopVPNEvent().publish()
        } else {
            StartVPNEvent().publish()
        }
    }

    /**
     * Uses the same notification id as the disconnected notification, so the two share one
     * notification slot.
     */
    private fun publishVpnConnectedNotification() {
        val notificationId = context.resources.getInteger(com.zenrivio.vpn.R.integer.wifi_ntf_id)
        val notificationContent =
            context.resources.getString(com.zenrivio.vpn.ui.R.string.vpn_connected_manually_notification_content)
        val notificationTitle =
            context.resources.getString(com.zenrivio.vpn.ui.R.string.vpn_connected_manually_notification_title)
        SafeWifiProtectedNotificationEvent(
            notificationId,
            notificationTitle,
            notificationContent,
            "safe_wifi_protected"
        ).publish()
    }

    /**
     * Built from the manually-disconnected title and content, with the channel-like tag "vpn_off";
     * it is called only from showVpnOffState.
     */
    private fun publishVpnDisconnectedNotification() {
        val notificationId = context.resources.getInteger(com.zenrivio.vpn.R.integer.wifi_ntf_id)
        val notificationContent =
            context.resources.getString(com.zenrivio.vpn.ui.R.string.vpn_disconnected_manually_notification_content)
        val notificationTitle =
            context.resources.getString(com.zenrivio.vpn.ui.R.string.vpn_disconnected_manually_notification_title)
        VPNOffNotificationEvent(
            notificationId,
            notificationTitle,
            notificationContent,
            "vpn_off"
        ).publish()
    }

    /**
     * Installs a delegate that sets the accessibility role description to cd, replacing any
     * delegate the view already had.
     */
    private fun setAccessibilityDescription(
        view: View,
        cd: String
    ) {
        ViewCompat.setAccessibilityDelegate(
            view,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.roleDescription = cd
                }
            }
        )
    }

    /**
     * Adds a custom accessibility action labelled cd that opens the card's detail through
     * serviceMoreIconClick, and records its id for removal on the next bind.
     */
    private fun addGoToAction(
        view: View,
        item: ServiceDataModel,
        cd: String
    ) {
        accessibilityActionIds.add(
            ViewCompat.addAccessibilityAction(
                view,
                cd
            ) { _, _ ->
                serviceItemListener.serviceMoreIconClick(item)
                true
            }
        )
    }

    /**
     * The label names the opposite of the current state: when isVPNConnected is true the action
     * reads as the "off" action.
     */
    private fun addVpnToggleAction(view: View) {
        val cd: String =
            if (isVPNConnected) {
                context.getString(R.string.container_action_off)
            } else {
                context.getString(R.string.container_action_on)
            }
        accessibilityActionIds.add(
            ViewCompat.addAccessibilityAction(
                view,
                cd
            ) { _, _ ->
                serviceItemListener.shiftAccessibilityFocus()
                // Focus is moved before toggling, because the rebind that follows replaces this
                // card's actions.
                toggleVpn()
                true
            }
        )
    }

    private fun addSettingsAction(
        view: View,
        item: ServiceDataModel,
        cd: String
    ) {
        accessibilityActionIds.add(
            ViewCompat.addAccessibilityAction(
                view,
                cd
            ) { _, _ ->
                serviceItemListener.serviceSettingItemClick(item)
                true
            }
        )
    }

    /**
     * position is captured at bind time and used to rebind this row after the action runs.
     */
    private fun addWifiToggleAction(
        view: View,
        holder: ViewHolder,
        bindingAnimationView: LottieAnimationView,
        item: ServiceDataModel,
        position: Int
    ) {
        val cd: String =
            if (viewModel.wifiAutoScanStatus) {
                context.getString(R.string.container_action_off)
            } else {
                context.getString(R.string.container_action_on)
            }
        accessibilityActionIds.add(
            ViewCompat.addAccessibilityAction(
                view,
                cd
            ) { _, _ ->
                onWifiSwitchToggled(bindingAnimationView, holder, item, false)
                // Needed because onWifiSwitchToggled was called with enableClick false, so the row
                // is redrawn by a full rebind rather than in place.
                notifyItemChanged(position)
                true
            }
        )
    }

    /**
     * The label follows the view model's SB status: SB_CONNECTED gives the "off" action, any other
     * status the "on" action.
     */
    private fun addSbToggleAction(
        view: View,
        holder: ViewHolder,
        item: ServiceDataModel
    ) {
        val cd =
            if (viewModel.getSBStatus() == SBStatus.SB_CONNECTED) {
                context.getString(R.string.container_action_off)
            } else {
                context.getString(R.string.container_action_on)
            }
        accessibilityActionIds.add(
            ViewCompat.addAccessibilityAction(
                view,
                cd
            ) { _, _ ->
                onSbSwitchChecked(item, holder)
                true
            }
        )
    }

    /**
     * Joins title, localized status and description with a comma and tab; for title "A", an
     * enabled status "E" and description "B" it gives "A,\tE,\tB".
     */
    private fun setWifiContentDescription(
        item: ServiceDataModel, holder: ViewHolder
    ) {
        val cd: String =
            if (viewModel.wifiAutoScanStatus) {
                item.cardTitle + ",\t" + context.getString(R.string.status_enabled) + ",\t" + item.cardDesc
            } else {
                item.cardTitle + ",\t" + context.getString(R.string.status_disabled) + ",\t" + item.cardDesc
            }
        holder.view.findViewById<LinearLayout>(R.id.ll_service_card).contentDescription = cd
    }

    /**
     * Reads item.sbStatus rather than the view model: SB_DISCONNECTED and SB_FAILED read as
     * disabled, every other value as enabled.
     */
    private fun setSbContentDescription(item: ServiceDataModel, holder: ViewHolder) {
        val cd: String =
            if ((item.sbStatus == SBStatus.SB_DISCONNECTED || (item.sbStatus == SBStatus.SB_FAILED))) {
                item.cardTitle + ",\t" + context.getString(R.string.status_disabled) + ",\t" + item.cardDesc
            } else {
                item.cardTitle + ",\t" + context.getString(R.string.status_enabled) + ",\t" + item.cardDesc
            }
        holder.view.findViewById<LinearLayout>(R.id.ll_service_card).contentDescription = cd
    }

    /**
     * Sets the click listeners shared by all cards first, then the when block on serviceCardId
     * adds what each card id needs.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = services[position]
        holder.itemBinding.itemModel = item
        holder.view.findViewById<LinearLayout>(R.id.ll_service_card).setOnClickListener {
            serviceItemListener.serviceItemClick(item)
        }
        holder.view.findViewById<ImageView>(R.id.img_card_setting_icon).setOnClickListener {
            serviceItemListener.serviceSettingItemClick(item)
        }
        holder.view.findViewById<ImageView>(R.id.img_card_arrow).setOnClickListener {
            serviceItemListener.serviceMoreIconClick(item)
        }

        // This role description is set on the card for every id; id 7 later replaces it with its
        // own text.
        val cd = context.getString(R.string.talk_back_desc)
        setAccessibilityDescription(
            holder.view.findViewById<LinearLayout>(R.id.ll_service_card),
            cd
        )
        // Must run before any add*Action call below, otherwise actions from the holder's previous
        // item would stay attached to the recycled view.
        clearAccessibilityActions(holder.itemView)
        // For title "A", status "S" and description "B" this is "A,\tS,\tB", the default spoken
        // text for cards without a switch.
        val goToContentDescription =
            item.cardTitle + ",\t" + item.cardStatus + ",\t" + item.cardDesc
        val actionDescription =
            item.cardTitle + " " + context.getString(R.string.container_action_settings)
        val goTo = context.getString(R.string.container_action_go_to) + " " + item.cardTitle
        // Resets a recycled card to enabled; only the branches for ids 1, 2, 10 and 11 disable it
        // again when mCardDisableStatus is set.
        setCardDisabled(holder, false)
        when (item.serviceCardId) {
            1 -> {
                holder.view.findViewById<LinearLayout>(R.id.ll_service_card).contentDescription =
                    goToContentDescription
                holder.itemBinding.vpnSwitchContainer.visibility = View.GONE
                holder.itemBinding.imgCardIcon.setImageDrawable(item.cardIcon)
                addGoToAction(holder.itemView, item, goTo)

                if (item.mCardDisableStatus) {
                    setCardDisabled(holder, true)
                }
            }
            2 -> {
                // Recorded here so updateVPNItem can redraw this row alone.
                vpnItemPosition = position
                // Without VPN setup the card shows its status text and a go-to action instead of
                // the switch.
                if (viewModel.isVpnSetup) {
                    item.mOverrideCardStatusVisibility = View.GONE
                    holder.itemBinding.cardStatus.visibility = View.GONE
                    holder.itemBinding.vpnSwitchContainer.visibility = View.VISIBLE
                    val bindingAnimationView = holder.itemBinding.vpnOnOffSwitch
                    val vpnStatusText = holder.itemBinding.vpnStatusText
                    val cellularStatusText = holder.itemBinding.vpnStatusTextForCellularNet
                    addVpnToggleAction(holder.itemView)
                    addSettingsAction(holder.itemView, item, actionDescription)
                    addGoToAction(holder.itemView, item, goTo)
                    bindingAnimationView.setOnClickListener {
                        toggleVpn()
                    }
                    McLog.d(TAG, "bandwidthRemaining:" + (item.bandwidthRemaining) + " isVPNUnlimited:" +viewModel.isVPNUnlimited())
                    // The switch is replaced by the status text only when no bandwidth remains and
                    // the plan is not unlimited; remaining 0 on a limited plan hides it, while
                    // remaining 5 shows it.
                    if (((item.bandwidthRemaining) == 0) && !viewModel.isVPNUnlimited()) {
                        // The visibility is stored on the model as well as applied to the view.
                        item.mOverrideCardStatusVisibility = View.VISIBLE
                        holder.itemBinding.cardStatus.visibility = View.VISIBLE
                        vpnStatusText.visibility = View.GONE
                        bindingAnimationView.visibility = View.GONE
                    } else {
                        vpnStatusText.visibility = View.VISIBLE
                        bindingAnimationView.visibility = View.VISIBLE
                        McLog.d(TAG, "isVPNConnected:$isVPNConnected")
                        // Reset here because showCellularNetworkState may have hidden the switch
                        // during an earlier bind of this recycled view.
                        cellularStatusText.visibility = View.GONE
                        McLog.d(TAG, "isVPNConnected:$isVPNConnected")
                        // Content description, switch state and icon are all chosen from the
                        // adapter's isVPNConnected, not from the view model.
                        if (isVPNConnected) {
                            holder.view.findViewById<LinearLayout>(R.id.ll_service_card).contentDescription =
                                item.cardTitle + ",\t" + context.getString(R.string.status_enabled) + ",\t" + item.cardDesc
                            updateVpnState(vpnStatusText, bindingAnimationView, true, cellularStatusText)
                            holder.itemBinding.imgCardIcon.setImageResource(R.drawable.ic_vz_services_vpn_on_icon)
                        } else {
                            holder.view.findViewById<LinearLayout>(R.id.ll_service_card).contentDescription =
                                item.cardTitle + ",\t" + context.getString(R.string.status_disabled) + ",\t" + item.cardDesc
                            updateVpnState(vpnStatusText, bindingAnimationView, false, cellularStatusText)
                            holder.itemBinding.imgCardIcon.setImageResource(R.drawable.ic_vz_services_vpn_off_icon)
                        }
                    }
                } else {
                    holder.view.findViewById<LinearLayout>(R.id.ll_service_card).contentDescription =
                        goToContentDescription
                    item.mOverrideCardStatusVisibility =
                        View.VISIBLE
                    holder.itemBinding.cardStatus.visibility = View.VISIBLE
                    holder.itemBinding.vpnSwitchContainer.visibility = View.GONE
                    holder.itemBinding.imgCardIcon.setImageResource(R.drawable.ic_vz_services_vpn_off_icon)
                    addGoToAction(holder.itemView, item, goTo)
                }
                // Applied after either branch, so a disabled VPN card is dimmed whether or not the
                // switch is shown.
                if (item.mCardDisableStatus) {
                    setCardDisabled(holder, true)
                }
            }
            3 -> {
                // Recorded here so updateSBItem can redraw this row alone.
                sbItemPosition = position
                // Forced visible for this card because other branches may have changed the arrow's
                // alpha on a recycled view.
                holder.itemBinding.imgCardArrow.visibility = View.VISIBLE
                if (viewModel.getSBStatus() == SBStatus.SB_CONNECTED) {
                    holder.itemBinding.imgCardIcon.setImageResource(R.drawable.icon_vz_sb_on)
                } else {
                    holder.itemBinding.imgCardIcon.setImageResource(R.drawable.icon_vz_sb_off)
                }
                // The toggle and go-to actions are added even when SB is not enrolled and no
                // switch is drawn.
                addSbToggleAction(holder.itemView, holder, item)
                addGoToAction(holder.itemView, item, goTo)
                if (viewModel.isSBEnrolled()) {
                    item.mOverrideCardStatusVisibility = View.GONE
                    holder.itemBinding.cardStatus.visibility = View.GONE
                    holder.itemBinding.vpnSwitchContainer.visibility = View.VISIBLE
                    // The VPN switch views in the layout are reused for SB: vpnOnOffSwitch as its
                    // switch and vpnStatusText as its label.
                    val bindingSBSwitch = holder.itemBinding.vpnOnOffSwitch
                    bindingSBSwitch.setOnClickListener {
                        onSbSwitchChecked(item, holder)
                    }
                    val bindingSandboxSwitch = holder.itemBinding.vpnStatusText
                    updateSbSwitch(bindingSBSwitch, bindingSandboxSwitch)
                    setSbContentDescription(item, holder)
                } else {
                    holder.view.findViewById<LinearLayout>(R.id.ll_service_card).contentDescription =
                        goToContentDescription
                    item.mOverrideCardStatusVisibility =
                        View.VISIBLE
                    holder.itemBinding.cardStatus.visibility = View.VISIBLE
                    holder.itemBinding.vpnSwitchContainer.visibility = View.GONE
                }
            }
            4 -> {
                holder.view.findViewById<LinearLayout>(R.id.ll_service_card).contentDescription =
                    goToContentDescription
                holder.itemBinding.cardStatus.visibility = View.VISIBLE
                holder.itemBinding.vpnSwitchContainer.visibility = View.GONE
                holder.itemBinding.imgCardIcon.setImageDrawable(item.cardIcon)
                addSettingsAction(holder.itemView, item, actionDescription)
                addGoToAction(holder.itemView, item, goTo)
            }
            5 -> {
                // Until the first wifi scan is done, the card shows its status text and only a
                // go-to action.
                if (viewModel.isFirstTimeWifiScanDone) {
                    item.mOverrideCardStatusVisibility = View.GONE
                    holder.itemBinding.cardStatus.visibility = View.GONE
                    holder.itemBinding.vpnSwitchContainer.visibility = View.VISIBLE
                    val bindingAnimationView = holder.itemBinding.vpnOnOffSwitch
                    // Adds the wifi toggle action, then settings, then go-to, so assistive tools
                    // list them in that order.
                    addWifiToggleAction(holder.itemView, holder, bindingAnimationView, item, position)
                    addSettingsAction(holder.itemView, item, actionDescription)
                    addGoToAction(holder.itemView, item, goTo)
                    bindingAnimationView.setOnClickListener {
                        onWifiSwitchToggled(bindingAnimationView, holder, item, true)
                    }
                    val status = holder.itemBinding.vpnStatusText
                    val icon = holder.itemBinding.imgCardIcon
                    updateWifiSwitch(bindingAnimationView, status, icon)
                    setWifiContentDescription(item, holder)
                } else {
                    holder.view.findViewById<LinearLayout>(R.id.ll_service_card).contentDescription =
                        goToContentDescription
                    item.mOverrideCardStatusVisibility =
                        View.VISIBLE
                    holder.itemBinding.cardStatus.visibility = View.VISIBLE
                    holder.itemBinding.vpnSwitchContainer.visibility = View.GONE
                    // This branch takes the icon from the resource id mCardIcon, whereas the other
                    // branches use the cardIcon drawable.
                    holder.itemBinding.imgCardIcon.setImageResource(item.mCardIcon)
                    addGoToAction(holder.itemView, item, goTo)
                }
            }
            6 -> {
                holder.view.findViewById<LinearLayout>(R.id.ll_service_card).contentDescription =
                    goToContentDescription
                holder.itemBinding.cardStatus.visibility = View.VISIBLE
                holder.itemBinding.vpnSwitchContainer.visibility = View.GONE
                holder.itemBinding.imgCardIcon.setImageDrawable(item.cardIcon)
                addGoToAction(holder.itemView, item, goTo)
            }
            7 -> {
                // Sets only a different role description and the icon; no content description or
                // actions are added for this card.
                setAccessibilityDescription(
                    holder.view.findViewById<LinearLayout>(R.id.ll_service_card),
                    context.getString(R.string.talk_back_desc_parental_controls)
                )
                holder.itemBinding.imgCardIcon.setImageDrawable(item.cardIcon)
            }
            // Ids 8 and 9 share one branch: default content description, switch hidden, card icon
            // and a go-to action.
            8, 9 -> {
                holder.view.findViewById<LinearLayout>(R.id.ll_service_card).contentDescription =
                    goToContentDescription
                holder.itemBinding.vpnSwitchContainer.visibility = View.GONE
                holder.itemBinding.imgCardIcon.setImageDrawable(item.cardIcon)
                addGoToAction(holder.itemView, item, goTo)
            }
            // Same as ids 8 and 9, plus dimming when mCardDisableStatus is set.
            10, 11 -> {
                holder.view.findViewById<LinearLayout>(R.id.ll_service_card).contentDescription =
                    goToContentDescription
                holder.itemBinding.imgCardIcon.setImageDrawable(item.cardIcon)
                holder.itemBinding.vpnSwitchContainer.visibility = View.GONE
                addGoToAction(holder.itemView, item, goTo)
                if (item.mCardDisableStatus) {
                    setCardDisabled(holder, true)
                }
            }
        }
    }

    companion object {
        /**
         * Log tag taken from the class's simple name, used by the McLog calls in this adapter.
         */
        val TAG: String = ServiceItemsListAdapter::class.java.simpleName
    }
}

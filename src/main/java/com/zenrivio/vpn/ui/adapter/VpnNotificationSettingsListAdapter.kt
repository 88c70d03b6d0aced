/*
 * Shows VPN notification settings rows, each with a Lottie animation acting as an on/off switch.
 * On bind, each row's model flag picks the animation. A tap flips the flag, reports the new value
 * to OnVpnNotificationItemListener, then replays the animation. When PermissionUtils reports
 * notifications disabled, the off animation is always shown. Titles detected as right-to-left pick
 * the "_ar" animation variants. All rows share one adapter-level flag, which holds the value of
 * whichever row was bound or tapped last.
 */
package com.zenrivio.vpn.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.PermissionUtils
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.databinding.VpnNotificationSettingListItemBinding
import com.zenrivio.vpn.ui.viewmodel.VpnNotificationModel

import unnamed.PPSAnimationUtil

/**
 * viewAdjustmentHandler is optional; when present, it adjusts text size on each newly inflated
 * row.
 */
class VpnNotificationSettingsListAdapter(
    private var mPermissionUtils: PermissionUtils,
    private var vpnNotificationsItemListener: OnVpnNotificationItemListener,
    val viewAdjustmentHandler: ViewAdjustmentHandler?

) : RecyclerView.Adapter<VpnNotificationSettingsListAdapter.ViewHolder>() {

    /**
     * Shared by all rows; each bind overwrites it, and each click flips whatever value it
     * currently holds.
     */
    private var vpnNotificationEnabled = false
    private var notificationItems: List<VpnNotificationModel> = emptyList()


    /**
     * The adapter only reports the toggled value; it does not write it back into the row's model.
     */
    interface OnVpnNotificationItemListener {
        /**
         * call back for notification toggle ui update
         */
        fun vpnNotificationItemClick(
            notificationCheck: Boolean
        )
    }

    override fun getItemCount(): Int {
        return notificationItems.size
    }

    /**
     * Replaces the rows and redraws them all.
     */
    fun setNotificationsListItems(vpnSettingItems: List<VpnNotificationModel>) {
        this.notificationItems = vpnSettingItems
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val vpnNotificationItem = notificationItems[position]
        // Gives the data-binding layout its model for the row's bound fields.
        holder.itemBinding.itemModel = vpnNotificationItem
        val vpnSwitch = holder.vpnNotificationSwitch
        vpnNotificationEnabled = vpnNotificationItem.vpnNotificationEnable
        updateSwitchAnimation(
            vpnSwitch,
            vpnNotificationEnabled,
            vpnNotificationItem.vpnNotificationTitle
        )

        // The listener is notified before the animation updates, and it receives the flipped value
        // even when notification permission forces the off animation.
        holder.vpnNotificationSwitch.setOnClickListener {
            vpnNotificationEnabled = !vpnNotificationEnabled
            vpnNotificationsItemListener.vpnNotificationItemClick(vpnNotificationEnabled)
            updateSwitchAnimation(
                vpnSwitch,
                vpnNotificationEnabled,
                vpnNotificationItem.vpnNotificationTitle
            )
        }
    }

    /**
     * Picks the animation: notifications allowed and isEnable true gives toggle-on, and every
     * other combination gives toggle-off; for example, permission off with isEnable true still
     * shows off.
     */
    private fun updateSwitchAnimation(switchCheck: LottieAnimationView, isEnable: Boolean, title:String) {
        if(mPermissionUtils.isNotificationsEnabled()) {
            if (isEnable) {
               showToggleOnAnimation(switchCheck,title)
            } else {
               showToggleOffAnimation(switchCheck, title)
            }
        }else {
            showToggleOffAnimation(switchCheck,title)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.vpn_notification_setting_list_item, parent, false)
        // Applied once per inflated view, not on each rebind.
        viewAdjustmentHandler?.adjustTextSize(view)
        return ViewHolder(view)
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up directly, while the same view is also wrapped by the data binding below.
         */
        var vpnNotificationSwitch: LottieAnimationView = view.findViewById(R.id.switchNotificationCheck)
        var itemBinding = VpnNotificationSettingListItemBinding.bind(view)

    }

    /**
     * The title decides the direction, choosing toggle_on_ar when CommonPhoneUtils.isRTL reports
     * it right-to-left.
     */
    private fun showToggleOnAnimation(vpnSwitch: LottieAnimationView, title: String) {
            PPSAnimationUtil.startAnimation(
                vpnSwitch,
                if(CommonPhoneUtils.isRTL(title)) R.raw.toggle_on_ar else R.raw.toggle_on,
                0,
                1f,
                null
            )
    }

    /**
     * Uses the idle off animation, picked by the same right-to-left title check.
     */
    private fun showToggleOffAnimation(vpnSwitch: LottieAnimationView, title: String) {
            PPSAnimationUtil.startAnimation(
                vpnSwitch,
                if(CommonPhoneUtils.isRTL(title)) R.raw.toggle_off_idle_ar else R.raw.toggle_off_idle,
                0,
                1f,
                null
            )
    }
}

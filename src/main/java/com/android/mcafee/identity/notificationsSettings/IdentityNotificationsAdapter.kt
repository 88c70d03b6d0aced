/*
 * Renders notification-setting rows, each with a title, an optional subtitle and an animated
 * toggle, and turns taps on a toggle into preference changes reported to a listener. When a row is
 * bound, its toggle first shows the system notification permission. For email and push rows it
 * then shows the stored preference instead and records it in the adapter's own on/off flags. A tap
 * changes something only when notifications are permitted; otherwise the listener is asked to show
 * the permission screen. The three flags belong to the whole adapter, not to each row, and the tap
 * handler reads and flips them.
 */
package com.android.mcafee.identity.notificationsSettings

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.identity.R
import com.android.mcafee.identity.databinding.IdNotificationsToggleItemBinding
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.RelativeLayout
import unnamed.PPSAnimationUtil

class IdentityNotificationsAdapter(
    var permissionUtils: PermissionUtils,
    var mAppStateManager: AppStateManager,
    var notificationsSettingsListener: IdentityNotificationsSettingsListener
) : RecyclerView.Adapter<IdentityNotificationsAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemBinding = IdNotificationsToggleItemBinding.bind(itemView)
        var layout: RelativeLayout = itemView.findViewById(R.id.setting_item_container)
    }

    private var items: List<NotificationItemData> = emptyList()
    /**
     * The flags start on and track the last toggle state shown for each channel; onBindViewHolder
     * overwrites the email and push flags from AppStateManager, while the SMS flag changes only on
     * taps.
     */
    private var emailToggleOn: Boolean = true
    private var pushToggleOn: Boolean = true
    private var smsToggleOn: Boolean = true

    private lateinit var context: Context

    /**
     * The hosting screen implements this: one call asks for the notification permission, the other
     * carries the item id and its new on/off value.
     */
    interface IdentityNotificationsSettingsListener {
        fun displayPermissionScreen()
        fun identitySettingItemClick(id: Int, value: Boolean)
    }

    private fun onToggleClicked(
        item: NotificationItemData, mSwitch: LottieAnimationView, v: View,
    ) {
        // Without notification permission the toggle is left untouched and no value is reported.
        if (permissionUtils.isNotificationsEnabled()) {
            handleToggleClick(item.id, mSwitch, item.title)
        } else {
            notificationsSettingsListener.displayPermissionScreen()
        }
    }

    private fun handleToggleClick(itemId:Int, mSwitch:LottieAnimationView, title:String) {
        // Stays false for an id outside the three known ones, so the listener then receives false.
        var value = false
        when (itemId) {
            IdentityNotificationsViewModel.BY_EMAIL_ITEM_ID -> {
                // The animation is chosen from the state before the flip, so it shows the new
                // state: with emailToggleOn true, the off animation plays, the flag becomes false
                // and the listener gets (1, false).
                updateToggleAnimation(mSwitch, emailToggleOn, title)
                emailToggleOn = !emailToggleOn
                value = emailToggleOn
            }

            IdentityNotificationsViewModel.BY_PUSH_ITEM_ID -> {
                updateToggleAnimation(mSwitch, pushToggleOn, title)
                pushToggleOn = !pushToggleOn
                value = pushToggleOn
            }

            IdentityNotificationsViewModel.BY_SMS_ITEM_ID -> {
                updateToggleAnimation(mSwitch, smsToggleOn, title)
                smsToggleOn = !smsToggleOn
                value = smsToggleOn
            }
        }
        notificationsSettingsListener.identitySettingItemClick(itemId, value)
    }

    /**
     * toggleOn is the current state: true plays the off animation, false plays the on animation.
     */
    private fun updateToggleAnimation(mSwitch:LottieAnimationView, toggleOn: Boolean, title: String?) {
        if (toggleOn) {
            playToggleOffAnimation(mSwitch, title)
        } else {
            playToggleOnAnimation(mSwitch, title)
        }
    }

    private fun playToggleOffAnimation(mSwitch:LottieAnimationView, title: String?) {
        // A null title counts as an empty string; when CommonPhoneUtils.isRTL reports the title as
        // right-to-left, the _ar animation variant is used.
        val res = if (CommonPhoneUtils.isRTL(title ?: "")) {
            R.raw.toggle_off_idle_ar
        } else {
            R.raw.toggle_off_idle
        }

        PPSAnimationUtil.startAnimation(
            mSwitch, res, 0, 1f, null
        )
    }

    private fun playToggleOnAnimation(mSwitch:LottieAnimationView, title: String?) {
        // Picks the resource the same way as playToggleOffAnimation, using the on variants.
        val res = if (CommonPhoneUtils.isRTL(title ?: "")) {
            R.raw.toggle_on_idle_ar
        } else {
            R.raw.toggle_on_idle
        }

        PPSAnimationUtil.startAnimation(
            mSwitch, res, 0, 1f, null
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<NotificationItemData>) {
        items = list
        // Rebinds every row, which also reads the permission and the stored preferences again.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(itemViewHolder: ViewHolder, position: Int) {
        val item = items[position]
        itemViewHolder.itemBinding.itemTitle.text = item.title
        if (item.subTitle.isNotEmpty()) {
            itemViewHolder.itemBinding.itemSubTitle.visibility = View.VISIBLE
            itemViewHolder.itemBinding.itemSubTitle.text = item.subTitle
        } else {
            itemViewHolder.itemBinding.itemSubTitle.visibility = View.GONE
        }

        val toggleSwitch = itemViewHolder.itemBinding.toggleSwitch
        val toggleSwitchDisableImage = itemViewHolder.itemBinding.toggleSwitchDisableImage
        // For email and push rows this permission-based state is replaced below, so it remains
        // only for rows with other ids.
        if (permissionUtils.isNotificationsEnabled()) {
            playToggleOnAnimation(toggleSwitch, item.title)
        } else {
            playToggleOffAnimation(toggleSwitch, item.title)
        }

        // Set again on each bind, so a click acts on the item currently at this position.
        toggleSwitch.setOnClickListener { v ->
            onToggleClicked(item, toggleSwitch, v)
        }

        if (item.id == IdentityNotificationsViewModel.BY_EMAIL_ITEM_ID) {
            // The stored preference drives the shown animation and resets emailToggleOn, so a
            // later tap flips from the persisted value.
            val emailPref = mAppStateManager.emailNotifyPref
            if (emailPref) {
                emailToggleOn = true
                playToggleOnAnimation(toggleSwitch, item.title)
            } else {
                emailToggleOn = false
                playToggleOffAnimation(toggleSwitch, item.title)
            }
        } else if (item.id == IdentityNotificationsViewModel.BY_PUSH_ITEM_ID) {
            val pushPref = mAppStateManager.pushNotifyPref
            if (pushPref) {
                pushToggleOn = true
                playToggleOnAnimation(toggleSwitch, item.title)
            } else {
                pushToggleOn = false
                playToggleOffAnimation(toggleSwitch, item.title)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.id_notifications_toggle_item, parent, false
        )
        return ViewHolder(itemView)
    }
}

/*
 * Shows notification-channel rows as Lottie toggle switches in a RecyclerView and decides what a
 * tap does. Items arrive through setItems. Each bind draws the switch from the system-level check
 * in PermissionUtils. A tap either flips the per-channel flag and animates the switch, or asks the
 * PermissionScreenListener host to show the permission screen when notifications are off.
 */
package com.android.mcafee.usermanagement.notificationsSettings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.usermanagement.R
import com.android.mcafee.usermanagement.databinding.MyaccountNotificationsToggleItemBinding
import com.android.mcafee.usermanagement.notificationsSettings.MyAccountSettingsViewModel.Companion.BY_EMAIL_ITEM_ID
import com.android.mcafee.usermanagement.notificationsSettings.MyAccountSettingsViewModel.Companion.BY_PUSH_ITEM_ID
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.RelativeLayout

import unnamed.PPSAnimationUtil

class MyAccountNotificationsAdapter(
    var mPermissionUtils: PermissionUtils,
    private var permissionScreenListener: PermissionScreenListener,
    private val viewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<MyAccountNotificationsAdapter.ViewHolder>() {

    private lateinit var context: Context
    private var items: List<NotificationItemData> = listOf()

    /**
     * Per-channel switch state, starting on. Only toggleItem reads or flips these flags, so each
     * new adapter starts with both true.
     */
    private var emailToggleOn = true
        private set
    private var pushToggleOn = true
        private set

    override fun getItemCount() = items.size

    fun setItems(list: List<NotificationItemData>) {
        this.items = list
        // Replaces the whole list, and the adapter then rebinds every row without comparing old
        // and new items.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context

        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.myaccount_notifications_toggle_item, parent, false)

        // Text sizing is skipped when the host passes no handler.
        viewAdjustmentHandler?.adjustTextSize(view)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(itemViewHolder: ViewHolder, position: Int) {
        val item = items[position]

        itemViewHolder.itemBinding.run {
            itemTitle.text = item.title
            val toggleSwitch = toggleSwitch

            // The switch drawn at bind depends only on whether notifications are enabled, not on
            // emailToggleOn or pushToggleOn, so after any rebind all rows show the same state.
            if (mPermissionUtils.isNotificationsEnabled()) {
                playToggleOnAnimation(toggleSwitch, item.title)
            } else {
                playToggleOffAnimation(toggleSwitch, item.title)
            }

            toggleSwitch.setOnClickListener {
                handleToggleClick(this@MyAccountNotificationsAdapter, item, toggleSwitch, it)
            }
        }
    }

    private fun handleToggleClick(
        adapter: MyAccountNotificationsAdapter, item: NotificationItemData, toggleSwitch: LottieAnimationView, it: View?
    ) {
        // A flag changes only while notifications are enabled. Otherwise the host is asked to show
        // the permission screen and no flag moves.
        if (adapter.mPermissionUtils.isNotificationsEnabled()) {
            adapter.toggleItem(item.id, toggleSwitch, item.title)
        } else {
            adapter.permissionScreenListener.displayPermissionScreen()
        }
    }

    private fun toggleItem(id: Int, view: LottieAnimationView, title: String) {
        // The flag holds the state before the tap. Email starts true, so the first tap plays the
        // off animation and sets it false, and the second plays the on animation and sets it true.
        // Ids other than the two constants do nothing.
        when (id) {
            BY_EMAIL_ITEM_ID -> {
                animateToggle(view, emailToggleOn, title)
                emailToggleOn = !emailToggleOn
            }
            BY_PUSH_ITEM_ID -> {
                animateToggle(view, pushToggleOn, title)
                pushToggleOn = !pushToggleOn

            }
        }
    }

    private fun animateToggle(v: LottieAnimationView, toggleOn: Boolean, title: String) {
        if (toggleOn) {
            playToggleOffAnimation(v, title)
        } else {
            playToggleOnAnimation(v, title)
        }
    }

    private fun playToggleOffAnimation(it: LottieAnimationView, title: String) {
        // The _ar resource is chosen when CommonPhoneUtils.isRTL reports the item title as
        // right-to-left, so the variant follows the title text.
        val animation = if (CommonPhoneUtils.isRTL(title)) {
            R.raw.toggle_off_idle_ar
        } else {
            R.raw.toggle_off_idle
        }
        PPSAnimationUtil.startAnimation(
            it, animation, 0, 1.0F, null
        )
    }

    private fun playToggleOnAnimation(it: LottieAnimationView, title: String) {
        val animation = if (CommonPhoneUtils.isRTL(title)) R.raw.toggle_on_idle_ar else R.raw.toggle_on_idle
        PPSAnimationUtil.startAnimation(
            it, animation, 0, 1.0F, null
        )
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Set Item views
        var itemBinding = MyaccountNotificationsToggleItemBinding.bind(itemView)
        var layout: RelativeLayout = itemView.findViewById(R.id.setting_item_container)

    }

    /**
     * Implemented by the hosting screen and called from a tap only while notifications are
     * disabled.
     */
    interface PermissionScreenListener {
        fun displayPermissionScreen()
    }
}

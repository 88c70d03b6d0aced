/*
 * Binds notification items into toggle rows whose switch state is drawn only by animations. Each
 * bind shows the on or off idle animation according to whether notifications are enabled. A tap
 * either plays the opposite animation, alternating through one adapter-wide flag, or asks the
 * listener to open the permission screen. The _ar animation resources are picked when
 * CommonPhoneUtils.isRTL reports the item title as right-to-left.
 */
package com.zenrivio.vpn.ui.notificationsSettings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.RelativeLayout
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.databinding.ToggleItemBinding

import unnamed.PPSAnimationUtil

class SecureVPNNotificationsSettingAdapter internal constructor(
    var mPermissionUtils: PermissionUtils,
    var permissionScreenListener: PermissionScreenListener,
    val mViewAdjustmentHandler: ViewAdjustmentHandler?
) :
    RecyclerView.Adapter<SecureVPNNotificationsSettingAdapter.ViewHolder>() {
    /**
     * Starts empty in init so getItemCount returns 0 before setItems is called.
     */
    private lateinit var items: List<NotificationItemData>
    /**
     * One flag is shared by every row, not kept per item. It starts true, so the first permitted
     * tap plays the off animation and sets it to false, and the next tap plays the on animation.
     */
    private var toggleOn = true

    interface PermissionScreenListener{
        fun displayPermissionScreen()
    }

    init {
        items = emptyList()
    }

    /**
     * On toggle view clicked.
     * @param itemData
     */
    private fun onToggleClicked(mSwitch: LottieAnimationView, itemData: NotificationItemData, v: View) {
        if (mPermissionUtils.isNotificationsEnabled()) {
            // The current flag value picks the animation before the flag is flipped.
            playToggleAnimation(mSwitch, toggleOn, itemData.title)
            toggleOn = !toggleOn
        } else {
            permissionScreenListener.displayPermissionScreen()
        }
    }

    private fun playToggleAnimation(view: LottieAnimationView, toggleOn :Boolean , toggleTitle: String){
        // A true flag means the switch is shown as on, so the off animation plays.
        if(toggleOn) {
            playToggleOffIdle(view, toggleTitle)
        }else{
            playToggleOnIdle(view, toggleTitle)
        }
    }

    private fun playToggleOffIdle(view: LottieAnimationView, toggleTitle: String) {
        PPSAnimationUtil.startAnimation(
            view,
            if (CommonPhoneUtils.isRTL(toggleTitle)) R.raw.toggle_off_idle_ar else R.raw.toggle_off_idle,
            0,
            1.0f,
            null
        )
    }

    private fun playToggleOnIdle(view: LottieAnimationView, toggleTitle: String) {
        PPSAnimationUtil.startAnimation(
            view,
            if (CommonPhoneUtils.isRTL(toggleTitle)) R.raw.toggle_on_idle_ar else R.raw.toggle_on_idle,
            0,
            1.0f,
            null
        )
    }

    /**
     * Returns total size of items.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Set item to adapter
     */
    fun setItems(items: List<NotificationItemData>) {
        this.items = items
        // Redraws every row, since the whole list reference is replaced.
        notifyDataSetChanged()
    }

    /**
     * Bind holder data
     */
    override fun onBindViewHolder(itemViewHolder: ViewHolder, position: Int) {
        val item: NotificationItemData = items[position]
        itemViewHolder.itemBinding.itemTitle.setText(item.title)
        val toggleSwitch :LottieAnimationView = itemViewHolder.itemBinding.toggleSwitch

        // The bound state follows only the system permission, not toggleOn or any stored
        // preference.
        if (mPermissionUtils.isNotificationsEnabled()) {
            playToggleOnIdle(toggleSwitch, item.title)
        } else {
            playToggleOffIdle(toggleSwitch, item.title)
        }
        toggleSwitch.setOnClickListener(
            { v: View -> onToggleClicked(toggleSwitch,  item, v) }
        )
    }

    /**
     * Create view holder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.toggle_item,
            parent,
            false
        )
        // The handler is optional; when it is null the inflated row keeps its layout's text sizes.
        mViewAdjustmentHandler?.adjustTextSize(view)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var itemBinding = ToggleItemBinding.bind(itemView)
        var layout : RelativeLayout = itemView.findViewById(R.id.setting_item_container)
    }
}

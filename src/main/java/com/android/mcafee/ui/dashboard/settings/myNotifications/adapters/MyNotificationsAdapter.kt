/*
 * Renders each notification entry as a row inflated from my_notifications_item_view, showing its
 * title, subtitle and icon. The whole list is swapped through setItems. Each row's container sends
 * a tap, with its data item, to the ItemClickListener given at construction. When a
 * ViewAdjustmentHandler is supplied, it adjusts text sizes once for each newly inflated row.
 */
package com.android.mcafee.ui.dashboard.settings.myNotifications.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.dashboard.settings.myNotifications.MyNotificationsData
import com.android.mcafee.ui.framework.R
import com.android.mcafee.ui.framework.databinding.MyNotificationsItemViewBinding
import com.android.mcafee.widget.LinearLayout

class MyNotificationsAdapter(
    private var itemClickListener: ItemClickListener,
    private val viewAdjustmentHandler: ViewAdjustmentHandler?
) :
    RecyclerView.Adapter<MyNotificationsAdapter.ViewHolder>() {

    private var items: List<MyNotificationsData> = emptyList()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemBinding = MyNotificationsItemViewBinding.bind(itemView)
        var layout : LinearLayout = itemView.findViewById(R.id.setting_item_container)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row rebinds; no
     * per-item diffing is done.
     */
    fun setItems(list: List<MyNotificationsData>) {
        this.items = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(itemViewHolder: ViewHolder, position: Int) {
        val data = items.get(position)
        itemViewHolder.itemBinding.itemTitle.setText(data.title)
        itemViewHolder.itemBinding.itemSubTitle.setText(data.subTitle)
        itemViewHolder.itemBinding.imgItemIcon.setImageResource(data.iconId)
        // The listener is set again on every bind, so a recycled row reports the item now at its
        // position rather than one it showed earlier.
        itemViewHolder.layout.setOnClickListener { itemClickListener.onItemClicked(data) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.my_notifications_item_view, parent, false)
        // Runs only at inflation, so recycled rows keep the adjusted sizes; a null handler leaves
        // the layout's default sizes.
        viewAdjustmentHandler?.adjustTextSize(view)
        return ViewHolder(view)

    }

    interface ItemClickListener {
        fun onItemClicked(item: MyNotificationsData)
    }
}

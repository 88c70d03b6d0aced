/*
 * Lists subscription feature entries. Each row shows a title, a description and an icon given as
 * resource ids, inside a container whose background alternates by position. Rows are inflated once
 * and optionally resized by a ViewAdjustmentHandler. Each bind then resolves the string ids
 * through the container's Resources and picks the background color by position.
 */
package com.android.mcafee.activation.subscription.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.activation.R
import com.android.mcafee.activation.subscription.SubscriptionFeatureInfo
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.TextView

/**
 * The default empty list gives zero rows, and a null handler skips text adjustment.
 */
class SubscriptionFeatureInfoAdapter(val data: List<SubscriptionFeatureInfo> = arrayListOf(),
                                     private val mViewAdjustmentHandler: ViewAdjustmentHandler?) : RecyclerView.Adapter<SubscriptionFeatureInfoAdapter.InfoHolder>() {

    inner class InfoHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = itemView.findViewById(R.id.subscription_feature_title)
        val description: TextView = itemView.findViewById(R.id.subscription_feature_desc)
        val icon: ImageView = itemView.findViewById(R.id.subscription_feature_icon)
        val container: LinearLayout = itemView.findViewById(R.id.subs_feature_into_layout)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Resources come from the row's own context, so they match the configuration of the inflated
     * view.
     */
    private fun getResources(holder: InfoHolder) = holder.container.context.resources

    // Alternates the row background between even and odd positions
    private fun backgroundColorFor(position: Int, holder: InfoHolder): Int {
        // Position 0 gets setting_bg_color, 1 gets white and 2 gets setting_bg_color again. The
        // chosen resource id is resolved to a color int before it is returned.
        val color = if (position.rem(2) == 0) {
            R.color.setting_bg_color
        }
        else {
            R.color.white
        }
        return getResources(holder).getColor(color)
    }

    /**
     * title and description are string resource ids that are resolved here. The background is set
     * on every bind because a recycled holder keeps its old color.
     */
    override fun onBindViewHolder(holder: InfoHolder, position: Int) {
        val info: SubscriptionFeatureInfo = data.get(position)

        getResources(holder)?.let { resources ->
            holder.title.setText(resources.getString(info.title))
            holder.description.setText(resources.getString(info.description))
        }
        holder.icon.setImageResource(info.iconId)
        holder.container.setBackgroundColor(backgroundColorFor(position,holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.subscription_intro_feature_info_item, parent, false)
        mViewAdjustmentHandler?.adjustTextSize(view)
        return InfoHolder(view)
    }
}

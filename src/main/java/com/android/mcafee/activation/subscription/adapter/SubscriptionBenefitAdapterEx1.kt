/*
 * Adapts an array of SubsFeaturesInfo entries to RecyclerView rows that show each entry's title
 * and its own icon. Each row is inflated from a layout and handed to the optional
 * ViewAdjustmentHandler for text sizing when it is created. It is then filled by position each
 * time it is bound.
 */
package com.android.mcafee.activation.subscription.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.activation.R
import com.android.mcafee.activation.subscription.SubsFeaturesInfo
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.TextView

/**
 * If the handler is null, rows keep the text sizes they were inflated with.
 */
class SubscriptionBenefitAdapterEx1(val data: Array<SubsFeaturesInfo> = arrayOf(),
                                    private val mViewAdjustmentHandler: ViewAdjustmentHandler?) : RecyclerView.Adapter<SubscriptionBenefitAdapterEx1.FeatureHolder>() {

    inner class FeatureHolder(view: View) : RecyclerView.ViewHolder(view) {
        val benefit: TextView = itemView.findViewById(R.id.subscription_benefit)
        val icon: ImageView = itemView.findViewById(R.id.featureIcon)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Both title and icon are rewritten on every bind, because a recycled holder still shows the
     * previous row's values.
     */
    override fun onBindViewHolder(holder: FeatureHolder, position: Int) {
        holder.benefit.setText(data.get(position).title)
        holder.icon.setImageResource(data.get(position).iconId)
    }

    /**
     * Text adjustment runs once per inflated view, not once per bind, so it must not depend on the
     * content of a row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.subscription_intro_benefits_item_ex, parent, false)
        mViewAdjustmentHandler?.adjustTextSize(view)
        return FeatureHolder(view)
    }
}

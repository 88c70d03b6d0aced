/*
 * Shows a replaceable list of benefits, using the same row layout and view holder as
 * FeaturesAdapter. setData swaps the whole list and redraws every row. When a view adjustment
 * handler is given, each new row has its text sizes adjusted once, at creation.
 */
package com.zenrivio.billingui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.zenrivio.billingui.CarouselViewData
import com.zenrivio.sdk.billingui.R

/**
 * The every-day benefits listed under the plans on the plan details screen: icon, title and
 * description of each. The rows are replaced when the screen refreshes them.
 */
class EveryDayBenefitsAdapter(
    private val viewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<FeaturesAdapter.FeatureVH>() {

    private var benefits: List<CarouselViewData> = emptyList()

    /**
     * Replaces the list and rebinds everything with no per-item diff. The list starts empty, so
     * nothing shows before the first call.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(benefits: List<CarouselViewData>) {
        this.benefits = benefits
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = benefits.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturesAdapter.FeatureVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_features_carousel, parent, false)
        viewAdjustmentHandler?.adjustTextSize(view)
        return FeaturesAdapter.FeatureVH(view)
    }

    override fun onBindViewHolder(holder: FeaturesAdapter.FeatureVH, position: Int) {
        val item = benefits[position]
        // An imgRes of 0 leaves the image view as it is; title and description are always set.
        if (item.imgRes != 0) holder.image.setImageResource(item.imgRes)
        holder.title.text = item.title
        holder.desc.text = item.desc
    }
}

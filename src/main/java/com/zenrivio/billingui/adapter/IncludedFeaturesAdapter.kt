/*
 * Shows the features of the current plan, using the carousel row layout and FeaturesAdapter's view
 * holder. setData swaps the list whenever the screen supplies another plan's features. When a
 * handler is given, text sizes are adjusted once per created row.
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
 * The features included in the selected plan on the plan details screen: icon, title and
 * description of each. The rows are replaced whenever another plan is selected.
 */
class IncludedFeaturesAdapter(
    private val viewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<FeaturesAdapter.FeatureVH>() {

    private var featureDataList: List<CarouselViewData> = emptyList()

    /**
     * Replaces the whole list and redraws every row. Before the first call the list is empty and
     * no rows show.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(featureDataList: List<CarouselViewData>) {
        this.featureDataList = featureDataList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = featureDataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturesAdapter.FeatureVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_features_carousel, parent, false)
        viewAdjustmentHandler?.adjustTextSize(view)
        return FeaturesAdapter.FeatureVH(view)
    }

    override fun onBindViewHolder(holder: FeaturesAdapter.FeatureVH, position: Int) {
        val item = featureDataList[position]
        // A resource id of 0 leaves the image view unchanged.
        if (item.imgRes != 0) holder.image.setImageResource(item.imgRes)
        holder.title.text = item.title
        holder.desc.text = item.desc
    }
}

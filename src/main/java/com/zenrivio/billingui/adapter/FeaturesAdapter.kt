/*
 * Binds a list that is fixed at construction into the carousel row layout. FeatureVH looks up the
 * image, title and description views, and the benefits and included-features adapters reuse it.
 * Unlike those two, this adapter adjusts the image's layout parameters at creation rather than the
 * text size.
 */
package com.zenrivio.billingui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.zenrivio.billingui.CarouselViewData
import com.zenrivio.sdk.billingui.R

/**
 * Pages of the subscription-expired carousel: the feature's illustration, title and description.
 * The view adjustment handler, when given, scales the illustration to the screen.
 */
class FeaturesAdapter(
    private val data: List<CarouselViewData>,
    private val viewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<FeaturesAdapter.FeatureVH>() {

    /**
     * Each view lookup runs once, when the holder is created, not on every bind.
     */
    class FeatureVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.feature_image)
        val title: TextView = itemView.findViewById(R.id.feature_title)
        val desc: TextView = itemView.findViewById(R.id.feature_desc)
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_features_carousel, parent, false)
        // With no handler, the image keeps the layout parameters from the inflated layout.
        return FeatureVH(view).also { viewAdjustmentHandler?.adjustLayoutParam(it.image) }
    }

    override fun onBindViewHolder(holder: FeatureVH, position: Int) {
        val item = data[position]
        // A resource id of 0 skips setting the image; title and description are always set.
        if (item.imgRes != 0) holder.image.setImageResource(item.imgRes)
        holder.title.text = item.title
        holder.desc.text = item.desc
    }
}

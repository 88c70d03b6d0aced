/*
 * Shows an array of benefit strings in a RecyclerView, one row per string, and every row gets the
 * same success icon.
 */
package com.android.mcafee.activation.subscription.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.activation.R
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.TextView

/**
 * The default empty array gives zero rows.
 */
class SubscriptionBenefitAdapter(val data: Array<String> = arrayOf()) : RecyclerView.Adapter<SubscriptionBenefitAdapter.FeatureHolder>() {

    inner class FeatureHolder(view: View) : RecyclerView.ViewHolder(view) {
        val benefit: TextView = itemView.findViewById(R.id.subscription_benefit)
        val icon: ImageView = itemView.findViewById(R.id.imageView3)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The position indexes straight into data, so it must stay within getItemCount. The icon is
     * set again on each bind because recycled holders keep their previous views.
     */
    override fun onBindViewHolder(holder: FeatureHolder, position: Int) {
        holder.benefit.text = data.get(position)
        holder.icon.setImageResource(R.drawable.ic_success_2)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself, and parent is still
     * passed so the layout params from the XML apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureHolder {
        return FeatureHolder(LayoutInflater.from(parent.context).inflate(R.layout.subscription_intro_benefits_item, parent, false))
    }
}

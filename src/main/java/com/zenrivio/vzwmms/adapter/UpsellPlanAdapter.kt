/*
 * Shows a list of strings with one row per entry. Each row is inflated from item_upsell_feature,
 * and its txt_plan_title view shows the string at that position.
 */
package com.zenrivio.vzwmms.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.widget.TextView
import com.zenrivio.vzwmms.R

/**
 * data is mutable; after assigning a new list, a notify call is needed before RecyclerView
 * redraws.
 */
class UpsellPlanAdapter(var data: List<String>) : RecyclerView.Adapter<UpsellPlanAdapter.ViewHolder>() {

    companion object {
        const val TAG = "UpsellPlanAdapter"
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_upsell_feature, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val titleItem = data[holder.bindingAdapterPosition]
        holder.title.text = titleItem
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The title view is looked up once when the holder is created, so binding only sets the
         * text.
         */
        val title: TextView = itemView.findViewById(R.id.txt_plan_title)
    }
}

/*
 * Binds a list of BenefitData to RecyclerView rows inflated from item_benefits. Each row puts the
 * item's sortDesc into a text view and sets an image on the icon view. The optional
 * ViewAdjustmentHandler adjusts text size once, when a row is inflated, so recycled rows keep that
 * sizing without it being repeated on bind.
 */
package com.android.mcafee.activation.onboarding.b.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.activation.R
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.TextView
import com.zenrivio.onboarding.data.BenefitData

/**
 * With the default empty list, getItemCount returns zero and no rows are created.
 */
class BenefitsAdapter constructor(
    private val data: List<BenefitData> = ArrayList(),
    private val viewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<BenefitsAdapter.BenefitsViewHolder>() {

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: BenefitsViewHolder, position: Int) {
        holder.sortDesc.text = data[position].sortDesc
        holder.icon.setImageResource(R.drawable.ic_wifi)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitsViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.item_benefits,
            parent, false
        )
        viewAdjustmentHandler?.adjustTextSize(v)
        return BenefitsViewHolder(v)
    }

    inner class BenefitsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sortDesc: TextView = itemView.findViewById(R.id.sortDesc)
        val icon: ImageView = itemView.findViewById(R.id.icon)
    }
}

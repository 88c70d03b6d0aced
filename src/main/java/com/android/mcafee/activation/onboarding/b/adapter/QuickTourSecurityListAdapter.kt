/*
 * Shows the title of each OnBoardingViewModel.QuickTourLearnMore item as a row of
 * quick_tour_security_item, one row per list entry, in the learn-more sheet's RecyclerView.
 */
package com.android.mcafee.activation.onboarding.b.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.activation.R
import com.android.mcafee.activation.onboarding.OnBoardingViewModel
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.TextView

/**
 * The default empty list gives zero rows.
 */
class QuickTourSecurityListAdapter internal constructor(
    private val data: List<OnBoardingViewModel.QuickTourLearnMore> = ArrayList(),
    private val viewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<QuickTourSecurityListAdapter.SecurityListViewHolder>() {

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: SecurityListViewHolder, position: Int) {
        holder.title.text = data[position].title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecurityListViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.quick_tour_security_item,
            parent, false
        )
        // Text size is adjusted at inflation, once per holder, and a null handler leaves the
        // layout's own sizes. Rebinding only replaces the title text.
        viewAdjustmentHandler?.adjustTextSize(v)
        return SecurityListViewHolder(v)
    }

    inner class SecurityListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tv_security_item_title)
    }
}

/*
 * Shows a fixed list of subscription feature rows in a RecyclerView. Each bind resets the row to
 * closed and wires two taps: the row container toggles description, learn-more and arrow together,
 * and learn-more passes the bound item to the listener.
 */
package com.zenrivio.identityinsurancerestoration.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.zenrivio.identityinsurancerestoration.data.SubscriptionDetailsItem
import com.zenrivio.identityinsurancerestoration.databinding.SubscriptionListItemBinding

/**
 * Rows of the subscription's features: a tap on the row opens or closes its description, a tap
 * on "learn more" goes to the listener.
 */
class SubscriptionDetailsAdapter(
    private val items: List<SubscriptionDetailsItem>,
    private val listener: SubsFeatureItemClickListener,
    private val viewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<SubscriptionDetailsAdapter.ViewHolder>() {

    interface SubsFeatureItemClickListener {
        fun subsFeatureItemClick(subscriptionItem: SubscriptionDetailsItem)
    }

    class ViewHolder(val binding: SubscriptionListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SubscriptionListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        /**
         * Runs once per created view, not per bind; a null handler skips the adjustment.
         */
        viewAdjustmentHandler?.performNecessaryAdjustments(binding.root)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.setItemModel(item)
        binding.itemTitle.text = item.title
        binding.itemDesc.text = item.description
        // Holders are recycled, so a row reused from an opened item would stay open without this
        // reset; a row scrolled out and back also comes back closed.
        binding.itemDesc.visibility = View.GONE
        binding.learnMore.visibility = View.GONE
        binding.subscriptionDetailsListDropdownArrow.rotation = 0f
        binding.subscriptionListItemContainer.setOnClickListener {
            // The state is read from the description's visibility: GONE gives open true, so the
            // first tap shows both views and turns the arrow to 180 degrees, and the second tap
            // reverses it.
            val open = binding.itemDesc.visibility != View.VISIBLE
            binding.itemDesc.visibility = if (open) View.VISIBLE else View.GONE
            binding.learnMore.visibility = if (open) View.VISIBLE else View.GONE
            binding.subscriptionDetailsListDropdownArrow.rotation = if (open) 180f else 0f
        }
        binding.learnMore.setOnClickListener { listener.subsFeatureItemClick(item) }
    }

    override fun getItemCount(): Int = items.size
}

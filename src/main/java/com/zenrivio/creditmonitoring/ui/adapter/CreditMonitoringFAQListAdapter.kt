/*
 * Shows the credit monitoring FAQ as collapsible rows. Each bind sets the title, parses the
 * description from HTML in legacy mode, and installs a tap handler that opens or closes the row.
 * Whether a row is open is read from the description view's current visibility rather than stored
 * per item.
 */
package com.zenrivio.creditmonitoring.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.databinding.CreditMonitoringFaqListItemBinding
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringFaqViewModel

/**
 * Shows the credit monitoring FAQ rows; a tap on a row shows or hides its HTML description (and the
 * bullet list of the items that have one).
 */
class CreditMonitoringFAQListAdapter(
    private val faqItems: List<CreditMonitoringFaqViewModel.CreditMonitoringFAQITem>,
    private val viewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<CreditMonitoringFAQListAdapter.ViewHolder>() {

    override fun getItemCount() = faqItems.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.credit_monitoring_faq_list_item, viewGroup, false)
        viewAdjustmentHandler?.adjustTextSize(itemView)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = faqItems[position]
        val binding = viewHolder.itemBinding
        // Sets the itemModel data-binding variable so layout expressions can read the item,
        // alongside the direct text assignments below.
        binding.setItemModel(item)
        binding.faqListTitle.text = item.FaqTitle
        binding.faqListDesc.text = HtmlCompat.fromHtml(item.FaqDesc, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.faqItemContainer.setOnClickListener {
            // A GONE description means the tap expands; any other visibility collapses, hiding
            // both the description and the bullet list and turning the arrow back down.
            val expand = binding.faqListDesc.visibility == View.GONE
            binding.faqListDesc.visibility = if (expand) View.VISIBLE else View.GONE
            // Bullets appear only when expanding and the item asks for them, so items without
            // bullet points never show the list.
            binding.bulletDesc.visibility =
                if (expand && item.shouldShowBulletPoints) View.VISIBLE else View.GONE
            binding.faqArrow.setImageResource(
                if (expand) R.drawable.ic_faq_item_up_arrow else R.drawable.ic_faq_item_down_arrow
            )
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemBinding: CreditMonitoringFaqListItemBinding = CreditMonitoringFaqListItemBinding.bind(view)
    }
}

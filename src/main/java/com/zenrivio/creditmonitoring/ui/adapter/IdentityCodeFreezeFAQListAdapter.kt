/*
 * Shows a list of credit freeze FAQ entries, each with a title, an HTML-rendered description, an
 * arrow icon and an optional bullet list of freeze steps. onCreateViewHolder inflates a row and
 * lets the optional handler adjust its text size. onBindViewHolder fills the row and sets a click
 * listener on its container. That listener reports an analytics event and then toggles the
 * description, bullet list and arrow. Whether a row is open or closed is held only in the
 * visibility of its views, never in the item data.
 */
package com.zenrivio.creditmonitoring.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.creditmonitoring.analytics.IdentitySecurityFreezesActionAnalytics
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.viewmodel.AccountFreezeViewModel

class IdentityCodeFreezeFAQListAdapter(
    creditFreezesData: List<AccountFreezeViewModel.IdentityCreditFreezeFAQITem>,
    mViewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<IdentityCodeFreezeFAQListAdapter.ViewHolder>() {

    /**
     * The list is kept as given, so the item count and each position's content come straight from
     * it.
     */
    private val faqItems: List<AccountFreezeViewModel.IdentityCreditFreezeFAQITem> = creditFreezesData
    private val viewAdjustmentHandler = mViewAdjustmentHandler

    override fun getItemCount() = faqItems.size

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val creditFreezesFAQListItem = faqItems[position]
        viewHolder.faqListTitle.text = creditFreezesFAQListItem.FaqTitle
        // The description is parsed as HTML, so its tags become styling instead of literal text; a
        // description that parses to nothing counts as blank in the click handler.
        viewHolder.faqDesc.text =
            HtmlCompat.fromHtml(creditFreezesFAQListItem.FaqDesc, HtmlCompat.FROM_HTML_MODE_LEGACY)

        viewHolder.faqItemContainer.setOnClickListener {
            // The reported index is 1-based: the row at position 2 sends "faq3".
            trackFaqClick(position + 1)
            // A GONE description marks the row as closed, so this click opens it; any other
            // visibility closes it.
            if (viewHolder.faqDesc.visibility == View.GONE) {
                // A blank description is never made visible, so a row with an empty body can never
                // reach the open state through this branch.
                if (!viewHolder.faqDesc.text.isNullOrBlank()) {
                    viewHolder.faqDesc.visibility = View.VISIBLE
                    viewHolder.faqArrow.setImageResource(R.drawable.ic_faq_item_up_arrow)
                    viewHolder.bulletDesc.visibility = View.VISIBLE
                } else {
                    // Items without a description only toggle their bullet list
                    if (viewHolder.bulletDesc.visibility == View.VISIBLE) {
                        viewHolder.faqDesc.visibility = View.GONE
                        viewHolder.bulletDesc.visibility = View.GONE
                        viewHolder.faqArrow.setImageResource(R.drawable.ic_faq_item_up_arrow)
                    } else {
                        viewHolder.faqDesc.visibility = View.GONE
                        viewHolder.faqArrow.setImageResource(R.drawable.ic_faq_item_down_arrow)
                        viewHolder.bulletDesc.visibility = View.VISIBLE
                    }
                }
            } else {
                // Closing always hides both the description and the bullets and resets the arrow
                // to point down.
                viewHolder.faqDesc.visibility = View.GONE
                viewHolder.bulletDesc.visibility = View.GONE
                viewHolder.faqArrow.setImageResource(R.drawable.ic_faq_item_down_arrow)
            }
        }
        // The step texts come from a string array resource, not from the item, so every item with
        // this flag shows the same steps.
        if (creditFreezesFAQListItem.shouldShowBulletPoints) {
            for (stepTitle in viewHolder.itemView.context.resources.getStringArray(R.array.credit_freezes_steps_array)) {
                // With a null parent, the inflated step row does not get the layout_ attributes of
                // its root element from the XML.
                val target = LayoutInflater.from(viewHolder.itemView.context)
                    .inflate(R.layout.freeze_safer_steps_item, null)

                val stepIcon = target.findViewById<ImageView>(R.id.addressedBreachStepIcon)
                // The step icon is made visible for each added step.
                stepIcon.visibility = View.VISIBLE

                val safeStepName = target.findViewById<TextView>(R.id.breachSaferStepName)
                safeStepName.text = stepTitle

                viewHolder.bulletDesc.addView(target)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.credit_freezes_faq_list_item, viewGroup, false)
        // When no handler is passed, text sizes stay as the layout defines them.
        viewAdjustmentHandler?.adjustTextSize(itemView)
        return ViewHolder(itemView)
    }

    /**
     * Builds one event with fixed names and the 1-based FAQ index in actionValue, then publishes
     * it at once on each click.
     */
    private fun trackFaqClick(index: Int) {
        IdentitySecurityFreezesActionAnalytics(
            mcEventName = "pps_security_freeze_click",
            mcScreenName = "pps_security_freeze_click",
            subPage = "bottom_sheet",
            actionName = "freeze_faq",
            actionValue = "faq$index",
            screenFlow = "na"
        ).publish()
    }

    /**
     * Looks up the five row views once when the holder is built, so binding does not search the
     * view tree again.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var faqItemContainer: LinearLayout
        var faqListTitle: TextView
        var faqDesc: TextView
        var faqArrow: ImageView
        var bulletDesc: LinearLayout

        init {
            faqItemContainer = view.findViewById(R.id.faqItemContainer)
            faqListTitle = view.findViewById(R.id.faqListTitle)
            faqDesc = view.findViewById(R.id.faqListDesc)
            faqArrow = view.findViewById(R.id.faqArrow)
            bulletDesc = view.findViewById(R.id.bulletDesc)
        }
    }
}

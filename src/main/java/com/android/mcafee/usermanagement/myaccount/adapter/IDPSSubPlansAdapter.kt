/*
 * A RecyclerView adapter that shows one collapsible row per sub-plan entry, with a title, an HTML
 * description, an optional learn-more link and an optional coverage line. Binding renders the
 * description's HTML and swaps its URL spans for no-underline spans. It also builds the coverage
 * text with a clickable summary-of-benefits link and wires up the clicks. Tapping a row toggles
 * its own details and collapses the row that was tapped before it. The adapter tracks that earlier
 * row through four fields that only toggleItemExpansion writes and reads. Learn-more taps are
 * passed to the listener together with that row's data.
 */
package com.android.mcafee.usermanagement.myaccount.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.usermanagement.R
import com.android.mcafee.usermanagement.myaccount.MyAccountFragment
import com.android.mcafee.usermanagement.myaccount.viewmodel.AccountBenefitViewModel
import com.android.mcafee.util.SpannableClickListener
import com.android.mcafee.util.SupportDescriptionSpannableUtil
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.TextView

/**
 * Adapter for IDPS sub-plans.
 * Displays plan details with expandable descriptions, learn more links, and benefit coverage.
 */
class IDPSSubPlansAdapter(
    val context: Context,
    private val idpsSubPlansData: List<AccountBenefitViewModel.SubPlusFreezesData>,
    private var learnMoreClickListener: ILearnMoreClickListener,
    private var clickListener: SpannableClickListener,
    private val idpsPlusSummaryOfBenefitsURL: String,
    private val mViewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<IDPSSubPlansAdapter.ViewHolder>() {

    /**
     * These hold the views of the row tapped most recently and are shared by every row. A later
     * tap on a different row uses them to collapse that earlier row.
     */
    private var descriptionView: TextView? = null
    private var learnMoreView: TextView? = null
    private var arrowView: ImageView? = null
    private var coverageView: TextView? = null

    /**
     * Listener interface for learn more link clicks.
     */
    interface ILearnMoreClickListener {
        fun onLearnMoreItemClick(idPlusFreezesData: AccountBenefitViewModel.SubPlusFreezesData)
    }

    /**
     * ViewHolder class representing each RecyclerView item.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var idpsItemContainer: LinearLayout = itemView.findViewById(R.id.IdpsItemContainer)
        var idpsPlusTitle: TextView = itemView.findViewById(R.id.idpsPlusTitle)
        var idpsPlusDescription: TextView = itemView.findViewById(R.id.idpsPlusDescription)
        var idpsLearnMore: TextView = itemView.findViewById(R.id.idpsLearnMore)
        var idpsArrow: ImageView = itemView.findViewById(R.id.idpsArrow)
        var idpsCoverage: TextView = itemView.findViewById(R.id.coverage)
        var plusPlanDividerLine: View = itemView.findViewById(R.id.plus_plan_divider_line)
    }

    override fun getItemCount(): Int {
        return idpsSubPlansData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val plusData = idpsSubPlansData[position]

        holder.idpsPlusTitle.text = plusData.plusPlanTitle
        holder.idpsLearnMore.text = plusData.learnMoreText
        // The plan id becomes the description view's id. toggleItemExpansion compares these ids to
        // tell whether the remembered row is the one being tapped, so each row's plusPlanId needs
        // to be distinct.
        holder.idpsPlusDescription.id = plusData.plusPlanId
        
        // FROM_HTML_MODE_LEGACY separates block elements such as paragraphs with blank lines, and
        // links in the HTML become URLSpans.
        holder.idpsPlusDescription.text = HtmlCompat.fromHtml(
            plusData.plusPlanDesc.toString(),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        holder.idpsPlusDescription.movementMethod = LinkMovementMethod.getInstance()
        replaceUrlSpans(holder.idpsPlusDescription.text as Spannable)

        // The coverage text does not depend on position, so every row gets the same text, rebuilt
        // on each bind.
        holder.idpsCoverage.text = buildBenefitDescription()
        holder.idpsCoverage.movementMethod = LinkMovementMethod.getInstance()

        holder.idpsLearnMore.setOnClickListener { view ->
            notifyLearnMoreClicked(plusData, view)
        }

        holder.idpsItemContainer.setOnClickListener { view ->
            toggleItemExpansion(holder, plusData, view)
        }

        // Only the final row hides its divider, so the list ends without a separator line.
        if (position == idpsSubPlansData.size - 1) {
            holder.plusPlanDividerLine.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.idps_subscription_plan_item,
            parent,
            false
        )
        // This runs once per inflated view rather than on every bind, so recycled rows keep the
        // adjusted text size.
        mViewAdjustmentHandler?.adjustTextSize(itemView)
        return ViewHolder(itemView)
    }

    /**
     * Builds a spannable description for benefit information with a clickable summary of benefits link.
     */
    private fun buildBenefitDescription(): SpannableStringBuilder {
        val spannableUtil = SupportDescriptionSpannableUtil(context, idpsPlusSummaryOfBenefitsURL)
        val firstPartText = context.getString(R.string.idps_coverage_benefit)
        val clickableText = context.getString(R.string.idps_summary_of_benefit)
        // The clickable summary text reports taps to clickListener, and the utility is built with
        // the summary-of-benefits URL.
        return spannableUtil.getDescription(
            firstPartText,
            clickableText,
            "",
            clickListener
        )
    }

    /**
     * Replaces all URL spans in the spannable with custom no-underline spans.
     */
    private fun replaceUrlSpans(spannable: Spannable) {
        val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        for (span in spans) {
            // Start and end are read before removeSpan, because a removed span no longer has a
            // position in the text. The replacement span keeps the same URL over the same range.
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            spannable.removeSpan(span)
            spannable.setSpan(MyAccountFragment.URLSpanNoUnderline(span.url), start, end, 0)
        }
    }

    /**
     * Notifies the learn more click listener when a learn more link is clicked.
     */
    private fun notifyLearnMoreClicked(plusData: AccountBenefitViewModel.SubPlusFreezesData, view: View) {
        learnMoreClickListener.onLearnMoreItemClick(plusData)
    }

    /**
     * Toggles the expansion of the item view to show or hide descriptions and learn more content.
     */
    private fun toggleItemExpansion(holder: ViewHolder, plusData: AccountBenefitViewModel.SubPlusFreezesData, view: View) {
        // Toggle visibility of the clicked item
        if (holder.idpsPlusDescription.visibility == View.GONE) {
            // Expanding shows learn-more and coverage only when the row's flags allow them, while
            // collapsing hides all three parts. For example, tap A and it expands; tap B and B
            // expands while A collapses, because A's description is visible and its id differs;
            // tap B again and B simply collapses.
            holder.idpsPlusDescription.visibility = View.VISIBLE
            holder.idpsLearnMore.visibility = if (plusData.shouldShowLearnMore) View.VISIBLE else View.GONE
            holder.idpsCoverage.visibility = if (plusData.shouldShowCoverage) View.VISIBLE else View.GONE
            holder.idpsArrow.setImageResource(R.drawable.ic_faq_item_up_arrow)
        } else {
            holder.idpsPlusDescription.visibility = View.GONE
            holder.idpsLearnMore.visibility = View.GONE
            holder.idpsCoverage.visibility = View.GONE
            holder.idpsArrow.setImageResource(R.drawable.ic_faq_item_down_arrow)
        }

        // Close the previously expanded item if it's open and it's not the same item being clicked
        if (descriptionView?.visibility == View.VISIBLE &&
            (descriptionView?.id != holder.idpsPlusDescription.id)) {
            // This collapses the remembered row by the same steps as the collapse branch above.
            // When the tapped row is also the remembered one, the id check skips this so the
            // toggle above is not undone.
            descriptionView?.visibility = View.GONE
            learnMoreView?.visibility = View.GONE
            coverageView?.visibility = View.GONE
            arrowView?.setImageResource(R.drawable.ic_faq_item_down_arrow)
        }

        // Remember the views of the item that was just clicked
        descriptionView = holder.idpsPlusDescription
        learnMoreView = holder.idpsLearnMore
        arrowView = holder.idpsArrow
        coverageView = holder.idpsCoverage
    }
}

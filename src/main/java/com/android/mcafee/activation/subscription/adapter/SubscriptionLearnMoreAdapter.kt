/*
 * Shows an expandable list of FAQ entries in a RecyclerView. Each row takes its title and
 * description from string resources and shows the description only while the entry's state flag is
 * true. Tapping the title area flips that flag and redraws every row. onCreateViewHolder stores
 * the parent's context in context, and onBindViewHolder reads it for link colour and clicks, so
 * binding relies on a holder having been created first. Descriptions marked clickable are filled
 * in with the entry's URL and parsed as HTML, and each URL span is swapped for a span that opens
 * that URL in a view intent.
 */
package com.android.mcafee.activation.subscription.adapter

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.activation.R
import com.android.mcafee.activation.subscription.SubLearnMoreFAQ
import com.android.mcafee.common.utils.Utils
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.zenrivio.android.debug.McLog

class SubscriptionLearnMoreAdapter(
    val data: List<SubLearnMoreFAQ> = ArrayList(),
    val mProductSettings: ProductSettings,
    private val mViewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<SubscriptionLearnMoreAdapter.SubsInfoHolder>() {

    /**
     * Set only in onCreateViewHolder; reading it before any holder is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * Resources come from the row container's own context, so this does not depend on the lateinit
     * context field.
     */
    private fun getHolderResources(holder: SubsInfoHolder): Resources? {
        return holder.container.context.resources
    }

    /**
     * Parses [stringContent] as HTML and replaces each URL span in it
     * with a clickable span that opens [clickableUrl].
     */
    private fun buildClickableText(context: Context, stringContent: String, clickableUrl: String): SpannableStringBuilder {
        // Anchor tags in the parsed text become URLSpan objects, which are collected below.
        val spanned = HtmlCompat.fromHtml(stringContent, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val spannable = SpannableStringBuilder(spanned)
        // Covers the whole text; if the string has no anchors the array is empty and the text is
        // returned unchanged.
        val urls = spannable.getSpans(0, spanned.length, URLSpan::class.java)

        for (urlSpan in urls) {
            makeLinkClickable(context, spannable, urlSpan, clickableUrl)
        }

        return spannable
    }

    /**
     * Replaces [urlSpan] with a clickable span over the same range that opens [clickableUrl].
     */
    private fun makeLinkClickable(context: Context, spannableString: SpannableStringBuilder, urlSpan: URLSpan, clickableUrl: String) {
        // Range and flags are read before removal so the new span covers exactly the anchor text.
        val urlSpanStart = spannableString.getSpanStart(urlSpan)
        val urlSpanEnd = spannableString.getSpanEnd(urlSpan)
        val urlSpanFlags = spannableString.getSpanFlags(urlSpan)

        val clickable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Open the link in an external viewer
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(clickableUrl)))
            }
        }
        // The click always opens clickableUrl, whatever href the anchor itself held.
        spannableString.setSpan(clickable, urlSpanStart, urlSpanEnd, urlSpanFlags)

        // Dropping the URLSpan leaves only the custom span to react to taps on that range.
        spannableString.removeSpan(urlSpan)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: SubsInfoHolder, position: Int) {
        val faq = data[position]

        getHolderResources(holder)?.let { resources ->
            holder.title.text = resources.getString(faq.title)
            // Only this description has a placeholder, which is filled with the app name taken
            // from product settings.
            if (faq.description == R.string.free_user_subs_learn_more_faq2_desc) {
                holder.description.text = String.format(resources.getString(faq.description), Utils.getAppName(mProductSettings))
            } else {
                holder.description.text = resources.getString(faq.description)
            }
            holder.description.visibility = if (faq.state) View.VISIBLE else View.GONE

            // Clickable entries overwrite the text set above, and format with the URL first and an
            // empty string second; a resource with a third placeholder would throw
            // MissingFormatArgumentException.
            if (faq.isClickableSpan) {
                val stringContent = String.format(resources.getString(faq.description), faq.clickableURL, "")
                McLog.d("SubscriptionLearnMoreAdapter", "stringContent = $stringContent")

                // Uses the lateinit context, not the holder's resources.
                holder.description.setLinkTextColor(context.resources.getColor(R.color.primaryActionTextColor, context.theme))
                holder.description.highlightColor = Color.TRANSPARENT
                val spanString = buildClickableText(context, stringContent, faq.clickableURL)
                holder.description.setText(spanString)
                // Without LinkMovementMethod the ClickableSpan never receives taps.
                holder.description.movementMethod = LinkMovementMethod.getInstance()
            }
        }

        // Expanded rows show an up arrow; collapsed rows show the entry's own icon.
        holder.icon.setImageResource(if (faq.state) R.drawable.ic_expand_arrow_up else faq.iconId)
        holder.faqTitleContainer.setOnClickListener {
            // faq is the same object as data[position], so this flips its flag; the full rebind
            // then refreshes every row's captured position.
            data[position].state = !faq.state
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubsInfoHolder {
        this.context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.subs_learn_more_row_item, parent, false)
        // When a handler is given, text sizes are adjusted once per inflated row; a null handler
        // skips this.
        mViewAdjustmentHandler?.adjustTextSize(view)
        return SubsInfoHolder(view)
    }

    /**
     * Looks up the five row views once per holder so binding does no view lookups.
     */
    inner class SubsInfoHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: com.android.mcafee.widget.TextView
        val description: com.android.mcafee.widget.TextView
        val icon: ImageView
        val container: LinearLayout
        val faqTitleContainer: LinearLayout

        init {
            title = itemView.findViewById(R.id.subs_faq_row_title)
            description = itemView.findViewById(R.id.subs_faq_row_desc)
            icon = itemView.findViewById(R.id.subs_faq_row_icon)
            container = itemView.findViewById(R.id.sub_faq_row_container)
            faqTitleContainer = itemView.findViewById(R.id.faq_title_container)
        }
    }
}

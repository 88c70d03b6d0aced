/*
 * Binds carousel entries to pager pages. Creating a holder inflates the item layout and, when a
 * handler is given, applies its text-size and image-size adjustments. Binding sets the image, the
 * title and an HTML-parsed description with clickable links, then swaps each URLSpan for one drawn
 * without underline.
 */
package com.android.mcafee.identity.ui.fragments

import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.identity.R
import com.android.mcafee.identity.ui.viewmodel.IDPSPlusViewModel
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.TextView

class IDPSPlusViewPagerAdapter(
    private val data: List<IDPSPlusViewModel.CarouselViewData>,
    private val mViewAdjustmentHandler: ViewAdjustmentHandler?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<ImageView>(R.id.dws_images).setImageResource(
            data[position].resource
        )

        holder.itemView.findViewById<TextView>(R.id.dws_title).text = data[position].title
        holder.itemView.findViewById<TextView>(R.id.dws_info_desc1).text =
            HtmlCompat.fromHtml(data[position].desc, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // This makes the URLSpans in the parsed text respond to taps.
        holder.itemView.findViewById<TextView>(R.id.dws_info_desc1).movementMethod =
            LinkMovementMethod.getInstance()

        // The cast assumes the TextView now holds Spannable text; the spans are then edited in
        // place.
        val text = holder.itemView.findViewById<TextView>(R.id.dws_info_desc1).text as Spannable
        stripUrlUnderlines(text)
    }

    private fun stripUrlUnderlines(spannable: Spannable) {
        // Each link keeps its URL and its exact start and end range; only the span class changes.
        spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            // Removing first leaves one span per range instead of stacking the old and new spans.
            spannable.removeSpan(span)
            spannable.setSpan(URLSpanNoUnderline(span.url), start, end, 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        with(LayoutInflater.from(parent.context)) {
            inflate(
                R.layout.idps_plus_viewpager_item, parent, false
            ).run {
                mViewAdjustmentHandler?.let { adjustmentHandler ->
                    adjustmentHandler.setHeaderTextSize(findViewById<TextView>(R.id.dws_title))
                    adjustmentHandler.setBodyTextSize(findViewById<TextView>(R.id.dws_info_desc1))
                    adjustmentHandler.adjustLayoutParam(findViewById(R.id.dws_images))
                    adjustmentHandler.adjustMinHeightAndWidth(findViewById(R.id.dws_images))

                }
                // This return exits onCreateViewHolder from inside the run block.
                return CarouselVH(this)
            }
        }
    }

    /**
     * Returns the same list the adapter binds from.
     */
    fun getData(): List<IDPSPlusViewModel.CarouselViewData> = data

    inner class CarouselVH(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Custom URLSpan that removes underline
    class URLSpanNoUnderline(url: String?) : URLSpan(url) {
        /**
         * super applies the link colour and underline, and the underline is then turned off, so
         * links keep their colour.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }
}

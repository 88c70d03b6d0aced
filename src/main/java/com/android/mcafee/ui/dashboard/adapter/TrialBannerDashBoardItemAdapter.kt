/*
 * Renders the trial countdown banner. When isChromeBook is true, getViewHolder adds equal top and
 * bottom padding to the container. dataBindView writes the remaining days and a plural label, sets
 * the bar's maximum to subLength, then lets updateProgressIndicator choose the colours and the
 * shown progress. Upgrade taps reach refreshItemActionClick through a debounce whose timestamp is
 * an adapter field, so it is shared by every view this adapter binds.
 */
package com.android.mcafee.ui.dashboard.adapter

import android.graphics.Rect
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.ui.dashboard.listeners.OnRefreshItemClickListener
import com.android.mcafee.ui.framework.R
import com.android.mcafee.util.DeviceUtils
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.zenrivio.android.debug.McLog

class TrialBannerDashBoardItemAdapter(
    itemType: Int,
    private val subLength: Int,
    private var timeToExpired: Int,
    isVPNSetupDone: Boolean,
    private var bannerItemClickListener: OnRefreshItemClickListener,
) : BaseDashboardItemAdapter(itemType) {

    override fun getViewHolder(parent: ViewGroup): DashboardViewHolder {
        val itemLinear =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.dashboard_trial_banner_view, parent, false)

        if (DeviceUtils.isChromeBook(parent.context)) {
            val linearLayout = itemLinear.findViewById<LinearLayout>(R.id.trialContainer)
            ViewAdjustmentUtils.adjustMarginAndPadding(
                linearLayout,
                null,
                ViewAdjustmentUtils.Padding.Builder()
                    .setTop( parent.context.resources.getDimension(R.dimen.dimen_5dp)
                        .toInt())
                    .setBottom( parent.context.resources.getDimension(R.dimen.dimen_5dp)
                        .toInt())
                    .build()
            )
        }
        val headerList = emptyList<Int>()

        val imageShrinkList = emptyList<DashboardImageDetails>()

        return DashboardBannerViewHolder(itemLinear, headerList, imageShrinkList)
    }

    /**
     * Time of the last accepted tap, in elapsedRealtime milliseconds. Because it starts at 0, the
     * first tap passes as soon as the device has been up longer than the interval.
     */
    private var lastClickTime: Long = 0
    /**
     * Debounce window in milliseconds, compared against the difference between two elapsedRealtime
     * readings.
     */
    private var clickDebounceInterval = 2000


    override fun dataBindView(cardViewHolder: DashboardViewHolder) {

        cardViewHolder.itemView.findViewById<TextView>(R.id.subscriptionTrailPeriod)?.let {
            it.text = timeToExpired.toString()
        }

        cardViewHolder.itemView.findViewById<ProgressBar>(R.id.subscriptionTrailProgressBar)?.let {
            it.max = subLength
        }

        cardViewHolder.itemView.findViewById<TextView>(R.id.subscriptionTrailText)?.let {
            // timeToExpired both selects the plural form and fills the format argument, so in
            // English 1 picks the singular text and 5 the plural.
            it.text = cardViewHolder.itemView.resources.getQuantityString(
                R.plurals.subscriptionTrailBannerText, timeToExpired,
                timeToExpired
            )
        }


        updateProgressIndicator(cardViewHolder, timeToExpired)

        cardViewHolder.itemView.findViewById<MaterialButton>(R.id.trialBannerUpgrade)?.let {
            it.setOnClickListener(View.OnClickListener {
                // Ignore repeated taps within the debounce interval
                if (SystemClock.elapsedRealtime() - lastClickTime < clickDebounceInterval) {
                    return@OnClickListener
                }
                // The time is stored only when a tap is accepted, so ignored taps do not extend
                // the window. Taps at 0, 1500 and 2100 ms give clicks at 0 and 2100.
                lastClickTime = SystemClock.elapsedRealtime()
                McLog.d("Card", "BaseCard Primary Button Click")
                bannerItemClickListener.refreshItemActionClick(cardViewHolder.itemView)
            })
        }
    }

    private fun updateProgressIndicator(holder: RecyclerView.ViewHolder, progress: Int) {
        // The day count picks the text colour, the drawable and the shown value. 30 or more gives
        // blue with an empty bar, 6 to 29 gives blue with the count as progress, and 2 to 5 gives
        // accent text on red with the count. Anything else (1, 0 or negative) gives red with an
        // empty bar. For example, 12 days with subLength 30 fills 12/30 of the bar.
        var tintColorResId: Int
        var textColorResId: Int
        var finalProgress = progress
        when {
            progress >= 30 -> {
                textColorResId = R.color.white
                tintColorResId = R.drawable.blue_circular_progress_bar
                finalProgress = 0
            }

            progress in 6..29 -> {
                textColorResId = R.color.white
                tintColorResId = R.drawable.blue_circular_progress_bar
            }

            progress in 2..5 -> {
                textColorResId = R.color.colorAccent
                tintColorResId = R.drawable.red_circular_progress_bar
            }

            else -> {
                textColorResId = R.color.white
                tintColorResId = R.drawable.red_circular_progress_bar
                finalProgress = 0
            }
        }

        holder.itemView.findViewById<TextView>(R.id.subscriptionTrailPeriod)?.let { view ->
            view.setTextColor(
                ResourcesCompat.getColor(
                    holder.itemView.context.resources,
                    textColorResId,
                    holder.itemView.context.theme
                )
            )
        }
        //Set Progress Bar
        holder.itemView.findViewById<ProgressBar>(R.id.subscriptionTrailProgressBar)?.let { view ->
            view.visibility = View.VISIBLE
            view.progress = finalProgress
            //Change the color of progress bar based on days
            val drawable = ResourcesCompat.getDrawable(
                holder.itemView.context.resources, tintColorResId,
                holder.itemView.context.theme
            )
            // The new drawable copies the old one's bounds so it draws in the same area before the
            // next layout. If either is null, the drawable is set without them.
            val rect: Rect? = view.progressDrawable?.bounds
            if (rect != null && drawable != null) drawable.bounds = rect
            view.progressDrawable = drawable
        }
    }

    inner class DashboardBannerViewHolder(
        itemView: View,
        headerIdList: List<Int>,
        imageShrinkList: List<DashboardImageDetails>
    ) : DashboardViewHolder(itemView, headerIdList, imageShrinkList)
}

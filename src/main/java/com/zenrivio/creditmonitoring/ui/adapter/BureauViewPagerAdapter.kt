/*
 * Binds one credit bureau's score details into each page of a RecyclerView-backed pager, one page
 * per entry in list. onCreateViewHolder inflates the item layout, and the ViewHolder caches its
 * views by id. onBindViewHolder then maps the entry's score, last-updated date and update
 * frequency onto those views, using the private helpers for the score image, the rating text and
 * the TalkBack click label. Constructor flags decide whether the tips panel and the lock panel
 * appear, and every click is forwarded to a constructor callback instead of being handled here.
 * Each bind also publishes a screen analytics event chosen by bureau name.
 */
package com.zenrivio.creditmonitoring.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.appcompat.widget.SwitchCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.CardView
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.data.Bureau
import com.zenrivio.creditmonitoring.data.report.CreditBureauDetail
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.util.CMDateUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Keeps no state beyond the constructor values, and the three Boolean flags are read on every
 * bind, so a page only changes what it shows when the adapter is given new flags. The
 * position-taking callbacks receive the position captured when that page was bound.
 */
class BureauViewPagerAdapter(
    val list: List<CreditBureauDetail>,
    private val isSecurityFreezeEnabled: Boolean,
    private val isCreditClockEnabled: Boolean,
    private val isCreditLockStatusEnabled: Boolean,
    private val infoIconClick: () -> Unit,
    private val drivingFactorClick: (position: Int) -> Unit,
    private val mcafeeTipsClick: () -> Unit,
    private val viewReportClick: (position: Int) -> Unit,
    private val backDashBoardClick: () -> Unit,
    private val onCreditLockSwitchChange: (isChecked: Boolean, compoundButton: CompoundButton) -> Unit,
    private val mViewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<BureauViewPagerAdapter.ViewHolder>()
{
    /**
     * Looks up each child view once when the holder is created so that later binds reuse the
     * references; the inflated layout must contain every one of these ids, because a null result
     * assigned to a non-null Kotlin property throws.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val scoreImageView: ImageView = itemView.findViewById(R.id.scoreImage)
        val scoreValue: TextView = itemView.findViewById(R.id.scoreValue)
        val scoreText: TextView = itemView.findViewById(R.id.scoreText)
        val newScoreUpdateFrequency: TextView = itemView.findViewById(R.id.new_score_update_frequency)
        val lastUpdateDays: TextView = itemView.findViewById(R.id.last_update_days)
        val viewReportBtn: MaterialButton = itemView.findViewById(R.id.viewReportBtn)
        val backToDashboardBtn : MaterialButton = itemView.findViewById(R.id.backToDashboardBtn)
        val mcafeeTip : TextView = itemView.findViewById(R.id.mcafeeTips)
        val basedONVantageScore : TextView = itemView.findViewById(R.id.based_on_vantage_score)
        val infoIcon : ImageView = itemView.findViewById(R.id.infoIcon)
        val drivingFactorCard : CardView = itemView.findViewById(R.id.whatsDrivingMyScoreCard)
        val mcafeeTipsPanel : RelativeLayout = itemView.findViewById(R.id.mcafeeTipsPanel)
        val dividerLock : View = itemView.findViewById(R.id.divider)
        val lockPanel : RelativeLayout = itemView.findViewById(R.id.lockPanel)
        val lockSwitchCompat : SwitchCompat = itemView.findViewById(R.id.creditLock)
        val scoreTextPanel : LinearLayout = itemView.findViewById(R.id.scoreTextPanel)
    }


    /**
     * Maps a score to a gauge image by inclusive ranges. 0 and 1 get the empty image, and so does
     * anything outside 0..1000, including the -1 used for a missing score. For example, 700 falls
     * in 658..719 and gets the fair image, while 900 gets the perfect image even though the
     * displayed value is capped at 850.
     */
    private fun getScoreDrawable(score : Int): Int {
        return when (score) {
            in 0..1 -> R.drawable.ic_cm_score_empty
            in 2..600 -> R.drawable.ic_cm_score_very_poor
            in 601..657 -> R.drawable.ic_cm_score_poor
            in 658..719 -> R.drawable.ic_cm_score_fair
            in 720..780 -> R.drawable.ic_cm_score_good
            in 781..845 -> R.drawable.ic_cm_score_excellent
            in 846..1000 -> R.drawable.ic_cm_score_excellent_perfect
            else -> R.drawable.ic_cm_score_empty
        }
    }

    /**
     * Uses the same band edges as getScoreDrawable but has no empty band, so 0 and 1 read as Very
     * Poor, while -1 or anything above 1000 gives "--".
     */
    private fun getScoreRating(score : Int): String {
        return when (score) {
            in 0..600 -> "Very Poor"
            in 601..657 -> "Poor"
            in 658..719 -> "Fair"
            in 720..780 -> "Good"
            in 781..1000 -> "Excellent"
            else -> "--"
        }
    }

    /**
     * Replaces any accessibility delegate already set on the view; the label attached to
     * ACTION_CLICK is what TalkBack reads instead of its generic activate hint.
     */
    private fun setTalkBackDescription(view: View, desc: String) {
        // Announces the given description as the view's click action for TalkBack
        val talkbackDelegate = object : AccessibilityDelegateCompat() {
            // Calling super first keeps the node's default info, and the labelled action is added
            // on top each time the node is built.
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.ACTION_CLICK,
                        desc
                    )
                )
            }
        }
        ViewCompat.setAccessibilityDelegate(view, talkbackDelegate)
    }

    override fun getItemCount(): Int  = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bureauDetails = list[position]
        // An empty score is shown as no score
        if (bureauDetails.score.isEmpty()) {
            // This writes into the list's own CreditBureauDetail, so the entry keeps "-1" after
            // this bind, and the toInt calls and "-1" checks below always see a number for a blank
            // score.
            bureauDetails.score = "-1"
        }
        holder.scoreImageView.setImageResource(getScoreDrawable(bureauDetails.score.toInt()))
        // The image and rating use the raw score, but the shown value is capped: 900 displays as
        // 850, and -1 displays as "--".
        holder.scoreValue.text = if (bureauDetails.score == "-1") "--" else minOf(850, bureauDetails.score.toInt()).toString()
        holder.scoreText.text = getScoreRating(bureauDetails.score.toInt())
        holder.infoIcon.setOnClickListener {
            infoIconClick()
        }
        holder.infoIcon.contentDescription = holder.itemView.resources.getString(R.string.info_icon_talkback_desc)

        // The TalkBack text follows whatever checked state the switch holds at this point in the
        // bind, before the lock panel block below sets it.
        if(holder.lockSwitchCompat.isChecked)
            holder.lockSwitchCompat.contentDescription =  holder.lockSwitchCompat.context.getString(R.string.lock_turn_off_talkback_desc)
        else
            holder.lockSwitchCompat.contentDescription = holder.lockSwitchCompat.context.getString(R.string.lock_turn_on_talkback_desc)

        setTalkBackDescription(
            holder.drivingFactorCard,
            holder.itemView.resources.getString(R.string.talk_back_desc)
        )
        holder.drivingFactorCard.setOnClickListener {
            drivingFactorClick(position)
        }
        // mcafeeTipsPanel depends only on isSecurityFreezeEnabled, so it is the same on every
        // page.
        if(isSecurityFreezeEnabled)
            holder.mcafeeTipsPanel.visibility = View.VISIBLE
        else
            holder.mcafeeTipsPanel.visibility = View.GONE

        val context = holder.itemView.context
        // Turns lastUpdated into epoch milliseconds. A null value is parsed as an empty string,
        // which throws, and any parse failure yields 0L, which is passed to CMDateUtil like any
        // other time.
        val lastDate = try {
            val date = SimpleDateFormat("yyyy-MM-dd").parse(bureauDetails.lastUpdated ?: "")
            val c = Calendar.getInstance()
            c.time = date ?: Date()
            c.timeInMillis
        } catch (_: Exception) {
            0L
        }
        val displayDate = CMDateUtil.getDisplayDate(context, lastDate)
        holder.lastUpdateDays.text = displayDate
        // An empty display string hides the row instead of leaving a blank line.
        if (displayDate.isEmpty()) {
            holder.lastUpdateDays.visibility = View.GONE
        } else {
            holder.lastUpdateDays.visibility = View.VISIBLE
        }
        holder.mcafeeTip.setOnClickListener {
            mcafeeTipsClick()
        }
        // Tapping the score text panel does the same as the view report button.
        holder.scoreTextPanel.setOnClickListener{
            viewReportClick(position)
        }
        holder.viewReportBtn.setOnClickListener {
            viewReportClick(position)
        }
        holder.backToDashboardBtn.setOnClickListener {
            backDashBoardClick()
        }

        // The tip resource is read as HTML, so markup inside it is rendered as styled text.
        holder.mcafeeTip.text =
            HtmlCompat.fromHtml(
                holder.mcafeeTip.context.getString(R.string.mcafee_tip_for_security_freeze_text),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

        // The lock panel appears only for the Bureau.TRANSUNION entry and only when
        // isCreditClockEnabled is set; both the switch state and its on or off label come from
        // isCreditLockStatusEnabled, not from the entry.
        if(bureauDetails.bureauName == Bureau.TRANSUNION.value && isCreditClockEnabled){
            holder.lockPanel.visibility = View.VISIBLE
            holder.dividerLock.visibility = View.VISIBLE
            holder.lockSwitchCompat.isChecked = isCreditLockStatusEnabled
            if (isCreditLockStatusEnabled) {
                holder.lockSwitchCompat.text = holder.lockSwitchCompat.context.getString(R.string.credit_lock_on)
            }else {
                holder.lockSwitchCompat.text = holder.lockSwitchCompat.context.getString(R.string.credit_lock_off)
            }
            // A click listener rather than a change listener, so setting isChecked during the bind
            // above does not fire the callback; by the time onClick runs the switch has already
            // toggled, so the callback gets the new state together with the switch itself.
            holder.lockSwitchCompat.setOnClickListener{
                onCreditLockSwitchChange(holder.lockSwitchCompat.isChecked, holder.lockSwitchCompat)
            }
        }else{
            holder.lockPanel.visibility = View.GONE
            holder.dividerLock.visibility = View.GONE
        }

        if(bureauDetails.bureauName == Bureau.TRANSUNION.value)
            holder.basedONVantageScore.visibility = View.VISIBLE
        else
            holder.basedONVantageScore.visibility = View.GONE

        // updateFrequency is read as a day count: 1 is daily, 355 to 366 is yearly, 29 to 31 is
        // monthly, and any other value, such as 7, hides the line.
        if (bureauDetails.updateFrequency == 1) {
            holder.newScoreUpdateFrequency.text =
                holder.itemView.resources.getString(R.string.new_score_daily)
            holder.newScoreUpdateFrequency.visibility = View.VISIBLE
        } else if (bureauDetails.updateFrequency in 355..366) {
            holder.newScoreUpdateFrequency.text =
                holder.itemView.resources.getString(R.string.new_score_yearly)
            holder.newScoreUpdateFrequency.visibility = View.VISIBLE
        } else if (bureauDetails.updateFrequency in 29..31) {
            holder.newScoreUpdateFrequency.text =
                holder.itemView.resources.getString(R.string.new_score_monthly)
            holder.newScoreUpdateFrequency.visibility = View.VISIBLE
        } else {
            holder.newScoreUpdateFrequency.visibility = View.GONE
        }
        // Runs on every bind, so a page that is bound again publishes its event again. The
        // Bureau.TRANSUNION event name depends on whether that entry is the only one in list, and
        // bureau names matching none of the three publish nothing.
        if(bureauDetails.bureauName == Bureau.TRANSUNION.value)
            if(list.size == 1)
                ScreenAnalytics(type = "automatic", screen = "credit_score_transunion",
                    subScreen = "details", screenName = "credit_score_1b_transunion_credit_monitoring")
                    .publish()
            else
                ScreenAnalytics(type = "automatic", screen = "credit_score_transunion",
                    subScreen = "details", screenName = "credit_score_transunion_credit_monitoring")
                    .publish()
        else if(bureauDetails.bureauName == Bureau.EQUIFAX.value)
            ScreenAnalytics(type = "automatic", screen = "credit_score_equifax",
                subScreen = "details", screenName = "credit_score_equifax_credit_monitoring")
                .publish()
        else if(bureauDetails.bureauName == Bureau.EXPERIAN.value)
            ScreenAnalytics(type = "automatic", screen = "credit_score_experian",
                subScreen = "details", screenName = "credit_score_experian_credit_monitoring")
                .publish()

    }

    /**
     * attachToRoot is false because the RecyclerView adds the view itself; viewType is ignored
     * since every page uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.credit_bureau_detail_item,
                parent, false
            )
        )
    }

}

/*
 * Shows the protection score banner: a Lottie loader whose frames track the score, a status text
 * set to the score's rating, and an accessibility description. dataBindView clamps score, then
 * animates from the shared lastScore to score. It shows lastScore's rating when the animation
 * starts and score's rating when it ends, at which point lastScore becomes score. Because
 * lastScore lives in the companion object, every instance and every rebind continues from the
 * value the last finished animation left.
 */
package com.android.mcafee.ui.dashboard.adapter

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.ui.framework.R
import com.zenrivio.android.debug.McLog
import kotlin.math.abs

 class ProtectionScoreDashBoardItemAdapter constructor(
    itemType: Int,
    var score: Int,
    private val context: Context,
    private val onClickListener: View.OnClickListener
) : BaseDashboardItemAdapter(itemType) {
    companion object {
        /**
         * Starts at 0, so the first animation runs up from frame 0. Only onAnimationEnd updates
         * it.
         */
        var lastScore: Int = 0
    }

    val mContext: Context
        get() = context

    inner class ProtectionScoreBannerViewHolder(
        view: View,
        headerIdList: List<Int>,
        imageShrinkList: List<DashboardImageDetails>
    ) : DashboardViewHolder(view, headerIdList, imageShrinkList)

    override
    fun dataBindView(cardViewHolder: DashboardViewHolder) {
        // Scores outside 400..1000 are replaced by 400, so for example 0 and 1200 both show as
        // 400.
        if (score !in 400..1000) {
            score = 400
        }

        val differenceScore = abs(score - lastScore);
        val lottie = cardViewHolder.itemView.findViewById<LottieAnimationView>(R.id.pscore_loader)
        // When the loader is present, any animation still running from an earlier bind is
        // cancelled first. A listener, frame range and speed are then set before playing.
        lottie?.let { lottieAnimationView ->

            lottieAnimationView.cancelAnimation()
            lottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    McLog.d(
                        "ProtectionScoreDashBoardItemAdapter",
                        "onAnimationStart -- show last score: $lastScore"
                    )
                    val scoreRenderingState = lastScore.getScoreRenderingState(mContext)
                    val pscoreStatus: TextView? = cardViewHolder.itemView.findViewById<com.android.mcafee.widget.TextView>(R.id.pscore_status)
                    pscoreStatus?.text = scoreRenderingState.rating
                }

                override fun onAnimationEnd(animation: Animator) {
                    McLog.d(
                        "ProtectionScoreDashBoardItemAdapter",
                        "onAnimationEnd -- show score: $score"
                    )
                    val scoreRenderingState = score.getScoreRenderingState(mContext)
                    val pscoreStatus: TextView? = cardViewHolder.itemView.findViewById<com.android.mcafee.widget.TextView>(R.id.pscore_status)
                    pscoreStatus?.text = scoreRenderingState.rating
                    lastScore = score
                }

                override fun onAnimationCancel(animation: Animator) {
                    McLog.d("ProtectionScoreDashBoardItemAdapter", "onAnimationCancel $animation")
                }

                override fun onAnimationRepeat(animation: Animator) {
                    McLog.d("ProtectionScoreDashBoardItemAdapter", "onAnimationRepeat $animation")
                }
            })

            // Frames equal score values one to one (value / 1000 * 1000), so for example lastScore
            // 600 and score 750 give frames 600 and 750.
            val minFrame = ((lastScore.toFloat() / 1000.0 * 1000) + 0.0)
            val maxFrame = ((score.toFloat() / 1000.0 * 1000) + 0.0)

            // The range is always set lowest frame first, so a drop plays over the same range in
            // reverse with negative speed. For example, going from 750 to 500 sets frames 500..750
            // at speed -1.75.
            if (differenceScore > 0) {
                if (minFrame < maxFrame) {
                    lottieAnimationView.setMinAndMaxFrame(minFrame.toInt(), maxFrame.toInt())
                    lottieAnimationView.speed = toAnimationSpeed(differenceScore)
                } else {
                    lottieAnimationView.setMinAndMaxFrame(maxFrame.toInt(), minFrame.toInt())
                    lottieAnimationView.speed = -toAnimationSpeed(differenceScore)
                }
            } else {
                // Equal scores give a single-frame range and leave the speed as it was.
                lottieAnimationView.setMinAndMaxFrame(minFrame.toInt(), maxFrame.toInt())
            }
            lottieAnimationView.playAnimation()
        }

        // The spoken description joins the title, the score, the out-of text and the rating of the
        // clamped score.
        val description = context.getString(R.string.protection_score_title) + " " + score + context.getString(
            R.string.out_of
        ) + ",\t\t" + (score.getScoreRenderingState(context).rating)
        cardViewHolder.itemView.contentDescription = description

        cardViewHolder.itemView.setOnClickListener(onClickListener)
    }

     override
    fun getViewHolder(parent: ViewGroup): DashboardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.dashboard_protection_score_banner_view, parent, false)

        val headerList = listOf(
            R.id.pscore_title
        )

        val imageShrinkList = listOf<DashboardImageDetails>()

        return ProtectionScoreBannerViewHolder(view, headerList, imageShrinkList)
    }

    /**
     * Speed grows with the size of the score change as i * 7 / 1000, so a change of 150 plays at
     * 1.05 and a change of 1000 plays at 7.
     */
    private fun toAnimationSpeed(i: Int): Float {
        return (i / 1.0f) / ((1000 * 1.0f) / (7 * 1.0f))
    }

}

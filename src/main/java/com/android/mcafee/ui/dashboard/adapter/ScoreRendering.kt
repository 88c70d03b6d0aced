package com.android.mcafee.ui.dashboard.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.android.mcafee.pscoreui.R

/**
 * The rating text and colour of a protection score, in the bands of the protection score screen:
 * below 400 low, then fair, good, very good, and excellent from 850 to 1000; a score outside 0 to
 * 1000 reads as low in gray.
 */
fun Int.getScoreRenderingState(context: Context): ScoreRenderingState {
    val (ratingRes, colorRes) = when (this) {
        in 0 until 400 -> R.string.protection_score_rating_low to R.color.pscore_red_800
        in 400 until 600 -> R.string.protection_score_rating_fair to R.color.pscore_yellow_800
        in 600 until 700 -> R.string.protection_score_rating_good to R.color.pscore_green_800
        in 700 until 850 -> R.string.protection_score_rating_very_good to R.color.pscore_blue_800
        in 850..1000 -> R.string.protection_score_rating_excellent to R.color.pscore_purple_800
        else -> R.string.protection_score_rating_low to R.color.pscore_gray_700
    }
    return ScoreRenderingState(context.getString(ratingRes), ContextCompat.getColor(context, colorRes))
}

@JvmName("scoreRenderingStateOf")
fun getScoreRenderingState(score: Int, context: Context): ScoreRenderingState = score.getScoreRenderingState(context)

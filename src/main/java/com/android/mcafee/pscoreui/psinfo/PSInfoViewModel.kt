/*
 * Maps a score to a rating string and a colour resource, and exposes the score LiveData held by
 * the state manager. Both mappings use the same bands: 0–399 low, 400–599 fair, 600–699 good,
 * 700–849 very good and 850–1000 excellent. They differ only for scores outside 0..1000.
 */
package com.android.mcafee.pscoreui.psinfo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.android.mcafee.pscoreui.R
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.zenrivio.android.sdk.analytics.ScreenAnalytics
import javax.inject.Inject

class PSInfoViewModel @Inject constructor(
    application: Application,
    var mStateManager: AppLocalStateManager
) : AndroidViewModel(application) {

    /**
     * The getter reads the state manager on each access instead of caching the LiveData.
     */
    val protectionScore: LiveData<Int>
        get() = mStateManager.protectionScore

    /**
     * Band edges are inclusive at the bottom: 849 gives very good and 850 gives excellent. A
     * negative score or one above 1000 falls back to the low string.
     */
    fun getPScoreStatusText(score: Int): Int = when (score) {
        in 0 until 400 -> R.string.protection_score_rating_low
        in 400 until 600 -> R.string.protection_score_rating_fair
        in 600 until 700 -> R.string.protection_score_rating_good
        in 700 until 850 -> R.string.protection_score_rating_very_good
        in 850..1000 -> R.string.protection_score_rating_excellent
        else -> R.string.protection_score_rating_low
    }

    /**
     * Out-of-range scores get grey here rather than the low band's red, unlike the text mapping.
     */
    fun getPScoreStatusTextColor(score: Int): Int = when (score) {
        in 0 until 400 -> R.color.pscore_red_800
        in 400 until 600 -> R.color.pscore_yellow_800
        in 600 until 700 -> R.color.pscore_green_800
        in 700 until 850 -> R.color.pscore_blue_800
        in 850..1000 -> R.color.pscore_purple_800
        else -> R.color.pscore_gray_700
    }

    /**
     * Builds the event from fixed values on each call and publishes it; it keeps no state, so
     * repeat calls send repeat events.
     */
    fun sendProtectionScoreEvent() {
        ScreenAnalytics(
            "faq",
            "life_cycle",
            "engagement",
            "manual",
            "education",
            "faq_protection_score",
            screenFlow = "dashboard"
        ).publish()

    }
}

/*
 * View model for the protection score bottom sheet. It exposes the score LiveData held by
 * AppLocalStateManager and publishes two kinds of analytics. The first is the screen card
 * analytics sent when the sheet opens. The second is a protection score event, logged and sent
 * with a fixed success result, when the user asks to check the score.
 */
package com.android.mcafee.ui.dashboard

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.android.mcafee.analytics.ProtectionScoreEventAnalytics
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.analytics.ScreenCardAnalytics
import javax.inject.Inject

class PscoreEduBottomSheetViewModel @Inject constructor(
    application: Application,
    var mStateManager: AppStateManager,
    private val mAppLocalStateManager: AppLocalStateManager,
) : AndroidViewModel(application) {

    companion object {
        private val tag: String = PscoreEduBottomSheetViewModel::class.java.simpleName
    }


    /**
     * Returns the manager's LiveData directly, so the sheet observes the shared score instead of a
     * copy.
     */
    fun getProtectionScore(): LiveData<Int> = mAppLocalStateManager.protectionScore

    /**
     * All values are fixed, so every opening of the sheet publishes the same card event.
     */
    fun sendCardAnalytics() {
        val cardAnalytics = ScreenCardAnalytics(
            "bottom_sheet",
            "life_cycle",
            "engagement",
            "inapp_alert",
            "education",
            "guide_for_existing_user_protection_score",
            screenFlow = "dashboard"
        )
        cardAnalytics.publish()
    }

    fun sendProtectionScoreActionEvent(
        screenName: String,
        protectionScore: Int
    ) {
        McLog.d(
            tag,
            "Protection score action event for screen:$screenName with score:$protectionScore"
        )
        // Result is always "success" with an empty reason; only the screen name and score vary
        // between calls.
        val pscoreAnalytics = ProtectionScoreEventAnalytics(
            hitScreenName = screenName,
            result = "success",
            reason = "",
            protectionScore = protectionScore
        )
        pscoreAnalytics.publish()
    }
}

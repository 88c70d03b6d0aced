/*
 * Decides whether the protection score boost item on an antivirus card is shown. The item shows
 * only while the protection score feature is visible and the first-time scan has not completed.
 * The feature check runs first, so the scan state is read only when the feature is on.
 */
package com.android.mcafee.ui.dashboard.cards.items

import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.dashboard.model.CardItem
import com.android.mcafee.ui.dashboard.model.CardItemListener
import com.zenrivio.vsm.fw.scan.VSMScanStateHandler

class AVCardHandlerListener(  mFeatureManager: FeatureManager,
                              mAppStateManager: AppStateManager) : CardItemListener {
    private val featureManager = mFeatureManager
    private val appStateManager = mAppStateManager

    private fun isProtectionScoreFeatureVisible(item: CardItem): Boolean {
        return when(item){
            CardItem.PROTECTION_SCORE_BOOST_YOUR_SCORE_INFO -> {
                featureManager.isFeatureVisible(Feature.PROTECTION_SCORE)
            }
        }
    }

    override fun isItemVisible(cardItem: CardItem): Boolean {
        return when (cardItem) {
            CardItem.PROTECTION_SCORE_BOOST_YOUR_SCORE_INFO -> {
                if(!isProtectionScoreFeatureVisible(cardItem))
                    return false
                // A new handler is built from appStateManager on every call, and none is kept
                // between calls.
                val vsmScanStateHandler = VSMScanStateHandler(appStateManager)
                !vsmScanStateHandler.isFirstTimeScanCompleted() //If the scan hasn't completed yet.
            }
        }
    }
}

/*
 * Connects the explore-new-features screen to app state and feature settings. The two setters
 * store flags through AppStateManager, the two queries pass straight through to AppStateManager or
 * FeatureManager, and knowMoreUrl supplies a fixed help-article address that the fragment opens.
 */
package com.android.mcafee.ui.new_features

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import javax.inject.Inject

/**
 * ViewModel class for ExploreNewFeaturesFragment
 */
class ExploreNewFeaturesViewModel @Inject
constructor(
    application: Application,
    featureManager: FeatureManager,
    mStateManager: AppStateManager
) : AndroidViewModel(application) {

    var featureManager: FeatureManager = featureManager
    var mStateManager: AppStateManager = mStateManager

    fun isDataMigrationFlow(): Boolean {
        return mStateManager.isDataMigrationFlow()
    }

    // Returns the FeatureManager's visibility check for the whole list that was passed in.
    fun isFeaturesEnabled(features: List<Feature>): Boolean {
        return featureManager.isFeaturesVisible(features)
    }

    // The fragment passes true here after the screen is shown.
    fun setExploreNewFeaturesSeen(exploreNewFeaturesSeen: Boolean){
        mStateManager.setExploreNewFeaturesCardSeen(exploreNewFeaturesSeen)
    }

    // The fragment passes false here so the card is no longer requested.
    fun setShouldShowWhatsNewCard(shouldShowWhatsNewCard: Boolean){
        mStateManager.setShouldShowWhatsNewCard(shouldShowWhatsNewCard)
    }

    // The getter returns the same constant on every read; the fragment parses it into a view
    // intent.
    val knowMoreUrl: String
        get() {
            return "https://service.vendor.example/webcenter/portal/cp/home/articleview?articleId=TS103165"
        }

    companion object {}
}

/*
 * Exposes one query to its screen: whether a list of features is visible, passed straight to
 * FeatureManager.isFeaturesVisible.
 */
package com.zenrivio.onboarding.scan.ui.viewmodels

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager

import javax.inject.Inject

/**
 * The StaticFieldLeak lint is suppressed for the whole class, whose Application context is held by
 * AndroidViewModel.
 */
@SuppressLint("StaticFieldLeak")
class AllThreatResolvedViewModel @Inject constructor(
    context: Application,
    var mStateManager: AppStateManager,
    private val featureManager: FeatureManager
) :
    AndroidViewModel(context) {

        fun isFeaturesEnabled(features: List<Feature>) = featureManager.isFeaturesVisible(features)

}

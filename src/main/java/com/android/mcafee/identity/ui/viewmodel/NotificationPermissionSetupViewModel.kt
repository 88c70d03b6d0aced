package com.android.mcafee.identity.ui.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager

import javax.inject.Inject

/** State behind the notification permission step of identity onboarding. */
class NotificationPermissionSetupViewModel @Inject constructor(
    application: Application,
    private val appStateManager: AppStateManager,
    private val featureManager: FeatureManager
) : AndroidViewModel(application) {

    /** Identity is shown when email monitoring is visible to the user. */
    fun isIdentityFeatureEnabled(): Boolean =
        featureManager.isFeaturesVisible(listOf(Feature.EMAIL_MONITORING))
}

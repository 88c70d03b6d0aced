/*
 * Declares the personal-info report summary view model, which only exposes the injected feature
 * manager and app state manager and has no behavior of its own.
 */
package com.zenrivio.creditmonitoring.ui.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager

import javax.inject.Inject

class ReportSummaryPersonalInfoViewModel @Inject constructor(
    application: Application,
    val featureManager: FeatureManager,
    val appStateManager: AppStateManager
    ) : AndroidViewModel(application) {


}

package com.zenrivio.creditmonitoring.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import javax.inject.Inject

/**
 * The public record detail screen; the record itself comes in the screen's arguments.
 */
class PublicRecordsDetailViewModel @Inject constructor(
    application: Application,
    val featureManager: FeatureManager,
    val appStateManager: AppStateManager
) : AndroidViewModel(application)

package com.android.mcafee.identity.ui.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import javax.inject.Inject

/** Analytics details of the screen that reports breaches found for a newly added asset. */
class AssetBreachFoundViewModel @Inject constructor(application: Application) :
    AndroidViewModel(application) {

    /** Screen details for analytics: the asset type in lower case with "_breach_found" appended. */
    fun getScreenDetails(assetName: String): String =
        "${assetName.lowercase().replace(' ', '_')}_breach_found"
}

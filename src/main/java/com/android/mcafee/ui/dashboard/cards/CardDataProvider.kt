package com.android.mcafee.ui.dashboard.cards

import android.text.Spanned
import com.android.mcafee.features.Feature

/**
 * Card data provider class used to provide the data to be shown on card UI.
 */
interface CardDataProvider {

    /**
     * Turns a string with HTML markup into styled text.
     */
    fun getSpannedString(value: String): Spanned
    fun getString(id: Int): String
    fun getColor(color: Int): Int

    val threatCount: Int
    val fileThreatCount: Int
    val isVSMScanPerformed: Boolean
    val appName: String
    val appVersion: String
    fun getDWSEmailId(): String
    val isVPNSetupDone: Boolean
    val isDWSEnrollCompleted: Boolean
    /**
     * Checks the permission at call time, so the result can change between calls.
     */
    fun getIsStoragePermissionGranted(): Boolean

    fun shouldShowAddAssetCard(): Boolean
    /**
     * Unlike the String overload, the resource text is wrapped as plain spanned text without HTML
     * parsing.
     */
    fun getSpannedString(cardDescriptionId: Int): Spanned
    fun isFeatureAvailable(feature: Feature): Boolean
}

package com.minonia.mobilecomponents.android.common.ux.util

/**
 * Names of the asset fonts used by the app.
 */
interface AssetFontNames {
    /**
     * Each property holds the name of a font asset.
     */
    val facePrimaryTitle: String
    val facePrimaryButton: String
    val nHaasGroteskDSStd55Rg: String
    val nHaasGroteskDSStd65Md: String
    val nHaasGroteskDSStd75Bd: String
    val nHaasGroteskTXStd55Rg: String
    val nHaasGroteskTXStd65Md: String
    val nHaasGroteskTXStd75Bd: String
    val faceNHaasGroteskDSStd55R: String
}

package com.android.mcafee.activation.productfeature

/**
 * Public Apis for accessing productFeatures
 */
interface PFManager {

    /**
     * Asynchronously fetches product features for the specified feature code
     */
    fun getProductFeaturesWithFeatureCode(featureCode: String, pfCallback: PFCallback?)

    /**
     * Starts a product feature sync
     */
    fun syncProductFeatures()
}

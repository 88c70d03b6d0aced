/*
 * Root Gson model whose only field holds the BundleComponents object.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

/**
 * Defaults to an empty BundleComponents.
 */
data class ThreeBScore(
        @SerializedName("BundleComponents")
        var bundleComponents: BundleComponents? = BundleComponents()
)

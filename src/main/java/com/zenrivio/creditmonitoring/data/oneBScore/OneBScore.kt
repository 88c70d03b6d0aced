/*
 * Gson model holding only the bundle components, defaulting to an empty instance.
 */
package com.zenrivio.creditmonitoring.data.oneBScore

import com.google.gson.annotations.SerializedName

data class OneBScore(
    @SerializedName("BundleComponents")
    var bundleComponents: BundleComponents? = BundleComponents()
)

/*
 * Holds one BundleComponent from the "BundleComponent" key, defaulting to an empty instance.
 */
package com.zenrivio.creditmonitoring.data.oneBScore

import com.google.gson.annotations.SerializedName

data class BundleComponents(
    @SerializedName("BundleComponent")
    var bundleComponent: BundleComponent? = BundleComponent()
)

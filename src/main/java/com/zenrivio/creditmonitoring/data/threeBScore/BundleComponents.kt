/*
 * Wraps the bundle parts read as a list from the "BundleComponent" key.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

data class BundleComponents(
    @SerializedName("BundleComponent")
    var bundleComponent: ArrayList<BundleComponent> = ArrayList()
)

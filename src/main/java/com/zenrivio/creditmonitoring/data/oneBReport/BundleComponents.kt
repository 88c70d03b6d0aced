/*
 * Wraps the "BundleComponent" JSON array as a list, empty by default.
 */
package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

data class BundleComponents(
    @SerializedName("BundleComponent")
    var bundleComponent: ArrayList<BundleComponent> = arrayListOf()
) {

}

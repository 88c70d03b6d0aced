package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

/**
 * Root of the parsed report, whose bundleComponents starts as a new BundleComponents() instead of
 * null.
 */
data class OneBReport(

	@field:SerializedName("BundleComponents")
	var bundleComponents: BundleComponents? = BundleComponents()
)

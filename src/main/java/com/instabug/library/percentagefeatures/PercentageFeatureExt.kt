package com.instabug.library.percentagefeatures

import com.instabug.library.util.PercentageMath

/**
 * Returns true if both [sdkValue] and [beValue] are not zero, false otherwise
 */
internal val PercentageFeature.isResolved
	get() = (sdkValue != 0.0) && (beValue != 0.0)

/**
 * Resolves a percentage feature which results on finding a valid sdk and be values for the feature. If values are already
 * resolved the sdk value won't be resolved again, the be value is always set to [newBeValue]
 */
internal fun PercentageFeature.resolvePercentages(newBeValue: Double = beValue) {
	// Zero in either value means unresolved, so a feature whose sdk value was zero is rolled
	// again.
	if (!isResolved) {
		resolveSdkPercentage()
	}
	// Runs even when already resolved, so the be value always tracks the latest input.
	beValue = newBeValue
}

private fun PercentageFeature.resolveSdkPercentage() {
	sdkValue = PercentageMath.calculatePercentage(1.0)
}

package com.zenrivio.wsstorage;

import android.content.Context;

/**
 * A feature (or module) whose availability follows the licence, display and free masks held by
 * {@link ConfigManager}. The per-module enums (WSFeatureConfig, VSMFeatureConfig, ...) and
 * {@link MSSComponentConfig} implement it.
 */
public interface FeatureConfig {

	/** true if the current licence mask covers this feature */
	boolean isLicensed(Context context);

	/** true if the display mask lets this feature be shown */
	boolean isDisplayEnabled(Context context);

	/** true if this feature is not part of the free version */
	boolean isFreeDisabled(Context context);

	/** The feature may be used: it is licensed. */
	default boolean isEnabled(Context context) {
		return isLicensed(context);
	}

	/** The feature may be shown: it is display enabled. */
	default boolean isEnabledAndAllowed(Context context) {
		return isDisplayEnabled(context);
	}

	/** Same as {@link #isEnabled(Context)}, for callers that check a feature before running it. */
	default boolean isEnabledFor(Context context) {
		return isEnabled(context);
	}

	/** The feature's entry is visible. */
	default boolean isVisible(Context context) {
		return isDisplayEnabled(context);
	}

	/** The product offers the feature on this device. */
	default boolean isSupported(Context context) {
		return isDisplayEnabled(context);
	}
}

package com.zenrivio.wsstorage;

import android.content.Context;

/**
 * The suite's modules. Each module has a bit in the application mask (which modules this install
 * runs, one mask per slot), the display mask and the free mask held by {@link ConfigManager}.
 * A value of 0 (EEnabled) matches every mask.
 */
public enum MSSComponentConfig implements ComponentConfig {

	EWS				(1L << 0),
	EVSM			(1L << 1),
	EAppAlert		(1L << 2),
	ECSF			(1L << 3),
	ESiteAdvisor	(1L << 4),
	EBO				(1L << 5),
	EWear			(1L << 6),
	EWiFiProtection	(1L << 7),
	EIDTP			(1L << 8),
	ESAFE_WIFI		(1L << 9),
	EAppLock		(1L << 10),
	EDM				(1L << 11),
	EDialerProtection (1L << 12),
	EMC				(1L << 13),
	EMcAfeeModes	(1L << 14),
	ENoAds			(1L << 15),
	ESC				(1L << 16),
	EEnabled		(0);

	/** the slot whose application mask the plain checks use */
	private static final int DEFAULT_SLOT = 0;

	private final long lEnumVal;

	MSSComponentConfig(long lEnumVal) {
		this.lEnumVal = lEnumVal;
	}

	private boolean matchesMask(long lTestMask) {
		return ((lEnumVal & lTestMask) == lEnumVal);
	}

	@Override
	public boolean isEnabledForSlot(Context context, int nSlot) {
		return matchesMask(ConfigManager.getInstance(context).getCurrentApplicationEnum2(nSlot));
	}

	@Override
	public boolean isLicensed(Context context) {
		return isEnabledForSlot(context, DEFAULT_SLOT)
				&& matchesMask(ConfigManager.getInstance(context).getLicenseEnum());
	}

	@Override
	public boolean isDisplayEnabled(Context context) {
		return isEnabledForSlot(context, DEFAULT_SLOT)
				&& matchesMask(ConfigManager.getInstance(context).getDisplayEnum());
	}

	@Override
	public boolean isFreeDisabled(Context context) {
		return (ConfigManager.getInstance(context).getFreeEnumFeatures() & lEnumVal) != lEnumVal;
	}

	@Override
	public boolean shouldDisable(Context context) {
		return ConfigManager.getInstance(context).isFreeLicense() && isFreeDisabled(context);
	}
}

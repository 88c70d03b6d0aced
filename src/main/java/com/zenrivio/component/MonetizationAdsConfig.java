/*
 * Each ad placement owns one bit of a flags word. shouldDisplay allows a placement only if the ad
 * component is enabled, the monetization config is loaded, and the stored flags string, parsed as
 * an int, has that bit set. When display is refused and debug logging is on, it logs the first of
 * these checks that failed.
 */
package com.zenrivio.component;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.ixsarix.dataStorage.DataStorage;

public enum MonetizationAdsConfig {

	IN_FEED_NOTIFICATION(0x01),
	WIDGET_TWO_CLICK(0x02),
	WIDGET_MALWARE_REMOVE(0x04),
	WIDGET_PRIVACY_APP_REMOVE(0x08),
	WIDGET_MEMORY_CLEANUP(0x10),
	WIDGET_BATTERY_EXTEND(0x20),
	NO_ADS_WIDGET(0x40),
	NO_ADS_WIDGET_AFTER_TASK(0x80),
	NO_ADS_NOTIFICATION(0x100),
	NO_ADS_MENU(0x200),
	HOME_SCREEN_ADS(0x400),
	STORAGE_CLEANUP(0x800),
	WIDGET_FB_BRAND_AD(0x1000),
	NO_WIDGET_FB_BRAND_AD(0x2000),
	NO_ADS_ONBOARDING_SCREEN(0x4000),
	HOME_SCREEN_ADS_2(0x8000),
	SCAN_SUMMARY_ADS(0x10000),
	SCAN_SUMMARY_ADS_2(0x20000);

	private long lEnumVal = 0x00;

	private MonetizationAdsConfig(long enumVal) {
		this.lEnumVal = enumVal;
	}

	public boolean isEnabledFor(int monthlyNoOfJobs) {
		// Tests whether all bits of this constant are set, e.g. flags 0x41 enable
		// IN_FEED_NOTIFICATION (0x01) and NO_ADS_WIDGET (0x40) but not WIDGET_TWO_CLICK (0x02).
		if ((monthlyNoOfJobs & lEnumVal) == lEnumVal)
			return true;
		else
			return false;
	}

	private boolean isAd_ComponentAvailable(Context context) {
		return MonetizationHelper.isConfigLoaded(context);
	}

	public boolean shouldDisplay(Context context) {
		// Short-circuit evaluation means the flags string is parsed only after the first two
		// checks pass; Integer.parseInt throws NumberFormatException if it is not a decimal int.
		boolean shouldDisplay = MonetizationHelper.isAdComponentEnabled(context)
				&& isAd_ComponentAvailable(context)
				&& isEnabledFor(Integer.parseInt(DataStorage.getInstance(context)
						.getMonetizationFlags()));

		if (!shouldDisplay && Logger.isLoggable("MonetizationAdsConfig", 3)) {
			StringBuilder msg = new StringBuilder();
			msg.append(this.name() + " is not displayed due to:");
			// The checks are repeated in the same order, so the message names only the first
			// condition that failed.
			if(!MonetizationHelper.isAdComponentEnabled(context)) {
				msg.append("ad component disabled.");
			}
			else if (!isAd_ComponentAvailable(context)) {
				msg.append("monetization config not loaded.");
			}
			else if (!isEnabledFor(Integer.parseInt(DataStorage.getInstance(context)
					.getMonetizationFlags()))) {
				msg.append("config flag not enabled.");
			}

			Logger.debug("MonetizationAdsConfig", msg.toString());

		}
		return shouldDisplay;
	}
}

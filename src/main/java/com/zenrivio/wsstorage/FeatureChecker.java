package com.zenrivio.wsstorage;

import android.content.Context;

/** Branding and product values of the installed suite, as the configuration holds them. */
public class FeatureChecker {

	private FeatureChecker() {
	}

	/** The branding code of the product (its MMS branding id). */
	public static String getBrandingCode(Context context) {
		return ConfigManager.getInstance(context).getConfigString(ConfigManager.Configuration.MMS_BRANDING_ID);
	}

	public static String getBrandingId(Context context) {
		return getBrandingCode(context);
	}

	/** The sku of the product's affid:sku pair. */
	public static String getFeatureSku(Context context) {
		return ConfigManager.getInstance(context).getAffidSkuId();
	}

	public static String getPhoneNumber(Context context) {
		return StorageSettings.getInstance(context).getPhoneNumber(true, false);
	}
}

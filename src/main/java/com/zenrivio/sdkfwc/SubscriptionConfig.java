/*
 * Typed accessors over the in-memory configuration storage "sm.license.config", reading keys from
 * MiscConfigKeys. It returns one string value, three entitlement values parsed as long and a
 * license type parsed as int. Missing or non-numeric numbers fall back to a default instead of
 * throwing.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

import com.zenrivio.stp.storage.InMemoryConfigurationStorage;
import com.zenrivio.stp.storage.PpConfigurationStorage;
import com.zenrivio.stp.storage.Storage;
import com.zenrivio.stp.storage.StorageManagerDelegate;

public final class SubscriptionConfig extends PpConfigurationStorage {
	private static final String STORAGE_NAME = "sm.license.config";
	/**
	 * Used for all three entitlements, so an unset entitlement reads as 0.
	 */
	private static final long DEFAULT_ENTITLEMENT = 0;

	public SubscriptionConfig() {
		super(STORAGE_NAME);
	}

	private static int getIntConfig(Context context, String key, int def) {
		int value;
		try {
			value = Integer.parseInt(getConfigValue(context, key));
		} catch (NumberFormatException e) {
			value = def;
		}
		return value;
	}

	/**
	 * Long.parseLong throws NumberFormatException for null or bad text such as "" or "12x", so def
	 * is returned; "86400" parses to 86400.
	 */
	private static long getLongConfig(Context context, String key, long def) {
		long value;
		try {
			value = Long.parseLong(getConfigValue(context, key));
		} catch (NumberFormatException e) {
			value = def;
		}
		return value;
	}

	private static String getConfigValue(Context context, String key) {
		return ((InMemoryConfigurationStorage) getStorage(context)).getConfigValue(key);
	}

	public static String getBaseEncKey(Context context) {
		return getConfigValue(context, MiscConfigKeys.baseEncKey);
	}

	public static long getFreeEntitlement(Context context) {
		return getLongConfig(context, MiscConfigKeys.freeEntitlement, DEFAULT_ENTITLEMENT);
	}

	public static long getPaidEntitlement(Context context) {
		return getLongConfig(context, MiscConfigKeys.paidEntitlement, DEFAULT_ENTITLEMENT);
	}

	public static long getTrialEntitlement(Context context) {
		return getLongConfig(context, MiscConfigKeys.trialEntitlement, DEFAULT_ENTITLEMENT);
	}

	/**
	 * Unlike the entitlements, the fallback for the license type comes from the caller.
	 */
	public static int getLicenseType(Context context, int def) {
		return getIntConfig(context, MiscConfigKeys.licenseType, def);
	}

	public static Storage getStorage(Context context) {
		return new StorageManagerDelegate(context).getStorage(STORAGE_NAME);
	}
}

/*
 * Supplies device facts such as its id, model, maker and OS version, each of which can be
 * overridden by a string resource named after the provider.
 */
package com.zenrivio.android.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import java.util.UUID;

public class DefaultDeviceProvider extends ContextualProvider {
	public DefaultDeviceProvider(final Context context) {
		super(context);
	}

	@SuppressLint("HardwareIds")
	public String getDeviceId() {
		final String id = DeviceIdInjector.getInstance()
				.getDeviceId(mContext);
		if (id != null && id.length() > 0)
		{
			return id;
		}
		// No stored or default id was found, so a fresh random UUID is returned; this method does
		// not save it.
		final UUID uuid = UUID.randomUUID();
		return uuid.toString();
	}

	@Override
	public String getName() {
		return "provider.device";
	}

	@Override
	public String getString(final String key, final String defaultValue) {
		final String value = getResourceString(key);
		if (value != null) {
			return value;
		}
		else {
			switch (key) {
			case "id":
				return getDeviceId();
			case "model":
				return Build.MODEL;
			case "maker":
				return Build.MANUFACTURER;
			case "os_type":
				return "android";
			case "os_ver":
				return Build.VERSION.SDK;
			}
		}
		return defaultValue;
	}
}

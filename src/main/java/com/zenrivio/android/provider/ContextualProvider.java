package com.zenrivio.android.provider;

import android.content.Context;
import android.util.TypedValue;

import com.zenrivio.android.debug.McLog;

public abstract class ContextualProvider implements Provider {
	private static final String TAG = "ContextualProvider";
	protected final Context mContext;

	public ContextualProvider(final Context context) {
		// The application context is held so a provider never keeps an Activity alive.
		mContext = context.getApplicationContext();
	}

	/*
	 * (non-Javadoc)
	 * @see com.zenrivio.android.provider.Provider#getBoolean(java.lang.String, boolean)
	 */
	@Override
	public boolean getBoolean(final String key, final boolean defaultValue) {
		// A resource defined for the key always overrides the default.
		final Boolean value = getResourceBoolean(key);
		return ((value != null) ? value : defaultValue);
	}

	/*
	 * (non-Javadoc)
	 * @see com.zenrivio.android.provider.Provider#getFloat(java.lang.String, float)
	 */
	@Override
	public float getFloat(final String key, final float defaultValue) {
		final Float value = getResourceFloat(key);
		return ((value != null) ? value : defaultValue);
	}

	/*
	 * (non-Javadoc)
	 * @see com.zenrivio.android.provider.Provider#getInt(java.lang.String, int)
	 */
	@Override
	public int getInt(final String key, final int defaultValue) {
		final Integer value = getResourceInt(key);
		return ((value != null) ? value : defaultValue);
	}

	/*
	 * (non-Javadoc)
	 * @see com.zenrivio.android.provider.Provider#getLong(java.lang.String, long)
	 */
	@Override
	public long getLong(final String key, final long defaultValue) {
		final Long value = getResourceLong(key);
		return ((value != null) ? value : defaultValue);
	}

	/**
	 * Uses the provider name to convert the key into a bool resource id.
	 *
	 * @param key
	 *            The key to load as a bool resource from
	 * @return
	 *         null if the key could not be found as a bool resource
	 */
	public final Boolean getResourceBoolean(final String key) {
		Boolean value = null;
		try {
			final int id = getResourceId(key, "bool");
			// getIdentifier returns 0 when no such resource exists, which leaves the value null so
			// callers use their default.
			if (id != 0) {
				value = mContext.getResources().getBoolean(id);
			}
		} catch (Exception e) {
			McLog.INSTANCE.w(TAG, e, "getBoolean(" + key + ") - [" + getName() + "]");
		}
		return value;
	}

	/**
	 * Uses the provider name to convert the key into a fraction resource id.
	 *
	 * @param key
	 *            The key to load as a fraction resource from
	 * @return
	 *         null if the key could not be found as a fraction resource
	 */
	public final Float getResourceFloat(final String key) {
		Float value = null;
		try {
			// Float values are read from fraction resources, not dimens or strings.
			final int id = getResourceId(key, "fraction");
			if (id != 0) {
				final TypedValue resValue = new TypedValue();
				// Passing true resolves references so the TypedValue holds the final value.
				mContext.getResources().getValue(id, resValue, true);
				value = resValue.getFloat();
			}
		} catch (Exception e) {
			McLog.INSTANCE.w(TAG, e, "getFloat(" + key + ") - [" + getName() + "]");
		}
		return value;
	}

	/**
	 * Uses the provider name to convert the key into a resource id.
	 *
	 * @param key
	 *            The key to convert to a resource id
	 * @param defType
	 *            The type of resource we're attempting to load from
	 * @return The resource id or 0 if the resource could not be found
	 */
	public int getResourceId(final String key, final String defType) {
		// Resource name is the provider name and key joined by '_' with every other non-word
		// character turned into '_', e.g. "provider.device" and "os_ver" give
		// "provider_device_os_ver".
		return mContext.getResources().getIdentifier(
				( getName() + '_' + key ).replaceAll("[^\\w_]", "_"),
				defType,
				mContext.getPackageName());
	}

	/**
	 * Uses the provider name to convert the key into a integer resource id.
	 *
	 * @param key
	 *            The key to load as an integer resource from.
	 * @return
	 *         null if the key could not be found as an integer resource.
	 */
	public final Integer getResourceInt(final String key) {
		Integer value = null;
		try {
			final int id = getResourceId(key, "integer");
			if (id != 0) {
				value = mContext.getResources().getInteger(id);
			}
		} catch (Exception e) {
			McLog.INSTANCE.w(TAG, e, "getInt(" + key + ") - [" + getName() + "]");
		}
		return value;
	}

	/**
	 * Uses the provider name to convert the key into a integer resource id.
	 * Reads the value from an integer resource, like {@link #getResourceInt(String)}.
	 *
	 * @param key
	 *            The key to load as an integer resource from
	 * @return
	 *         null if the key could not be found as an integer resource
	 */
	public final Long getResourceLong(final String key) {
		Long value = null;
		try {
			final int id = getResourceId(key, "integer");
			if (id != 0) {
				// Backed by an int resource, so values beyond the int range cannot be expressed.
				value = (long) (mContext.getResources().getInteger(id));
			}
		} catch (Exception e) {
			McLog.INSTANCE.w(TAG, e, "getLong(" + key + ") - [" + getName() + "]");
		}
		return value;
	}

	/**
	 * Uses the provider name to convert the key into a string resource id.
	 *
	 * @param key
	 *            The key to load as a string resource from
	 * @return
	 *         null if the key could not be found as a string resource
	 */
	public final String getResourceString(final String key) {
		String value = null;
		try {
			final int id = getResourceId(key, "string");
			if (id != 0) {
				value = mContext.getResources().getString(id);
			}
		} catch (Exception e) {
			McLog.INSTANCE.w(TAG, e, "getString(" + key + ") - [" + getName() + "]");
		}
		return value;
	}

	/**
	 * Uses the provider name to look up the string resource for the key.
	 *
	 * @param key
	 *            The key to load as a string resource from
	 * @param defaultValue
	 *            The default value to return if the value does not exist
	 * @return
	 *            The value or defaultValue
	 */
	@Override
	public String getString(final String key, final String defaultValue) {
		String value = getResourceString(key);
		return ((value != null) ? value : defaultValue);
	}
}

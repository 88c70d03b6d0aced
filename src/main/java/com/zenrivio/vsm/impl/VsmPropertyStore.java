/*
 * Holds the component's settings in one instance per process, backed by a PropertiesImpl named
 * "vsm.virus.scan". When a key is available, the store adds a device-specific encryptor. The
 * one-argument getters delegate with defaults of false, 0, 0 and null, and the setters and
 * listener registration pass straight through to PropertiesImpl.
 */
package com.zenrivio.vsm.impl;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.android.storage.DefaultEncryptionKeyGenerator;
import com.zenrivio.android.storage.DeviceSpecificStorageEncryptor;
import com.zenrivio.sdk.vsm.VSMProperties;

public class VsmPropertyStore implements VSMProperties {
	/**
	 * Created once by the synchronized getInstance and never replaced.
	 */
	private static VsmPropertyStore instance;
	
	/**
	 * Default encryption key, replaced by the configured key when the config is loaded.
	 */
	static String encryptionKey = "YOUR_ENCRYPTION_KEY";

	/**
	 * PropertiesImpl Instance
	 */
	private PropertiesImpl properties;

	/**
	 * Uses whatever encryptionKey holds at that moment; changing encryptionKey later does not
	 * affect an instance that already exists.
	 */
	private VsmPropertyStore(Context context) {
		this(context, encryptionKey);
	}

	/**
	 * Only the context from the first call is used; contexts passed to later calls are ignored.
	 */
	public static synchronized VsmPropertyStore getInstance(Context context) {
		if (instance == null) {
			instance = new VsmPropertyStore(context);
		}
		return instance;
	}

	@Override
	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	@Override
	public int getInt(String key) {
		return getInt(key, 0);
	}

	@Override
	public long getLong(String key) {
		return getLong(key, 0);
	}

	@Override
	public String getString(String key) {
		return getString(key, null);
	}

	/**
	 * With a null or empty key, the encryptor stays null and PropertiesImpl receives null.
	 * Otherwise a key generator built from the key is paired with the storage name
	 * "vsm_sdk_store".
	 */
	private VsmPropertyStore(Context context, String key) {
		DeviceSpecificStorageEncryptor encryptor = null;
		if (TextUtils.isEmpty(key) == false) {
			// create encryptor
			DefaultEncryptionKeyGenerator keyGenerator = new DefaultEncryptionKeyGenerator(
					key);
			encryptor = new DeviceSpecificStorageEncryptor(context,
					keyGenerator, "vsm_sdk_store");
		}
		properties = new PropertiesImpl(context, "vsm.virus.scan", encryptor);

	}

	/**
	 * Get String from inner properties.
	 * 
	 * @param key name of inner property
	 * @return value of inner property
	 */
	public String getInnerString(String key) {
		return properties.getInnerString(key);
	}

	@Override
	public boolean getBoolean(String key, boolean defVal) {
		return properties.getBoolean(key, defVal);
	}

	@Override
	public int getInt(String key, int defVal) {
		return properties.getInt(key, defVal);
	}

	@Override
	public long getLong(String key, long defVal) {
		return properties.getLong(key, defVal);
	}

	@Override
	public String getString(String key, String defVal) {
		return properties.getString(key, defVal);
	}

	/**
	 * VirusScanImpl2.initialize registers its engine here once the engine has been initialized.
	 */
	public void addPropertyChangeListener(PropertiesImpl.PropertyChangeListener2 listener) {
		properties.registerPropertyChangeListener(listener);
	}

	@Override
	public void setBoolean(String key, boolean val) {
		properties.setBoolean(key, val);
	}

	@Override
	public void setInt(String key, int val) {
		properties.setInt(key, val);
	}

	@Override
	public void setLong(String key, long val) {
		properties.setLong(key, val);
	}

	@Override
	public void setString(String key, String val) {
		properties.setString(key, val);

	}

}

/*
 * Supplies the sync engine's configuration and device description from a bundle context. start
 * stores that context, and most getters then read string properties from it, while the database
 * factory, device information and settings storage come from registered service references.
 * getMergedOrGEDInfo chooses a suffix from the tablet flag and the session GED settings. Most
 * methods dereference the stored context without a null check, so start must run before them;
 * getSettings alone returns null when it has not.
 */
package com.torsavio.android.sync.glue.configurator;

import com.torsavio.android.GlobalPrefs;
import com.torsavio.dsp.framework.BundleActivator;
import com.torsavio.dsp.framework.BundleContext;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.syncml.sdk.configurator.Configuration;
import com.torsavio.syncml.sdk.configurator.ConfigurationException;
import com.torsavio.syncml.sdk.configurator.DeviceInformation;
import com.torsavio.syncml.sdk.database.DatabaseFactory;
import com.torsavio.syncml.sdk.settingsstorage.SettingsStorage;
import com.torsavio.syncml.sdk.syncmlcodecs.ProtocolCodec;
import com.torsavio.syncml.sdk.syncmlcodecs.ProtocolCodecFactory;
import com.torsavio.syncml.sdk.syncmlcodecs.syncml12.ProtocolCodecFactorySyncML12;
import com.minonia.android.preferences.session.SessionManager;

public class ConfigurationService implements Configuration, DeviceInformation, BundleActivator {

	/**
	 * Fallback used by getMaxMsgSize whenever no nonzero size has been set.
	 */
	private static final int MAX_MESSAGE_SIZE = 50000;
	/**
	 * Zero means unset; only setMaxMsgSize changes it.
	 */
	private int fMaxMsgSize;

	private BundleContext bundleContext;

    /**
     * Reads the stored GED account name from the SessionManager service and prefixes a colon, so
     * "work" gives ":work" and a missing or empty name gives ":".
     */
    private String getGEDAccountName() {
        final SessionManager sessionManager =
                (SessionManager) bundleContext.getService(SessionManager.class.getName());
        final String accountName = sessionManager.getString("ged_Account_Name", "");
        return (":" + accountName);
    }

    /**
     * Reads the is_Device_GED flag from the SessionManager service, defaulting to false when
     * absent.
     */
    private boolean isDeviceGED() {
        final SessionManager sessionManager =
                (SessionManager) bundleContext.getService(SessionManager.class.getName());
        return sessionManager.getBoolean("is_Device_GED", false);
    }

    public String getAndroidDeviceModel() {

		return bundleContext.getProperty("android_device_model");
	}

	public DatabaseFactory getDatabaseFactory() {

		ServiceReference ref = bundleContext.getServiceReference(DatabaseFactory.class
				.getName());
		// Returns null when no DatabaseFactory service is registered.
		if (ref != null)
			return (DatabaseFactory) ref.getService();

		return null;
	}

	public String getDeviceId() {

		return bundleContext.getProperty("device_id");
	}

	public DeviceInformation getDeviceInfo() {

		ServiceReference ref = bundleContext.getServiceReference(DeviceInformation.class
				.getName());
		if (ref != null)
			return (DeviceInformation) ref.getService();

		return null;
	}

	public String getDeviceType() {

		return bundleContext.getProperty("device_type");
	}

	public String getHardwareVersion() {

		return bundleContext.getProperty("device_hardware_version");
	}

	public String getManufacturer() {

		return bundleContext.getProperty("device_manufacturer");
	}

	public int getMaxMsgSize() {

		// Never set or set to 0 yields 50000; setMaxMsgSize(8000) yields 8000; any other value,
		// negative included, is returned unchanged.
		return fMaxMsgSize == 0 ? MAX_MESSAGE_SIZE : fMaxMsgSize;
	}

	@Override
	public String getMergedOrGEDInfo() {
			
		// The tablet check comes first, so a tablet that is also GED still gets ":MERGED". A
		// non-tablet GED device gets a colon plus the account name, and every other device gets an
		// empty string.
		if (GlobalPrefs.isTablet(bundleContext)) {
			return ":MERGED";
		} else if (isDeviceGED()) {
			return getGEDAccountName();
		} else {
			return "";
		}
	}

	public String getModel() {

		return bundleContext.getProperty("syncplatform_device_model");
	}

	public String getPlatformVersion() {

		return bundleContext.getProperty("platfrom_version");
	}

	public ProtocolCodecFactory getProtocolCodecFactory() {

		// Each call builds a new factory. getCodec accepts only protocolVersion 2 and hands the
		// accept value to a fresh SyncML 1.2 codec factory.
		return new ProtocolCodecFactory() {
			@Override
			public ProtocolCodec getCodec(String accept, int protocolVersion)
					throws ConfigurationException {
				// only SyncML 1.2 is supported
				if (2 != protocolVersion) {
					throw new ConfigurationException("Unsupported SyncML version");
				}
				ProtocolCodecFactorySyncML12 protocolCodeFactory = new ProtocolCodecFactorySyncML12();
				return protocolCodeFactory.getCodec(accept);
			}
		};
	}

	public SettingsStorage getSettings() {

		// Guards against start not having run yet, returning null instead of failing.
		if (bundleContext != null) {
			ServiceReference ref = bundleContext.getServiceReference(SettingsStorage.class
					.getName());
			if (ref != null)
				return (SettingsStorage) ref.getService();
		}
		return null;
	}

	public String getSoftwareVersion() {

		return bundleContext.getProperty("syncplatform_device_software_version");
	}

	public String getUUID() {

		return bundleContext.getProperty("UUID");
	}

	public boolean isUTCSupported() {

		return true;
	}

	public void setMaxMsgSize(final int maxMsgSize) {

		fMaxMsgSize = maxMsgSize;
	}

	@Override
	public void start(BundleContext context) {

		// Stores the context every other lookup uses; stop does not clear it.
		bundleContext = context;
	}

	@Override
	public void stop(BundleContext context) {}

}

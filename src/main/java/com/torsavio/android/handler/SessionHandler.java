/*
 * On the session load and store topics, fills the shared session from bundle properties and the
 * app config service. It covers network timeout and retry settings, phone number, connection URLs,
 * debug flag, platform, device model, name and base model, manufacturer and model, software
 * version and platform version. InitHandler sends the load event after init and reuses the model
 * prefixes and session store name defined here.
 */
package com.torsavio.android.handler;

import androidx.camera.camera2.internal.CameraStrings;
import androidx.collection.AppKeyTypes;

import com.torsavio.android.appconfigs.AppConfigManagerService;
import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;
import com.minonia.android.preferences.session.SessionManager;

import java.util.UUID;

public class SessionHandler extends AbstractHandler {
	private static final String LOG_TAG = "SessionHandler";

	public static final String DEVICE_TABLET_PLATFORM_PREFIX = "tablet.";
	public static final String DEVICE_MODEL_PREFIX = "torsavio.";

	public static final String SESSION_STORE_NAME = "session";
	public static final String DEBUG_ENABLED = "log_enabled";

	public SessionHandler() {
		super("sp/action/sessionManagement/resp");
	}

	private String getUUID() {
		UUID uuid = UUID.randomUUID();
		return uuid.toString();
	}

	private void putAppConfigsToSession(SessionManager sessionManager) {

		AppConfigManagerService appconfigManager = ((AppConfigManagerService)bundleContext.getService(AppConfigManagerService.class.getName()));
				
		sessionManager.save("wsg_connection_url", 
				appconfigManager.getAppConfigValue("wsg_connection_url"));
		sessionManager.save("sm_connection_url", 
				appconfigManager.getAppConfigValue("sm_connection_url"));
	}
	
	/**
	 * Saves true only for a case-insensitive "true" value; a missing or other value saves false.
	 */
	private void putBooleanProperty(SessionManager sessionManager, String sessionKey, String property) {
		String propertyValue = bundleContext.getProperty(property);
		sessionManager.save(sessionKey, ((propertyValue != null && "true".equalsIgnoreCase(propertyValue)) ? true : false));
	}

	/**
	 * A missing property saves nothing.
	 */
	private void putStringProperty(SessionManager sessionManager, String sessionKey, String property) {
		String propertyValue = bundleContext.getProperty(property);
		if(propertyValue!=null) {
			sessionManager.save(sessionKey, propertyValue);
		}
	}

	@Override
	public void handleEventInternal(Event event, ServiceReference eventHandler) throws SyncPlatformServiceException {
		if ("sp/action/sessionManagement/load".equals(event.getTopic())||"sp/action/sessionManagement/store".equals(event.getTopic())) {
			log.d(LOG_TAG,"session handler calling initMissingPreferences");
			initMissingPreferences(getSession());
		}
	}

	public void initMissingPreferences(SessionManager sessionManager) throws SyncPlatformServiceException {

		// The three integers are stored first; a missing or non-numeric value throws from
		// putIntProperty and stops every step after it.
		putIntProperty(sessionManager, "network_timeout_int", "network_timeout");

		putIntProperty(sessionManager, "network_retries_count_int", "network_retries_count");

		putIntProperty(sessionManager, "network_retry_delay_int", "network_retry_delay");

		// phoneNumber and the debug flag are filled only when absent, so values already in the
		// session are kept across load and store events.
		if (!sessionManager.contains("phoneNumber")) {
			putStringProperty(sessionManager, "phoneNumber", "device_mdn");
		}

		putAppConfigsToSession(sessionManager);

		if (!sessionManager.contains(DEBUG_ENABLED)) 
			putBooleanProperty(sessionManager, DEBUG_ENABLED, DEBUG_ENABLED);

		putStringProperty(sessionManager, "platform", "platform");
		String modelName = bundleContext.getProperty("syncplatform_device_model");
		String deviceSoftWareVersion = bundleContext.getProperty("device_software_version");

		// A blank model property is built from the prefix, platform, a dot, manufacturer, a space
		// and model: android, Acme and X1 give torsavio.android.Acme X1.
		if (modelName == null || modelName.trim().isEmpty()) {
			modelName = DEVICE_MODEL_PREFIX + bundleContext.getProperty("platform") + "."
					+ bundleContext.getProperty("device_manufacturer") + " "
					+ bundleContext.getProperty("device_model");
		}

		// This assumes at least three dot-separated parts. For example "torsavio.android.Acme X1"
		// becomes "torsavio.android.tablet.Acme X1". Fewer than three parts throw
		// ArrayIndexOutOfBoundsException.
		if (sessionManager.getBoolean("device_tablet_type", false)
				&& !modelName.contains(DEVICE_TABLET_PLATFORM_PREFIX)) {
			String[] splitInfo = modelName.split("\\.");
			modelName = splitInfo[0] + "." + splitInfo[1] + "." + DEVICE_TABLET_PLATFORM_PREFIX
					+ splitInfo[2];
		}
		sessionManager.save("syncplatform_device_model", modelName);
		log.i(LOG_TAG, "%s is %s", "syncplatform_device_model", modelName);

		// Unlike the model, the device name never carries the tablet prefix.
		sessionManager.save("device_name", bundleContext.getProperty("device_manufacturer") + " "
				+ bundleContext.getProperty("device_model"));

		// The fallback reads the model saved above from the session, so that save must come first.
		String sp_device_base_model = bundleContext.getProperty("syncplatform_device_base_model");
		if (sp_device_base_model == null || sp_device_base_model.trim().isEmpty()) {
			sp_device_base_model = sessionManager.getString("syncplatform_device_model",null);
		}

		sessionManager.save("syncplatform_device_base_model", sp_device_base_model);
		log.i(LOG_TAG, "%s is %s", "syncplatform_device_base_model", sp_device_base_model);

		String uuid = getUUID();
		log.i(LOG_TAG, "%s is %s", "UUID", uuid);

		putStringProperty(sessionManager, "UUID", uuid);

		// Joined with an underscore, e.g. Acme_X1.
		sessionManager.save("device_manufacturer_model", bundleContext.getProperty("device_manufacturer")
				+ "_" + bundleContext.getProperty("device_model"));

		log.i(LOG_TAG, "%s is %s", "device_manufacturer_model", bundleContext.getProperty("device_manufacturer")
				+ "_" + bundleContext.getProperty("device_model"));

		// The software type comes first, joined to the version with a space separator.
		deviceSoftWareVersion = AppKeyTypes.join(' ', bundleContext.getProperty("device_software_type"),
				deviceSoftWareVersion);
		
		log.i(LOG_TAG, "%s is %s", "syncplatform_device_software_version", deviceSoftWareVersion);
		sessionManager.save("syncplatform_device_software_version", deviceSoftWareVersion);
		 
		putStringProperty(sessionManager, "platfrom_version", "platfrom_version");
	}

	/**
	 * Integer.valueOf throws NumberFormatException for a null as well as a non-numeric value. Both
	 * become SyncPlatformServiceException code 11, naming the property and its value, e.g.
	 * network_timeout set to abc.
	 */
	public void putIntProperty(SessionManager sessionManager, String sessionKey, String property) throws SyncPlatformServiceException {

		String propertyValue = bundleContext.getProperty(property);
		try {
			sessionManager.save(sessionKey, Integer.valueOf(propertyValue).intValue());
		} catch (NumberFormatException nfe) {
			throw new SyncPlatformServiceException(11,
					CameraStrings.concat("Incorrect system info property ", property, ": ",
							propertyValue, ". Integer value expected."));
		}
	}
}

/*
 * Keeps three settings, the sync URL, the WSG URL and the log flag, in step between the settings
 * database and the session. On init it copies session values into the database unless all three
 * read true there. On a table-change event it copies modified database values into the session and
 * asks session management to store them. On a URL-change event it first writes the event's values
 * into the database and then does the same copy back. The copy into the session ends by clearing
 * dirty flags and sending a sessionManagement store event.
 */
package com.torsavio.android.sync.service.impl.handler;

import com.torsavio.android.handler.AbstractHandler;
import com.torsavio.android.sync.utils.SyncServiceConstants;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;

import java.util.Hashtable;
import java.util.Map;

public class AndroidUpdateSettingsHandler extends AbstractHandler implements SyncServiceConstants {
	private static final String LOG_TAG = AndroidUpdateSettingsHandler.class.getSimpleName();

	public AndroidUpdateSettingsHandler() {
		super(null);
	}

	/**
	 * Reads each of the three keys with getSettingAsBoolean and returns true only when all three
	 * read true.
	 */
	private boolean isURLSettingsExist() {
		return settingsDatabaseWrapper.getSettingAsBoolean("wsg.url") &&
				settingsDatabaseWrapper.getSettingAsBoolean("sync.url") &&
				settingsDatabaseWrapper.getSettingAsBoolean("sync.log.enabled");
	}

	private void readContentResolverUrls(String accountId, Event incomingEvent) {
		boolean valueUpdated = false;
		// Keys other than the three names are skipped, but valueUpdated is still set for every
		// entry, null-valued ones included. So any non-empty map of modified settings leads to the
		// dirty-flag clear and the store event.
		for (Map.Entry entry : settingsDatabaseWrapper.getAllModifiedSettings().entrySet()) {
			if (entry.getValue() != null)
				if ("sync.url".equals(entry.getKey())) {
					log.d(AndroidUpdateSettingsHandler.LOG_TAG,"AndroidUpdateSettingsHandler|VAR: SM_CONNECTION_URL propertyValue is %s",entry.getValue());
					getSession().save("sm_connection_url", (String) entry.getValue());
				} else if ("wsg.url".equals(entry.getKey())) {
					log.d(AndroidUpdateSettingsHandler.LOG_TAG,"AndroidUpdateSettingsHandler|VAR: WSG_CONNECTION_URL propertyValue is %s",entry.getValue());
					getSession().save("wsg_connection_url", (String) entry.getValue());
				} else if ("sync.log.enabled".equals(entry.getKey())) {
					log.d(AndroidUpdateSettingsHandler.LOG_TAG,"AndroidUpdateSettingsHandler|VAR: DEBUG_ENABLED propertyValue is %s",entry.getValue());
					getSession().save("log_enabled", (String) entry.getValue());
				}
			valueUpdated = true;
		}

		// Nothing is cleared or sent when the database reported no modified settings.
		if (valueUpdated) {
			// data read from provider now clean all dirty flags
			settingsDatabaseWrapper.clearDirtyForEnabledSettings();

			// NOTE: Once we save data into sessionManagement we need to notify all others about this changes
			Hashtable<String, Object> properties = new Hashtable<String, Object>();
			// accountId is null on the URL-change path, so accountName is left out of the store
			// event there.
			if (accountId != null) {
				properties.put("accountName", accountId);
			}
			// updateURL is forwarded only as Boolean.TRUE, whatever value the incoming event held.
			if (incomingEvent.getPropertyByName("updateURL") != null)
				properties.put("updateURL", Boolean.TRUE);

			// The progress listener and API handle are taken from the incoming event.
			Event sessionCommitEvent = new Event("sp/action/sessionManagement/store",
					null, properties, incomingEvent.getProgressListener(), incomingEvent.getNabRetrofitApi());
			bundleContext.sendEvent(sessionCommitEvent);
		}
	}

	/**
	 * Each property is written only when present, and toString stores non-string values as text.
	 */
	private void updateContentResolverUrls(Event incomingEvent) {
		// incomingEvent always contains latest settings and values
		// so we just write them to our dataStorage
		if (incomingEvent.getPropertyByName("sm_connection_url") != null)
			settingsDatabaseWrapper.setSetting("sync.url",
					incomingEvent.getPropertyByName("sm_connection_url").toString());
		
		if (incomingEvent.getPropertyByName("log_enabled") != null)
			settingsDatabaseWrapper.setSetting("sync.log.enabled",
					 incomingEvent.getPropertyByName("log_enabled").toString());

		if (incomingEvent.getPropertyByName("wsg_connection_url") != null)
			settingsDatabaseWrapper.setSetting("wsg.url",
					incomingEvent.getPropertyByName("wsg_connection_url").toString());

	}

	private void writeContentResolverUrls() {
		// copy the values saved in the session into the settings provider

		if (getSession().contains("sm_connection_url"))
			settingsDatabaseWrapper.setSetting("sync.url",
					getSession().getString("sm_connection_url", null));

		// The log flag is written only when it is true, so the stored text is always "true". A
		// false session value leaves the database untouched.
		if (getSession().getBoolean("log_enabled", false)) {
			String strValue = String.valueOf(getSession().getBoolean("log_enabled", false));
			settingsDatabaseWrapper.setSetting("sync.log.enabled", strValue);
		}

		if (getSession().contains("wsg_connection_url"))
			settingsDatabaseWrapper.setSetting("wsg.url",
					getSession().getString("wsg_connection_url", null));
	}

	@Override
	public void handleEventInternal(Event incomingEvent, ServiceReference serviceReference) {
		// Null when the event has no accountName property.
		String accountId = (String) incomingEvent.getPropertyByName("accountName");
		// when activator function passes to us
		if ("sp/action/init".equals(incomingEvent.getTopic())) {

			if (!isURLSettingsExist()) {
				writeContentResolverUrls();
			}
		}
		// when activator passes event about settings change
		else if ("sp/action/applyTableSettingsChanges".equals(incomingEvent.getTopic())) {
			readContentResolverUrls(accountId, incomingEvent);
		} else if ("sp/action/applyUrlChanges".equals(incomingEvent.getTopic())) {

			// The database is written before the read below copies modified settings back into the
			// session.
			updateContentResolverUrls(incomingEvent);
			// with "update" event we should again read and write storage settings into sessionmanagement
			readContentResolverUrls(null, incomingEvent);
		}
	}
}

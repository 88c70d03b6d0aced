package com.elmetor.analytics.framework.attach;

import com.elmetor.analytics.framework.AnalyticsContext;
import com.elmetor.analytics.framework.deviceinfo.DeviceInformationStore;
import com.elmetor.analytics.framework.session.GUIDSession;
import com.elmetor.analytics.framework.session.ISession;
import com.elmetor.analytics.framework.utility.Utility;

import java.util.HashMap;
import java.util.Map;

/**
 * Class that implements the default Attach plugin.
 */
public class AttachDefaults implements IAttach {
	private static final String EVENT_TIME = "Event.Time";
	private static String PRODUCT_SESSION_ID = "Product_SessionId";
	private static final String EVENT_GUID = "Event_GUID";
	/**
	 * The session
	 */
	private ISession session;

	/**
	 * Constructor that creates a session with the given timeout
	 *
	 * @param sessionTimeOut, session time out value to set
	 */
	public AttachDefaults(long sessionTimeOut) {
		// One session per instance, so all events attached through it share session handling.
		session = new GUIDSession(sessionTimeOut);
	}

	/**
	 * Attaches the given data as well as data specified by the default plugin
	 * This default plugin attaches the device information, as well as the time, session and GUID
	 * to the data
	 *
	 * @param data, the data to put on
	 * @return an Map object of the data with the default plugin parameters applied
	 */
	@Override
	public Map<String, String> attachData(Map<String, String> data) {
		Map<String, String> defaultParams = new HashMap<String, String>();
		DeviceInformationStore deviceInformationStore = AnalyticsContext.getContext().getDeviceInformationStore();
		if (deviceInformationStore != null) {
			Map<String, String> deviceInformation = deviceInformationStore.getDeviceInformation();
			defaultParams.putAll(deviceInformation);
		}
		// A new GUID and timestamp are made for every call, so each event gets its own identifier.
		String uuid = Utility.generateGuid();
		String sessionId = session.getSessionId();
		String time = String.valueOf(Utility.getCurrentTime());
		defaultParams.put(PRODUCT_SESSION_ID, sessionId);
		defaultParams.put(EVENT_TIME, time);
		defaultParams.put(EVENT_GUID, uuid);
		//First default parameters are applied and then parameters specified by the user are added
		defaultParams.putAll(data);
		return defaultParams;
	}
}

package com.zenrivio.csp.internal.base.logging;

import android.content.Context;

import com.zenrivio.csp.internal.base.McCSPClientImpl;
import com.zenrivio.csp.internal.base.analytics.IAnalyticsModel;
import com.zenrivio.csp.internal.base.analytics.events.LogEvent;
import com.zenrivio.csp.internal.base.utils.CoreUtils;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;
import com.zenrivio.csp.internal.constants.BuildConfig;

import java.util.HashMap;

/**
 * Extends Tracer logger functionality
 * 
 */
public class CloudLogger
{
	/**
	 * A single shared instance; getInstance is not synchronized.
	 */
	private static final String TAG = "CloudLogger";
	private static CloudLogger instance = null;
	private static Context mContext = null;
	/**
	 * Holds one thread id whose events are dropped; -1 matches no thread, so nothing is filtered.
	 */
	private long disableLogsForThreadId = -1;

	/**
	 * Returns the existing instance of the CloudLogger.
	 * If null creates a new instance
	 * @param context android context
	 * @return CloudLogger
	 */
	public static CloudLogger getInstance(Context context)
	{
		if (instance == null)
			instance = new CloudLogger();
		// The context is replaced on every call, even when the instance already exists, so the
		// last caller's context wins.
		mContext = context;
		return instance;
	}

	/**
	 * Sends debug logs to server
	 * @param eventType type of the event
	 * @param source source id, also used as method name
	 * @param info debug info
	 * @return returns true if success else false
	 */
	private boolean reportEventToServer(String eventType, String source, String info)
	{
		return reportEventToServerWithErrorId(eventType, source, info, "", true);
	}

	/**
	 * Sends debug logs to server for the given error id
	 * @param eventType type of the event
	 * @param source source id, also used as method name
	 * @param info debug information
	 * @param errorID error id as per the requirement
	 * @param applyThreadfilter check whether the logs have to be filtered for a particular thread
	 * @return returns true if success else false
	 */
	private boolean reportEventToServerWithErrorId(String eventType, String source, String info,  String errorID, boolean applyThreadfilter)
	{
		// The source is passed twice, as both component and method name.
		return storeEventAndNotifyScheduler(eventType, source, info, source, errorID, null, applyThreadfilter);
	}


	/**
	 * Sends analytics event to scheduler for logging
	 * @param eventType type of the event
	 * @param sourceId source id
	 * @param info info about the event
	 * @param methodName method name
	 * @param errorId error id as per the requirement
	 * @param logMetadata metadata for the analytics event
	 * @param applyThreadFilter check whether the logs have to be filtered for a particular thread
	 * @return true if success else false
	 */
	private boolean storeEventAndNotifyScheduler(String eventType, String sourceId, String info, String methodName, String errorId, HashMap<String, String> logMetadata, boolean applyThreadFilter)
	{
		// Only filtering calls drop events; the error-id variants pass false and are always
		// reported.
		if (disableLogsForThreadId == Thread.currentThread().getId() && applyThreadFilter)
		{
			Tracer.i(TAG, "Logs disabled for this thread id :" + disableLogsForThreadId);
			return false;
		}

		LogEvent event = new LogEvent();
		event.setApplicationid("e4924ad0-c513-11e3-be43-ef8523d0c858");
		event.setEventtype(eventType);
		// Source id is always the literal "NULL"; the caller's source goes into component instead.
		event.setSourceid("NULL");
		event.setTimeStamp(DeviceUtils.getUTCTime());
		event.setCspEventCreationTimeStamp(DeviceUtils.getLocalTime());
		event.setMachinename(DeviceUtils.getMachineName());
		event.setMessage(info);
		event.setMethodname(methodName);
		event.setSeverity("critical");
		// A null or empty error id leaves the event's error id unset.
		if ( errorId!=null && !errorId.isEmpty() )
		{
			event.setErrorid(errorId);
		}
		event.setComponent(sourceId);
		event.setAdditionalInfo("sdk_version=" + CoreUtils.getVersionName());
		if (logMetadata != null)
		{
			String val = logMetadata.get(KEY_LOG_REF_ID);
			if (val != null)
			{
				event.setLogreferenceid(val);
			}
			val = logMetadata.get(KEY_ADDITIONAL_INFO);
			if (val != null)
			{
				// Metadata extra info is appended after the SDK version with "&", e.g.
				// "sdk_version=1.0&key=v".
				val = event.getAdditionalInfo() + "&" + val;
				event.setAdditionalInfo(val);
			}
			val = logMetadata.get(KEY_RESPONSE_CONTEXT);
			if (val != null)
			{
				event.setResponsecontext(val);
			}
		}

		IAnalyticsModel analytics = McCSPClientImpl.getAnalyticsModel();
		// Without an analytics model the event is dropped and false is returned.
		if ( analytics!=null )
		{
			return analytics.report(event.get());
		} 
		return false;
	}


	/**
	 * Keys read from the metadata map in track(); other keys are ignored.
	 */
	public static final String KEY_LOG_REF_ID = "logrefid";//ReferenceLogID

	public static final String KEY_ADDITIONAL_INFO = "additionalinfo";

	public static final String KEY_RESPONSE_CONTEXT = "responsecontext";

	/**
	 * Logs debug exception to server
	 * @param sourceId source id of client
	 * @param info information/debug info
	 * @return true if request sent successfully, else false
	 */
	public boolean e(String sourceId, String info)
	{
		Tracer.e(sourceId, info);
		// Local tracing always happens; cloud reporting only when the ERROR bit is set in the
		// build mask.
		if (( BuildConfig.CLOUD_LOGGING & LogUtils.ERROR ) !=0)
		{
			return reportEventToServer("exception", sourceId, info);
		}
		return false;
	}

	/**
	 * Logs debug exception to server
	 * @param session session name
	 * @param info information/debug info
	 * @param errorID error id
	 * @return true if request sent successfully, else false
	 */
	public boolean eWithErrorId(String session, String info, String errorID)
	{
		Tracer.e(session, info);
		if (( BuildConfig.CLOUD_LOGGING & LogUtils.ERROR ) !=0)
		{
			return reportEventToServerWithErrorId("exception", session, info, errorID, false);
		}
		return false;		
	}

	/**
	 * Logs debug info to server
	 * @param session session name
	 * @param info information/debug info
	 * @return true if request sent successfully, else false
	 */
	public boolean i(String session, String info)
	{
		Tracer.i(session, info);
		if (( BuildConfig.CLOUD_LOGGING & LogUtils.LOG ) !=0)
		{
			return reportEventToServer("log", session, info);
		}
		return false;
	}

	/**
	 * Logs debug info to server with error id
	 * @param session session name
	 * @param info information/debug info
	 * @param errorID error id
	 * @return true if request sent successfully, else false
	 */
	public boolean iWithErrorId(String session, String info, String errorID)
	{
		Tracer.i(session, info);
		if (( BuildConfig.CLOUD_LOGGING & LogUtils.LOG ) !=0)
		{
			return reportEventToServerWithErrorId("log", session, info, errorID, false);
		}
		return false;
	}

	/**
	 * Turns off logging (logs won't be sent to server) for a particular thread, 
	 * pass -1 to turn it on again
	 * 
	 * @param id thread identifier
	 */
	public void setDisableLogsForThreadId(long id)
	{
		disableLogsForThreadId = id;
	}

	/**
	 * Use this to collect important information related to application.
	 * The event is reported to the analytics model.
	 * @param sessionName session name
	 * @param info information/debug info
	 * @param type type of information
	 * @param metaData metadata of the event
	 * @return true if request sent successfully, else false
	 */
	public boolean track(String sessionName, String info, String type, HashMap<String, String> metaData)
	{
		Tracer.i(sessionName, info);
		if (( BuildConfig.CLOUD_LOGGING & LogUtils.LOG ) !=0)
		{
			// Here the type becomes the component and the session name the method name.
			return storeEventAndNotifyScheduler("tracking", type, info, sessionName, "", metaData, true);
		}
		return false;
	}

	/**
	 * Logs debug warning/info to server
	 * @param session session name
	 * @param info information/debug info
	 * @return true if request sent successfully, else false
	 */
	public boolean w(String session, String info)
	{
		Tracer.w(session, info);
		if (( BuildConfig.CLOUD_LOGGING & LogUtils.WARNING ) !=0)
		{
			return reportEventToServer("warning", session, info);
		}
		return false;		
	}

	/**
	 * Logs debug warning to server with errorId
	 * @param session session name
	 * @param info information/debug info
	 * @param errorID error id
	 * @return true if request sent successfully, else false
	 */
	public boolean wWithErrorId(String session, String info, String errorID)
	{
		Tracer.w(session, info);
		if (( BuildConfig.CLOUD_LOGGING & LogUtils.WARNING ) !=0)
		{
			return reportEventToServerWithErrorId("warning", session, info, errorID, false);
		}
		return false;		
	}

}

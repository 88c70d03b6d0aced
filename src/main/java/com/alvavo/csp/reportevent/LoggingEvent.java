/*
 * Builds the JSON text for a log or exception report. event_data holds the app package name, the
 * short app name from resources, severity, method, log type, error id and message, plus an
 * optional stack trace and component. It is wrapped in an event object with the application id,
 * the event type and a timestamp in seconds. The short overload delegates with an empty module
 * name and stack trace.
 */
package com.alvavo.csp.reportevent;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.csp.mms.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LoggingEvent {
	
	private static final String TAG = "LoggingEvent";
	public static final String CSP_REPORT_EVENT = "event";
	public static final String CSP_REPORT_EVENT_APPID = "ApplicationID";
	public static final String CSP_REPORT_EVENT_TYPE = "EventType";
	public static final String CSP_REPORT_EVENT_TIMESTAMP = "timestamp";
	public static final String CSP_REPORT_EVENT_DATA = "event_data";
	
	public static final String CSP_REPORT_EVENT_DOMAIN = "AppDomainName";
	public static final String CSP_REPORT_EVENT_APPNAME = "ApplicationName";
	public static final String CSP_REPORT_EVENT_MESSAGE = "Message";
	public static final String CSP_REPORT_EVENT_LOGTYPE = "LogType";
	public static final String CSP_REPORT_EVENT_COMPONENT = "Component";
	public static final String CSP_REPORT_EVENT_ERRORID = "ErrorId";
	public static final String CSP_REPORT_EVENT_SEVERITY = "Severity";
    public static final String CSP_REPORT_EVENT_PRIORITY = "Priority";
	public static final String CSP_REPORT_EVENT_STACK_TRACE = "StackTrace";	
	public static final String CSP_REPORT_EVENT_ADDITIONALINFO = "AdditionalInfo";
	public static final String CSP_REPORT_EVENT_METHODNAME = "MethodName";
	
	public static final String CSP_EXCEPTION_EVENT = "Exception";
	public static final String CSP_LOG_EVENT = "Log";
	
	public static final String CSP_SEVERITY_INFO_NORMAL = "Information";
	public static final String CSP_SEVERITY_INFO_CRITICAL = "Critical Error";
	
	public String toJSONString(Context context, String appID, String methodName,
                               String message, String eventType, String logType,
                               String errorId) {
		// The empty strings make the full overload skip Component and StackTrace.
		return toJSONString(context, appID, methodName, "", message, eventType,
                            logType, errorId, "");
	}
	
	public String toJSONString(Context context, String appID, String methodName,
                               String moduleName, String message, String eventType,
                               String logType, String errorId, String strStackTrace) {
		JSONObject jsonObj = new JSONObject();
		try {
			JSONObject jsonObject = new JSONObject();
			
			jsonObject.put(CSP_REPORT_EVENT_DOMAIN, context.getPackageName());
			jsonObject.put(CSP_REPORT_EVENT_APPNAME, context.getString(R.string.app_short_name));
			// The match is exact and case-sensitive: only logType "Exception" yields "Critical
			// Error" with Priority "1". "Log", "exception" or null yield "Information" and no
			// Priority key.
			if (CSP_EXCEPTION_EVENT.equals(logType)) {
				jsonObject.put(CSP_REPORT_EVENT_SEVERITY, CSP_SEVERITY_INFO_CRITICAL);
                jsonObject.put(CSP_REPORT_EVENT_PRIORITY, "1");
			} else {
				jsonObject.put(CSP_REPORT_EVENT_SEVERITY, CSP_SEVERITY_INFO_NORMAL);
			}
            jsonObject.put(CSP_REPORT_EVENT_METHODNAME, methodName);
			jsonObject.put(CSP_REPORT_EVENT_LOGTYPE, logType);
			jsonObject.put(CSP_REPORT_EVENT_ERRORID, errorId);
			jsonObject.put(CSP_REPORT_EVENT_MESSAGE, message);	
			// TextUtils.isEmpty treats null and "" alike, so either one omits the key.
			if (!TextUtils.isEmpty(strStackTrace)) jsonObject.put(CSP_REPORT_EVENT_STACK_TRACE, strStackTrace);	
	        if (!TextUtils.isEmpty(moduleName)) jsonObject.put(CSP_REPORT_EVENT_COMPONENT, moduleName);
	        
			JSONObject eventObj = new JSONObject();
			eventObj.put(CSP_REPORT_EVENT_APPID, appID);
			eventObj.put(CSP_REPORT_EVENT_TYPE,
					eventType);
			// Timestamp in whole seconds; for example, 12345678 ms gives "12345".
			eventObj.put(CSP_REPORT_EVENT_TIMESTAMP, String.valueOf(System
					.currentTimeMillis() / 1000));
			eventObj.put(CSP_REPORT_EVENT_DATA, jsonObject);
			jsonObj.put(CSP_REPORT_EVENT, eventObj);
			
		}catch (JSONException e) {
			Logger.error(TAG, "JSON Exception: " + e);
		}
		return jsonObj.toString();
	}
}

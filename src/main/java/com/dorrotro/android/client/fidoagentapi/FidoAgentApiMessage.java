/*
 * Converts between an AppSDKException and the JSON fields that report a result. addResultToMessage
 * writes ResultType, optional AdditionalData and a serialized ExceptionCause. parseResult reads
 * those fields back. A null exception is written as SUCCESS, and SUCCESS parses back to null. On
 * parsing, any missing or malformed field produces a PROTOCOL_ERROR exception instead of a thrown
 * one.
 */
package com.dorrotro.android.client.fidoagentapi;

import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class FidoAgentApiMessage {
	
	public static final String INFO_LIST = "infoList";
	public static final String EXTRA_SDK_PARAMS = "fidoagentsdkparams";

	public static final String VERSION_INFO = "versionInfo";
	public static final String SESSION_DATA = "sessionData";
	public static final String DEVICE_ID = "deviceId";
	public static final String PROFILE_DATA = "profileData";
					
	private static final String logTag = FidoAgentApiMessage.class.getSimpleName();  
	static AppSDKException parseResult(JSONObject message) {
		if (null == message) {
			return new AppSDKException(ResultType.PROTOCOL_ERROR, "null message json");
		}
		
		if (!message.has("ResultType")) {
			return new AppSDKException(ResultType.PROTOCOL_ERROR, "json message missing ResultType");
		}
		
		ResultType resultType;
		try {
			// valueOf throws IllegalArgumentException for a name that is not an exact enum
			// constant, e.g. a different letter case, and that exception is caught as
			// RuntimeException.
			resultType = ResultType.valueOf(message.getString("ResultType"));
		}  catch (JSONException | RuntimeException e) {
			return new AppSDKException(ResultType.PROTOCOL_ERROR, "malformed ResultType", e);
		} 
		
		// On SUCCESS, any cause or additional data in the message is ignored.
		if (resultType.equals(ResultType.SUCCESS)) {
			return null;
		}
		
		AppSDKRemoteException exceptionCause = null;
		
		try {
			if (message.has("ExceptionCause")) {
				// The cause travels as a string and is rebuilt by RemoteExceptionParser, matching
				// how addResultToMessage writes it.
				exceptionCause = RemoteExceptionParser.parseException(message.getString("ExceptionCause"));
			}
		} catch (JSONException e) {
			Logger.w(logTag, "malformed exception cause ", e);
			return new AppSDKException(ResultType.PROTOCOL_ERROR, "malformed exception data");
		}
		
		AppSDKException sdkException = new AppSDKException(resultType, exceptionCause);
		
		if (message.has("AdditionalData")) {
			try {
				String addDataString = message.getString("AdditionalData");
				// AdditionalData is stored as JSON text. A value that is not a JSON object makes
				// getAsJsonObject throw, which replaces the whole result with PROTOCOL_ERROR and
				// drops the original result type.
				sdkException.setAdditionalData(new JsonParser().parse(addDataString).getAsJsonObject());
			}  catch (RuntimeException | JSONException e) {
				Logger.w(logTag, "Unexpected additional data property", e);
				return new AppSDKException(ResultType.PROTOCOL_ERROR, "malformed additional data");
			} 
		}
		
		return sdkException;
	}
	
	public static void addResultToMessage(JSONObject json, AppSDKException exceptionObject) {
		try {
			// ResultType is written before the null check, so even a success message carries it.
			ResultType resultType = exceptionObject == null ? ResultType.SUCCESS : exceptionObject.getResultType();
			json.put("ResultType", resultType.toString());
			
			if (null == exceptionObject) {
				return;
			}
			
			if (exceptionObject.getAdditionalData() != null) {
				json.put("AdditionalData", exceptionObject.getAdditionalData().toString());
			}
			
			if (exceptionObject.getCause() != null) {
				
				// Serialized to a string so that parseResult can read it with getString.
				String serializedCause = RemoteExceptionParser.serializeException(exceptionObject.getCause()); 
				json.put("ExceptionCause", serializedCause);
			}
		} catch (JSONException e) {
			Logger.e(logTag, "unexpected error adding json result", e);
		}
	}

	public static void addVersionInfoToMessage(JSONObject jsonObject, VersionInfo versionInfo) {
		if (null == versionInfo) return;

		try {
			JSONObject json = new JSONObject();
			json.put("sdkImplementation", versionInfo.sdkImplementation.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

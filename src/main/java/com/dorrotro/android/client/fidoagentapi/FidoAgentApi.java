/*
 * Sends each SDK operation to an external FIDO client and blocks the calling thread until the
 * answer comes back. Every public operation fills an AppSdkPlusJson with a method name and its
 * inputs, then calls exchange, which adds the shared extensions and session keys, serializes the
 * request into an Intent and sends it through UafIntentCommClient with a ResponseHandler. The
 * handler stores the FidoOut result in the response field and releases responseSignal, which
 * exchange is waiting on. exchange checks two statuses and returns the parsed JSON body, or null
 * when the client sent no body, and each operation then reads its own fields from that object.
 */
package com.dorrotro.android.client.fidoagentapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Performs the principle tasks of the AppSDK, which is supporting client applications in performing authentication, registration, etc.
public class FidoAgentApi extends IAppSDKPlus {
	private static final String LOG_TAG = FidoAgentApi.class.getSimpleName();

	private AppSdkPlusConfig config;
	private ComponentName agentComponent;

	/**
	 * Starts with zero permits, so the acquire in exchange always blocks until ResponseHandler
	 * releases one; fair ordering makes concurrent waiters resume in arrival order.
	 */
	private final Semaphore responseSignal = new Semaphore(0, true);
	/**
	 * Shared between the callback thread and the waiting caller: written in onResponse before the
	 * release and read in exchange only after the acquire, so the semaphore pair makes the write
	 * visible. Each exchange overwrites the previous value.
	 */
	private FidoOut response;

	/**
	 * Main constructor for the AppSDK 
	 * @param config Contains the needed parameters for connecting to the various servers
	 * @param componentName Describes the FIDO Client to use. 
	 */
	public FidoAgentApi(AppSdkPlusConfig config, ComponentName componentName) {
		super(config);
		this.config = config;
		this.agentComponent = componentName;

		// A null component is allowed: exchange then targets the client package and component
		// named in the app's string resources.
		if (this.agentComponent != null) {
			Logger.i(LOG_TAG, "AppSDK Created (regUrl:'" + config.regServerURL
					+ "' authUrl:'" + config.authServerURL
					+ "', agentPackageName:'"
					+ this.agentComponent.getPackageName() + "')");
		} else {
			Logger.i(LOG_TAG, "AppSDK Created (null componentName - using default)");
		}
	}

	/**
	 * Copies only the top-level keys, using getString, so the values come back as their text form.
	 * A null object yields an empty map rather than an exception.
	 */
	private static HashMap<String, String> jsonToMap(JSONObject oJson)
			throws JSONException {
		HashMap<String, String> map = new HashMap<String, String>();
		if (oJson != null) {
			Iterator<String> iterator = oJson.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				String value = oJson.getString(key);
				map.put(key, value);
			}
		}
		return map;
	}

	/**
	 * Performs one blocking round trip to the FIDO client. Every failure becomes an
	 * AppSDKException: send error, interruption, non-success transport status, non-success
	 * ResultType in the body, or unparsable JSON. A null return means the client reported success
	 * but sent no body.
	 */
	private JSONObject exchange(Activity activity, AppSdkPlusJson txOut) {

		JSONObject jsonObject = null;

		boolean error = false;
		try 
		{
			// The extensions and session keys come from the setters in the base class, so they
			// apply to every request until they are changed; session keys stay null if
			// setSessionKeys was never called.
			if (mExtensions != null) txOut.extensions = (List<Extension>) mExtensions.getExtensions();

			txOut.sessionKeys = mSessionKeys;

			// Invoke FIDO Agent or API
			Intent fidoIntent = new Intent();
			// Serialization must come after the extensions and session keys are attached, or they
			// would be missing from the payload.
			fidoIntent.putExtra("fidoagentsdkparams", txOut.serialize());

			UafAppSdkIntent.instance().init(activity.getApplicationContext());
			
	        // The explicit component picks which FIDO client app handles the request: the one
	        // given to the constructor, otherwise the one named in resources.
	        fidoIntent.putExtra("ExplicitComponentName", this.agentComponent != null ? this.agentComponent : new ComponentName(activity.getString(R.string.nnl_appsdk_fidoclient_package),
	                activity.getString(R.string.nnl_appsdk_fidoclient_component)));

	        ICommunicationClient fidoIntentComm = new UafIntentCommClient(activity);	
	        try {
				// Any exception while sending is mapped to FAILURE and thrown before the wait, so
				// the caller never blocks on a request that was not sent.
				fidoIntentComm.sendRequest("MFAC:NNL", null, fidoIntent, new ResponseHandler());
			} catch (Exception e) {
				throw new AppSDKException(ResultType.FAILURE);
			}
			
			// Wait for response from Fido Agent
			try
			{
				// Blocks until ResponseHandler.onResponse runs; no timeout is applied.
				responseSignal.acquire();
			} catch (InterruptedException ie) {
				// Getting interrupted for some reason
				Logger.w(LOG_TAG, "Error during UAF processing", ie);
				// An interrupt is logged and then turned into a FAILURE exception just below.
				error = true;
			}
			
			Logger.i(LOG_TAG, "Complete waiting for response");
			
			if (error) {
				throw new AppSDKException(ResultType.FAILURE);
			}
			
			// The status is checked at two levels. For example, fidoStatus CANCELED throws
			// CANCELED at once, while fidoStatus SUCCESS with a body holding
			// "ResultType":"CANCELED" passes here and then throws CANCELED at the check below.
			if (response.fidoStatus != ResultType.SUCCESS)  // UAF failure
				throw new AppSDKException(response.fidoStatus);

			if (response.fidoResponse != null) {
				
				// The body must hold a "ResultType" string; if it is missing or the body is not
				// JSON, the catch below reports FAILURE.
				jsonObject = new JSONObject(response.fidoResponse);

				ResultType rt = ResultType.valueOf(jsonObject.getString("ResultType"));
				if (rt != ResultType.SUCCESS) {
					throw new AppSDKException(rt);
				}
			}

			return jsonObject;

		} catch (JSONException e) {
			throw new AppSDKException(ResultType.FAILURE);
		}
		
	}

	@Override
	public AuthenticationData authenticate(Activity activity, SessionData sessionData) {
		return authenticate(activity, sessionData, null);
	}

	@Override
	public AuthenticationData authenticate(Activity activity, SessionData sessionData, HashMap<String, String> params) {
		// authentication without transaction data (no appIdUrl/transaction)
		AppSdkPlusJson appSdkJson = new AppSdkPlusJson(config);
		appSdkJson.method = "authenticate";
		appSdkJson.extras = params;
		appSdkJson.sessionData = sessionData;
		
		JSONObject jsonObject = exchange(activity, appSdkJson);
		
		// Return authenticationData to caller app
		try {
			AuthenticationData authenticationData = new AuthenticationData();
			authenticationData.sessionData = new SessionData();
			if (jsonObject != null)
			{
				// When a body exists, sessionData is required (if it is absent, getJSONObject
				// throws and the result is FAILURE), while profileData is optional and stays null
				// when absent.
				JSONObject jsonObjectSessionData = jsonObject.getJSONObject("sessionData");
				authenticationData.sessionData.putAll(jsonToMap(jsonObjectSessionData));
				
				if (jsonObject.has("profileData"))
				{
					authenticationData.profileData = new HashMap<String, String>();
					JSONObject jsonObjectProfileData = jsonObject.getJSONObject("profileData");
					authenticationData.profileData.putAll(jsonToMap(jsonObjectProfileData));		    			
				}
			}
			
			return authenticationData;
			
		} catch (JSONException e) {
			throw new AppSDKException(ResultType.FAILURE);
		}
	}

	@Override
	public void checkAuthPossible(Activity activity, SessionData sessionData) {
		checkAuthPossible(activity, sessionData, null);
	}

	@Override
	public void checkAuthPossible(Activity activity, SessionData sessionData, HashMap<String, String> params) {
		AppSdkPlusJson appSdkJson = new AppSdkPlusJson(config);
		appSdkJson.method = "checkAuthPossible";
		appSdkJson.extras = params;
		appSdkJson.sessionData = sessionData;
		
		exchange(activity, appSdkJson);
	}

	@Override
	public void checkAuthPossible(Activity activity, String appIDUrl) {
		AppSdkPlusJson appSdkJson = new AppSdkPlusJson(config);
		appSdkJson.method = "checkAuthPossible";
		appSdkJson.appIDUrl = appIDUrl;
		
		exchange(activity, appSdkJson);
	}
	
	@Override
	public void checkRegPossible(Activity activity, SessionData sessionData, HashMap<String, String> params) {
		AppSdkPlusJson appSdkJson = new AppSdkPlusJson(config);
		appSdkJson.method = "checkRegPossible";
		appSdkJson.extras = params;
		appSdkJson.sessionData = sessionData;
		
		exchange(activity, appSdkJson);
	}

	@Override
	public void checkTransPossible(Activity activity, SessionData sessionData, String transactionDetails) {
		checkTransPossible(activity, sessionData,  transactionDetails, null);
	}
	
	@Override
	public void checkTransPossible(Activity activity, SessionData sessionData, String transactionDetails, HashMap<String, String> params) {
		AppSdkPlusJson appSdkJson = new AppSdkPlusJson(config);
		appSdkJson.method = "checkTransPossible";
		appSdkJson.extras = params;
		// The transaction details string travels in the transactionID field of the request.
		appSdkJson.transactionID = transactionDetails;
		appSdkJson.sessionData = sessionData;
		
		exchange(activity, appSdkJson);		
	}

	@Override
	public void clearLocalRegistrations(Activity activity, String appIDUrl) {
		AppSdkPlusJson appSdkJson = new AppSdkPlusJson(config);
		appSdkJson.method = "clearLocalRegistrations";
		appSdkJson.appIDUrl = appIDUrl;
		
		exchange(activity, appSdkJson);				
	}

	@Override
	public void deregister(Activity activity, SessionData sessionData, JSONObject jsonRegAuthrInfo) {
		AppSdkPlusJson appSdkJson = new AppSdkPlusJson(config);
		appSdkJson.method = "deregister";
		appSdkJson.jsonRegAuthrInfo = jsonRegAuthrInfo;
		appSdkJson.sessionData = sessionData;

		exchange(activity, appSdkJson);

	}
	
	@Override
	public String getDeviceId(Activity activity) {
		AppSdkPlusJson appSdkJson = new AppSdkPlusJson(config);
		appSdkJson.method = "getDeviceId";
		JSONObject jsonObject = exchange(activity, appSdkJson);
		// optString with a null fallback makes a missing device id key return null instead of
		// throwing.
		return jsonObject == null ? null : jsonObject.optString(FidoAgentApiMessage.DEVICE_ID, null);
	}

	@Override
	public VersionInfo getVersionInfo(Activity activity) {
		AppSdkPlusJson appSdkJson = new AppSdkPlusJson(config);
		appSdkJson.method = "getVersionInfo";
		JSONObject jsonObject = exchange(activity, appSdkJson);
		return jsonObject == null ? null
				: VersionInfoHelper.deserializeVersionInfo(jsonObject.optString(FidoAgentApiMessage.VERSION_INFO, null));
	}

	@Override
	public void invalidate(Activity activity) {
		AppSdkPlusJson appSdkJson = new AppSdkPlusJson(config);
		appSdkJson.method = "invalidate";
		exchange(activity, appSdkJson);
	}	
	
	@Override
	public Fragment manageRegistrations(Activity activity, SessionData sessionData) {
		AppSdkPlusJson appSdkJson = new AppSdkPlusJson(config);
		appSdkJson.method = "manageRegistrations";
		appSdkJson.sessionData = sessionData;
		
		exchange(activity, appSdkJson);
    	// The round trip still runs, and still throws on failure, but no Fragment is produced;
    	// callers always get null.
    	return null;	
	}

	@Override
	public JSONArray receiveRegistrationList(Activity activity, SessionData sessionData) {

		AppSdkPlusJson appSdkJson = new AppSdkPlusJson(config);
		appSdkJson.method = "receiveRegistrationList";
		appSdkJson.sessionData = sessionData;
		
		JSONObject jsonObject = exchange(activity, appSdkJson);		
		// Unlike the other operations, a success with no body counts as an error here, because the
		// registration list is required.
		if (jsonObject == null)
		{
			throw new AppSDKException(ResultType.FAILURE, "Error during receiveRegistrationList (null)");
		}
		else
		{
			try {
				return jsonObject.getJSONArray("infoList");
			} catch (JSONException e) {
				throw new AppSDKException(ResultType.FAILURE, "Error during receiveRegistrationList");
			}
		}
	}

	@Override
	public SessionData register(Activity activity, SessionData sessionData, HashMap<String, String> params) {
		AppSdkPlusJson appSdkJson = new AppSdkPlusJson(config);
		appSdkJson.method = "register";
		appSdkJson.extras = params;
		appSdkJson.sessionData = sessionData;
		
		JSONObject jsonObject = exchange(activity, appSdkJson);
		
		SessionData responseData = new SessionData();
		if (jsonObject != null)
		{
			try {
				// isNull is true for both a missing key and a JSON null, so both give an empty
				// SessionData. The value is read as a string and parsed again, so it works whether
				// the client sent an embedded object or a string holding JSON.
				if (!jsonObject.isNull("sessionData"))
				{
					JSONObject sdj = new JSONObject(jsonObject.getString("sessionData"));
					responseData.putAll(jsonToMap(sdj));
				}
			} catch (JSONException e) {
		    	throw new AppSDKException(ResultType.FAILURE);
			}
		}
		
		return responseData;
		
	}

	@Override
	public AuthenticationData transact(Activity activity, SessionData sessionData, String transactionDetails) {
		return transact(activity, sessionData, transactionDetails, null);
	}

	@Override
	public AuthenticationData transact(Activity activity, SessionData sessionData, String transactionDetails, HashMap<String, String> params) {
		AppSdkPlusJson appSdkJson = new AppSdkPlusJson(config);
		appSdkJson.method = "transact";
		appSdkJson.extras = params;
		appSdkJson.transactionID = transactionDetails;
		appSdkJson.sessionData = sessionData;
		
		JSONObject jsonObject = exchange(activity, appSdkJson);
		
		try {
			AuthenticationData authenticationData = new AuthenticationData();
			authenticationData.sessionData = new SessionData();
			if (jsonObject != null)
			{
				JSONObject jsonObjectSessionData = jsonObject.getJSONObject("sessionData");
				authenticationData.sessionData.putAll(jsonToMap(jsonObjectSessionData));
				
				if (jsonObject.has("profileData"))
				{
					authenticationData.profileData = new HashMap<String, String>();
					JSONObject jsonObjectProfileData = jsonObject.getJSONObject("profileData");
					authenticationData.profileData.putAll(jsonToMap(jsonObjectProfileData));		    			
				}
			}
			
			return authenticationData;
			
		} catch (JSONException e) {
			throw new AppSDKException(ResultType.FAILURE);
		}
	}
	

	/**
	 * Receives the client's result on whatever thread the communication client calls back on, and
	 * hands it to the blocked exchange. Only onResponse releases the semaphore.
	 */
	private final class ResponseHandler implements ICommunicationClientResponse {

		@Override
		public final void onResponse(String transId, Object result) {
			Logger.i(LOG_TAG, "FidoAgentSDK Response Received");
			// The result must be stored before the release, because exchange reads response as
			// soon as acquire returns.
			response = (FidoOut) result;
			responseSignal.release();
			Logger.i(LOG_TAG, "FidoAgentSDK Response Notified");
		}

		@Override
		public final void onRemoveRequest() {}
		@Override
		public final void onError(String transId) {}
	}

}

package com.dorrotro.android.client.fidoagentapi;

import android.app.Activity;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Unified interface for the AppSDK Plus
 */
public abstract class IAppSDKPlus
{
	/** Extra key for supplying application-specific options to the app
	 */
	public static final String	EXTRA_KEY_OPTIONS    = "options";
	
	/**
	 * Authentication servlet endpoint
	 */
	public static final String GATEWAY_AUTH_FOLDER = "/nnlgateway/nnl/auth";
		
	/**
	 * Registration servlet endpoint
	 */
	public static final String GATEWAY_REG_FOLDER = "/nnlgateway/nnl/reg";
	/**
	 * Main constructor for the AppSDK
	 * 
	 * @param config Configuration of the AppSDK
	 */
	public IAppSDKPlus( AppSdkPlusConfig config)
	{
		// The same config object is shared with subclasses, so setSendDiscoveryInfo changes it for
		// them as well.
		mAppSdkPlusConfig = config;
	}

	
	/**
	 * Launches the authentication of the given login name.  
	 * The user may be presented with a selection of authentication methods.
	 * 
	 * @param activity Calling Activity
	 * @param sessionData SessionData map containing at least a key for NNL_KEY_LOGINNAME which identifies the user to authenticate. 
     * All key-values pairs will be sent to the authentication server.

	 * @return authentication result
	 * @throws AppSDKException Thrown by AppSDK upon authentication failure
	 */
	public AuthenticationData authenticate(Activity activity, SessionData sessionData)
	{
		// Passes null extras to the abstract overload.
		return authenticate(activity, sessionData, null);
	}

	/**
	 * Launches the authentication of the given login name and passes any extra information to the FidoClient.
	 * The user may be presented with a selection of authentication methods.
	 * 
	 * @param activity Calling Activity
	 * @param sessionData SessionData map containing at least a key for NNL_KEY_LOGINNAME which identifies the user to authenticate.
     * All key-values pairs will be sent to the authentication server.
	 * @param extras This optional field can contain different parameters specific to each type of client. It would typically be null. 
	 * 
	 * @return authentication result
	 * @throws AppSDKException Thrown by AppSDK upon authentication failure
	 */
	public abstract AuthenticationData authenticate(Activity activity, SessionData sessionData, HashMap<String, String> extras);

	
	/**
	 * Checks if an authentication can be attempted. 
	 * 
	 * @param activity Calling Activity
	 * @param sessionData SessionData map containing at least a key for NNL_KEY_LOGINNAME which identifies the user to authenticate. 
	 * @throws AppSDKException Thrown by AppSDK upon authentication failure
	 */
	public void checkAuthPossible(Activity activity, SessionData sessionData)
	{
		// Passes null extras to the abstract overload.
		checkAuthPossible(activity, sessionData, null);
	}

	/**
	 * Checks if an authentication can be attempted. 
	 * 
	 * @param activity Calling Activity
	 * @param sessionData SessionData map containing at least a key for NNL_KEY_LOGINNAME which identifies the user to authenticate. 
	 * @param extras This optional field can contain different parameters specific to each type of client. It would typically be null. 
	 * 
	 * @throws AppSDKException Thrown by AppSDK upon authentication failure
	 */
	public abstract void checkAuthPossible(Activity activity, SessionData sessionData, HashMap<String, String> extras);

	/**
	 * Checks if an authentication can be attempted for the given AppID URL (with no user information). 
	 * 
	 * @param activity Calling Activity
	 * @param appIDUrl Application ID URL
	 * 
	 * @throws AppSDKException Thrown by AppSDK upon authentication failure
	 */
	public abstract void checkAuthPossible(Activity activity, String appIDUrl);

	/**
	 * Checks if a registration can be attempted. 
	 * 
	 * @param activity Calling Activity
	 * @param sessionData SessionData map containing at least a key for NNL_KEY_LOGINNAME which identifies the user to register. 
	 * @param extras This optional field can contain different parameters specific to each type of client. It would typically be null. 
	 * 
	 * @throws AppSDKException Thrown by AppSDK upon checkRegPossible failure
	 */
	public abstract void checkRegPossible(Activity activity, SessionData sessionData, HashMap<String, String> extras);



	/**
	 * Checks if a transaction can be attempted. 
	 * 
	 * @param activity Calling Activity
	 * @param sessionData SessionData map containing at least a key for NNL_KEY_LOGINNAME which identifies the user to register. 
	 * @param transactionDetails Transaction-specific information 
	 * 
	 * @throws AppSDKException Thrown by AppSDK upon checkTransPossible failure
	 */
	public void checkTransPossible(Activity activity, SessionData sessionData, String transactionDetails)
	{
		// Passes null extras to the abstract overload.
		checkTransPossible(activity, sessionData, transactionDetails, null);
	}
	
	/**
	 * Checks if a transaction can be attempted.
	 *   
	 * @param activity Calling Activity
	 * @param sessionData SessionData map containing at least a key for NNL_KEY_LOGINNAME which identifies the user to register. 
	 * @param transactionDetails Transaction-specific information 
	 * @param extras This optional field can contain different parameters specific to each type of client. It would typically be null.
	 *
	 * @throws AppSDKException Thrown by AppSDK upon checkTransPossible failure
	 */
	public abstract void checkTransPossible(Activity activity, SessionData sessionData, String transactionDetails, HashMap<String, String> extras);
	
	/**
	 * Clears any local registrations (offline deregistration).
	 * 
	 * @param activity Calling Activity
	 * @param appIDUrl Application ID URL
	 * 
	 * @throws AppSDKException Thrown by AppSDK upon clearLocalRegistrations failure
	 */
	public abstract void clearLocalRegistrations(Activity activity, String appIDUrl);

	/**
	 * De-registration. Any local registraions found that match the appIDUrl will be removed from local storage. For each remote registrations found 
	 * with the keys (username and deregistration) specified in the jsonRegAuthrInfo the registrations will be removed remotely.
	 * 
	 * @param activity Calling Activity
	 * @param sessionData SessionData map containing at least a key for NNL_KEY_LOGINNAME which identifies the user to register. 
	 * @param jsonRegAuthrInfo JSONObject list of registrations to delete
	 * 
	 * @throws AppSDKException Thrown by AppSDK upon deregistration failure
	 */
	public abstract void deregister(Activity activity, SessionData sessionData, JSONObject jsonRegAuthrInfo);

	/**
	 * Registration management.
	 * 
	 * @param activity Calling Activity
	 * @param sessionData SessionData map containing at least a key for NNL_KEY_LOGINNAME which identifies the user to register. 
	 * @throws AppSDKException Thrown by AppSDK upon registration management failure
	 */
	public abstract Fragment manageRegistrations(Activity activity, SessionData sessionData);

	/**
	 * Receives a list of all the UAF/FIDO credentials that are registered for the specified
	 * username and the connected FIDO Server
	 * 
	 * @param activity Calling Activity
	 * @param sessionData SessionData map containing at least a key for NNL_KEY_LOGINNAME which identifies the user to register. 
	 * @return the list of registrations
	 * @throws AppSDKException Thrown by AppSDK upon failure
	 */
	public abstract JSONArray receiveRegistrationList(Activity activity, SessionData sessionData);

	/** Returns the device id that the FIDO client reports. */
	public abstract String getDeviceId(Activity activity);

	/** Drops the FIDO client's cached state for this app. */
	public abstract void invalidate(Activity activity);

	/** Returns the versions of the SDK and of the FIDO client. */
	public abstract VersionInfo getVersionInfo(Activity activity);

	/**
	 * Authenticator selection. Launches the user's preferred authenticator for registration. This is used to register the device with the NNL platform. 
	 * 
	 * @param activity Calling Activity
	 * @param sessionData SessionData map containing at least a key for NNL_KEY_LOGINNAME which identifies the user to register. 
	 * 
	 * @throws AppSDKException Thrown by AppSDK upon registration failure
	 */
	public SessionData register(Activity activity, SessionData sessionData)
	{
		// Passes null extras to the abstract overload.
		return register(activity, sessionData, null);
	}

	/**
	 * Authenticator selection. Launches the user's preferred authenticator for registration. This is used to register the device with the NNL platform. 
	 * 
	 * @param activity Calling Activity
     * @param sessionData SessionData map containing at least a key for NNL_KEY_LOGINNAME which identifies the user to register.
     * All key-values pairs will be sent to the authentication server.
	 * 
	 * @param extras This optional field can contain different parameters specific to each type of client. It would typically be null. 
	 * 
	 * @throws AppSDKException Thrown by AppSDK upon registration failure
	 */
	public abstract SessionData register(Activity activity, SessionData sessionData, HashMap<String, String> extras);


	/**
	 * Sets the extensions that will be associated with each request is set. 
	 * 
	 * @param iel List of extensions
	 */
	public void setExtensions(IExtensionList iel) {
		// The extensions are read when each later request is built. null means no extensions are
		// attached.
		mExtensions = iel;
	}
	
	/**
	 * Specifies whether the client should send the discoveryData. 
	 * 
	 * @param sendDiscoveryInfo true to send the discoveryData
	 */
	public void setSendDiscoveryInfo(boolean sendDiscoveryInfo) {
		// This writes into the shared config object rather than a copy, so it affects every
		// request made afterwards.
		mAppSdkPlusConfig.sendDiscoveryInfo = sendDiscoveryInfo;
	}

	/**
	 * Supply the keys that should be sent in the context message to the FidoClient.
	 * 
	 * @param keys Keys to include
	 */
	public void setSessionKeys(List<String> keys)
	{
		// Sent with every later request. null, the default, means no keys are specified.
		mSessionKeys = keys;
	}


	/**
	 * Authentication of a transaction. The user may be presented with a selection of authentication methods. 
	 * 
	 * @param activity Calling Activity
     * @param sessionData SessionData, containing at least the username and all fields in the transaction
     * All key-values pairs will be sent to the authentication server.
	 * @param transactionDetails Transaction-specific information 
	 * 
	 * @throws AppSDKException Thrown by AppSDK upon transaction authentication failure
	 */
	public AuthenticationData transact(Activity activity, SessionData sessionData, String transactionDetails)
	{
		// Passes null extras to the abstract overload.
		return transact(activity, sessionData, transactionDetails, null);
	}

	/**
	 * Authentication of a transaction. The user may be presented with a selection of authentication methods. 
	 * 
	 * @param activity Calling Activity
	 * @param sessionData SessionData, containing at least the username and all fields in the transaction
     * All key-values pairs will be sent to the authentication server.
	 * @param transactionDetails Transaction-specific information
	 * @param extras This optional field can contain different parameters specific to each type of client. It would typically be null. 
	 * 
	 * @throws AppSDKException Thrown by AppSDK upon transaction authentication failure
	 */
	public abstract AuthenticationData transact(Activity activity, SessionData sessionData, String transactionDetails, HashMap<String, String> extras);
	
	/**
	 * These fields are set by the setters above and read by subclasses for each request.
	 */
	protected IExtensionList mExtensions;
	protected AppSdkPlusConfig mAppSdkPlusConfig;
	protected List<String> mSessionKeys = null;
	
	
	public enum ServerAdapter {
		JSON, COOKIE, OIDC, OPENAM, PING
	}

}

/*
 * Holds shared string keys and HTTP header names for the authentication code, plus two negative
 * integer result codes.
 */
package com.minonia.authentication.api;

public interface AuthenticationConstants {
	
	/**
	 * These lowercase values are plain keys, a separate set of strings from the X-SNCR header
	 * names below.
	 */
	public static final String WSG_CONNECTION_URL = "wsg_connection_url";
	public static final String SP_URL = "sp_url";
	public static final String APP_IDENTIFIER = "app_identifier";
	public static final String RESPONSE_URL = "response_url";
	public static final String TIME_OUT_VALUE = "time_out";
	public static final String USE_DEFAULT_RESULT_HANDLER = "use_def_res_handler";

	// syncplatform headers
	public static final String CLIENT_PLATFORM = "platform";
	public static final String CLIENT_VERSION = "version";
	public static final String DEVICE_MODEL = "syncplatform_device_model";
	/**
	 * Header names kept apart from the lowercase keys above; for example, CLIENT_PLATFORM and
	 * X_SNCR_CLIENT_PLATFORM are different strings.
	 */
	public static final String X_SNCR_CLIENT_PLATFORM = "X-SNCR-Client-Platform";
	public static final String X_SNCR_CLIENT_VERSION = "X-SNCR-Client-Version";
	public static final String X_SNCR_CLIENT_MODEL_MAPPING = "X-SNCR-Client-Model-Mapping";
	public static final String X_APPLICATION_IDENTIFIER = "X-SNCR-APP-ID";

	public static final String DEFAULT_CLIENT = "default"; 
	
	/**
	 * The two codes are distinct, -2 and -3, so a caller can tell the two cases apart with one
	 * equality check each.
	 */
	public static final int NO_WEB_VIEW_INSTALLED = -2;
	public static final int USER_CANCELLED_AUTH_FLOW = -3;
 
}

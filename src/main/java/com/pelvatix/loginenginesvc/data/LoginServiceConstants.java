/*
 * Holds the strings and numbers that client and service share for the login service's JSON
 * protocol. These are the operation names that select a service call, the property keys used in
 * request and response objects, the success status code and the token type values. Clients such as
 * VersionInfoClient read replies with these keys. Changing a value here changes what goes over the
 * wire, and any peer that still uses the old string will stop agreeing with this code.
 */
package com.pelvatix.loginenginesvc.data;

/**
 * These are compile-time constants, and Java inlines them into the classes that use them, so
 * changing one means recompiling every user.
 */
public class LoginServiceConstants {

	public final static int API_VERSION = 1;

	/*
	 *   Operation names that identify various service operations
	 */
	public final static String OP_EDS_GETSVCENDPOINTS = "EdsGetSvcEndpoints";
	/**
	 * Operation names are case-sensitive strings; VersionInfoClient passes OP_VERSION_INFO to
	 * getOperationHandler to select its call.
	 */
	public final static String OP_GET_TOKEN            = "GetToken";
	public final static String OP_GET_IDENTITY         = "GetIdentity";
	public final static String OP_INVALIDATE_TOKEN     = "InvalidateToken";
	public final static String OP_VERSION_INFO         = "VersionInfo";
	public final static String OP_MOBILE_HOTSPOT_AUTHORIZED = "MobileHotspotAuthorized";
	/**
	 * The 5GExp operations come in Get/Set pairs for opt-in, status and enabled.
	 */
	public final static String OP_5GEXP_GETOPTIN       = "5GExpGetOptIn";
	public final static String OP_5GEXP_GETSTATUS      = "5GExpGetStatus";
	public final static String OP_5GEXP_GETENABLED     = "5GExpGetEnabled";
	public final static String OP_5GEXP_SETOPTIN       = "5GExpSetOptIn";
	public final static String OP_5GEXP_SETSTATUS      = "5GExpSetStatus";
	public final static String OP_5GEXP_SETENABLED     = "5GExpSetEnabled";
	public final static String OP_NUMBER_SHARE_ALIAS   = "NumberShareAlias";

	/*
	 *   Request and response property names
	 */
	public final static String REQUEST_PROPERTY_VERSION        = "version";
	/**
	 * Request keys are lower-case and hyphenated, like the response keys below.
	 */
	public final static String REQUEST_PROPERTY_CALLING_PKG    = "calling-package";
	public final static String REQUEST_PROPERTY_SIM_SUB_ID     = "subscription-id";
	public final static String REQUEST_PROPERTY_TOKEN_TYPE     = "token-type";
	public final static String REQUEST_PROPERTY_NO_CACHE       = "no-cache";
	public final static String REQUEST_PROPERTY_DELETE_ALL     = "delete-all";
	public final static String REQUEST_PROPERTY_OPERATION      = "operation";
	public final static String REQUEST_PROPERTY_EDS_ACCESS_TOKEN      = "access-token";
	public final static String REQUEST_PROPERTY_EDS_NETWORK_TYPE      = "network-type";
	public final static String REQUEST_PROPERTY_EDS_SUB_DENSITY       = "subscriber-density";
	public final static String REQUEST_PROPERTY_EDS_REGION            = "region";
	public final static String REQUEST_PROPERTY_EDS_SVC_ENDPOINT_ID   = "service-endpoint-id";

	/**
	 * These strings reappear unchanged as RESPONSE_PROPERTY_5GEXP_GLOBAL_ENABLE and
	 * RESPONSE_PROPERTY_5GEXP_USER_OPTOUT, so the same names are written in requests and read back
	 * in responses.
	 */
	public final static String REQUEST_PROPERTY_5GEXP_ENABLED  = "global-enable";
	public final static String REQUEST_PROPERTY_5GEXP_OPTOUT   = "user-opt-out";

	/**
	 * VersionInfoClient reads this with optInt and a default of -99; it treats only STATUS_SUCCESS
	 * as success.
	 */
	public final static String RESPONSE_PROPERTY_STATUS_CODE   = "result-code";
	public final static String RESPONSE_PROPERTY_MESSAGE       = "message";
	public final static String RESPONSE_PROPERTY_TOKEN         = "token";
	/**
	 * Same string as REQUEST_PROPERTY_SIM_SUB_ID, so the subscription id uses one key in both
	 * directions.
	 */
	public final static String RESPONSE_PROPERTY_SIM_SUB_ID    = "subscription-id";
	/**
	 * VersionInfoClient copies the VERSIONINFO keys into VersionInfoResult. It reads version-code
	 * and svc-api-ver as ints, build-time as a long, and doze-ignore and carrier-privileges as
	 * booleans.
	 */
	public final static String RESPONSE_PROPERTY_VERSIONINFO_VERSIONNAME    = "version-name";
	public final static String RESPONSE_PROPERTY_VERSIONINFO_VERSIONCODE    = "version-code";
	public final static String RESPONSE_PROPERTY_VERSIONINFO_BUILDTIME      = "build-time";
	public final static String RESPONSE_PROPERTY_VERSIONINFO_BUILDTYPE      = "build-type";
	public final static String RESPONSE_PROPERTY_VERSIONINFO_BUILDFLAVOR    = "build-flavor";
	public final static String RESPONSE_PROPERTY_VERSIONINFO_CARRIER_PRIV   = "carrier-privileges";
	public final static String RESPONSE_PROPERTY_VERSIONINFO_EXTRA_FEATURES = "extra-features";
	public final static String RESPONSE_PROPERTY_VERSIONINFO_SVC_API_VER    = "svc-api-ver";
	public final static String RESPONSE_PROPERTY_VERSIONINFO_IGNORE_DOZE    = "doze-ignore";
	public final static String RESPONSE_PROPERTY_VERSIONINFO_SPC_ENV_TARGET = "env-target";
	public final static String RESPONSE_PROPERTY_VERSIONINFO_MEC_ENV_TARGET = "mec-env-target";
	/**
	 * The value is compared with the IpAddrMode constant names PreferIPv4 and PreferIPv6, so
	 * renaming those enum constants changes how replies are read.
	 */
	public final static String RESPONSE_PROPERTY_VERSIONINFO_MEC_EDS_IP_PREF= "mec-eds-ip-pref";
	public final static String RESPONSE_PROPERTY_MHS_AUTH      = "mobile-hotspot-authorized";
	public final static String RESPONSE_PROPERTY_IDEN_MDN      = "mdn";
	public final static String RESPONSE_PROPERTY_IDEN_IMSI     = "imsi";
	public final static String RESPONSE_PROPERTY_IDEN_IMEI     = "imei";
	public final static String RESPONSE_PROPERTY_IDEN_SIG_TID  = "sig-tid";
	public final static String RESPONSE_PROPERTY_IDEN_SIG_DATA = "sig-data";
	public final static String RESPONSE_PROPERTY_IDEN_SIG_CREATE = "sig-create";
	public final static String RESPONSE_PROPERTY_IDEN_SIG_EXPIRE = "sig-expire";
	public final static String RESPONSE_PROPERTY_5GEXP_PLAN_SET           = "plan-set";
	public final static String RESPONSE_PROPERTY_5GEXP_HAVE_PERMS         = "have-plan-mgmt-permission";
	public final static String RESPONSE_PROPERTY_5GEXP_SUBSCRIBER_ELEGIBLE= "subscriber-eligible";
	public final static String RESPONSE_PROPERTY_5GEXP_DEVICE_SUPPORTED   = "device-supported";
	public final static String RESPONSE_PROPERTY_5GEXP_GLOBAL_ENABLE      = "global-enable";
	public final static String RESPONSE_PROPERTY_5GEXP_USER_OPTOUT        = "user-opt-out";
	public final static String RESPONSE_PROPERY_NS_ALIAS  = "number-share-alias";
	public final static String RESPONSE_PROPERTY_EDS_RESULT           = "eds-result";

	/*
	 *   Status code values
	 */
	public final static int STATUS_SUCCESS         = 0;

	/*
	 *   Other types of known values
	 */
	public final static String TOKEN_TYPE_AUTH = "auth-token";
	/**
	 * Together with TOKEN_TYPE_AUTH, this is one of the two token type values defined here.
	 */
	public final static String TOKEN_TYPE_APP  = "app-token";

}

/*
 * Holds tag names and result code strings shared by the XML handlers; interface fields are
 * implicitly public static final.
 */
package com.torsavio.android.xml.handler;

public interface XMLHandlerConstant {

	String ACCOUNT_TYPE = "account-type";
	String ALLOW_FEATURE_CHANGE = "allow-feature-change";
	String AUTH_TYPE = "type";

	/**
	 * These codes, together with STRING_SUCCESS_CODE, are compared as strings against the code
	 * element's text, and TokensParser does not throw for any of them.
	 */
	String DV_ACCOUNT_DEACTIVATED_CODE = "4546";
	String DV_ACCOUNT_BLOCKED_CODE = "4548";
	String GOVT_ACCOUNT_MEDIA_DEACTIVATED_CODE = "4552";

	String DV_CREATION_TIME = "dvcreationtime";

	String DV_LAST_ACCESS_TIME = "dvlastaccesstime";

	String DV_TOKEN = "dvtoken";

	String DV_TOTAL_SIZE = "totalsize";

	String DV_USAGE = "dvusage";

	String FEATURE_CODE = "featurecode";

	String LCID = "lcid";

	String LOCATION_URI = "locationuri";

	String NAB_TOKEN = "nabtoken";

	String DATE_TO_REACTIVATE_DV = "datetoreactivatedv";

	String REFRESH_TOKEN = "refreshtoken";
	String STRING_SUCCESS_CODE = "4000";

	String RESULT_CODE = "code";

	String RESULT_MESSAGE = "msg";

	String LOB = "lob";

	String VALUE = "value";
}

/*
 * Holds the string keys for cave server settings and flags, and builds an auth token. getAuthToken
 * wraps the app key, shared key and auth token in a CSP security context with a fixed version,
 * type, iteration count and padding length. It asks that context for POST tokens stamped with the
 * device date and returns the value of the token keyed "ac".
 */
package com.zenrivio.mcs.scanner;

import com.zenrivio.mcs.android.Utils;
import com.zenrivio.mcs.android.csp.CryptoUtils;
import com.zenrivio.mcs.android.csp.CspSecurityContext;
import com.zenrivio.mcs.android.csp.SecurityToken;

public class CaveScanner {

	public static final String CAVE_SERVER_URL = "500";
	public static final String CAVE_SERVER_APP_KEY = "501";
	public static final String CAVE_SERVER_SHARED_KEY = "502";
	public static final String CAVE_SERVER_AUTH_TOKEN = "503";

	public static final String CAN_USE_CAVE = "511";
	public static final String FORCE_USE_CAVE = "510";
	public static final String REQUEST_SENT = "530";
	public static final String LOOKUP_OPTIMIZATION = "512";

	public static final int LOOKUP_OPTIMIZATION_DISABLE_ALL_NO_DAT_LOOKUPS = 0;
	public static final int LOOKUP_OPTIMIZATION_DISABLE_UNKNOWN_NO_DAT_LOOKUPS = 1;
	public static final int LOOKUP_OPTIMIZATION_NONE = 2;

	private static final String DEFAULT_SECURITY_VERSION = "V1";
	private static final String DEFAULT_SECURITY_TYPE = "1";
	private static final int DEFAULT_SECURITY_PADDING_LENGTH = 6;
	private static final String DEFAULT_MACHINE_NAME = "NA";
	private static final String DEFAULT_IP = "127.0.0.1";

	private static final String METHOD_POST = "POST";

	/**
	 * Only static members, so the class is never instantiated.
	 */
	private CaveScanner() {
	}

	public static String getAuthToken(final String appKey,
			final String sharedkey, final String authToken) {
		final CspSecurityContext cspContext = new CspSecurityContext(appKey,
				sharedkey, authToken, DEFAULT_SECURITY_VERSION,
				DEFAULT_SECURITY_TYPE, CryptoUtils.ITERATION_COUNT,
				DEFAULT_SECURITY_PADDING_LENGTH);

		// The second argument is null, and the machine name and IP are fixed defaults rather than
		// values read from the device.
		final SecurityToken[] tokens = cspContext.getTokens(METHOD_POST, null,
				Utils.getDeviceDate(), DEFAULT_MACHINE_NAME, DEFAULT_IP, true);

		if (tokens != null) {
			for (final SecurityToken token : tokens) {
				// Returns the first token whose key is "ac"; a token with a null key would throw
				// NullPointerException here.
				if (token.getKey().equals("ac")) {
					return token.getValue();
				}
			}
		}

		// An empty string covers both a null token array and the case where no token has the "ac"
		// key.
		return "";
	}
}

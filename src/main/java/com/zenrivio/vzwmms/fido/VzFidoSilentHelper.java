/*
 * Runs a silent or passthrough authentication through FidoAgentApi and turns the returned session
 * data into a VzwExtensionData record. The constructor builds the SDK config, composing
 * registration and authentication URLs from a host and a path segment when either is given. Each
 * authenticate call clears the previous result, stops with NOT_COMPATIBLE when a listed legacy
 * package is installed, sends the auth mode and an optional SIM subscription id as a JSON options
 * string, and then parses the "com.pelvatix.identity" entry. The outcome stays in two fields that
 * getResultData and getResultType read back, so they reflect only the latest call on this
 * instance.
 */
package com.zenrivio.vzwmms.fido;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.zenrivio.android.debug.Tracer;
import com.dorrotro.android.client.fidoagentapi.AppSDKException;
import com.dorrotro.android.client.fidoagentapi.AppSdkPlusConfig;
import com.dorrotro.android.client.fidoagentapi.AuthenticationData;
import com.dorrotro.android.client.fidoagentapi.FidoAgentApi;
import com.dorrotro.android.client.fidoagentapi.IAppSDKPlus;
import com.dorrotro.android.client.fidoagentapi.Logger;
import com.dorrotro.android.client.fidoagentapi.ResultType;
import com.dorrotro.android.client.fidoagentapi.SessionData;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class VzFidoSilentHelper {

	/**
	 * Checked by hasLegacySsoInstalled before every authentication; if any one of these is
	 * installed, authenticate returns null without contacting the SDK.
	 */
	private static final String[] LEGACY_SSO_PACKAGES = new String[] {
			"com.zaltavo.verizon.ssodownloadable",
			"com.pelvatix.loginengine.unbranded"
	};

	/**
	 * In this class the codes appear only in log lines through logClientError; callers see a
	 * ResultType instead.
	 */
	public static enum ClientError {
		UnknownError(1000),
		VzwExtensionDataInvalid(1001),
		VzwExtensionDataMissing(1002),
		VzwExtensionDataMalformed(1003),
		LegacySsoPresent(1004);

		private final int mErrCode;
		ClientError(int errCode) {
			mErrCode = errCode;
		}

		public int getErrorCode() {
			return mErrCode;
		}
	}

	/**
	 * The constant name is sent unchanged through toString() as the "authMode" option, so renaming
	 * a constant changes the value passed to the SDK.
	 */
	public static enum AuthType {
		silent,
		passthrough
	};

	/**
	 * Built from the identity JSON's "signature" object; with optLong each numeric field is -1
	 * when absent, and optString leaves sigData empty when it is missing.
	 */
	public static class SignatureExtensionData {
		public final String sigData;
		public final long tid;
		public final long create;
		public final long expire;

		SignatureExtensionData(String sigData, long tid, long create, long expire) {
			this.sigData = sigData;
			this.tid = tid;
			this.create = create;
			this.expire = expire;
		}

		@Override
        @NonNull
		public String toString() {
			return String.format(Locale.ENGLISH, "{create:%d, expire:%d, tid:%d, sig-data:%s}",
					create, expire, tid, sigData);
		}
	}

	/**
	 * Parsed identity record; optString leaves the string fields empty when the JSON lacks them,
	 * and signature is null when no signature object is present.
	 */
	public static class VzwExtensionData {

		public final String mdn;
		public final String token;
		public final String imei;
        public final String imsi;
        public final SignatureExtensionData signature;

        VzwExtensionData(String mdn, String imei, String imsi, String token, SignatureExtensionData signature) {
			this.mdn = mdn;
			this.imei = imei;
            this.imsi = imsi;
			this.token = token;
            this.signature = signature;
		}

		@Override
        @NonNull
		public String toString() {
			return String.format(
				Locale.ENGLISH,
				"{mdn:%s, token:%s, imei:%s, imsi:%s, signature:%s}",
				mdn,
				token,
				imei,
				imsi,
				(signature == null) ? null : signature.toString());
		}
	}

	private final Activity activity;
	private final FidoAgentApi fidoAgentApi;

	/**
	 * Reset to null at the start of each authenticate call and set only when parseExtensionData
	 * succeeds.
	 */
	private VzwExtensionData vzwExtensionData;
	/**
	 * Null until the first authenticate call; after that it is overwritten on every path of that
	 * method.
	 */
	private ResultType resultType;

	/**
	 * Leaves the config without server URLs and then enables SDK logging through the static Logger
	 * setter, which the three-argument constructor does not do.
	 */
	public VzFidoSilentHelper(Activity activity) {
		this(activity, null, null);
		Logger.setLogEnabled(true);
	}

	/**
	 * Creates VzFidoSilentHelper with optional hostname & path segment.
	 * If both are null, no server URLs are passed to the config.
	 *
	 * @param activity          The calling Activity
	 * @param hostname 			The FIDO host name, or null to use the default host
	 * @param pathSegmentName	The tenant path segment, or null to use none
	 */
	public VzFidoSilentHelper(Activity activity, String hostname, String pathSegmentName) {
		this.activity = activity;

		String registrationUrl = null;
		String authenticationUrl  = null;

		// Example: a null hostname with segment "t1" uses the fallback host and yields paths
		// ending in /nnl/t1/reg and /nnl/t1/auth; when both arguments are null the two URLs stay
		// null.
		if (hostname != null || pathSegmentName != null) {
			if (hostname == null) {
				hostname = "fido-gateway.example";
			}

			if (pathSegmentName == null) {
				registrationUrl = String.format(Locale.ENGLISH, "https://%s/nnlgateway/nnl/reg", hostname);
				authenticationUrl = String.format(Locale.ENGLISH, "https://%s/nnlgateway/nnl/auth", hostname);
			} else {
				registrationUrl = String.format(Locale.ENGLISH, "https://%s/nnlgateway/nnl/%s/reg", hostname, pathSegmentName);
				authenticationUrl = String.format(Locale.ENGLISH, "https://%s/nnlgateway/nnl/%s/auth", hostname, pathSegmentName);
			}
		}

		AppSdkPlusConfig fidoAgentApiConfig = new AppSdkPlusConfig(
				registrationUrl, authenticationUrl,
				IAppSDKPlus.ServerAdapter.JSON,
				true);

		this.fidoAgentApi = new FidoAgentApi(fidoAgentApiConfig, null);
	}

	/**
	 * Returns true at the first listed package that the PackageManager resolves; a
	 * NameNotFoundException only means that package is absent, so the loop moves on to the next
	 * one.
	 */
	private boolean hasLegacySsoInstalled() {
		PackageInfo pkgInfo = null;
		for (String pkgName : LEGACY_SSO_PACKAGES) {
			try {
				pkgInfo = activity.getPackageManager().getPackageInfo(pkgName, 0);
			} catch (PackageManager.NameNotFoundException e) {
				pkgInfo = null;
			}

			if (pkgInfo != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Writes only when Tracer reports the tag loggable at level 6; cause may be null, as it is for
	 * every error except malformed JSON and unknown errors.
	 */
	private void logClientError(ClientError error, Throwable cause) {
		if (Tracer.isLoggable("VzFidoSilentHelper", 6)){
			Tracer.e("VzFidoSilentHelper", "VzFidoSilentHelper - FIDO ClientApp Error: " + error + "(" + error.getErrorCode() + ")", cause);
		}
	}

	/**
	 * Logs the exception twice, first without and then with its stack trace, then walks the
	 * getCause chain and logs each cause's class and message.
	 */
	private void logSdkError(@NonNull  AppSDKException exception) {
		Throwable cause = exception;

		if (Tracer.isLoggable("VzFidoSilentHelper", 6)){
			Tracer.e("VzFidoSilentHelper", "VzFidoSilentHelper - FIDO SDK Error: " + exception.getResultType() + " : " + exception.getMessage());
			Tracer.e("VzFidoSilentHelper", "VzFidoSilentHelper - FIDO SDK Error: " + exception.getResultType() + " : " + exception.getMessage(), exception);
		}

		while ((cause = cause.getCause()) != null) {
			if (Tracer.isLoggable("VzFidoSilentHelper", 6)) {
				Tracer.e("VzFidoSilentHelper", "VzFidoSilentHelper - Cause: " + cause.getClass().getName() + " : " + cause.getMessage());
			}
		}
	}

	/**
	 * Returns false and logs a client error when the data, its session map or the identity entry
	 * is missing, when status is not 0, or when the JSON does not parse. Only a true result
	 * replaces vzwExtensionData. Example: {"status":0,"mdn":"x"} gives mdn "x", empty token, imei
	 * and imsi, and a null signature.
	 */
	private boolean parseExtensionData(AuthenticationData authData) {
		if ((authData == null) || (authData.sessionData == null)) {
			logClientError(ClientError.VzwExtensionDataMissing, null);
			return false;
		}

		final String vzwTokenIdentityJson = authData.sessionData.get("com.pelvatix.identity");
		if (vzwTokenIdentityJson == null) {
			logClientError(ClientError.VzwExtensionDataMissing, null);
			return false;
		} else {
			SignatureExtensionData signatureExtensionData;

			try {
				JSONObject vzwTokenIdentity = new JSONObject(vzwTokenIdentityJson);
				// A missing status defaults to -1, so only an explicit 0 lets parsing continue.
				if (vzwTokenIdentity.optInt("status", -1) != 0) {
					logClientError(ClientError.VzwExtensionDataInvalid, null);
					return false;
				}

				JSONObject signature = vzwTokenIdentity.optJSONObject("signature");
				signatureExtensionData = (signature == null) ? null : new SignatureExtensionData(signature.optString("sig-data"),
						signature.optLong("tid", -1), signature.optLong("create", -1), signature.optLong("expire", -1));

				vzwExtensionData = new VzwExtensionData(
						vzwTokenIdentity.optString("mdn"), vzwTokenIdentity.optString("imei"),
                        vzwTokenIdentity.optString("imsi"),
                        vzwTokenIdentity.optString("token"), signatureExtensionData);

				return true;
			} catch (JSONException e) {
				logClientError(ClientError.VzwExtensionDataMalformed, e);
				return false;
			}
		}
	}

	public static void setFidoAgentSdkLogEnabled(boolean enabled) {
		Logger.setLogEnabled(enabled);
	}

	/**
	 * Passing -1 leaves the simSubscriptionId option out of the request.
	 */
	public VzwExtensionData authenticate(AuthType authType) {
		return authenticate(authType, -1);
	}

	public VzwExtensionData getResultData() {
		return vzwExtensionData;
	}

	public ResultType getResultType() {
		return resultType;
	}

	/**
	 * Returns the parsed data on success and null otherwise; resultType then holds SUCCESS,
	 * FAILURE, NOT_COMPATIBLE or the result type carried by the SDK exception.
	 */
	public VzwExtensionData authenticate(AuthType authType, int simSubscriptionID) {
		// Cleared first so that a failed call never returns data from an earlier one.
		vzwExtensionData = null;
		if (hasLegacySsoInstalled()) {
			logClientError(ClientError.LegacySsoPresent, null);
			resultType = ResultType.NOT_COMPATIBLE;
			return null;
		}

		try {
			JSONObject options = new JSONObject();
			options.put("authMode", authType.toString());
			// Sent as a string, so an id of 2 becomes "2"; any negative id leaves the key out.
			if (simSubscriptionID >= 0) {
				options.put("simSubscriptionId", String.valueOf(simSubscriptionID));
			}

			HashMap<String, String> hashMap = new HashMap<>();
			hashMap.put("options", options.toString());
			// The SDK result goes straight to parseExtensionData, which treats a null result as
			// missing data and therefore as FAILURE.
			resultType = parseExtensionData(fidoAgentApi.authenticate(activity, null, hashMap)) ? ResultType.SUCCESS : ResultType.FAILURE;
		} catch (AppSDKException e) {
			logSdkError(e);
			resultType = e.getResultType();
		} catch (Exception e) {
			logClientError(ClientError.UnknownError, e);
			resultType = ResultType.FAILURE;
		}
		return vzwExtensionData;
	}
}

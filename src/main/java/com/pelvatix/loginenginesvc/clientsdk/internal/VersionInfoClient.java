/*
 * Asks the login service for its version information and turns the JSON reply into an immutable
 * VersionInfoResult for a caller-supplied callback. A caller builds the client with an ICallback
 * and then calls sendRequest with a timeout. The outcome comes back through the overridden
 * handleResponse, handleError or handleTimeout, and each forwards to the matching callback method.
 * A reply whose result code is not STATUS_SUCCESS goes to onError and is not parsed.
 */
package com.pelvatix.loginenginesvc.clientsdk.internal;

import android.content.Context;
import android.os.Looper;

import com.pelvatix.loginenginesvc.data.LoginServiceConstants;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class VersionInfoClient extends AutoBindLoginSvcClient {
	/**
	 * Same value as the -1 default that handleResponse stores in buildTime when the reply has no
	 * usable build-time field.
	 */
	public static final long BUILD_TIME_UNKNOWN = -1;

	/**
	 * Unknown is chosen for any reply value that is missing or does not exactly match one of the
	 * other two constant names.
	 */
	public enum IpAddrMode {
		PreferIPv6,
		PreferIPv4,
		Unknown,
	}

	public interface ICallback {
		public void onError(int resultCode, String message);
		public void onSuccess(VersionInfoResult result);
		public void onTimeout();
	}

	public static class VersionInfoResult {
		public final String versionName;
		public final int versionCode;
		public final long buildTime;
		public final String buildType;
		public final String buildFlavor;
		public final String spcTargetEnv;
		public final int svcApiVersion;
		public final String mecTargetEnv;
		public final IpAddrMode mecEdsIpMode;
		public final String[] features;
		public final boolean ignoreDoze;
		public final boolean carrierPrivs;

		private VersionInfoResult(String version, int code, String buildtype, String buildflavor,
		                          long buildtime, String spcTarget, int svcApiVer, String mecTarget,
		                          IpAddrMode mecEdsIpMode, String[] features, boolean dozeIgnore, boolean carrierPrivs)
		{
			this.versionName   = version;
			this.versionCode   = code;
			this.buildTime     = buildtime;
			this.buildType     = buildtype;
			this.buildFlavor   = buildflavor;
			this.spcTargetEnv  = spcTarget;
			this.svcApiVersion = svcApiVer;
			this.mecTargetEnv  = mecTarget;
			this.mecEdsIpMode  = mecEdsIpMode;
			this.features      = features;
			this.ignoreDoze    = dozeIgnore;
			this.carrierPrivs  = carrierPrivs;
		}
	}

	/**
	 * Must be non-null, since every handle method calls it directly without a check.
	 */
	private final ICallback mCallback;

	public VersionInfoClient(Context context, ICallback cb) {
		// Passes null for msgWhat and looper and leaves their handling to the base class.
		this(context, cb, null, null);
	}

	public VersionInfoClient(Context context, ICallback cb, Integer msgWhat, Looper looper) {
		super(context, msgWhat, looper);
		mCallback = cb;
	}

	@Override
	public String getFeatureName() { return "eap_core"; }

	@Override
	public void handleError(int resultCode, String message, Throwable e) {
		mCallback.onError(resultCode, message);
	}

	@Override
	public void handleResponse(String serviceOp, JSONObject response) {
		// A missing or non-integer result code becomes -99, which differs from STATUS_SUCCESS (0)
		// and so is reported as an error.
		int resultCode = response.optInt(LoginServiceConstants.RESPONSE_PROPERTY_STATUS_CODE, -99);
		String message = response.optString(LoginServiceConstants.RESPONSE_PROPERTY_MESSAGE);
		if (resultCode != LoginServiceConstants.STATUS_SUCCESS) {
			mCallback.onError(resultCode, message);
			return;
		}

		JSONArray extraFeatures = response.optJSONArray(LoginServiceConstants.RESPONSE_PROPERTY_VERSIONINFO_EXTRA_FEATURES);
		ArrayList<String> features = new ArrayList<>();
		if (extraFeatures != null) {
			for (int i = 0; i < extraFeatures.length(); ++i) {
				// Entries that are not strings, such as numbers, are added in their string form.
				String feature = extraFeatures.optString(i);
				if (feature != null)
					features.add(feature);
			}
		}

		String ipModeStr = response.optString(LoginServiceConstants.RESPONSE_PROPERTY_VERSIONINFO_MEC_EDS_IP_PREF);
		IpAddrMode ipMode;
		// Matching is exact and case-sensitive, so "preferipv4" gives Unknown while "PreferIPv4"
		// gives PreferIPv4.
		if (Objects.equals(ipModeStr, IpAddrMode.PreferIPv4.name())) {
			ipMode = IpAddrMode.PreferIPv4;
		} else if (Objects.equals(ipModeStr, IpAddrMode.PreferIPv6.name())) {
			ipMode = IpAddrMode.PreferIPv6;
		} else {
			ipMode = IpAddrMode.Unknown;
		}

		// Missing numeric fields default to -1 and missing booleans to false, so callers can test
		// versionCode, buildTime and svcApiVersion against -1.
		VersionInfoResult result = new VersionInfoResult(
				response.optString(LoginServiceConstants.RESPONSE_PROPERTY_VERSIONINFO_VERSIONNAME),
				response.optInt(LoginServiceConstants.RESPONSE_PROPERTY_VERSIONINFO_VERSIONCODE, -1),
				response.optString(LoginServiceConstants.RESPONSE_PROPERTY_VERSIONINFO_BUILDTYPE),
				response.optString(LoginServiceConstants.RESPONSE_PROPERTY_VERSIONINFO_BUILDFLAVOR),
				response.optLong(LoginServiceConstants.RESPONSE_PROPERTY_VERSIONINFO_BUILDTIME, -1),
				response.optString(LoginServiceConstants.RESPONSE_PROPERTY_VERSIONINFO_SPC_ENV_TARGET),
				response.optInt(LoginServiceConstants.RESPONSE_PROPERTY_VERSIONINFO_SVC_API_VER, -1),
				response.optString(LoginServiceConstants.RESPONSE_PROPERTY_VERSIONINFO_MEC_ENV_TARGET),
				ipMode,
				features.toArray(new String[0]),
				response.optBoolean(LoginServiceConstants.RESPONSE_PROPERTY_VERSIONINFO_IGNORE_DOZE, false),
				response.optBoolean(LoginServiceConstants.RESPONSE_PROPERTY_VERSIONINFO_CARRIER_PRIV, false)
		);
		mCallback.onSuccess(result);
	}

	@Override
	public void handleTimeout() {
		mCallback.onTimeout();
	}

	/**
	 * Synchronized, so two threads calling this on one client run the request setup one at a time;
	 * the handler is looked up by the VersionInfo operation name.
	 */
	public synchronized void sendRequest(long timeout) {
		super.sendRequest(timeout, getOperationHandler(LoginServiceConstants.OP_VERSION_INFO));
	}
}

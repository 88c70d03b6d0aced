/*
 * Runs a FIDO agent authentication in silent or passthrough mode and turns the returned session
 * data into a FidoResult, unless one of a fixed list of SSO packages is installed. authenticate
 * clears the stored result, checks the installed packages, sends an options JSON carrying the auth
 * mode, and parses the answer through handleAuthenticationData. The result and resultType fields
 * are instance state shared by these methods and read back through the getters, so they always
 * reflect only the most recent authenticate call.
 */
package com.zenrivio.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.zenrivio.android.logging.Logger;
import com.dorrotro.android.client.fidoagentapi.AppSDKException;
import com.dorrotro.android.client.fidoagentapi.AppSdkPlusConfig;
import com.dorrotro.android.client.fidoagentapi.AuthenticationData;
import com.dorrotro.android.client.fidoagentapi.FidoAgentApi;
import com.dorrotro.android.client.fidoagentapi.IAppSDKPlus;
import com.dorrotro.android.client.fidoagentapi.ResultType;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VzFidoSilentHelper {

    /**
     * If any of these packages is installed, authenticate skips FIDO and reports NOT_COMPATIBLE;
     * the search stops at the first package found.
     */
    private static final String[] SSO_PACKAGES = {
            "com.zaltavo.verizon.ssodownloadable",
            "com.zaltavo.verizon.ssoengine",
            "com.pelvatix.loginengine.unbranded"
    };
    private static final String logTag = VzFidoSilentHelper.class.getSimpleName();

    /**
     * Carries the identity fields parsed from the session JSON; fields absent from the JSON arrive
     * as empty strings through optString, and signature is null when the JSON has no "signature"
     * object.
     */
    public static class FidoResult {
        public final String mdn;
        public final String imei;
        public final String imsi;
        public final String token;
        public final AuthSignature signature;

        FidoResult(String mdn,
                   String imei, String imsi, final String token, AuthSignature signature) {
            this.mdn = mdn;
            this.imei = imei;
            this.imsi = imsi;
            this.token = token;
            this.signature = signature;
        }

        @Override
        public String toString() {
            return String.format(Locale.ENGLISH,
                    "{mdn:%s, token:%s, imei:%s, imsi:%s, signature:%s}", this.mdn, this.token, this.imei, this.imsi,
                    this.signature == null ? null : this.signature.toString());
        }
    }

    /**
     * Signature block parsed from the nested JSON object; tid, create and expire fall back to -1
     * when a key is missing or not numeric.
     */
    public static class AuthSignature {
        public final String sigData;
        public final long tid;
        public final long create;
        public final long expire;

        AuthSignature(String sigData, long tid, long create, long expire) {
            this.sigData = sigData;
            this.tid = tid;
            this.create = create;
            this.expire = expire;
        }

        @Override
        public String toString() {
            return String.format(Locale.ENGLISH,
                    "{create:%d, expire:%d, tid:%d, sig-data:%s}",
                    this.create, this.expire, this.tid, this.sigData);
        }
    }


    public enum AuthType {
        silent,
        passthrough
    }

    private final FidoAgentApi agentApi;
    /**
     * Stays null until a status of 0 is parsed.
     */
    private FidoResult result;
    /**
     * Null until authenticate has run once; afterwards it is set on every path.
     */
    private ResultType resultType;
    private final Activity activity;

    public VzFidoSilentHelper(Activity activity) {
        this.activity = activity;

        AppSdkPlusConfig config = new AppSdkPlusConfig(
                null,
                null,
                IAppSDKPlus.ServerAdapter.JSON,
                true);

        if (Logger.isLoggable(logTag, Log.DEBUG)) {
            Logger.d(logTag, "before instantiating fido agent api instance");
        }
        // Created once per helper and reused by every authenticate call.
        this.agentApi = new FidoAgentApi(config, null);
        if (Logger.isLoggable(logTag, Log.DEBUG)) {
            Logger.d(logTag, "after instantiating fido agent api instance");
        }
    }

    /**
     * Parses the JSON stored under "com.pelvatix.identity" in the session data. Returns true only
     * when it parses and "status" is exactly 0. A missing status defaults to -1 and counts as
     * failure. A JSON error is logged and returns false, leaving result unchanged.
     */
    private boolean handleAuthenticationData(final AuthenticationData authData) {
        if (Logger.isLoggable(logTag, Log.DEBUG)) {
            Logger.d(logTag, "processing FIDO returned Authentication Data" + authData);
        }
        boolean isSuccess = false;
        if (authData != null && authData.sessionData != null) {
            final String AUTHENTICATION_DATA_KEY = "com.pelvatix.identity";
            final String authDataStr = authData.sessionData.get(AUTHENTICATION_DATA_KEY);
            final String SUCCESS_STATUS = "status";
            final String MDN_VALUE = "mdn";
            final String IMEI_VALUE = "imei";
            final String IMSI_VALUE = "imsi";
            final String SIG_DATA_VALUE = "sig-data";
            final String TID_VALUE = "tid";
            final String CREATE_VALUE = "create";
            final String EXPIRE_VALUE = "expire";
            final String TOKEN_VALUE = "token";

            if (authDataStr != null) {
                try {
                    JSONObject authDataObject = new JSONObject(authDataStr);
                    int authStatus = authDataObject.optInt(SUCCESS_STATUS, -1);
                    if (authStatus == 0) {
                        JSONObject fidoSignature = authDataObject.optJSONObject("signature");
                        AuthSignature signature = null;
                        if (fidoSignature != null) {
                            signature = new AuthSignature(fidoSignature.optString(SIG_DATA_VALUE),
                                    fidoSignature.optLong(TID_VALUE, -1L),
                                    fidoSignature.optLong(CREATE_VALUE, -1L),
                                    fidoSignature.optLong(EXPIRE_VALUE, -1L));
                        }
                        // result is assigned only here, so any other outcome leaves the null that
                        // authenticate set before the call.
                        result = new FidoResult(authDataObject.optString(MDN_VALUE), authDataObject.optString(IMEI_VALUE),
                                authDataObject.optString(IMSI_VALUE), authDataObject.optString(TOKEN_VALUE), signature);
                        if (Logger.isLoggable(logTag, Log.DEBUG)) {
                            Logger.d(logTag, "FIDO result with mdn: " + result.mdn);
                        }
                        isSuccess = true;
                    }
                } catch (JSONException e) {
                    if (Logger.isLoggable(logTag, Log.ERROR)) {
                        Logger.e(logTag, "Problem occured in processing the FIDO returned data", e);
                    }
                }
            }
        }
        return isSuccess;
    }

    /**
     * Returns true as soon as getPackageInfo succeeds for one package; a NameNotFoundException
     * only moves the loop on to the next name. The reset in the catch cannot undo an earlier
     * match, because a match breaks out of the loop first.
     */
    private boolean isSsoEngineInstalled() {
        boolean isInstalled = false;
        for (String packageName : SSO_PACKAGES) {
            try {
                if (activity.getPackageManager().getPackageInfo(packageName, 0) != null) {
                    isInstalled = true;
                    break;
                }
            } catch (PackageManager.NameNotFoundException e) {
                isInstalled = false;
            }
        }
        return isInstalled;
    }

    public FidoResult authenticate(final AuthType authType) {
        final String AUTH_MODE = "authMode";
        if (Logger.isLoggable(logTag, Log.DEBUG)) {
            Logger.d(logTag, "authenticate method called");
        }
        // Clears the previous call's result so that failure paths return null rather than stale
        // data.
        result = null;

        if (isSsoEngineInstalled()) {
            if (Logger.isLoggable(logTag, Log.DEBUG)) {
                Logger.d(logTag, "legacy/free-standing SSO engines are present, so returning from FIDO");
            }
            resultType = ResultType.NOT_COMPATIBLE;
        } else {
            // The enum constant's name goes in verbatim, so silent gives {"authMode":"silent"};
            // plain concatenation is enough because the constant names need no JSON escaping.
            String options = "{\"" + AUTH_MODE + "\":\"" + authType + "\"}";
            HashMap<String, String> extras = new HashMap<String, String>();
            extras.put("options", options);
            try {
                if (Logger.isLoggable(logTag, Log.DEBUG)) {
                    Logger.d(logTag, "performing FIDO authentication:extras: " + extras +
                            "Activity: " + activity);
                }
                // A parse that returns true maps to SUCCESS; null data, a missing key, bad JSON or
                // a non-zero status all map to FAILURE.
                resultType = handleAuthenticationData(agentApi.authenticate(activity, null, extras)) ?
                        ResultType.SUCCESS : ResultType.FAILURE;
                if (Logger.isLoggable(logTag, Log.DEBUG)) {
                    Logger.d(logTag, "FIDO result after performing authentication" + resultType);
                }
            } catch (AppSDKException e) {
                if (Logger.isLoggable(logTag, Log.ERROR)) {
                    Logger.e(logTag, "FIDO failed with AppSDKException", e);
                }
                // Keeps the SDK's own result type so callers can tell SDK failure kinds apart
                // through getResultType; result stays null.
                resultType = e.getResultType();
            } catch (Exception e) {
                if (Logger.isLoggable(logTag, Log.ERROR)) {
                    Logger.e(logTag, "FIDO failed with Exception", e);
                }
                // Any other exception, including a runtime error from the agent call, collapses to
                // FAILURE.
                resultType = ResultType.FAILURE;
            }
        }
        // Null on every path except a parsed status of 0; callers should check getResultType to
        // learn why.
        return result;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public FidoResult getResult() {
        return result;
    }
}

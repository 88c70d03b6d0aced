/*
 * Wraps another IAppSDKPlus instance and forwards every overridden SDK call to it, writing Android
 * debug log entries around each call. A typical call logs its arguments, delegates to the wrapped
 * instance, then logs either the returned value or an AppSDKException before rethrowing that same
 * exception. Callers therefore see exactly the wrapped instance's results and failures. The
 * private ...ToString helpers turn arguments and results into readable text, and each returns null
 * for a null input. All entries share one log tag built from the wrapped instance's class name.
 */
package com.dorrotro.android.client.fidoagentapi;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * AppSdkPlus wrapper that logs the debugging info.
 */
public class IAppSDKPlusDbgWrapper extends IAppSDKPlus {

    /**
     * The delegate that receives every overridden call. It is assigned only in the constructor and
     * is never null after construction succeeds.
     */
    private IAppSDKPlus sdkImpl;
    private final String tag;

    public IAppSDKPlusDbgWrapper(IAppSDKPlus sdkImpl) {
        // The ternary keeps a null argument from causing a NullPointerException while the super()
        // argument is evaluated, because super() must run before the explicit null check below.
        // The wrapped instance's configuration is handed to the parent constructor.
        super(sdkImpl == null ? null : sdkImpl.mAppSdkPlusConfig);
        if (sdkImpl == null) {
            throw new IllegalArgumentException("sdkImpl cannot be null");
        }
        this.sdkImpl = sdkImpl;
        // The tag is "Dbg." plus the wrapped object's simple class name, so wrapping an instance
        // of a class named Foo logs under "Dbg.Foo".
        this.tag = "Dbg." + this.sdkImpl.getClass().getSimpleName();
        log("constructed (debug wrapped) SDK instance: " + sdkImpl);
    }

    @Override
    public void setExtensions(IExtensionList extensions) {
        // The setters log and forward without catching anything, so an exception from the delegate
        // propagates with no log entry of its own.
        log("setExtensions() w/ " + extensionListToString(extensions));
        sdkImpl.setExtensions(extensions);
    }

    @Override
    public void setSendDiscoveryInfo(boolean sendDiscoveryInfo) {
        log("setSendDiscoverInfo(" + sendDiscoveryInfo + ")");
        sdkImpl.setSendDiscoveryInfo(sendDiscoveryInfo);
    }

    @Override
    public void setSessionKeys(List<String> sessionKeys) {
        log("setSessionKeys() w/ " + listToString(sessionKeys));
        sdkImpl.setSessionKeys(sessionKeys);
    }

    @Override
    public SessionData register(Activity activity, SessionData sessionData, HashMap<String, String> extras) {
        log("register() w/ sessionData: " + sessionDataToString(sessionData) +
                ", extras:" + mapToString(extras));

        // Only AppSDKException is caught, and the same object is rethrown, so the caller's
        // handling is unchanged. The method declares no throws clause yet rethrows it, so
        // AppSDKException is unchecked. Any other runtime exception passes through without an
        // error entry.
        try {
            SessionData result = sdkImpl.register(activity, sessionData, extras);
            log("register() result: " + sessionDataToString(result));
            return result;
        } catch (AppSDKException e) {
            logWithError("register() threw : " + exceptionToString(e), e);
            throw e;
        }
    }

    @Override
    public AuthenticationData authenticate(Activity activity, SessionData sessionData, HashMap<String, String> extras) {

        log("authenticate() w/ sessionData: " + sessionDataToString(sessionData) +
                ", extras:" + mapToString(extras));

        try {
            AuthenticationData result = sdkImpl.authenticate(activity, sessionData, extras);
            log("authenticate result: " + authenticationDataToString(result));
            return result;
        } catch (AppSDKException e) {
            logWithError("authenticate() threw : " + exceptionToString(e), e);
            throw e;
        }
    }

    @Override
    public AuthenticationData transact(Activity activity, SessionData sessionData, String transactionContent, HashMap<String, String> extras) {

        log("transact() w/ sessionData: " + sessionDataToString(sessionData) +
                ", transactionID:" + transactionContent +
                ", extras:" + mapToString(extras));

        try {
            AuthenticationData result = sdkImpl.transact(activity, sessionData, transactionContent, extras);
            log ("transact result: " + authenticationDataToString(result));
            return result;
        } catch (AppSDKException e) {
            logWithError("transact() threw : " + exceptionToString(e), e);
            throw e;
        }
    }

    @Override
    public void checkRegPossible(Activity activity, SessionData sessionData, HashMap<String, String> extras) {
        log("checkRegPossible() w/ sessionData: " + sessionDataToString(sessionData) +
                ", extras:" + mapToString(extras));

        try {
            sdkImpl.checkRegPossible(activity, sessionData, extras);
            log("checkRegPossible() complete (no exception)");
        } catch (AppSDKException e) {
            logWithError("checkRegPossible() threw : " + exceptionToString(e), e);
            throw e;
        }
    }

    @Override
    public void checkAuthPossible(Activity activity, SessionData sessionData, HashMap<String, String> extras) {
        log("checkAuthPossible() w/ sessionData: " + sessionDataToString(sessionData) +
                ", extras:" + mapToString(extras));

        try {
            sdkImpl.checkAuthPossible(activity, sessionData, extras);
            log("checkAuthPossible() complete (no exception)");
        } catch (AppSDKException e) {
            logWithError("checkAuthPossible() threw : " + exceptionToString(e), e);
            throw e;
        }
    }

    /**
     * This overload is keyed by an app ID string instead of session data. It logs and rethrows the
     * same way as the session-data form above.
     */
    @Override
    public void checkAuthPossible(Activity activity, String appID) {
        log("checkAuthPossible() w/ appID: '" + appID + "'");

        try {
            sdkImpl.checkAuthPossible(activity, appID);
            log("checkAuthPossible() complete (no exception");
        } catch (AppSDKException e) {
            logWithError("checkAuthPossible() threw : " + exceptionToString(e), e);
            throw e;
        }
    }

    @Override
    public void checkTransPossible(Activity activity, SessionData sessionData, String transactionContent, HashMap<String, String> extras) {
        log("checkTransPossible() w/ sessionData: " + sessionDataToString(sessionData) +
                ",transactionID:'" + transactionContent + "', extras:" + mapToString(extras));

        try {
            sdkImpl.checkTransPossible(activity, sessionData, transactionContent, extras);
            log("checkTransPossible() complete (no exception)");
        } catch (AppSDKException e) {
            logWithError("checkTransPossible() threw : " + exceptionToString(e), e);
            throw e;
        }
    }

    @Override
    public JSONArray receiveRegistrationList(Activity activity, SessionData sessionData) {
        log("receiveRegistrationList() w/ sessionData: " + sessionDataToString(sessionData));

        try {
            JSONArray result = sdkImpl.receiveRegistrationList(activity, sessionData);
            // The JSONArray is logged through its toString, which gives its JSON text. A null
            // result logs as null.
            log("receiveRegistrationList() returned: " + result);
            return result;
        } catch (AppSDKException e) {
            logWithError("receiveRegistrationList() threw : " + exceptionToString(e), e);
            throw e;
        }
    }

    @Override
    public void clearLocalRegistrations(Activity activity, String appIDUrl) {
        log("clearLocalRegistrations(appIDUrl:'" + appIDUrl + "')");

        try {
            // No success entry is written here, so a call entry with no following "threw" entry
            // means the call returned normally.
            sdkImpl.clearLocalRegistrations(activity, appIDUrl);
        } catch (AppSDKException e) {
            logWithError("clearLocalRegistration() threw : " + exceptionToString(e), e);
            throw e;
        }
    }

    @Override
    public void deregister(Activity activity, SessionData sessionData, JSONObject jsonRegAuthrInfo) {
        log("deregister() w/ sessionData: " + sessionDataToString(sessionData) +
                ", jsonRegAuthrInfo: " + jsonRegAuthrInfo);

        try {
            sdkImpl.deregister(activity, sessionData, jsonRegAuthrInfo);
        } catch (AppSDKException e) {
            logWithError("deregister() threw : " + exceptionToString(e), e);
            throw e;
        }
    }

    @Override
    public String getDeviceId(Activity activity) {
        log("getDeviceId()");

        try {
            String result = sdkImpl.getDeviceId(activity);
            log("getDeviceId() returned: '" + result + "'");
            return result;
        } catch (AppSDKException e) {
            logWithError("getDeviceId() threw : " + exceptionToString(e), e);
            throw e;
        }
    }

    @Override
    public Fragment manageRegistrations(Activity activity, SessionData sessionData) {
        log("manageRegistrations() w/ sessionData: " + sessionDataToString(sessionData));
        // This call is forwarded bare after the argument entry. Neither the returned Fragment nor
        // any exception from it is logged.
        return sdkImpl.manageRegistrations(activity, sessionData);
    }

    @Override
    public void invalidate(Activity activity) throws AppSDKException {
        log("invalidate()");

        try {
            sdkImpl.invalidate(activity);
        } catch (AppSDKException e) {
            logWithError("invalidate() threw : " + exceptionToString(e), e);
            throw e;
        }
    }

    @Override
    public VersionInfo getVersionInfo(Activity activity) throws AppSDKException {
        log("getVersionInfo()");

        try {
            VersionInfo result = sdkImpl.getVersionInfo(activity);
            // String concatenation turns a null result from the helper into the text null.
            log("getVersionInfo() result:" + versionInfoToString(result));
            return result;
        } catch (AppSDKException e) {
            logWithError("getVersionInfo() threw : " + exceptionToString(e), e);
            throw e;
        }
    }

    /**
     * Every entry goes to Android's debug level under the tag built in the constructor.
     */
    private void log(String logEntry) {
        Log.d(tag, logEntry);
    }

    private void logWithError(String logEntry, Throwable tr) {
        Log.d(tag, logEntry);
    }

    /**
     * Returns null for a null list. Otherwise it returns a bracketed, comma-separated rendering in
     * iteration order, with null items shown as <null>; for example a list of "a", null and "b"
     * yields [a,<null>,b].
     */
    private String listToString(List<?> list) {
        if (list == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("[");

        for (Object item : list) {
            // A length above 1 means something already follows the opening bracket, so a comma is
            // needed before this item.
            if (builder.length() > 1) {
                builder.append(",");
            }

            if (item == null) {
                builder.append("<null>");
            } else {
                builder.append(item.toString());
            }
        }

        builder.append("]");
        return builder.toString();
    }

    /**
     * Only the session data's map is rendered, through mapToString; null session data gives null.
     */
    private String sessionDataToString(SessionData sessionData) {
        return sessionData == null
                ? null
                : mapToString(sessionData.getMap());
    }

    private String authenticationDataToString(AuthenticationData authenticationData) {
        if (authenticationData == null) {
            return null;
        }

        // Both parts go through the map helpers, e.g. {sessionData:[{'k' : 'v'}],
        // profileData:null} when profileData is null.
        return "{sessionData:" + sessionDataToString(authenticationData.sessionData) +
                ", profileData:" + mapToString(authenticationData.profileData) +
                "}";
    }

    private String versionInfoToString(VersionInfo versionInfo) {
        if (versionInfo == null) {
            return null;
        }

        // Version names and codes are joined with a slash, so name "2.3" with code 2 shows as
        // 2.3/2. The agent package name is not part of this text.
        return "{impl:" + versionInfo.sdkImplementation +
                ", clientSdkVersion:" + versionInfo.clientSdkVersionName + '/' + versionInfo.clientSdkVersionCode +
                ", fidoAgentVersion:" + versionInfo.fidoAgentVersionName + '/' + versionInfo.fidoAgentVersionCode +
                ", nnlSdkVersion:" + versionInfo.vendorSdkVersionName +
                " features: " + listToString(versionInfo.features) +
                "}";
    }

    private String exceptionToString(AppSDKException e) {
        if (e == null) {
            return null;
        }

        // Puts the result type, message and additional data on one line; concatenation prints a
        // null message as null.
        return "{resultType:" + e.getResultType() + " message:'" + e.getMessage() +
                "' addnlData:'" + e.getAdditionalData() + "'}";
    }

    /**
     * Static, so it can be called without a wrapper instance. It returns null for a null config,
     * otherwise one line with the config's URLs, flags and adapter.
     */
    public static String getAppSdkPlusConfigString(AppSdkPlusConfig config) {
        if (config == null) {
            return null;
        }

        return  "{authServerURL:'" + config.authServerURL + "'" +
                " regServerURL:'" + config.regServerURL + "'" +
                " remote:" + config.remote +
                " sendDiscoveryInfo:'" + config.sendDiscoveryInfo + "'" +
                " serverAdapter:" + config.serverAdapter + "}";

    }

    /**
     * Renders each entry as {'key' : 'value'} inside brackets, comma-separated in the map's
     * iteration order. A map holding a=1 then b=2 yields [{'a' : '1'},{'b' : '2'}], and a null
     * value prints as null.
     */
    private String mapToString(Map<String, String> map) {
        if (map == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("[");

        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (builder.length() > 1) {
                builder.append(",");
            }

            builder.append("{'").append(entry.getKey())
                    .append("' : '").append(entry.getValue()).append("'}");
        }

        builder.append("]");

        return builder.toString();
    }

    /**
     * Renders each extension from getExtensions() as {id:'..' data:'..' failIfUnknown:..}. An
     * empty list gives [] and a null extension list gives null.
     */
    private String extensionListToString(IExtensionList extensions) {
        if (extensions == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("[");

        for (IExtension ext : extensions.getExtensions()) {

            if (builder.length() > 1) {
                builder.append(",");
            }

            builder.append("{");
            builder.append("id:'").append(ext.getId()).append("' ");
            builder.append("data:'").append(ext.getData()).append("' ");
            builder.append("failIfUnknown:").append(ext.isFailIfUnknown());
            builder.append("}");
        }

        builder.append("]");
        return builder.toString();
    }
}

/*
 * Obtains account tokens for a sync event and records them, choosing the path from the event and
 * from the network state. For the getTokens topic, handleEventInternal first refuses requests
 * still inside a stored Retry-After window. It then sends the stored NAB token, takes the SAML
 * path, or asks getConnectionType, and hands the chosen type to doActionBasedOnConnectionType. On
 * the SSO path, failures go through doActionBasedOnError and retrySSO, which call back into
 * doActionBasedOnConnectionType; the retry field keeps these calls to one extra SSO attempt. A
 * successful getTokens validates the result, writes it to the token store, ch_prefs and the
 * session, and puts it on the event.
 */
package com.torsavio.android.sync.service.impl.handler;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.android.handler.AbstractWsgHandler;
import com.torsavio.android.sync.utils.SsoTokenManager;
import com.torsavio.android.sync.utils.SyncServiceConstants;
import com.torsavio.android.sync.utils.TokenHelper;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;
import com.minonia.android.nabretrofit.model.accounttokens.Tokens;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Build;

import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;

public class TokenHandler extends AbstractWsgHandler implements SyncServiceConstants, TokenAPI {
    private static final String LOG_TAG;
    protected Context androidContext;
    /**
     * These fields hold state for the event being handled; handleEventInternal sets isSamlLogin
     * and ssoTokenManager for every event and sets isRequestFromHH for the getTokens topic, so the
     * instance handles one request at a time.
     */
    private boolean isRequestFromHH;
    private boolean isSamlLogin;
    /**
     * Counts SSO retries for the current getTokens request; it is reset to 0 there, and retrySSO
     * allows a second SSO attempt only while it is below 1.
     */
    private int retry;
    protected SsoTokenManager ssoTokenManager;
    /**
     * Monitor that waitForNetwork waits on and that NetworkChangeReceiver notifies when a network
     * appears.
     */
    private final Object waitObj = new Object();

    static {
        LOG_TAG = "TokenHandler";
    }

    public TokenHandler() {
        super(null);
    }

    /**
     * Static accessor the inner receiver uses to reach the private monitor of its outer handler.
     */
    public static Object getWaitObject(TokenHandler tokenHandler) {
        return tokenHandler.waitObj;
    }

    /**
     * Runs before any token request: while the stored Retry-After time is in the future it aborts
     * with error 29, and once that time has passed it deletes the key so later calls skip the
     * check.
     */
    private void checkForRetryAfterAndRemove() {
        SharedPreferences sharedPreferences = this.androidContext.getSharedPreferences("ch_prefs", 0);
        this.log.d(LOG_TAG, "RETRY_AFTER Flag: " + sharedPreferences.getLong("Retry-After", 0L));
        if (sharedPreferences.contains("Retry-After")) {
            if (System.currentTimeMillis() <= sharedPreferences.getLong("Retry-After", 0L)) {
                throw sneakyThrow(new SyncPlatformServiceException(29));
            }
            sharedPreferences.edit().remove("Retry-After").apply();
        }
    }

    /**
     * Converts a Retry-After value into an absolute epoch time in milliseconds: a Date gives its
     * own time, and a string is read as a number of seconds from now.
     */
    private long getRetryAfterTime(Object obj) {
        long j = 0;
        if (obj instanceof Date) {
            return ((Date) obj).getTime();
        }
        String str = (String) obj;
        if (str != null) {
            try {
                long currentTimeMillis = System.currentTimeMillis();
                // For example, "30" at now=1,000,000 ms gives 1,030,000; a null or non-numeric
                // string leaves 0, which the next check treats as already expired and removes.
                j = currentTimeMillis + ((long) (Integer.parseInt(str) * 1000));
            } catch (NumberFormatException e) {
                this.log.e(LOG_TAG, "NumberFormatException:" + e.getMessage());
            }
        }
        return j;
    }

    private TokenHelper getTokenHelper() {
        return TokenHelper.Companion.getInstance(this.ssoTokenManager, this.androidContext, this.log, this);
    }

    /**
     * Writes the token result to the token store, ch_prefs and the session; the session map is
     * saved even when tokens is null, in which case it is empty.
     */
    private void persistTokens(Tokens tokens, String str, Event event) {
        this.log.d(LOG_TAG, "persistTokens() Called");
        HashMap<String, String> hashMap = new HashMap<>();
        if (tokens != null) {
            // Only non-null tokens overwrite the stored ones, so a partial response keeps the
            // earlier NAB, DV or refresh token.
            if (tokens.getNabToken() != null) {
                this.appTokenStore.setNabToken(tokens.getNabToken());
            }
            if (tokens.getDvToken() != null) {
                this.appTokenStore.setDvToken(tokens.getDvToken());
            }
            if (tokens.getRefreshToken() != null) {
                this.appTokenStore.setRefreshToken(tokens.getRefreshToken());
            }
            SharedPreferences sharedPreferences = this.androidContext.getSharedPreferences("ch_prefs", 0);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // Keeps the phone number saved before this login so it can be compared with the new
            // one.
            edit.putString("previous_login_name", sharedPreferences.getString("phoneNumber", null));
            // The user name in the response wins when it has at least two characters, for example
            // "ab"; a one-character or empty name keeps the accountName passed in.
            if (1 < tokens.getUserName().length()) {
                str = tokens.getUserName();
            }
            // When the event carries newMdn, the phone number and user name are left as they are.
            if (!event.getProperties().containsKey("newMdn")) {
                hashMap.put("phoneNumber", str);
                edit.putString("user_name", str);
            }
            if (tokens.getAuthType() != null) {
                Log log = this.log;
                String str2 = LOG_TAG;
                log.d(str2, "persistTokens::AuthType: %s", tokens.getAuthType());
                edit.putString("authtype", tokens.getAuthType());
                hashMap.put("authType", tokens.getAuthType());
            } else {
                this.log.d(LOG_TAG, "Consider MDN as the default auth type");
                edit.putString("authtype", "MDN");
                hashMap.put("authType", "MDN");
            }
            if (tokens.getLCID() != null) {
                edit.putString("lcid", tokens.getLCID());
            }
            if (tokens.getLocationUri() != null) {
                // The old location URI is moved to prev_location.uri before being replaced.
                edit.putString("prev_location.uri", sharedPreferences.getString("location.uri", null));
                edit.putString("location.uri", tokens.getLocationUri());
            }
            if (tokens.getLobIndicator() != null) {
                edit.putString("lobIndicator", tokens.getLobIndicator());
                this.log.d(LOG_TAG, "persistTokens()::tokens.getLobIndicator():" + tokens.getLobIndicator());
                hashMap.put("lobIndicator", tokens.getLobIndicator());
            } else {
                this.log.d(LOG_TAG, "persistTokens() is going to remove key(tokens.getLobIndicator() as its not received ");
                // A missing LOB indicator removes the stored value, so it never keeps a stale one
                // from an earlier login.
                edit.remove("lobIndicator");
            }
            edit.apply();
        }
        if (!(tokens == null || tokens.getLoginUserName() == null)) {
            hashMap.put("loginUsername", tokens.getLoginUserName());
        }
        getSession().save(hashMap);
    }

    /**
     * Status codes 4548, 4546 and 4552 put the code on the result and in ch_prefs instead of
     * passing the tokens on; code 4552 is rejected outright when the govt_account_feature_enabled
     * pref is false, and that pref defaults to true.
     */
    private void setEventPropsWithTokens(Event event, Tokens tokens) {
        if (isDVAccountBlocked(tokens)) {
            if (!this.androidContext.getSharedPreferences("ch_prefs", 0).getBoolean("govt_account_feature_enabled", true) && 4552 == tokens.getStatus().getCode()) {
                throw sneakyThrow(new SyncPlatformServiceException(4552, tokens.getStatus().getMessage()));
            }
            updateSharedPrefWithDVAccountCode(tokens);
            event.getResult().getProperties().put("dvAccountStatusCode", tokens.getStatus().getCode());
        } else {
            event.getProperties().put("tokenResultObj", tokens);
        }
    }

    /**
     * Called only when no tokens came back: if the result carries a resultCode, the request fails
     * with that code, and any RETRY_AFTER_TIME is first stored as an absolute time so
     * checkForRetryAfterAndRemove blocks later requests until then; without a resultCode it
     * returns and nothing fails.
     */
    private void setRetryTimeIfEligible(Event event) {
        if (event.getResult().getProperties() != null && event.getResult().getProperties().containsKey("resultCode")) {
            SharedPreferences sharedPreferences = this.androidContext.getSharedPreferences("ch_prefs", 0);
            if (event.getResult().getProperties().containsKey("RETRY_AFTER_TIME")) {
                Object obj = event.getResult().getProperties().get("RETRY_AFTER_TIME");
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putLong("Retry-After", getRetryAfterTime(obj));
                edit.apply();
            }
            Object[] objArr = new Object[1];
            Integer num = (Integer) event.getResult().getPropertyByName("resultCode");
            objArr[0] = num;
            this.log.d(LOG_TAG, "setRetryTimeIfEligible(), ResultCode: %d", objArr);
            throw sneakyThrow(new SyncPlatformServiceException(((Integer) event.getResult().getPropertyByName("resultCode")).intValue()));
        }
    }

    /**
     * The conditions are tested in order, so getConnectionType, which may block waiting for a
     * network, runs only for the reset topic on devices not marked as tablets.
     */
    private boolean shouldTokenBeDeleted(Event event) {
        return "sp/action/reset".equals(event.getTopic()) && !getSession().getBoolean("device_tablet_type", false) && 2 == getConnectionType();
    }

    /**
     * With a token, adds the device MDN, the token and its auth domain to the event; with no
     * token, drops any old TOKEN and runs the Wi-Fi path (type 1) instead.
     */
    private void updatePropsForSSO(Event event, String str) throws SyncPlatformServiceException {
        Hashtable<String, Object> properties = event.getProperties();
        if (str == null || str.isEmpty()) {
            if (properties != null && properties.containsKey("TOKEN")) {
                properties.remove("TOKEN");
            }
            doActionBasedOnConnectionType(event, 1);
            return;
        }
        if (properties != null) {
            properties.put("userName", this.bundleContext.getProperty("device_mdn"));
            properties.put("TOKEN", str);
            properties.put("AUTH_DOMAIN_HEADER", "vzw.devices.sso.domain");
        }
    }

    private void updateSharedPrefWithDVAccountCode(Tokens tokens) {
        SharedPreferences.Editor edit = this.androidContext.getSharedPreferences("ch_prefs", 0).edit();
        edit.putInt("dvAccountStatusCode", tokens.getStatus().getCode());
        edit.apply();
    }

    private void validateIfCloudAccountExists(Event event, Tokens tokens) {
        this.log.d(LOG_TAG, "wsgResult.getLobIndicator(): " + tokens.getLobIndicator());
        // A request with "vzt_wifi_login" whose auth type is CID but has no LCID fails with error
        // 46, carrying the LOB indicator.
        if (event.getProperties().containsKey("vzt_wifi_login") && tokens.getAuthType().equalsIgnoreCase("CID") && tokens.getLCID() == null) {
            throw sneakyThrow(new SyncPlatformServiceException(46, tokens.getLobIndicator()));
        }
    }

    /**
     * Runs only for SAML logins: rejects an MDN result on the "vzt_wifi_login" path, and on
     * non-tablet devices an MDN result must match the device_mdn property, failing with 33 when
     * that property is missing and with 47 when it differs.
     */
    private void validateUser(Event event, Tokens tokens) {
        if (this.isSamlLogin) {
            if (event.getProperties().containsKey("vzt_wifi_login") && tokens.getAuthType().equalsIgnoreCase("MDN")) {
                throw sneakyThrow(new SyncPlatformServiceException(51));
            }
            tokens.setLoginUserName((String) event.getPropertyByName("loginUsername"));
            if (tokens.getAuthType().equalsIgnoreCase("MDN") && !getSession().getBoolean("device_tablet_type", false)) {
                String property = this.bundleContext.getProperty("device_mdn");
                if (property == null) {
                    throw sneakyThrow(new SyncPlatformServiceException(33));
                } else if (!property.equals(tokens.getUserName())) {
                    throw sneakyThrow(new SyncPlatformServiceException(47, tokens.getAuthType()));
                }
            }
        }
    }

    /**
     * Type 0 fails at once with error 5; type 1 fails with 37 unless this is a SAML login; type 2
     * first fetches an SSO token. Any type that does not throw then requests the tokens, and only
     * errors from type 2 go to doActionBasedOnError for recovery, while others are logged and
     * rethrown.
     */
    public void doActionBasedOnConnectionType(Event event, int i) throws SyncPlatformServiceException {
        String retrieveSsoToken;
        if (i == 0) {
            this.log.d(LOG_TAG, "ConnectionType: 0=NO_NETWORK");
            throw new SyncPlatformServiceException(5);
        } else if (i == 1) {
            if (!this.isSamlLogin) {
                this.log.d(LOG_TAG, "ConnectionType: 1=CONNECTION_WIFI");
                event.setOperationResult(3);
                throw new SyncPlatformServiceException(37);
            }
        } else if (i == 2) {
            this.log.d(LOG_TAG, "ConnectionType: 2=CONNECTION_LTE");
            try {
                // The argument passed to the token fetch depends on whether the request came from
                // HH (90 rather than 12).
                retrieveSsoToken = getTokenHelper().retrieveSsoToken(this.isRequestFromHH ? 90 : 12);
            } catch (SyncPlatformServiceException e) {
                // A failed SSO fetch is not fatal here: its code is recorded and the null token
                // makes updatePropsForSSO run the type 1 path.
                updateSsoTokenFailure(event, e.getErrorCode());
                retrieveSsoToken = null;
            }
            updatePropsForSSO(event, retrieveSsoToken);
        }
        try {
            // getTokens() throws SyncPlatformServiceException without declaring it
            if (false) {
                throw (SyncPlatformServiceException) null;
            }
            getTokens(event);
        } catch (SyncPlatformServiceException e2) {
            if (2 != i) {
                Log log = this.log;
                String str = LOG_TAG;
                Object[] objArr = new Object[1];
                objArr[0] = Integer.valueOf(e2.getErrorCode());
                log.d(str, "Exception Code is : %d", objArr);
                throw e2;
            }
            doActionBasedOnError(e2.getErrorCode(), event);
        }
    }

    /**
     * Maps an SSO error code to a recovery step and records the first failure code on the event.
     * Codes 10017, 10020 and 10022 delete the VLC token and fail with 37, 40 and 41; 10050 fails
     * with the same code; 10019 retries after deleting the VLC token; 10006, 10018, 10021 and
     * 10023 retry without deleting it; any other code falls back to the type 1 path.
     */
    @Override
    public void doActionBasedOnError(int i, Event event) throws SyncPlatformServiceException {
        this.log.d(LOG_TAG, "TokenError: %d", Integer.valueOf(i));
        updateSsoTokenFailure(event, i);
        if (i != 10006) {
            if (i == 10050) {
                throw new SyncPlatformServiceException(10050);
            }
            switch (i) {
                case 10017:
                    this.ssoTokenManager.deleteVlcToken();
                    throw new SyncPlatformServiceException(37);
                case 10018:
                    // Before the first retry only, code 10018 waits 60 seconds; an interrupt is
                    // logged and the retry goes ahead.
                    if (1 > this.retry) {
                        try {
                            Thread.sleep(60000);
                        } catch (InterruptedException e) {
                            this.log.e(LOG_TAG, "InterruptedException: %s", e.getMessage());
                        }
                    }
                    retrySSO(false, event);
                    return;
                case 10019:
                    retrySSO(true, event);
                    return;
                case 10020:
                    this.ssoTokenManager.deleteVlcToken();
                    throw new SyncPlatformServiceException(40);
                case 10021:
                case 10023:
                    break;
                case 10022:
                    this.ssoTokenManager.deleteVlcToken();
                    throw new SyncPlatformServiceException(41);
                default:
                    doActionBasedOnConnectionType(event, 1);
                    return;
            }
        }
        retrySSO(false, event);
    }

    // 0 = no network, 1 = Wi-Fi (no SSO), 2 = SSO available
    public int getConnectionType() {
        boolean isNetworkAvailable = isNetworkAvailable();
        // Only requests from HH wait for a network to appear; others report type 0 at once.
        if (this.isRequestFromHH && !isNetworkAvailable) {
            waitForNetwork(new Build());
            isNetworkAvailable = isNetworkAvailable();
        }
        if (isNetworkAvailable) {
            return this.ssoTokenManager.checkIfSsoIsEnabled() ? 2 : 1;
        }
        return 0;
    }

    public SsoTokenManager getSsoTokenManager() {
        return SsoTokenManager.Companion.getInstance(this.androidContext, this.log, this.encryption);
    }

    @Override
    public void getTokens(Event event) {
        this.log.d(LOG_TAG, "getTokens");
        Tokens authTokens = getProvisioningUtilInstance().getAuthTokens(this.eventRunner, event);
        if (authTokens == null) {
            setRetryTimeIfEligible(event);
            return;
        }
        validateIfCloudAccountExists(event, authTokens);
        validateUser(event, authTokens);
        persistTokens(authTokens, (String) event.getPropertyByName("accountName"), event);
        event.setProperty("accountName", authTokens.getUserName());
        setEventPropsWithTokens(event, authTokens);
        if (event.getProperties().containsKey("SKIP_ACCOUNT_SUMMARY")) {
            event.getResult().getProperties().put("SKIP_ACCOUNT_SUMMARY", Boolean.TRUE);
        }
        event.setOperationResult(event.getResult().getOperationResult());
        event.setResult(event.getResult());
    }

    /**
     * Maximum wait for a network in waitForNetwork, in milliseconds, which is 150 seconds.
     */
    public Long getWaitTimeOut() {
        return 150000L;
    }

    /**
     * Reloads the context, SAML flag and SSO token manager from the current event before any
     * helper reads them.
     */
    @Override
    public void handleEventInternal(Event event, ServiceReference serviceReference) throws SyncPlatformServiceException {
        int connectionType;
        this.androidContext = (Context) this.bundleContext.getService(Context.class.getName());
        Hashtable<String, Object> properties = event.getProperties();
        this.isSamlLogin = isSamlFlow(properties);
        this.ssoTokenManager = getSsoTokenManager();
        if ("sp/action/getTokens".equals(event.getTopic())) {
            checkForRetryAfterAndRemove();
            // Resets the retry counter so each getTokens request gets its own single SSO retry.
            this.retry = 0;
            boolean isWsgRequestFromHux = isWsgRequestFromHux(properties);
            this.isRequestFromHH = isWsgRequestFromHux;
            Log log = this.log;
            String str2 = LOG_TAG;
            Object[] objArr = new Object[1];
            objArr[0] = Boolean.valueOf(isWsgRequestFromHux);
            log.d(str2, "RequestFromHybridHux: %b", objArr);
            // With use_nab_token set, the stored NAB token and session auth type are sent under
            // the "sncr.token" domain, and any failure still goes through doActionBasedOnError.
            if (properties.containsKey("use_nab_token")) {
                this.log.d(str2, "make get tokens based on NAB token");
                properties.put("AUTH_DOMAIN_HEADER", "sncr.token");
                properties.put("TOKEN", this.appTokenStore.getNabToken());
                properties.put("authType", readStringFromSessionPrefs("authType"));
                triggerTokenCall(event);
                return;
            }
            Log log2 = this.log;
            String str3 = LOG_TAG;
            Object[] objArr2 = new Object[1];
            objArr2[0] = Boolean.valueOf(this.isSamlLogin);
            log2.d(str3, "isSAMLAuthentication: %b", objArr2);
            if (this.isSamlLogin) {
                // SAML logins skip the network check; type 1 with isSamlLogin set goes straight to
                // the token request.
                connectionType = 1;
            } else {
                connectionType = getConnectionType();
            }
            doActionBasedOnConnectionType(event, connectionType);
        } else if (shouldTokenBeDeleted(event)) {
            this.ssoTokenManager.deleteVlcToken();
        }
    }

    public boolean isDVAccountBlocked(Tokens tokens) {
        return 4548 == tokens.getStatus().getCode() || 4546 == tokens.getStatus().getCode() || 4552 == tokens.getStatus().getCode();
    }

    public boolean isNetworkAvailable() {
        // Treats any active network as available; it does not check whether that network can reach
        // a server.
        return ((ConnectivityManager) this.androidContext.getSystemService("connectivity")).getActiveNetworkInfo() != null;
    }

    public boolean isSamlFlow(Hashtable<String, Object> hashtable) {
        return hashtable.containsKey("saml_document");
    }

    /**
     * On the first retry (retry is 0), raises the counter, optionally deletes the VLC token, and
     * repeats the SSO path; after that, it falls back to the type 1 path.
     */
    public void retrySSO(boolean z, Event event) throws SyncPlatformServiceException {
        if (1 > this.retry) {
            this.retry++;
            if (z) {
                this.ssoTokenManager.deleteVlcToken();
            }
            doActionBasedOnConnectionType(event, 2);
            return;
        }
        doActionBasedOnConnectionType(event, 1);
    }

    /**
     * Requests tokens and sends any failure to doActionBasedOnError, which may retry over SSO or
     * fall back to the Wi-Fi path.
     */
    public void triggerTokenCall(Event event) throws SyncPlatformServiceException {
        try {
            // getTokens() throws SyncPlatformServiceException without declaring it
            if (false) {
                throw (SyncPlatformServiceException) null;
            }
            getTokens(event);
        } catch (SyncPlatformServiceException e) {
            doActionBasedOnError(e.getErrorCode(), event);
        }
    }

    /**
     * Records only the first failure code, so with 10018 followed by 10017 the event keeps 10018.
     */
    public void updateSsoTokenFailure(Event event, int i) {
        if (event.getPropertyByName("sso_failure_error_code") == null) {
            event.setProperty("sso_failure_error_code", Integer.valueOf(i));
            this.log.d(LOG_TAG, "updateSsoTokenFailure, Event contains: %s", event.getProperties().toString());
        }
    }

    /**
     * Blocks the calling thread until NetworkChangeReceiver reports a network or getWaitTimeOut
     * passes, and unregisters the receiver on both the normal and the exception path; an interrupt
     * is logged and ends the wait early.
     */
    @SuppressLint({"NewApi"})
    public void waitForNetwork(Build build) {
        this.log.d(LOG_TAG, "waitForNetwork() Called");
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
        if (build.isDeviceCompatibleWithAndroidT()) {
            // On devices where the mockable Build reports Android T compatibility, the receiver is
            // registered with an explicit flags argument; older devices use the two-argument form.
            this.androidContext.registerReceiver(networkChangeReceiver, intentFilter, 4);
        } else {
            this.androidContext.registerReceiver(networkChangeReceiver, intentFilter);
        }
        try {
            synchronized (this.waitObj) {
                this.waitObj.wait(getWaitTimeOut().longValue());
            }
        } catch (InterruptedException e) {
            this.log.e(LOG_TAG, "InterruptedException: %s", e.getMessage());
        } catch (Throwable th) {
            this.log.d(LOG_TAG, "waitForNetwork(): unregister networkChangeReceiver");
            this.androidContext.unregisterReceiver(networkChangeReceiver);
            throw th;
        }
        this.log.d(LOG_TAG, "waitForNetwork(): unregister networkChangeReceiver");
        this.androidContext.unregisterReceiver(networkChangeReceiver);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because the declared return type is RuntimeException, callers can write throw
        // sneakyThrow(...), which tells the compiler the branch ends there.
        throw (T) thrown;
    }

    /**
     * Wakes a thread blocked in waitForNetwork once a connectivity change leaves an active
     * network; changes that leave none are ignored.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TokenHandler.this.isNetworkAvailable()) {
                synchronized (TokenHandler.getWaitObject(TokenHandler.this)) {
                    TokenHandler.getWaitObject(TokenHandler.this).notify();
                }
            }
        }

        private NetworkChangeReceiver() {
        }
    }
}

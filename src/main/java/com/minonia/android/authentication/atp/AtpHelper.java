/*
 * Coordinates the steps around an ATP authentication call. It counts attempts in the
 * Client-Auth-Attempt header and compares the count with the retry limit, and it sets or clears
 * NAB throttle preferences according to returned error codes. On success it picks the SNC location
 * URI, checks for an lcid change against the stored uid, and downloads the local SNC
 * configuration. handleAuthSuccess reads the stored location URI before saving a new one, so
 * maintainConfigAndCache can compare the old value with the new. It can also open an auth-retry
 * screen while the app is in the foreground.
 */
package com.minonia.android.authentication.atp;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.sng.resp.SnsAuthToken;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.authentication.atpapi.errors.Error;
import com.minonia.mobilecomponents.android.snc.interfaces.ConfigurationObservable;
import com.minonia.mockable.android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import okhttp3.Request;
import okhttp3.Response;

import app.util.StringHashes;

@Singleton
public class AtpHelper implements Constants {

    protected final Log log;

    protected final AuthenticationStorage authenticationStorage;

    protected final TextUtils textUtils;

    private static final String TAG = "AtpHelper";

    public static final String ATP_END_POINT = "oauth2/sessions";

    protected final PreferenceManager preferenceManager;

    private final Provider<FeatureManager> featureManagerProvider;

    private final ApiConfigManager apiConfigManager;

    private final Context context;

    private final SncConfigRequest sncConfigRequest;

    @Inject
    public AtpHelper(ApiConfigManager apiConfigManager,
                     Log log, AuthenticationStorage authenticationStorage, TextUtils textUtils,
                     PreferenceManager preferenceManager, Context context,
                     SncConfigRequest sncConfigRequest, Provider<FeatureManager> featureManagerProvider) {
        this.apiConfigManager = apiConfigManager;
        this.log = log;
        this.authenticationStorage = authenticationStorage;
        this.textUtils = textUtils;
        this.preferenceManager = preferenceManager;
        this.context = context;
        this.sncConfigRequest = sncConfigRequest;
        this.featureManagerProvider = featureManagerProvider;
    }

    /**
     * @return the default local SNC configuration URL; always null here
     */
    private String getDefaultLocalSncConfigurationUrl() {
        return null;
    }

    public void addAuthCountHeader(final Request request, final Request.Builder builder) {
        // Example: an incoming value "2" becomes "3" through header(), which replaces the old
        // value; a missing or empty header starts the count at "1". A non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        final String attempts = request.header("Client-Auth-Attempt");
        if (attempts != null && !attempts.isEmpty()) {
            builder.header("Client-Auth-Attempt", String.valueOf(Integer.parseInt(attempts) + 1));
        } else {
            builder.addHeader("Client-Auth-Attempt", String.valueOf(1));
        }
    }

    /**
     * Only logs and always returns true, so in maintainConfigAndCache a location URI change with
     * the same lcid always leads to saving the new URI.
     */
    public boolean clearConfigSensitiveCache() {
        log.d(TAG, "maintainConfigAndCache , clearConfigSensitiveCache");
        return true;
    }

    public String getDvUserUid() {
        return authenticationStorage.getDvUserUid();
    }

    public void handleAtpAccountNotFound() {
        log.d(TAG,
                "saving local snc version as 0 and trying to set IS_NABAUTH_THROTTLE_NEEDED");
        // Checked first so the flag is written only when it is not already set; repeated
        // account-not-found errors leave it unchanged.
        if (!preferenceManager.isNabAuthThrottleNeeded()) {
            log.d(TAG,
                    "setting IS_NABAUTH_THROTTLE_NEEDED");
            preferenceManager.setNabAuthThrottleNeeded(true);
        }
    }

    /**
     * check the errors returned by ATP
     * @param errors errors from the ATP response, may be null
     * @return {@code true} if an error reports that the user account was not found.
     */
    public boolean handleAtpErrors(final List<Error> errors) {
        // A null or empty list returns false. Errors are checked in order: throttle prefs are
        // removed once for each error before the first "1008" code, and errors after that code are
        // not examined. Example: codes [A, 1008, B] remove the prefs once, set the throttle flag
        // and return true.
        if(errors != null) {
            final Iterator<Error> iterator = errors.iterator();
            while (iterator.hasNext()) {
                Error firstError = iterator.next();
                log.d(TAG, "Error code : %s", firstError.getCode());
                if ("1008".equals(firstError.getCode())) {
                    handleAtpAccountNotFound();
                    return true;
                }
                removeNabGetTokenThrottlePrefs();
            }
        }
        return false;
    }

    public SnsAuthToken handleAuthSuccess(final String lcid, final String accessToken, final String sncLocationUri) throws ModelException {
        SnsAuthToken authToken = null;
        // Throttle prefs are cleared before the lcid and token check, so they are cleared even
        // when the method then returns null.
        removeNabGetTokenThrottlePrefs();
        if (!textUtils.isEmpty(lcid) && !textUtils.isEmpty(accessToken)) {
            log.d(TAG, "handleAuthSuccess: lcid and access token found");

            // Read before any save below, so this is the previous URI that maintainConfigAndCache
            // compares with the new one.
            String currentSncLocationUri = apiConfigManager.getSncLocationUri();

            String sncLocationUriToSet = sncLocationUri;
            if (textUtils.isEmpty(currentSncLocationUri) && textUtils.isEmpty(sncLocationUriToSet)) {
                // Reached only when both the stored and the returned URI are empty; the fallback
                // gives nothing, so the code falls through to the feature-flag branch.
                sncLocationUriToSet = getDefaultLocalSncConfigurationUrl();
            }

            if (!textUtils.isEmpty(sncLocationUriToSet)) {
                apiConfigManager.saveSncLocationUri(sncLocationUriToSet);
                log.d(TAG, "handleAuthSuccess: sncLocationUri set to %s", sncLocationUriToSet);
            } else if (featureManagerProvider.get().isAtpAuthLocationUriEmpty()) {
                sncLocationUriToSet = apiConfigManager.getSncAddr();
                apiConfigManager.saveSncLocationUri(sncLocationUriToSet);
                log.d(TAG, "handleAuthSuccess: sncLocationUri is null after atp "
                        + "auth response, assigning sncLocationUri from sncConfiguration");
            }
            // Throws ModelException when the chosen URI is empty and either the lcid changed or no
            // previous URI was stored; the token is then never built.
            maintainConfigAndCache(lcid, currentSncLocationUri, sncLocationUriToSet, null);
            authToken = new SnsAuthToken();
            authToken.setToken(accessToken);

            if (!textUtils.isEmpty(authenticationStorage.getContextToken())) {
                log.d(TAG, "handleAuthSuccess: refresh token found");
                // Runs only when a context token is stored; in this class the hook does nothing.
                this.onTokenAvailable();
            } else {
                log.d(TAG, "handleAuthSuccess: refresh token not found");
            }

            // Reads the stored URI again, because the branches above may or may not have saved
            // one; throwing here discards the token built above.
            if (textUtils.isEmpty(apiConfigManager.getSncLocationUri())) {
                log.d(TAG, "handleAuthSuccess: there is no sncLocationUri "
                        + "set at all, the flow can not continue");
                throw new ModelException("err_url",
                        "sncLocationUri is empty in AtpHelper.handleSuccess");
            }
        } else {
            log.d(TAG, "handleAuthSuccess: failure, lcid or access token is empty");
        }
        return authToken;
    }

    //Validate if should login again or not
    public boolean isAuthorizationRequired(final @NonNull Response response) {
        // Reads the header from the request that produced this response, which is the value
        // addAuthCountHeader set. Example: with a limit of 3, header "2" returns true and header
        // "3" returns false; a missing header counts as 0. Integer.valueOf throws on non-numeric
        // text.
        final String attemptHeaderValue = response.request().header("Client-Auth-Attempt");
        int authenticationAttempts = 0;
        if (attemptHeaderValue != null) {
            authenticationAttempts = Integer.valueOf(attemptHeaderValue);
        }
        return authenticationAttempts < apiConfigManager.getHttpRetryLimit();
    }

    public boolean isSncLocatinUriMismatch(String prevLocationUri, String sncLocationUriToSet) {
        // True only when a previous URI exists and differs from the new one, so an empty previous
        // URI is never a mismatch. equals is called on the second argument, so it must be
        // non-null; maintainConfigAndCache calls this only after its isEmpty check on that
        // argument.
        return (!textUtils.isEmpty(prevLocationUri) && !sncLocationUriToSet.equals(prevLocationUri));
    }

    public void lcidChanged() {
        log.d(TAG, "LCID change detected");
    }

    public void maintainConfigAndCache(final String lcid, String prevSncLocation,
                                          String currentSncLocationUri,
                                          @Nullable ConfigurationObservable observable) throws ModelException {
        // Trace with the same lcid, previous "A" and new "B": there is no lcid change but the URIs
        // mismatch, the cache clear returns true, so "B" is saved and the config is downloaded.
        // With previous empty and new "B", nothing is saved here but the download still runs. With
        // both empty it throws.
        final boolean lCidChanged = maintainConfigAndCacheOnLcidChange(lcid);
        log.d(TAG, "maintainConfigAndCache , prevSnc : %s currentSNC : %s cleared : %s", prevSncLocation, currentSncLocationUri, lCidChanged);

        // If location uri changed and lcid is same then recreate non-user related cache
        boolean shouldDownloadConfig = lCidChanged;
        if (!textUtils.isEmpty(currentSncLocationUri)) {
            if (!lCidChanged && isSncLocatinUriMismatch(prevSncLocation, currentSncLocationUri)) {
                log.d(TAG, "maintainConfigAndCache");
                shouldDownloadConfig = clearConfigSensitiveCache();
            }
        }

        // Without a previous location uri, or after the cache was cleared, a new location uri is required
        if (shouldDownloadConfig || (textUtils.isEmpty(prevSncLocation))) {
            if (textUtils.isEmpty(currentSncLocationUri)) {
                log.d(TAG, "maintainConfigAndCache: The new sncLocationUri is null and it has never " +
                        "been set before, can not download local config, the flow can not continue");
                throw new ModelException("err_url",
                        "sncLocationUri is empty in AtpHelper.maintainConfigAndCache");
            }
            if (shouldDownloadConfig) {
                log.d(TAG, StringHashes.concat("maintainConfigAndCache , saveSncLocationUri::", currentSncLocationUri));
                apiConfigManager.saveSncLocationUri(currentSncLocationUri);
            }
            log.d(TAG, "maintainConfigAndCache , calling downloadConfig");
        }
        // Runs on every path that does not throw, even when neither the lcid nor the URI changed,
        // and passes the optional observable along.
        this.sncConfigRequest.downloadLocalConfig(true, observable);
    }

    public boolean maintainConfigAndCacheOnLcidChange(String lcid) {
        String currentLcid = getDvUserUid();
        // Both the stored and the new lcid must be non-empty, so a first login with no stored uid
        // is not treated as a change. The stored value is the one
        // AtpAuthConfigurableImpl.updateLcId writes.
        final boolean lCidChanged = !textUtils.isEmpty(currentLcid) && !textUtils.isEmpty(lcid) && !lcid.equals(currentLcid);
        if (lCidChanged) {
            lcidChanged();
        }
        return lCidChanged;
    }

    public void onTokenAvailable() {

    }

    public void removeNabGetTokenThrottlePrefs() {
        log.d(TAG,
                "Since ATP is success we don't "
                        + "need any throttle, removing NAB_TOKEN_THROTTLE_TIME , IS_NABAUTH_THROTTLE_NEEDED");
        preferenceManager.removeNabGetTokenThrottlePrefs();
    }

    public void showErrorDialog(final int errorType) {
        //This shows the authentication dialog, should not been shown when the app is in background
        if (apiConfigManager.isApplicationForeground()) {
            log.d(TAG, "show Auth ErrorDialog");

            final Intent intent = new Intent("com.bridato.syncdrive.intent.action.AUTH_RETRY");
            // Setting the package limits the intent to activities in this app.
            intent.setPackage(context.getPackageName());
            intent.putExtra("errorCode", errorType);
            // NEW_TASK is needed if the injected context is not an Activity. SINGLE_TOP reuses the
            // screen when it is already on top, and NO_HISTORY keeps it off the back stack once
            // the user leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            log.d(TAG, "not in foreground not showing Auth ErrorDialog");
        }
    }

    public void unregisterLocalConfigObserver (@NonNull final ConfigurationObservable observer) {
        sncConfigRequest.unregister(false, observer);
    }
}

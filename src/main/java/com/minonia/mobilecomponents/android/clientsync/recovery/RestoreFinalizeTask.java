/*
 * Sends one request that finalizes a restore for a repository. setup stores the repository name
 * and a callback. run then builds the headers from the configurable, a URL from the base URL, the
 * session id in preferences and the repo, and a JSON body, and executes the call through a
 * RecoveryApi taken from the provider. The result goes to onFinalizeSucess or onFinalizeFailure on
 * the stored callback. setup must be called before run, because run reads the callback and repo
 * that setup stores, and cleanUp drops the callback.
 */
package com.minonia.mobilecomponents.android.clientsync.recovery;

import android.text.TextUtils;

import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.preferences.ClientSyncPreferences;

import java.io.IOException;
import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Provider;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class RestoreFinalizeTask implements Runnable {

    public static final String TAG = "RestoreFinalizeTask";
    /**
     * Appended straight after the base URL, so the base URL must end with its own slash; for
     * example base "B/", session "s1" and repo "r1" give "B/restore/finalize/s1/r1".
     */
    private static final String FINALIZE_RELATIVE_PATH = "restore/finalize/";
    private static final String JSON_MEDIA_TYPE = "application/json";
    FinalizeTaskCallback finalizeTaskCallback;
    /**
     * The response provider.
     */
    private final Provider<RecoveryApi> responseProvider;
    /**
     * The configurable.
     */
    private final ClientSyncConfigurable clientSyncConfigurable;
    /**
     * The clientsync preferences.
     */
    private final ClientSyncPreferences clientSyncPreferences;
    /**
     * Repository name set by setup; it is used both as the last URL path segment and as the
     * argument to the success callback.
     */
    private String repo;

    public interface FinalizeTaskCallback {
        /**
         * On success
         *
         * @param repo the repo
         */
        void onFinalizeSucess(String repo);

        /**
         * On failure
         *
         * @param exception the exception
         */
        void onFinalizeFailure(Exception exception);
    }

    /**
     * Instantiate this class
     *
     * @param responseProvider        A response provider which carries the request
     * @param configurable            A client sync configurable providing metadata
     * @param clientSyncPreferences   A clientsync preferences wrapper
     */
    @Inject
    public RestoreFinalizeTask(Provider<RecoveryApi> responseProvider,
            ClientSyncConfigurable configurable, ClientSyncPreferences clientSyncPreferences) {
        this.responseProvider = responseProvider;
        this.clientSyncConfigurable = configurable;
        this.clientSyncPreferences = clientSyncPreferences;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing configuration value leaves the
     * header out of the map instead of storing an empty entry.
     */
    private void addToHeaderList(HashMap<String, String> headers, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            headers.put(key, value);
        }
    }

    /**
     * Only Accept-encoding is fixed; the other four values come from the configurable and may be
     * absent from the returned map.
     */
    private HashMap<String, String> getHeaderMapForRestoreFinalizeTask() {
        HashMap<String, String> headers = new HashMap<>();
        addToHeaderList(headers, "Accept-encoding", "gzip, deflate");
        addToHeaderList(headers, "X-Client-Platform", clientSyncConfigurable.getClientPlatform());
        addToHeaderList(headers, "X-Client-Identifier", clientSyncConfigurable.getClientIdentifier());
        addToHeaderList(headers, "User-Agent", clientSyncConfigurable.getUserAgent());
        addToHeaderList(headers, "Feature-Code", clientSyncConfigurable.getFeatureCode());
        return headers;
    }

    /**
     *
     * invoked to do cleanup
     */
    public void cleanUp() {
        if (finalizeTaskCallback != null) {
            finalizeTaskCallback = null;
        }
    }

    /**
     * Creates request body.
     *
     * @return the request body
     */
    public RequestBody createRequestBody() {
        // An empty JSONObject serializes to {}, so the request body is always that two-character
        // text sent as application/json.
        JSONObject jsonFinalizeTaskBody = new JSONObject();
        return RequestBody.create(MediaType.parse(JSON_MEDIA_TYPE), jsonFinalizeTaskBody.toString());
    }

    /** Run this task */
    @Override public void run() {
        // Header values are read back from the map, so any value that addToHeaderList dropped as
        // empty arrives here as null.
        HashMap<String, String> headers = getHeaderMapForRestoreFinalizeTask();
        String clientPlatform = headers.get("X-Client-Platform");
        String clientIdentifier = headers.get("X-Client-Identifier");
        String acceptEncoding = headers.get("Accept-encoding");
        String userAgent = headers.get("User-Agent");
        // The session id from preferences becomes the path segment between the finalize path and
        // the repo name.
        String sessionId = this.clientSyncPreferences.getLcid();
        StringBuilder urlBuilder = new StringBuilder()
                .append(this.clientSyncConfigurable.getBaseUrl())
                .append(FINALIZE_RELATIVE_PATH).append(sessionId)
                .append("/").append(this.repo);
        String url = urlBuilder.toString();
        RequestBody emptyBody = this.createRequestBody();
        try {
            // A RecoveryApi is fetched from the provider on every run; the authorization argument
            // is built by formatting the short-lived token into a fixed NWB scheme string.
            this.responseProvider.get()
                    .sendResponse(
                            url,
                            clientPlatform,
                            clientIdentifier,
                            acceptEncoding,
                            this.clientSyncConfigurable.getHeaderAcceptValueDv(),
                            String.format("%s token=\"%s\" authVersion=\"1.0\"", "NWB", this.clientSyncConfigurable.getShortLivedToken()),
                            userAgent,
                            emptyBody
                    ).execute();
            // The returned response is not examined; the call counts as a success when execute
            // returns without throwing.
            this.finalizeTaskCallback.onFinalizeSucess(repo);
        } catch (RuntimeException exception) {
            // Unchecked and I/O failures both go to onFinalizeFailure; a RuntimeException thrown
            // by onFinalizeSucess itself is also caught here and so leads to a failure callback
            // after the success callback.
            this.finalizeTaskCallback.onFinalizeFailure(exception);
        } catch (IOException exception) {
            this.finalizeTaskCallback.onFinalizeFailure(exception);
        }
    }

    /**
     * Setup the task
     *
     * @param linkToRestore the repo to restore
     * @param callback      the callback to callback on
     */
    public void setup(String linkToRestore, FinalizeTaskCallback callback) {
        // Overwrites any earlier callback and repo, so one instance can be reused for successive
        // repositories as long as setup is called before each run.
        this.finalizeTaskCallback = callback;
        this.repo = linkToRestore;
    }

}

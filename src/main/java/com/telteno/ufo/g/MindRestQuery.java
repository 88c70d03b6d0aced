/*
 * Runs a two-stage scan query for one file through a RestClient: a preview request carrying only
 * the metadata, then, if the reply asks for it with an upload_sample action, a second request that
 * attaches the file itself. execute resets its per-run state, maps client status codes and parsed
 * JSON replies to a ResultCode, and keeps the first ErrorState it detects along with recorded
 * status codes and timings. The last parsed reply is kept in a field and read afterwards by the
 * getters for scan result, infection name, cache TTL, skeleton recipe and requested actions. A
 * cancel flag, guarded by synchronized methods, is checked at the start, before the upload and at
 * the end of execute.
 */
package com.telteno.ufo.g;

import android.text.TextUtils;

import com.telteno.ufo.c.RestClient;
import com.telteno.ufo.util.ExceptionReporter;
import com.telteno.ufo.util.Logger;
import com.telteno.ufo.scanner.ScannedFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MindRestQuery {

    /**
     * Finer diagnosis than ResultCode, naming whether the preview or the final upload reply failed
     * and how; execute keeps only the first one it reaches, because every assignment after the
     * reset is guarded by a NO_ERROR check.
     */
    public enum ErrorState {
        NO_ERROR,
        PREVIEW_NO_ACTION_OR_RESULT,
        PREVIEW_RESPONSE_EMPTY,
        PREVIEW_RESPONSE_NOT_JSON,
        FINAL_NO_RESULT,
        FINAL_HAS_ACTION_NO_RESULT,
        FINAL_HAS_ACTION_WITH_RESULT,
        FINAL_RESPONSE_EMPTY,
        FINAL_RESPONSE_NOT_JSON
    }

    public enum ResultCode {
        OK(1),
        CANCELLED(2),
        CANT_CONNECT(3),
        SERVER_NOT_TRUSTED(4),
        NO_CONTENT(5),
        EXPIRED(6),
        UNEXPECTED_CLOSE(7),
        MALFORMED_REPLY(8),
        READ_TIMEOUT(9),
        SKELETON_APK_REQUIRED(10),
        IDLE_SCAN_SIZE_LIMIT_EXCEEDED(11);

        private final int code;

        private ResultCode(int code) {
            this.code = code;
        }
    }

    private final RestClient client;

    /**
     * Written by cancel and read through isCancelled, both synchronized on this instance. It is
     * never reset, so once cancelled, every later execute returns CANCELLED at once.
     */
    private boolean      cancelled = false;
    private ResultCode   lastResult;
    /**
     * Last parsed reply, read by the getters below; null after a run that failed before parsing,
     * and replaced by the upload reply on the full-upload path.
     */
    private JSONObject   response;
    /**
     * Stays true until execute commits to the upload; the JSON exception handler uses it to choose
     * the PREVIEW or the FINAL error state.
     */
    private boolean      preview = true;
    private boolean      hasResult;

    /**
     * Both lists are cleared at the start of each execute and only get entries on some paths; the
     * skeleton and finish_idle_scan branches add none.
     */
    private List<Integer> statusCodes = new ArrayList<>();
    private List<Long>    timings = new ArrayList<>();
    private long          startTime;
    private long          endTime;
    private ErrorState    errorState;

    /**
     * Owned by this query and filled field by field through copyCallbackState.
     */
    private ScanTask.Callbacks callbackState = new ScanTask.Callbacks();

    public final ResultCode getLastResult()
    {
        return lastResult;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final long getEndTime() {
        return endTime;
    }

    /**
     * Sets the flag and also asks the client to cancel; execute notices the flag only at its next
     * check.
     */
    public final synchronized void cancel() {
        cancelled = true;
        client.cancel();
    }

    public final ScanTask.Callbacks getCallbackState() {
        return callbackState;
    }

    /**
     * Used for the finish_idle_scan action: infected, suspected or grayware yield OK, while clean,
     * any other value, a missing key or a JSONException yield IDLE_SCAN_SIZE_LIMIT_EXCEEDED.
     */
    private static ResultCode parseScanResult(final JSONObject json) {
        try {
            if (json.has("scan_result")) {
                final String scanResult = json.getString("scan_result");
                if ("infected".equals(scanResult) ||
                        "suspected".equals(scanResult) ||
                        "grayware".equals(scanResult)) {
                    return ResultCode.OK;
                }
            }
        }
        catch (JSONException je) {
            // Exception eaten
        }

        return ResultCode.IDLE_SCAN_SIZE_LIMIT_EXCEEDED;
    }

    // Maps the client's non-zero status codes to a result
    private ResultCode resultFromStatus(final int status) {
        ResultCode result = ResultCode.OK;
        // Code 104 is split by whether the client ever connected: connected gives READ_TIMEOUT,
        // otherwise CANT_CONNECT. Any other code not listed, such as 105, leaves the result OK.
        switch (status) {
            case 104:
                if (client.hasConnected()) {
                    result = ResultCode.READ_TIMEOUT;
                } else {
                    result = ResultCode.CANT_CONNECT;
                }
                break;
            case 102:
                result = ResultCode.EXPIRED;
                break;
            case 103:
                result = ResultCode.CANCELLED;
                break;
            case 101:
                result = ResultCode.NO_CONTENT;
                break;
            default:
                result = ResultCode.OK;
                break;
        }
        return result;
    }

    /**
     * Checks if the received result is valid
     * To be valid, it needs to be one of the following: "clean", "infected", "suspected", "grayware" or
     * "whitelisted".
     * @param response the parsed server response.
     */
    private static boolean isScanResultValid(final JSONObject response) throws JSONException {
        // Unlike parseScanResult, clean and whitelisted count here as well; a missing key returns
        // false instead of throwing.
        if (response.has("scan_result")) {
            final String scanResult = response.getString("scan_result");
            if ("clean".equals(scanResult) ||
                    "infected".equals(scanResult) ||
                    "suspected".equals(scanResult) ||
                    "grayware".equals(scanResult) ||
                    "whitelisted".equals(scanResult)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Copies the seven callback references into the owned instance instead of keeping the passed
     * object, so reassigning fields on that object later has no effect on this query.
     */
    public final void copyCallbackState(final ScanTask.Callbacks callbacks) {
        callbackState.progressCallback = callbacks.progressCallback;
        callbackState.resultCallback = callbacks.resultCallback;
        callbackState.errorCallback = callbacks.errorCallback;
        callbackState.cancelCallback = callbacks.cancelCallback;
        callbackState.uploadCallback = callbacks.uploadCallback;
        callbackState.previewCallback = callbacks.previewCallback;
        callbackState.finishCallback = callbacks.finishCallback;
    }

    /**
     * Checks if the received result contains any of the followings:
     * - upload_sample
	 * - upload_skeleton_apk
     * - finish_idle_scan
     * @param result the parsed server response.
     */
    private static boolean hasValidAction(final JSONObject result) throws JSONException {

        // Returns on the first recognised entry; entries without an action key are skipped, and an
        // element that is not an object makes getJSONObject throw to the caller. Lowercasing with
        // Locale.US keeps the match independent of the device locale.
        if (result != null && result.has("request_actions")) {
            final JSONArray array = result.getJSONArray("request_actions");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                if (object.has("action")) {
                    final String action = object
                            .getString("action")
                            .toLowerCase(Locale.US);
                    if ("upload_sample".equals(action)) {
                        Logger.log("Ultralight", "[MindRestQuery] Valid action: upload_sample");
                        return true;
                    }
					if ("upload_skeleton_apk".equals(action)) {
						Logger.log("Ultralight", "[MindRestQuery] Valid action: upload_skeleton_apk");
						return true;
					}
                    if ("finish_idle_scan".equals(action)) {
                        Logger.log("Ultralight", "[MindRestQuery] Valid action: finish_idle_scan");
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Only the array side is lowercased, so the action argument must already be lowercase; passing
     * UPLOAD_SAMPLE would never match.
     */
    private static boolean hasAction(final JSONArray array, final String action) throws JSONException {
        if (array == null || TextUtils.isEmpty(action)) {
            return false;
        }
        for (int i = 0; i < array.length(); i++) {
            final JSONObject object = array.getJSONObject(i);
            if (object.has("action")) {
                final String objectAction = object
                        .getString("action")
                        .toLowerCase(Locale.US);

                if (action.equals(objectAction)) {
                    Logger.log("Ultralight", "[MindRestQuery] Requested action: " + objectAction);
                    return true;
                }
            }
        }
        return false;
    }

    public final ResultCode execute(final ScannedFile file, final JSONObject metadata) {
        int status;
        ResultCode result = ResultCode.CANT_CONNECT;
        // Resets all per-run state so that the getters never mix a previous run's reply, flags or
        // lists into this one.
        preview       = true;
        hasResult     = false;
        response      = null;
        statusCodes.clear();
        timings.clear();

        errorState = ErrorState.NO_ERROR;

        // A query cancelled before it starts returns without touching the client.
        if (isCancelled()) {
            result = ResultCode.CANCELLED;
            lastResult = result;
            return result;
        }

        // The log message tells a null file apart from an unreadable one; both give NO_CONTENT.
        if (file == null || !file.isReadable()) {
            final String msg = "[MindRestQuery] Error: no file, file " + ((file != null && !file.isReadable()) ? "not readable" : "null");
            Logger.log("Ultralight", msg);
            lastResult = ResultCode.NO_CONTENT;
            return lastResult;
        }

        try {
            // The metadata goes with the preview request
            client.addParameter("metadata", metadata.toString());
            status = client.execute(null);
            // A non-zero status is mapped by resultFromStatus and recorded; zero means there is a
            // reply body to parse.
            if (status != 0) {
                result = resultFromStatus(status);
                statusCodes.add(client.getStatusCode());
                timings.add(client.getElapsedTime());
            } else {
                final String responseStr = client.getResponse();
                // Example: an empty body sets PREVIEW_RESPONSE_EMPTY, then the JSONObject
                // constructor throws, and the catch gives MALFORMED_REPLY while keeping that error
                // state.
                if (TextUtils.isEmpty(responseStr) && errorState == ErrorState.NO_ERROR) {
                    errorState = ErrorState.PREVIEW_RESPONSE_EMPTY;
                }
                response = new JSONObject(responseStr);
                // With no recognised action the preview reply must already hold the final answer,
                // so the result depends only on the scan_result value.
                if (!hasValidAction(response)) {
                    statusCodes.add(client.getStatusCode());
                    timings.add(client.getElapsedTime());

                    if (isScanResultValid(response)) {
                        result = ResultCode.OK;
                        hasResult = true;
                    } else {
                        result = ResultCode.MALFORMED_REPLY;
                        if (errorState == ErrorState.NO_ERROR) {
                            errorState = ErrorState.PREVIEW_NO_ACTION_OR_RESULT;
                        }
                    }

                    Logger.log("Ultralight", "[MindRestQuery] No valid actions: " + result);
                } else if (response.has("request_actions")
                        && hasAction(response.getJSONArray("request_actions"), "upload_skeleton_apk")) {
                    // Branch order sets priority: a reply listing both upload_skeleton_apk and
                    // upload_sample yields SKELETON_APK_REQUIRED and no upload takes place.
                    result = ResultCode.SKELETON_APK_REQUIRED;
                } else if (response.has("request_actions")
                        && hasAction(response.getJSONArray("request_actions"), "finish_idle_scan")) {
                    result = parseScanResult(response);
                } else if (response.has("request_actions")
                        && hasAction(response.getJSONArray("request_actions"), "upload_sample")) {

                    // Checked again because the upload is the costly step; this path returns
                    // directly without setting lastResult.
                    if (isCancelled()) {
                        return ResultCode.CANCELLED;
                    }

                    // hasResult is set as soon as the upload is chosen, whatever the upload's
                    // outcome.
                    hasResult = true;
                    Logger.log("Ultralight", "[MindRestQuery] Full upload: (" + file.getPath() + ")");
                    // startTime comes from the file's timestamp and endTime from the client after
                    // the upload, so the pair spans from that timestamp to the end of the upload.
                    startTime = file.getTimestamp();
                    file.getTimestamp();
                    // Cleared so that a failed upload leaves the getters with no reply instead of
                    // the preview's.
                    response = null;

                    // Set before the second request so that a parse failure of its reply is
                    // reported as FINAL_RESPONSE_NOT_JSON.
                    preview = false;

                    client.addFile("sample", file.getFile());
                    status = client.execute(null);
                    endTime = client.getEndTime();

                    statusCodes.add(client.getStatusCode());
                    timings.add(client.getElapsedTime());

                    // Of the four combinations of valid result and valid action, only a result
                    // without a further action counts as OK; each of the others gives
                    // MALFORMED_REPLY with its own error state.
                    if (status == 0) {
                        final String finalResponseStr = client.getResponse();
                        if (TextUtils.isEmpty(finalResponseStr) && errorState == ErrorState.NO_ERROR) {
                            errorState = ErrorState.FINAL_RESPONSE_EMPTY;
                        }
                        response = new JSONObject(finalResponseStr);
                        final boolean validResult = isScanResultValid(response);
                        final boolean validAction = hasValidAction(response);
                        if (validResult && !validAction) {
                            result = ResultCode.OK;
                        } else if (!validResult && !validAction) {
                            result = ResultCode.MALFORMED_REPLY;
                            if (errorState == ErrorState.NO_ERROR) {
                                errorState = ErrorState.FINAL_NO_RESULT;
                            }
                        } else if(!validResult && validAction) {
                            result = ResultCode.MALFORMED_REPLY;
                            if (errorState == ErrorState.NO_ERROR) {
                                errorState = ErrorState.FINAL_HAS_ACTION_NO_RESULT;
                            }
                        } else {
                            result = ResultCode.MALFORMED_REPLY;
                            if (errorState == ErrorState.NO_ERROR) {
                                errorState = ErrorState.FINAL_HAS_ACTION_WITH_RESULT;
                            }
                        }
                    }
                    else {
                        result = resultFromStatus(status);
                    }
                }
            }
        } catch (JSONException je) {
            // Reached on an unparsable body or a wrongly typed field in either stage; preview
            // tells which stage it was.
            result = ResultCode.MALFORMED_REPLY;
            ExceptionReporter.reportException(je);
            if (preview) {
                if (errorState == ErrorState.NO_ERROR) {
                    errorState = ErrorState.PREVIEW_RESPONSE_NOT_JSON;
                }
            } else {
                if (errorState == ErrorState.NO_ERROR) {
                    errorState = ErrorState.FINAL_RESPONSE_NOT_JSON;
                }
            }
        } catch (IOException ex) {
            // An IOException from the client gives NO_CONTENT, not a connection code.
            result = ResultCode.NO_CONTENT;
            ExceptionReporter.reportException(ex);
        } catch (NullPointerException ex) {
            // Also covers a null metadata argument, whose toString call throws before any request
            // is sent.
            result = ResultCode.NO_CONTENT;
            ExceptionReporter.reportException(ex);
        }

        // A cancel that arrives while a request is running overrides whatever result was computed.
        if (isCancelled()) {
            result = ResultCode.CANCELLED;
        }

        // Every path that reaches the end stores its result, so getLastResult reflects this run.
        lastResult = result;
        return result;
    }

    public MindRestQuery(final RestClient client) {
        this.client = client;
    }

    private synchronized boolean isCancelled() {
        return cancelled;
    }

    /**
     * Reads the stored reply, which after the upload path is the upload reply and not the
     * preview's.
     */
    public final boolean hasFinishIdleScan() {
        if (response == null) {
            return false;
        }
        try {
            if (response.has("request_actions")) {
                return hasAction(response.getJSONArray("request_actions"), "finish_idle_scan");
            }
        } catch (JSONException e) {
            // do nothing.
        }
        return false;
    }

    /**
     * Returns the field itself, so its contents change when the next execute clears and refills
     * it.
     */
    public final List<Long> getTimings() {
        return timings;
    }

    public final boolean hasResult() {
        return hasResult;
    }

    public final boolean isPreview() {
        return preview;
    }

    public final long getClientTime() {
        return client.getRequestTime();
    }

    public final boolean hasUploadSkeletonAction() {
        if (response == null) {
            return false;
        }
        try {
            if (response.has("request_actions")) {
                return hasAction(response.getJSONArray("request_actions"), "upload_skeleton_apk");
            }
        } catch (JSONException e) {
            // do nothing.
        }
        return false;
    }

    public final long getClientDuration() {
        return client.getRequestDuration();
    }

    /**
     * The header is looked up under the lowercase key; the method returns -1 when headers are
     * missing, the key is absent or the value is not a whole number.
     */
    public final long getRetryAfter() {
        final Map<String, String> headers = client.getResponseHeaders();
        long retryAfter = -1;
        if (headers != null) {
            try {
                if (headers.containsKey("retry-after")) {
                    retryAfter = Long.parseLong(headers.get("retry-after"));
                }
            } catch (NumberFormatException nfe) {
                // exception eaten
            }
        }
        return retryAfter;
    }

    public final ErrorState getErrorState() {
        return errorState;
    }


    public final int getStatusCode(){
        return client.getStatusCode();
    }

    /**
     * Returns 0 when there is no reply, no caching_info object or no readable ttl inside it.
     */
    public final int getCacheTtl() {
        if (response != null) {
            try {
                if (response.has("caching_info")) {
                    return response.getJSONObject("caching_info").getInt("ttl");
                }
            } catch (JSONException e) {
                //ignored!
            }
        }
        return 0;
    }

    public final String getInfectionName() {
        if (response != null && response.has("infection_name")) {
            try {
                String infection = response.getString("infection_name");
                //stripping the string from " characters
                if (infection != null && infection.length() > 1 && infection.charAt(0) == '"' && infection.charAt(infection.length() - 1) == '"') {
                    infection = infection.substring(1, infection.length() - 1);
                }
                return infection;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns an empty string instead of null when there is no reply or no scan_result key.
     */
    public final String getScanResult() {
        if (response != null) {
            try {
                if (response.has("scan_result")) {
                    return response.getString("scan_result");
                }
            } catch (JSONException e) {
                //ignored!
            }
        }
        return "";
    }

    /**
     * Returns the recipe of the first upload_skeleton_apk entry that has both params and
     * skeleton_apk_recipe; entries missing either are skipped and the loop continues.
     */
    public final String getSkeletonRecipe() {
        if (response == null) {
            return null;
        }
        try {
            if (response.has("request_actions")) {
                final JSONArray array = response.getJSONArray("request_actions");
                for (int i = 0; i < array.length(); i++) {
                    final JSONObject object = array.getJSONObject(i);
                    if (object.has("action")) {
                        final String actionStr = object.getString("action").toLowerCase(Locale.US);
                        if ("upload_skeleton_apk".equals(actionStr)) {
                            if (object.has("params")) {
                                final JSONObject paramsObject = object.getJSONObject("params");
                                if (paramsObject.has("skeleton_apk_recipe")) {
                                    return paramsObject.getString("skeleton_apk_recipe");
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // do nothing.
        }
        return null;
    }

    /**
     * Returns the field itself, which the next execute clears.
     */
    public final List<Integer> getStatusCodes() {
        return statusCodes;
    }
}

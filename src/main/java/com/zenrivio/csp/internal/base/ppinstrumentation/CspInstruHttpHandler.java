/*
 * Builds and posts the report for one push command. prepareInstruRequestBody joins five fields
 * with SOH (0x01) separators, in the order the fieldnames header lists: the cached device id, the
 * command id, the current time, an "<action>-success" or "<action>-failed:<messages>" status, and
 * the body. uploadToServer then posts that text. The actionStatus field starts from the
 * constructor value and is cleared by any failure found while preparing or posting, and
 * setExceptionMessage accumulates the reasons. The body must therefore be prepared before
 * uploading, and the boolean the upload returns reflects both the action and the post.
 */
package com.zenrivio.csp.internal.base.ppinstrumentation;

import android.content.Context;

import com.zenrivio.csp.internal.base.McCSPClientImpl;
import com.zenrivio.csp.sdk.CspHttpException;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.network.CspHttpClient;
import com.zenrivio.csp.internal.base.network.CspHttpResponse;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;
import com.zenrivio.csp.internal.base.utils.StringUtils;

import java.io.UnsupportedEncodingException;

public class CspInstruHttpHandler {

    private static final String TAG = CspInstruHttpHandler.class.getSimpleName();

    private Context mContext;
    private String appId;
    private String commandUniqueId;
    private static final char SOH = 0x01;
    private String action;
    /**
     * Returned by uploadToServer, so callers receive the action's outcome combined with the post's
     * outcome.
     */
    private boolean actionStatus;
    private String exceptionMessage = "";

    public CspInstruHttpHandler(Context context, String appId, String commandUniqueId, String action, boolean actionStatus) {
        mContext = context;
        this.appId = appId;
        this.commandUniqueId = commandUniqueId;
        this.action = action;
        this.actionStatus = actionStatus;
    }

    public boolean uploadToServer(String mUrl, String requestBody) throws CspInstruException {

        // An invalid body only marks failure; the post still goes ahead with whatever body was
        // given.
        if (!StringUtils.isValidString(requestBody)) {
            Tracer.e(TAG, "Request body preparation failed.");
            setExceptionMessage("__unable_to_prepare_request__");
            actionStatus = false;
        }

        CspHttpClient client = new CspHttpClient(mContext, appId, null);
        client.addHTTPHeader("fieldnames", "client_id,cmd_unique_id,timestamp,action_status,base64_actionbody");
        client.addHTTPHeader("csp-eventformat", "raw");
        client.addHTTPHeader("CSP-EventType", "CSPRawEvent");
        client.addHTTPHeader("storage_code", "CSP_KARMA");

        CspHttpResponse httpResponse = null;

        try {
            httpResponse = client.doHttpPost(mUrl, requestBody, "application/text", "00000000-0000-0000-0000-000000000000");
        } catch (CspHttpException e) {
            actionStatus = false;
            Tracer.e(TAG, "Exception in http post.." + e.getExceptionMsg());
            throw new CspInstruException("Http post failed", e.getExceptionMsg());
        }

        // A non-null response keeps the status as it was whatever its response code, which is only
        // logged.
        if (httpResponse == null) {
            actionStatus = false;
        } else {
            Tracer.d(TAG, "Response code =" + httpResponse.getResponseCode() + ":Response = " + httpResponse.getResponse());
        }

        return actionStatus;
    }

    public String prepareInstruRequestBody(String body, boolean encode) {
        String actionStatus_value;

        if (encode) {
            if (StringUtils.isValidString(body)) {
                try {
                    body = base64Encode(body.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    Tracer.e(TAG, e.getMessage());
                    actionStatus = false;
                    setExceptionMessage(e.getMessage());
                }
            } else {
                actionStatus = false;
                setExceptionMessage("Body data is null or empty");
            }
        }

        // Applies after encoding too, so an empty or unencodable body is sent as the "__empty__"
        // marker and reported as a failure.
        if (!StringUtils.isValidString(body)) {
            actionStatus = false;
            body = "__empty__";
        }

        // For action "syncdb" with collected messages "::null::x does not exist", this yields
        // "syncdb-failed:::null::x does not exist". Line breaks are stripped so the status field
        // cannot spill past its separator.
        if (actionStatus) {
            actionStatus_value = action + "-success";
        } else {
            if (StringUtils.isValidString(exceptionMessage)) {
                exceptionMessage = exceptionMessage.replaceAll("[\\r\\n]+", "");
            }
            actionStatus_value = action + "-failed:" + exceptionMessage;
        }

        String deviceId = McCSPClientImpl.getInstance(mContext).getCachedDeviceId();
        String timestamp = String.valueOf(DeviceUtils.getCurrentTime());
        StringBuilder sBuilder = new StringBuilder();

        sBuilder.append(deviceId).append(SOH);
        sBuilder.append(commandUniqueId).append(SOH);
        sBuilder.append(timestamp).append(SOH);
        sBuilder.append(actionStatus_value).append(SOH);
        sBuilder.append(body);

        return sBuilder.toString();
    }

    public String prepareInstruRequestBody(byte[] dbContents) {

        // Bytes are encoded here and passed on with encode false, so they are not encoded a second
        // time.
        String body = base64Encode(dbContents);

        if (!StringUtils.isValidString(body)) {
            actionStatus = false;
            body = "__empty__";
        }

        return prepareInstruRequestBody(body, false);
    }

    public String base64Encode(byte[] data) {
        return StringUtils.base64Encode(data);
    }

    /**
     * Each valid message is appended after "::" with its line breaks removed, so "a" then "b"
     * gives "::a::b". Messages that fail StringUtils.isValidString leave the text unchanged.
     */
    public void setExceptionMessage(String message) {
        if (StringUtils.isValidString(message)) {
            message = message.replaceAll("[\\r\\n]+", "");
            exceptionMessage = exceptionMessage + "::" + message;
        }
    }
}

/*
 * Turns a failed service call into a CspErrorInfo, and flattens an error info back into two
 * exception strings: the error type's name as the message and a status-plus-detail text as the
 * description.
 */
package com.zenrivio.csp.internal.base.errorexception;

import com.zenrivio.csp.common.constants.CspErrorType;
import com.zenrivio.csp.internal.base.network.CspHttpResponse;

/**
 * Builds CspErrorInfo from a failed HTTP response and turns an error info into exception texts.
 * The extended info carries the keys that the retry and policy code read: APPID, SVC_NAME and
 * HTTPSTATUSCODE.
 */
public final class ErrorInfoUtils {

    private ErrorInfoUtils() {
    }

    /**
     * A null response counts as a network failure with no status code; any response, whatever its
     * code, is typed RESTAPI.
     */
    public static CspErrorInfo buildErrorInfoFromHttpResponse(CspHttpResponse response, String appId, String serviceName) {
        CspErrorInfo errorInfo = new CspErrorInfo();
        errorInfo.setExtendedInfo("APPID", appId);
        errorInfo.setExtendedInfo("SVC_NAME", serviceName);
        if (response == null) {
            errorInfo.setErrorType(CspErrorType.NETWORK);
            errorInfo.setErrorDescription("No response from " + serviceName);
            return errorInfo;
        }
        errorInfo.setErrorType(CspErrorType.RESTAPI);
        errorInfo.setExtendedInfo("HTTPSTATUSCODE", String.valueOf(response.getResponseCode()));
        String body = response.getResponse();
        // The raw body is kept as the description even when it parses, so
        // buildExceptionDescription can fall back to it.
        errorInfo.setErrorDescription(body);
        if (body != null && !body.isEmpty()) {
            CspBackendErrorInfoSerializer backendError = new CspBackendErrorInfoSerializer();
            // The backend serializer is attached only when load succeeds; an unparsable body
            // leaves no CSP_BACKEND entry.
            if (backendError.load(body)) {
                errorInfo.setErrorInfoSerializerMapForKey(ErrorInfoSerializerType.CSP_BACKEND, backendError);
            }
        }
        return errorInfo;
    }

    public static String buildExceptionMsg(CspErrorInfo errorInfo) {
        CspErrorType type = errorInfo.getErrorType();
        // A null error type falls back to UNKNOWN's string value.
        return (type != null) ? type.getStringValue() : CspErrorType.UNKNOWN.getStringValue();
    }

    /**
     * Example: status 503 with backend code E1 and description "down" gives "HTTP status 503. E1:
     * down"; with no backend code it ends with the plain description instead.
     */
    public static String buildExceptionDescription(CspErrorInfo errorInfo) {
        StringBuilder sb = new StringBuilder();
        String status = errorInfo.getExtendedInfoForKey("HTTPSTATUSCODE");
        if (status != null) {
            sb.append("HTTP status ").append(status).append(". ");
        }
        IErrorInfoSerializer backendError = errorInfo.getErrorInfoSerializerMapForKey(ErrorInfoSerializerType.CSP_BACKEND);
        if (backendError != null && backendError.getErrorCode() != null) {
            sb.append(backendError.getErrorCode()).append(": ").append(backendError.getErrorDescription());
        } else if (errorInfo.getErrorDescription() != null) {
            sb.append(errorInfo.getErrorDescription());
        }
        return sb.toString();
    }
}

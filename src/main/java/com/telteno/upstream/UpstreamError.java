package com.telteno.upstream;

import org.json.JSONObject;

/**
 * The error attached to an analytics event: a reason, an optional code, how severe it is and,
 * optionally, the message and stack trace. Serialized like {@link ErrorData}.
 */
public class UpstreamError {
    public enum Severity {
        FATAL(ErrorData.ErrorCategory.FATAL),
        MAJOR(ErrorData.ErrorCategory.MAJOR),
        NORMAL(ErrorData.ErrorCategory.NORMAL),
        MINOR(ErrorData.ErrorCategory.MINOR);

        final ErrorData.ErrorCategory category;

        Severity(ErrorData.ErrorCategory category) {
            this.category = category;
        }
    }

    private final ErrorData data;

    /** For the error kinds that name their severity in their own terms. */
    protected UpstreamError(ErrorData data) {
        this.data = data;
    }

    /** An error read from [e]: its class as code, its text and stack trace; no severity. */
    public UpstreamError(String reason, Throwable e) {
        this.data = new ErrorData(reason, e);
    }

    public UpstreamError(String reason, String code, Severity severity) {
        this.data = new ErrorData(reason, code, severity.category);
    }

    public UpstreamError(String reason, String code, Severity severity, String message, String stackTrace) {
        this.data = new ErrorData(reason, code, severity.category, message, stackTrace);
    }

    public JSONObject toJson() {
        return data.toJson();
    }
}

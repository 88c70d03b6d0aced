/*
 * Each constructor wraps an ErrorData of the reason, code and chosen severity's category in the
 * UpstreamError base; the two differ only in whether message and stack trace are passed.
 */
package com.telteno.upstream;

/**
 * The issue attached to a telemetry event (a timeout, a failed call ...). Serialized like {@link UpstreamError}.
 */
public class TelemetryIssue extends UpstreamError {
    /**
     * Each constant maps onto the ErrorData category of the same name; there is no OTHER here.
     */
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

    public TelemetryIssue(String reason, String code, Severity severity) {
        super(new ErrorData(reason, code, severity.category));
    }

    public TelemetryIssue(String reason, String code, Severity severity, String message, String stackTrace) {
        super(new ErrorData(reason, code, severity.category, message, stackTrace));
    }
}

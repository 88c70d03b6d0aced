/*
 * Builds the error payload of a device admin call from a reason, code and severity, plus an
 * optional message and stack trace, by handing an ErrorData to the protected UpstreamError
 * constructor so it serializes the same way.
 */
package com.telteno.upstream;

/**
 * The error of a device admin call as it is reported upstream. Serialized like {@link UpstreamError}.
 */
public class UpstreamReport extends UpstreamError {
    /**
     * Its own severity type, mapped one to one onto the same ErrorData categories as
     * UpstreamError.Severity; the constructors below take this type.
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

    public UpstreamReport(String reason, String code, Severity severity) {
        super(new ErrorData(reason, code, severity.category));
    }

    public UpstreamReport(String reason, String code, Severity severity, String message, String stackTrace) {
        super(new ErrorData(reason, code, severity.category, message, stackTrace));
    }
}

package com.telteno.upstream;

/**
 * The error report attached to a service's event: reason, optional code, severity, message and stack trace. Serialized like {@link UpstreamError}.
 */
public class ErrorReport extends UpstreamError {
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

    public ErrorReport(String reason, String code, Severity severity) {
        super(new ErrorData(reason, code, severity.category));
    }

    public ErrorReport(String reason, String code, Severity severity, String message, String stackTrace) {
        super(new ErrorData(reason, code, severity.category, message, stackTrace));
    }

    /** The same scale as {@link Severity}, under the name the push reports use. */
    public enum Priority {
        FATAL(Severity.FATAL),
        MAJOR(Severity.MAJOR),
        NORMAL(Severity.NORMAL),
        MINOR(Severity.MINOR);

        final Severity severity;

        Priority(Severity severity) {
            this.severity = severity;
        }
    }

    public ErrorReport(String reason, String code, Priority priority, String message, String stackTrace) {
        this(reason, code, priority.severity, message, stackTrace);
    }
}

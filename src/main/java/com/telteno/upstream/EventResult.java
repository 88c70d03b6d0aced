/*
 * Each constructor wraps an ErrorData of the reason, code and chosen kind's category in the
 * UpstreamError base; the two differ only in whether message and stack trace are passed.
 */
package com.telteno.upstream;

/**
 * The result attached to a monitoring event when it did not succeed. Serialized like {@link UpstreamError}.
 */
public class EventResult extends UpstreamError {
    /**
     * Each constant maps onto the ErrorData category of the same name, including OTHER.
     */
    public enum Kind {
        OTHER(ErrorData.ErrorCategory.OTHER),
        FATAL(ErrorData.ErrorCategory.FATAL),
        MAJOR(ErrorData.ErrorCategory.MAJOR),
        NORMAL(ErrorData.ErrorCategory.NORMAL),
        MINOR(ErrorData.ErrorCategory.MINOR);

        final ErrorData.ErrorCategory category;

        Kind(ErrorData.ErrorCategory category) {
            this.category = category;
        }
    }

    public EventResult(String reason, String code, Kind kind) {
        super(new ErrorData(reason, code, kind.category));
    }

    public EventResult(String reason, String code, Kind kind, String message, String stackTrace) {
        super(new ErrorData(reason, code, kind.category, message, stackTrace));
    }
}

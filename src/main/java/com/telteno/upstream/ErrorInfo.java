/*
 * Each constructor wraps an ErrorData of the reason, code and chosen category in the UpstreamError
 * base; the two differ only in whether message and stack trace are passed.
 */
package com.telteno.upstream;

/**
 * The error attached to a customer backend event. Serialized like {@link UpstreamError}.
 */
public class ErrorInfo extends UpstreamError {
    /**
     * Each constant maps onto the ErrorData category of the same name, including OTHER.
     */
    public enum Category {
        OTHER(ErrorData.ErrorCategory.OTHER),
        FATAL(ErrorData.ErrorCategory.FATAL),
        MAJOR(ErrorData.ErrorCategory.MAJOR),
        NORMAL(ErrorData.ErrorCategory.NORMAL),
        MINOR(ErrorData.ErrorCategory.MINOR);

        final ErrorData.ErrorCategory category;

        Category(ErrorData.ErrorCategory category) {
            this.category = category;
        }
    }

    public ErrorInfo(String reason, String code, Category category) {
        super(new ErrorData(reason, code, category.category));
    }

    public ErrorInfo(String reason, String code, Category category, String message, String stackTrace) {
        super(new ErrorData(reason, code, category.category, message, stackTrace));
    }
}

package com.telteno.upstream;

/**
 * The error attached to an import event: reason, optional code, import type, the number of items
 * it concerns (as the message) and an optional stack trace. Serialized like {@link UpstreamError}.
 */
public class ImportParams extends UpstreamError {
    public enum ImportType {
        FATAL(ErrorData.ErrorCategory.FATAL),
        MAJOR(ErrorData.ErrorCategory.MAJOR),
        NORMAL(ErrorData.ErrorCategory.NORMAL),
        MINOR(ErrorData.ErrorCategory.MINOR);

        final ErrorData.ErrorCategory category;

        ImportType(ErrorData.ErrorCategory category) {
            this.category = category;
        }
    }

    public ImportParams(String reason, String code, ImportType type, Object count, String stackTrace) {
        super(new ErrorData(reason, code, type.category, count == null ? null : String.valueOf(count), stackTrace));
    }
}

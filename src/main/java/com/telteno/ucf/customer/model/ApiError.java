/*
 * Represents the customer service's errors as an abstract base holding a nullable message and
 * request id, with one final subclass per error kind. WithDetails adds a never-null list of the
 * parameters concerned and is shared by three kinds, and HttpError adds the status code. No class
 * overrides equals, so two errors are equal only when they are the same object, and callers tell
 * kinds apart with instanceof.
 */
package com.telteno.ucf.customer.model;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Errors of the customer service, with the id of the request that failed. */
public abstract class ApiError {
    @Nullable
    private final String message;
    @Nullable
    private final String requestId;

    protected ApiError(@Nullable String message, @Nullable String requestId) {
        this.message = message;
        this.requestId = requestId;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public String getRequestId() {
        return requestId;
    }

    /** An error that names the parameters it concerns. */
    public abstract static class WithDetails extends ApiError {
        @NotNull
        private final List<String> details;

        protected WithDetails(@Nullable String message, @Nullable String requestId, @Nullable List<String> details) {
            super(message, requestId);
            // A null list becomes the shared immutable empty list, so getDetails never returns
            // null but adding to that list throws. A non-null list is stored as given, without a
            // copy.
            this.details = details != null ? details : Collections.<String>emptyList();
        }

        @NotNull
        public List<String> getDetails() {
            return details;
        }
    }

    /**
     * Unauthorized, InternalServerError, UserNotFound and DuplicateRecord add nothing to the base,
     * so only their type tells them apart.
     */
    public static final class Unauthorized extends ApiError {
        public Unauthorized(@Nullable String message, @Nullable String requestId) {
            super(message, requestId);
        }
    }

    public static final class InternalServerError extends ApiError {
        public InternalServerError(@Nullable String message, @Nullable String requestId) {
            super(message, requestId);
        }
    }

    public static final class UserNotFound extends ApiError {
        public UserNotFound(@Nullable String message, @Nullable String requestId) {
            super(message, requestId);
        }
    }

    public static final class DuplicateRecord extends ApiError {
        public DuplicateRecord(@Nullable String message, @Nullable String requestId) {
            super(message, requestId);
        }
    }

    /**
     * One instanceof WithDetails check reads the details of this kind, of ValidationError and of
     * ParameterValueLengthExceeded alike.
     */
    public static final class MissingRequiredParameter extends WithDetails {
        public MissingRequiredParameter(@Nullable String message, @Nullable String requestId, @Nullable List<String> details) {
            super(message, requestId, details);
        }
    }

    public static final class ValidationError extends WithDetails {
        public ValidationError(@Nullable String message, @Nullable String requestId, @Nullable List<String> details) {
            super(message, requestId, details);
        }
    }

    public static final class ParameterValueLengthExceeded extends WithDetails {
        public ParameterValueLengthExceeded(@Nullable String message, @Nullable String requestId, @Nullable List<String> details) {
            super(message, requestId, details);
        }
    }

    /** An HTTP failure without a known code. */
    public static final class HttpError extends ApiError {
        private final int status;

        /**
         * Unlike the other constructors, this one puts status between message and requestId, so
         * keep the two strings in that order.
         */
        public HttpError(@Nullable String message, int status, @Nullable String requestId) {
            super(message, requestId);
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }
}

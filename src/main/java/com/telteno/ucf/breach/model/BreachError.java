package com.telteno.ucf.breach.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Why a breach-news request failed: an error code, a message and the HTTP status if any. */
public class BreachError {
    @NotNull
    private final String code;
    @Nullable
    private final String message;
    private final int status;

    public BreachError(@NotNull String code, @Nullable String message, int status) {
        this.code = code;
        this.message = message;
        this.status = status;
    }

    @NotNull
    public String getCode() {
        return code;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /** The device is offline. */
    public static final class Offline extends BreachError {
        public Offline() {
            super("network_offline", "No network connection", 0);
        }
    }

    /** The feature is not active for the user. */
    public static final class NotActive extends BreachError {
        public NotActive(@Nullable String message) {
            super("feature_not_active", message, 0);
        }
    }

    @Override
    public String toString() {
        return "BreachError(code=" + code + ", message=" + message + ", status=" + status + ")";
    }
}

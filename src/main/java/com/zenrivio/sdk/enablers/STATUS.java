package com.zenrivio.sdk.enablers;

public enum STATUS {

    INVALID_PARAM,
    IN_PROGRESS,
    ALREADY_ACTIVATED,
    SUCCESS,
    FAILED;

    public final boolean isAlreadyActivated() {
        return this == ALREADY_ACTIVATED;
    }

    /**
     * Checks whether activation succeeded. An already activated product
     * also counts as success.
     */
    public final boolean isSuccess() {
        // ALREADY_ACTIVATED also counts as success, so callers checking isSuccess treat both
        // alike.
        return this == SUCCESS || isAlreadyActivated();
    }
}

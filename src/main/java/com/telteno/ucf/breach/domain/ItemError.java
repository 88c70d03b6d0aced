package com.telteno.ucf.breach.domain;


/** Why an item operation failed: an error code and a message. */
public final class ItemError {
    private final String code;
    private final String message;

    public ItemError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

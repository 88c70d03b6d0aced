/*
 * Holds the status, message and uri describing a failed smart link result. Status pairs each
 * constant with a string value, and parse maps such a string back to its constant.
 */
package com.cybemex.engage;

import android.net.Uri;

public class SmartLinkError {

    private Status status;
    private String message;
    private Uri uri;

    public SmartLinkError(Status status, String message, Uri uri) {
        this.status = status;
        this.message = message;
        this.uri = uri;
    }

    /**
     * SmartLink processing Status
     */
    public enum Status {
        APP_NOT_UPDATED      ("AppNotUpdated"),
        INCOMPATIBLE_VERSION ("IncompatibleVersion"),
        NO_CONNECTION        ("NoConnection"),
        NETWORK_ERROR        ("NetworkError"),
        SERVER_ERROR         ("ServerError"),
        PROMPT_TO_UPDATE_FAILED("PromptToUpdateFailed"),
        REDIRECTED_TO_WEB    ("RedirectedToWeb"),
        MISSING_SMARTLINK    ("MissingSmartLink"),
        NONE                 ("None");
        private String value;
        Status(String value) {
            this.value = value;
        }

        @Override
        public final String toString() {
            // Returns the string value, for example "NoConnection", rather than the constant name.
            return value;
        }

        /**
         * Compares case-sensitively in declaration order, so "networkerror", an unknown string or
         * null all fall through to NONE.
         */
        public static Status parse(String value) {
            for(Status status : Status.values()) {
                if(status.value.equals(value)) {
                    return status;
                }
            }
            return Status.NONE;
        }
    }

    /**
     * SmartLink processing Status
     * @return Status
     */
    public Status getStatus() {
        return status;
    }

    /**
     * SmartLink processing error message.
     * @return String
     */
    public String getMessage() {
        return message;
    }
}

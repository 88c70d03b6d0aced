/*
 * Builds the JSON body of an error report, either from explicit reason, code and category values
 * or from a Throwable. All three constructors end in populate, which always writes "reason" and
 * adds "code", "category", "message" and "stack_trace" only for non-null values.
 */
package com.telteno.upstream;

import android.util.Log;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorData {
    public enum ErrorCategory {
        CRASH,
        @Deprecated
        NETWORK,
        @Deprecated
        MEMORY,
        @Deprecated
        DISK,
        @Deprecated
        PERMISSION,
        @Deprecated
        USER,
        OTHER,
        FATAL,
        MAJOR,
        NORMAL,
        MINOR;

        @Override
        public String toString() {
            // The category is written as the lowercase constant name, so CRASH becomes "crash".
            return name().toLowerCase(Locale.US);
        }
    }

    private final JSONObject data = new JSONObject();

    public ErrorData(String reason, String code, ErrorCategory category, String message, String stackTrace) {
        populate(reason, code, category.toString(), message, stackTrace);
    }

    public ErrorData(String reason, String code, ErrorCategory category) {
        populate(reason, code, category.toString(), null, null);
    }

    public ErrorData(String reason, Throwable e) {
        String autoReason = e.getClass().getName();
        if (reason == null) {
            // Without a reason, one is derived from the simple class name. For
            // java.lang.IllegalStateException, the regex puts a hyphen before each capital that
            // follows a character that is neither a capital nor a hyphen, which gives
            // illegal-state-exception. IOException has no such pair and becomes ioexception.
            autoReason = autoReason.substring(e.getClass().getName().lastIndexOf('.') + 1);
            autoReason = autoReason.replaceAll("([^\\-A-Z])([A-Z])", "$1-$2").toLowerCase(Locale.US);
        }
        // No category is passed here, so a report built from a Throwable has no "category" key.
        populate(reason == null ? autoReason : reason, e.getClass().getName(), null, e.toString(), Log.getStackTraceString(e));
    }

    public JSONObject toJson() {
        // Returns the internal object itself, so a caller's edits change this report.
        return this.data;
    }

    private void populate(String reason, String code, String category, String message, String stackTrace) {
        // A missing reason is logged with a stack trace showing the caller, then stored as an
        // empty string so the key is still present.
        if (reason == null) {
            Logger.error("Upstream.ErrorData", "ErrorData is missing mandatory 'reason' field!");
            Logger.error("Upstream.ErrorData", Log.getStackTraceString(new Exception("ErrorData is missing mandatory field 'reason'!")));
            reason = "";
        }
        try {
            this.data.put("reason", reason);
            if (code != null) {
                this.data.put("code", code);
            }
            if (category != null) {
                this.data.put("category", category);
            }
            if (message != null) {
                this.data.put("message", message);
            }
            if (stackTrace != null) {
                this.data.put("stack_trace", stackTrace);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

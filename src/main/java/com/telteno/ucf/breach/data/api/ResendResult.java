/*
 * Parsed answer to a resend: sent and retry_after. Both are primitives, so an absent key reads as
 * false or 0 rather than null.
 */
package com.telteno.ucf.breach.data.api;

import com.google.gson.annotations.SerializedName;

/** Result of sending a confirmation code again. */
public final class ResendResult {
    @SerializedName("sent")
    private boolean sent;
    @SerializedName("retry_after")
    private int retryAfter;

    public ResendResult(boolean sent, int retryAfter) {
        this.sent = sent;
        this.retryAfter = retryAfter;
    }

    public boolean isSent() {
        return sent;
    }

    public int getRetryAfter() {
        return retryAfter;
    }
}

/*
 * Checked exception carrying the StatusCode of the stage that failed; GPFrostingVerifier.verify
 * returns that status instead of rethrowing the exception.
 */
package com.zenrivio.mcs.android.gpfrosting;

class FrostingException extends Exception {
    final GPFrostingVerifier.StatusCode status;
    public FrostingException(GPFrostingVerifier.StatusCode status) {
        this(status, "", null);
    }
    public FrostingException(GPFrostingVerifier.StatusCode status, final String messageMsg) {
        this(status, messageMsg, null);
    }
    public FrostingException(GPFrostingVerifier.StatusCode status,
                             final String messageMsg,
                             final Throwable throwable) {
        super(messageMsg, throwable);
        this.status = status;
    }
}

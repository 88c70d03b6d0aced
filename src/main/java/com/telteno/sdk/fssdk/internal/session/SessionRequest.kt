package com.telteno.sdk.fssdk.internal.session

/**
 * Requests to the session manager of a feature.
 */
internal sealed class SessionRequest {
    /** Drops the current session, so the next use starts a new one. */
    class ResetSessionRequest : SessionRequest()
}

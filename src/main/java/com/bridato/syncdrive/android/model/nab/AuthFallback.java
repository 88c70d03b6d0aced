package com.bridato.syncdrive.android.model.nab;

import com.bridato.syncdrive.android.model.datalayer.api.sng.resp.SnsAuthToken;

import java.io.IOException;

/**
 * Last resort when the user has no context token to refresh the session with.
 */
public interface AuthFallback {

    /**
     * @return a new token, or throws when the user must sign in again
     */
    SnsAuthToken doAuthFallback() throws IOException;
}

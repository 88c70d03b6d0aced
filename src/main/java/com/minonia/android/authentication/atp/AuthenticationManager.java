/*
 * Declares the token operations callers rely on: fetching an SnsAuthToken with or without two
 * flags, reading the short-lived token and user id, cancelling, and fetching a token only when
 * needed.
 */
package com.minonia.android.authentication.atp;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.sng.resp.SnsAuthToken;

public interface AuthenticationManager {

    SnsAuthToken getAuthenticationToken(boolean guest, boolean atpHelperRefresh) throws ModelException;

    SnsAuthToken getAuthenticationToken() throws ModelException;

    String getShortLivedToken();

    void cancel();

    String getUserUid();

    boolean getAuthTokenIfNeeded() throws ModelException;
}

/*
 * Contract for turning a response into an authorized request, and for deciding whether to try it.
 */
package com.minonia.android.network.interfaces;

import okhttp3.Request;
import okhttp3.Response;

public interface TokenProvider {

    Request getAuthorizationToken(Response response);

    boolean shouldProceedAuthorization(Response response);
}

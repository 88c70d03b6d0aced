/*
 * Callback whose success payload is a LoggedInPayload that CallbackInvoker parses with Gson on a
 * pool thread, or null when the result was "undefined".
 */
package com.dramelin.sdk.callbacks;

import com.dramelin.sdk.objects.LoggedInPayload;

public interface SignInSDKCallback extends SDKOperationCallback<LoggedInPayload> {
}

/*
 * Callback whose success payload is a Status that CallbackInvoker parses with Gson on a pool
 * thread, or null when the result was "undefined".
 */
package com.dramelin.sdk.callbacks;

import com.dramelin.sdk.objects.Status;

public interface StatusCallback extends SDKOperationCallback<Status> {
}

/*
 * Extends SDKCallback with a third outcome, a separate not-initialized error, alongside success
 * and the error map.
 */
package com.dramelin.sdk.callbacks;

public interface SDKOperationCallback<T> extends SDKCallback<T> {
    void onSDKNotInitializedError();
}

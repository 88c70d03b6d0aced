/*
 * Callback with no success payload and a separate load-failure hook; when CallbackInvoker reports
 * its success, it also fires the initialized notification.
 */
package com.dramelin.sdk.callbacks;

public interface InitializeSDKCallback extends SDKCallback<Void> {
    void onLoadSDKError();
}

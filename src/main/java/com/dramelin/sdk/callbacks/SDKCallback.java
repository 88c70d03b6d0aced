/*
 * Base result callback: success carries a typed payload, and failure carries an error as a
 * string-keyed map.
 */
package com.dramelin.sdk.callbacks;

import java.util.Map;

public interface SDKCallback<T> {
    void onSuccess(T payload);

    void onSDKError(Map<String, Object> error);
}

/*
 * Callback whose success payload is a Boolean, which CallbackInvoker sets to true only for the
 * exact result string "true".
 */
package com.dramelin.sdk.callbacks;

public interface GetAreExpertsAvailableCallback extends SDKOperationCallback<Boolean> {
}

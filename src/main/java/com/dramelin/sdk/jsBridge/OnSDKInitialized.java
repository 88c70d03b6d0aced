package com.dramelin.sdk.jsBridge;

/**
 * Callback interface for triggering UI-related functionality after the SDK's initialization process completes.
 */
public interface OnSDKInitialized {
    /**
     * A callback method to allow UI-related actions after the SDK initialization process completes.
     */
    void onSDKInitialized();
}

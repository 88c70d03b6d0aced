package com.telteno.ucf.interfaces

/**
 * What must be in place before the SDK setup runs. SdkCore resolves it before the setup starts;
 * creating it prepares the SDK's local storage, and the setup checks [isReady].
 */
interface StartupDependency {

    /** Whether the SDK's local storage is there and writable. */
    fun isReady(): Boolean
}

/*
 * Declares three notifications: a Wi-Fi sign-in starting, succeeding or being canceled.
 */
package com.minonia.android.networkmanager.transport.interfaces;

public interface SigningInCallback {

    void onWifiSignInStarted();

    void onWifiSignInSucceeded();

    void onWifiSignInCanceled();
}

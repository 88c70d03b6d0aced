package com.bridato.syncdrive.android.network.interfaces.appfeedback;

/**
 * Retrofit api of the app feedback service (network service id 318767104).
 */
public interface AppFeedbackApi {
}

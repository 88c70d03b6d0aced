/*
 * Callback contract with two signals: one for failed authentication and one for successful
 * authentication.
 */
package com.bridato.syncdrive.android.model.auth;

public interface AuthenticationListener {

	public void onAuthFailure();

	public void onAuthSuccess();
}

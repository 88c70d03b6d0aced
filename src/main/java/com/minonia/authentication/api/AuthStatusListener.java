package com.minonia.authentication.api;

import android.app.Activity;

/**
 * 
 * AuthStatusListener is an interface that allows clients to notify of certain events and update views.
 *
 */
public interface AuthStatusListener {
	
	/**
	 * This callback will be called when SSO activity is closed on successful authentication.
	 * 
	 * @param response
	 * 
	 * @see {@link AuthResponse}
	 * 
	 */	
	void onAuthSuccess(AuthResponse response);

	/**
	 * This callback will be called on authentication failure.
	 * 
	 * @param activity
	 * @param iUserResponseCode
	 * 
	 * @see {@link Activity}
	 */
	void onAuthFailure(Activity activity, int iUserResponseCode);

	/**
	 * This callback will be called once AuthenticationManager has refreshed the access 
	 * token using the refresh token.
	 * 
	 * 
	 * 
	 */
	void onRefreshTokenRenewed(AuthResponse response);

}

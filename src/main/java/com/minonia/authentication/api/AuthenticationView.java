package com.minonia.authentication.api;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * 
 *  AuthenticationView is an interface defining views for client.
 *  
 */
public interface AuthenticationView {
	
	/**
	 * Interface to load the Login page view.
	 * 
	 * @param params
	 * 
	 */
	public Fragment loadLoginPage(Bundle params);
}

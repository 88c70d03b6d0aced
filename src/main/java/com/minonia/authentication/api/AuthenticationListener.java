package com.minonia.authentication.api;

/** 
 * 
 *  AuthenticationListener is an interface that allows authentication to notify the client.
 *  
 */
public interface AuthenticationListener {
	
	/**
	 * This callback will be called when the authentication is successful.
	 * 
	 * @param authResponse
	 * 
	 */
	public void onResponse(String authResponse);
	
	/**
	 * This callback will be called when the authentication is not successful.
	 * 
	 * @param error
	 * 
	 */
	public void onError(int error);
	
}

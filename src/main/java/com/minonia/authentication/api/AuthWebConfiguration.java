package com.minonia.authentication.api;

/**
 * interface defines the configurable server provider constants
 *
 */
public interface AuthWebConfiguration {
	/**
	 * Get the single sign on login URL
	 * 
	 * @return SingleSignOn URL
	 */
	public String getSSOLoginURL();

	/**
	 * Get the Response URL
	 * 
	 * @return ResponseURL
	 */
	public String getResponseUrl();

	/**
	 * get the client application identifier
	 * 
	 * @return ApplicationIdentifier
	 */
	public String getApplicationIdentifier();

	/**
	 * get the timout value
	 * 
	 * @return TimoutValue
	 */
	public long getTimeoutValue();

}

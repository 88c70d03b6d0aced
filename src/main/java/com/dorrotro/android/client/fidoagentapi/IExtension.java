package com.dorrotro.android.client.fidoagentapi;

/**
 * Interface representing a FIDO extension
 */
public interface IExtension {
	/**
	 * Gets the ID for this extension
	 * @return The ID
	 */
	public String getId();
	
	/**
	 * Gets the data associated with this extension 
	 * @return The data
	 */
	public String getData();
	
	/**
	 * Gets a boolean indicating if the fail-if-unknown flag is set for this extension
	 * 
	 * @return true if the fail-if-unknown flag is set
	 */
	public boolean isFailIfUnknown();
}

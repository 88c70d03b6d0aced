package com.dorrotro.android.client.fidoagentapi;

import java.util.List;

/**
 * Interface representing a list of FIDO extensions
 */
public interface IExtensionList {
	/**
	 * Gets a list of all the extensions in this list
	 * @return A list (possibly empty) of extensions
	 */
	public List<? extends IExtension> getExtensions();

	/**
	 * Gets the extension with the given ID
	 * If there are multiple extensions with this ID, it will return the first one.
	 * 
	 * @param id The ID to search for in the list of extensions
	 * @return An extension with the ID, or null if none found
	 */
	public IExtension getExtension(String id);
	
	/**
	 * Adds an extension to the list of extensions
	 * @param id The ID of the new extension
	 * @param data The data associated with the new extension
	 * @param failIfUnknown The value for the fail-if-unknown flag
	 */
	public void addExtension(String id, String data, boolean failIfUnknown);
	
	/**
	 * Removes all extensions with the given ID
	 * @param id The ID of the extensions to remove
	 */
	public void removeExtension(String id);
}

package com.zenrivio.plugin;

/**
 * Interface for a class that provides app version compatibility metadata
 * for a plugin.
 */
public interface PluginCompatibility {
		
	/**
	 * @return the app version the plugin targets.
	 */
	public String getTargetAppVersion();
	
	/**
	 * @return the app version the plugin requires.
	 */
	public String getRequiredAppVersion();
}

package com.torsavio.syncml.sdk.configurator;

import com.torsavio.syncml.sdk.database.DatabaseFactory;
import com.torsavio.syncml.sdk.settingsstorage.SettingsStorage;
import com.torsavio.syncml.sdk.syncmlcodecs.ProtocolCodecFactory;

/**
 * The Configuration interface is an interface to the facilities provided to the
 * SDK.
 */
public interface Configuration {
	/**
	 * retrieves an instance of SettingsStorage interface through which clients
	 * can store and load configuration data.
	 */
	SettingsStorage getSettings();

	/**
	 * This method provides an interface to information about the platform used
	 * in the SyncML client such as manufacturer, model and version.
	 * 
	 * @return an instance of DeviceInformation
	 */
	DeviceInformation getDeviceInfo();

	/**
	 * This method provides an interface to protocol codec factory class that
	 * can create instances of parser or builder that will act as codec i.e
	 * encoder and decoder in SyncML
	 * 
	 * @return an instance of ProtocolCodecFactory
	 */
	ProtocolCodecFactory getProtocolCodecFactory();

	/**
	 * This method returns the DatabaseFactory used to construct SyncDatabase
	 * objects.
	 * 
	 * @return an instance of com.torsavio.syncml.sdk.database.DatabaseFactory
	 */
	DatabaseFactory getDatabaseFactory();
}

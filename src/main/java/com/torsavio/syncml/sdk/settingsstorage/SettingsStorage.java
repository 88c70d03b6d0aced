package com.torsavio.syncml.sdk.settingsstorage;

import java.util.Enumeration;

/**
 * Provides access for some kind of storage.
 */
public interface SettingsStorage {
	
	/**
	 * Clears the storage.
	 * @throws SettingsStorageException an error, if storage is not opened
	 */
	void clear() throws SettingsStorageException;

	/**
	 * Closes the storage. Save state of storage if needed. 
	 * Always must be call after storage is opened.
	 * @throws SettingsStorageException an error, if storage is not opened
	 */
	void close() throws SettingsStorageException;

	/**
	 * Deletes from storage.
	 * @param name key to delete
	 * @throws SettingsStorageException an error, if storage is not opened
	 */
	void delete(String name) throws SettingsStorageException;

	/**
	 * Gets record from the storage.
	 * @param name key to look up
	 * @param storable pattern
	 * @return object of type Storable from the storage
	 * @throws SettingsStorageException an error, if storage is not opened
	 */
	Storable get(String name, Storable storable) throws SettingsStorageException;

	/**
	 * Gets record from the storage as array of bytes.
	 * @param name key to look up
	 * @return object as array of bytes from the storage
	 * @throws SettingsStorageException an error, if storage is not opened
	 */
	byte[] get(String name) throws SettingsStorageException;
	
	/**
	 * Gets all keys from the storage.
	 * @return the keys from the storage
	 * @throws SettingsStorageException an error, if storage is not opened
	 */
	Enumeration names() throws SettingsStorageException;

	/**
	 * Creates and opens storage.
	 **
	 * @param storage_name the name of storage to create and open.
	 */
	void open(String storage_name) throws SettingsStorageException;

	/**
	 * Saves the storage. If it is opened.
	 * @throws SettingsStorageException an error, if storage is not opened
	 */
	void save() throws SettingsStorageException;

	/**
	 * Puts record in the storage.
	 * @param name key to set
	 * @param storable object, which implements Storable interface
	 * @throws SettingsStorageException an error, if storage is not opened
	 */
	void set(String name, Storable storable) throws SettingsStorageException;

	/**
	 * Puts record in the storage as array of bytes.
	 * @param name key to set
	 * @param array array of bytes to set
	 * @throws SettingsStorageException an error, if storage is not opened
	 */
	void set(String name, byte[] array) throws SettingsStorageException;

	/**
	 * Return number of elements in storage.
	 * @return  number of elements
	 */
	int size();
	
}

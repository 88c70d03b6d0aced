package com.torsavio.syncml.sdk.settingsstorage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Provides access for a hashtable-backed storage; subclasses load and save the hashtable.
 */
public abstract class SettingsStorageManager implements SettingsStorage {
	
	/**
	 * The name of the storage.
	 */
	private String fStorageName;
	/**
	 * The storage.
	 */
	private Hashtable<String, Object> fStorage = new Hashtable<String, Object>();
	/**
	 * Is data modify.
	 */
	private boolean isDataModifyed;
	/**
	 * The flag is storage is opened.
	 */
	private boolean isStorageOpened;
	
	/**
	 * Gets record from the storage.
	 * @param name key to look up
	 * @param storable pattern
	 * @return object of type Storable from the storage
	 * @throws SettingsStorageException an error, if storage is not opened
	 */
	public Storable get(String name, Storable storable) throws SettingsStorageException {
		// Returns a copy of the pattern filled from storage. If the key is absent, the copy is
		// returned unchanged.
		checkIfStorageOpen();
		return getStorableFromHashtable(name, storable);
	}
	
	/**
	 * Puts record in the storage.
	 * @param name key to set
	 * @param storable object, which implements Storable interface
	 * @throws SettingsStorageException an error, if storage is not opened
	 */
	public void set(String name, Storable storable) throws SettingsStorageException {
		checkIfStorageOpen();
		// The storable is serialized to bytes at once, so later changes to the object are not
		// stored.
		putByteArrayToHashtable(name, getByteArrayFromStorable(storable));
	}
	
	/**
	 * Gets record from the storage as array of bytes.
	 * @param name key to look up
	 * @return object as array of bytes from the storage
	 * @throws SettingsStorageException an error, if storage is not opened
	 */
	public byte[] get(String name) throws SettingsStorageException {
		checkIfStorageOpen();
		return getByteArrayFromHashtable(name);
	}
	
	/**
	 * Puts record in the storage as array of bytes.
	 * @param name key to set
	 * @param array array of bytes to set
	 * @throws SettingsStorageException an error, if storage is not opened
	 */
	public void set(String name, byte[] array) throws SettingsStorageException {
		checkIfStorageOpen();
		putByteArrayToHashtable(name, array);
	}
	
	/**
	 * Guards open, so a storage cannot be opened twice without close in between.
	 */
	private void checkIfStorageClosed() throws SettingsStorageException {
		if (isStorageOpened) {
			throw new SettingsStorageException("Storage is already open");
		}
	}
	
	private void checkIfStorageOpen() throws SettingsStorageException {
		if (!isStorageOpened) {
			throw new SettingsStorageException("Storage is not open");
		}
	}

	private void clearHashtable() {
		fStorage.clear();
		isDataModifyed = true;
	}
	
	private byte[] getByteArrayFromHashtable(String name) {
		byte[] temp = (byte[]) fStorage.get(name);
		if (temp == null) {
			// A missing key yields an empty array, never null, so callers cannot tell an absent
			// key from a stored empty one.
			return new byte[0];
		}
		// Returns a copy, so callers cannot change the stored bytes.
		byte[] result = new byte[temp.length];
		System.arraycopy(temp, 0, result, 0, temp.length);
		return result;
	}

	private byte[] getByteArrayFromStorable(Storable storable) throws SettingsStorageException {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		storable.writeExternal(new DataOutputStream(byteArrayOutputStream));
		return byteArrayOutputStream.toByteArray();		
	}
	
	private Storable getStorableFromHashtable(String name, Storable storable) throws SettingsStorageException {
		Storable temp = storable.getCopy();
		byte[] arrayOfBytes = (byte[]) fStorage.get(name);
		if (arrayOfBytes != null) {
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(arrayOfBytes);
			temp.readExternal(new DataInputStream(byteArrayInputStream));
		}
		return temp;
	}

	
	private void loadData() {
		// Clears first so that entries from the previous storage do not survive the load. The
		// modified flag is reset afterwards, because loading is not a change that needs saving.
		clearHashtable();
		loadHashtable(fStorageName, fStorage);
		isDataModifyed = false;
	}
	
	public abstract void loadHashtable(String storageName, Hashtable storage);

	private void putByteArrayToHashtable(String name, byte[] arrayOfBytes) {
		// Any old value is removed before the put. A null array throws.
		if (fStorage.containsKey(name)) {
			fStorage.remove(name);
		}
		byte[] copy = new byte[arrayOfBytes.length];
		System.arraycopy(arrayOfBytes, 0, copy, 0, arrayOfBytes.length);
		fStorage.put(name, copy);
		isDataModifyed = true;		
	}
	
	private void removeFromHashtable(String name) {
		if (fStorage.containsKey(name)) {
			fStorage.remove(name);
			// Only an actual removal marks the storage as modified.
			isDataModifyed = true;
		}		
	}

	private void saveData() {
		// Save is skipped when nothing changed since the last load or save.
		if (isDataModifyed) {
			saveHashtable(fStorageName, fStorage);
			isDataModifyed = false;
		}		
	}
	
	public abstract void saveHashtable(String storageName, Hashtable storage);
	
	public void clear() throws SettingsStorageException {
		checkIfStorageOpen();
		clearHashtable();
	}
	
	/**
	 * Unsaved changes are written before the storage is marked closed.
	 */
	public void close() throws SettingsStorageException {
		checkIfStorageOpen();
		saveData();
		isStorageOpened = false;		
	}
	
	public void delete(String name) throws SettingsStorageException  {
		checkIfStorageOpen();
		removeFromHashtable(name);
	}
	
	public Enumeration names() throws SettingsStorageException  {
		checkIfStorageOpen();
		// The enumeration reads the live table, so changes made while iterating may affect it.
		return fStorage.keys();		
	}
	
	public void open(String storage_name)  throws SettingsStorageException {
		checkIfStorageClosed();
		fStorageName = storage_name;
		// The storage name must be set before loadData, because it is passed to loadHashtable. The
		// opened flag is set last, so a failed load leaves the storage closed.
		clearHashtable();
		loadData();
		isStorageOpened = true;		
	}
	
	public void save() throws SettingsStorageException {
		checkIfStorageOpen();
		saveData();
	}

	/**
	 * No open check here; returns the count of whatever the table currently holds.
	 */
	public int size() {
		return fStorage.size();
	}
	
}

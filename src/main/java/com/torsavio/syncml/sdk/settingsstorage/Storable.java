package com.torsavio.syncml.sdk.settingsstorage;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * The storable class must support making the deep copy of itself and save/restore its properties.
 */
public interface Storable {

	/**
	 * Gets the copy of the object.
	 * Creates new object of same class and fills it
	 * with the receiver's properties values.
	 * @return Storable - copy of object
	 */
	Storable getCopy();

	/**
	 * Read the values of the receiver's properties from the stream.
	 * @param dataInput data to read from
	 */
	void readExternal(DataInput dataInput) throws SettingsStorageException;

	/**
	 * Save the values of the receiver's properties to the stream.
	 * @param dataOutput data to write to
	 */
	void writeExternal(DataOutput dataOutput) throws SettingsStorageException;

}

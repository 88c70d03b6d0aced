/*
 * Holds one Integer setting for SettingsStorageManager. writeExternal emits four big-endian bytes
 * through writeInt, and readExternal reads them back, wrapping IO failures.
 */
package com.torsavio.syncml.sdk.settingsstorage;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * int storable class must support making the deep copy of it self and save/restorte its properties.
 */
public class StorableInt implements Storable {
	
	private Integer value;

	public StorableInt(Integer value) {
		this.value = value;
	}
	public StorableInt(int i) {
		this(Integer.valueOf(i));
	} 
	public StorableInt() {
		this(null);
	}
	
	/**
	 * SettingsStorageManager.get fills this copy, so the pattern passed in keeps its value, and a
	 * missing key returns the pattern's value unchanged.
	 */
	public Storable getCopy() {
		return new StorableInt(value);
	}
	
	public Integer getValue() {
		return value;
	}
	
	public void readExternal(DataInput data_input) throws SettingsStorageException {
		try {
			value = Integer.valueOf(data_input.readInt());
		} catch (IOException ee) {
			throw new SettingsStorageException("stream IO exception", ee);
		}				
	}
	
	public void setValue(Integer v) {
		this.value = v;
	}
	
	public void writeExternal(DataOutput data_output) throws SettingsStorageException {
		try {
			// A holder from the no-argument constructor has a null value, so unboxing throws
			// NullPointerException.
			data_output.writeInt(value.intValue());
		} catch (IOException ee) {
			throw new SettingsStorageException("stream IO exception", ee);
		}				
	}
}

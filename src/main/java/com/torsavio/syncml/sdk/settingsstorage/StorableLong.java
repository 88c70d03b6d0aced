/*
 * Holds one Long setting stored as text. writeExternal writes the decimal string with writeUTF, so
 * 1234 travels as the two-byte length 4 followed by "1234", and readExternal parses it back.
 */
package com.torsavio.syncml.sdk.settingsstorage;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * long storable class must support making the deep copy of it self and save/restorte its properties.
 */
public class StorableLong implements Storable {
	
	private Long value;

	public StorableLong(Long l) {
		this.value = l;
	}
	public StorableLong(long l) {
		this(Long.valueOf(l));
	} 
	public StorableLong() {
		this(null);
	} 
	
	public Storable getCopy() {
		return new StorableLong(value);
	}

	public Long getValue() {
		return value;
	}
	
	public void readExternal(DataInput data_input) throws SettingsStorageException {
		try {
			value = Long.parseLong(data_input.readUTF());
		} catch (IOException ee) {
			throw new SettingsStorageException("stream IO exception", ee);
		} catch (NumberFormatException nfe) {
			// Text that is not a valid long, such as "12a", ends up here and is rethrown as a
			// storage error.
			throw new SettingsStorageException("NumberFormatException ", nfe);
		}				
	}
	
	public void setValue(Long v) {
		this.value = v;
	}
	
	public void writeExternal(DataOutput data_output) throws SettingsStorageException {
		try {
			// A null value fails at toString with NullPointerException.
			data_output.writeUTF(value.toString());
		} catch (IOException ee) {
			throw new SettingsStorageException("stream IO exception", ee);
		}					
	}
}

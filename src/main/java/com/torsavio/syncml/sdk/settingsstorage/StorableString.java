/*
 * Holds one String setting, written with writeUTF as a two-byte length plus modified UTF-8 and
 * read back with readUTF.
 */
package com.torsavio.syncml.sdk.settingsstorage;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * String storable class must support making the deep copy of it self and save/restorte its properties.
 */
public class StorableString implements Storable {
	
	private String value;
	
	public StorableString(String value) {
		this.value = value;
	}
	public StorableString() {
		this(null);
	}	
	
	public Storable getCopy() {
		return new StorableString(value);
	}
	
	public String getValue() {
		return value;
	}
	
	public void readExternal(DataInput data_input) throws SettingsStorageException {
		try {
			value = data_input.readUTF();
		} catch (IOException ee) {
			throw new SettingsStorageException("stream IO exception", ee);
		}				
	}
	
	public void setValue(String v) {
		this.value = v;
	}
	
	public void writeExternal(DataOutput data_output) throws SettingsStorageException {
		try {
			// writeUTF throws UTFDataFormatException, an IOException, when the encoding exceeds
			// 65535 bytes, so over-long values surface as SettingsStorageException.
			data_output.writeUTF(value);
		} catch (IOException ee) {
			throw new SettingsStorageException("stream IO exception", ee);
		}			
	}
}

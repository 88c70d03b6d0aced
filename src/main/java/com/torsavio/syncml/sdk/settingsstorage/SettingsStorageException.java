/*
 * Reports settings storage failures, such as calls made in the wrong open state or wrapped stream
 * errors from Storable reads and writes.
 */
package com.torsavio.syncml.sdk.settingsstorage;

import com.torsavio.syncml.sdk.F1Exception;

public class SettingsStorageException extends F1Exception {

	public SettingsStorageException() {
		super();
	}
	
	public SettingsStorageException(String message) {
		super(message);
	}
	
	public SettingsStorageException(String message, Throwable inner) {
		super(message, inner);
	}
	
	public String getName() {
		return "SettingsStorageException";
	}

}

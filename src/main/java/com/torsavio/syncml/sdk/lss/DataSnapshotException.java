package com.torsavio.syncml.sdk.lss;

import com.torsavio.syncml.sdk.F1Exception;

/**
 * Used to generate an exception for data snapshot.
 * 
 */
public class DataSnapshotException extends F1Exception {
	/**
	 * Creates exception without specific reason.
	 */
	public DataSnapshotException() {
		// Creates the exception with no message.
		super();
	}

	/**
	 * Creates exception with reason.
	 * 
	 * @param msg exception message.
	 */
	public DataSnapshotException(String msg) {
		super(msg);
	}
	
	/**
	 * Gets the name of exception.
	 */
	@Override
	public String getName() {
		return "DataSnapshotException";
	}

}

package com.torsavio.syncml.sdk;

/**
 * This exception is thrown when the user has cancelled the current operation.
 * It might be used, for example, in listener methods, by SDK, to initiate
 * cleanup and operation cancellation.
 */
public class OperationCancelledException extends F1Exception {
	/**
	 * This fixed name is used by F1Exception.toString, including when this exception is the cause
	 * of another.
	 */
	@Override
	public String getName() {
		return "OperationCancelledException";
	}
}

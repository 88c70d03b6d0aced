package com.torsavio.syncml.sdk.core;

import com.torsavio.syncml.sdk.OperationCancelledException;

/**
 * This interface allows SDK clients to be notified of the progress of the
 * synchronization and affect the way the synchronization operates by
 * terminating the connection, for example.
 */
public interface ProgressListener {
	/**
	 * This method is called by SDK to report the estimated number of changes
	 * for a database.
	 */
	public void receivedChangesEstimation(String uri, int added,
			int replaced, int deleted, int moved, int finalAnswer)
			throws OperationCancelledException;

	/**
	 * This method is called by SDK to notify the listener of the state of
	 * current task in the synchronization cycle.
	 */
	public void stateChanged(int state) throws OperationCancelledException;

	/**
	 * This method must be defined, in the implementing class, to inform user an
	 * item has been received and is being process by the SDK.
	 * 
	 * @param uri
	 *            - string containing the URI of the database being synced with
	 *            the server.
	 * @param localId
	 *            - string containing local ID of the current item
	 * @param totalItems
	 *            - total number of items.
	 * @throws OperationCancelledException
	 *             - an exception to cancel current ongoing synchronization.
	 */
	public abstract void receivingItem(String uri, String localId,
			int totalItems) throws OperationCancelledException;

	/**
	 * This method must be defined, in the implementing class, to inform user an
	 * item will be sent to the server.
	 * 
	 * @param uri
	 *            - string containing the URI of the database being synced.
	 * @param localId
	 *            - string containing local ID of the current item
	 * @param totalItems
	 *            - total items to to be sent.
	 * @throws OperationCancelledException
	 *             - an exception to cancel current ongoing synchronization.
	 */

	public abstract void sendingItem(String uri, String localId, int totalItems)
			throws OperationCancelledException;

	/**
	 * This method must be defined, in the implementing class, to be used by the
	 * SDK to notify the client that communication is taking place.
	 * 
	 * @throws OperationCancelledException
	 *             - an exception to cancel current ongoing synchronization.
	 */

	public abstract void communicating() throws OperationCancelledException;
}

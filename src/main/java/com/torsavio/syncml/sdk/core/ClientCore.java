package com.torsavio.syncml.sdk.core;

/**
 * Entry point for one sync run. Set the progress listener before calling synchronize if progress
 * callbacks are wanted.
 */
public interface ClientCore {
	/**
	 * Performs synchronization of the contacts database with the server
	 * 
	 * @param paramString
	 *            the account to synchronize.
	 * @return result of the synchronization.
	 */
	public SyncResult synchronize(String paramString);

	/**
	 * Sets the ProgressListener interface for the ongoing synchronization
	 */
	public void setProgressListener(ProgressListener paramProgressListener);
}

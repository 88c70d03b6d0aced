package com.zenrivio.android.gti;

/**
 * Handle to a started GTI run, allowing cancellation and progress reads.
 */
public interface QueryTask {

	/** 
	  * Cancels the GTI run.
	  */
	public void cancel();

	/** Returns the current state of this GTI run.
	  * @return the query state.
	  */
	public QueryState getState();
}

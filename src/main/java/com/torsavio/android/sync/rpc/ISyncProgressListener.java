/*
 * Callback that receives an integer state each time a running synchronization changes state.
 */
package com.torsavio.android.sync.rpc;

public interface ISyncProgressListener {

	void stateChanged(int state);
	
}

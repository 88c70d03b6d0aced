/*
 * A unit of sync work that is started, can be cancelled, and is joined for its OperationResult.
 */
package com.torsavio.android.sync.rpc;

public interface IOperation {
	
	int getState();
	
	void start();
	
	void cancel();
	
	OperationResult join();
	
}

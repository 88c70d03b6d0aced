/*
 * Exposes an MCS UpdateTask2 as a VSMUpdateState by reading the wrapped task on every call, so
 * each answer follows the task's current state. Engine states map one-to-one onto VSMStatus. The
 * original VSM request is recovered only when the task was built from a McsUpdateRequestTask.
 */
package com.zenrivio.sdk.update;

import app.callback.UpdateManager.UpdateRequest;
import app.callback.UpdateManager.UpdateState2;
import app.callback.UpdateManager.UpdateTask2;
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager.VSMStatus;
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager.VSMUpdateRequest;
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager.VSMUpdateState;

/**
 * VSMUpdateState implementation that adapts an MCS update task.
 * @see VSMUpdateState
 */
public final class McsUpdateStateAdapter implements VSMUpdateState {
	/**
	 * Mcs UpdateTask2 object that represents
	 * this VSMUpdateState 
	 */
	private UpdateTask2 state;
	
	/**
	 * Constructor
	 * 
	 * @param state
	 */
	public McsUpdateStateAdapter(UpdateTask2 state) {
		super();
		// The task must be non-null, since every getter dereferences it.
		this.state = state;
	}
	
	@Override
	public float getProgress() {
		return state.getProgress();
	}

	@Override
	public VSMStatus getStatus() {
		VSMStatus s;
		UpdateState2 mcsStatus = state.getState();
		
		switch(mcsStatus) {
			case Failed:
				s = VSMStatus.FAILED;
				break;
			case Canceled:
				s = VSMStatus.CANCELED;
				break;
			case Canceling:
				s = VSMStatus.CANCELLING;
				break;
			case Succeeded:
				s = VSMStatus.SUCCEEDED;
				break;
			case Connecting:
				s = VSMStatus.CONNECTING;
				break;
			case Installing:
				s = VSMStatus.INSTALLING;
				break;
			case Downloading:
				s = VSMStatus.DOWNLOADING;
				break;
            // Any engine state not listed above is reported as READY.
            default:
                s = VSMStatus.READY;
                break;
		}
		return s;
	}

	@Override
	public boolean isUpdated() {
		// Returns the task's done flag, which is separate from the SUCCEEDED value that getStatus
		// reports.
		return state.isDone();
	}

	@Override
	public VSMUpdateRequest getUpdateRequest() {
		UpdateRequest request = state.getRequest();
		
		// Tasks built from any other UpdateRequest type, or with no request at all, yield null.
		if( request instanceof McsUpdateRequestTask ) {
			return ((McsUpdateRequestTask)request).getRequest();
		}
		return null;
	}
}

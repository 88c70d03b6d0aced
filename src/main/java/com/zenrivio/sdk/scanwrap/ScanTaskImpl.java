package com.zenrivio.sdk.scanwrap;

import com.zenrivio.sdk.vsm.ScanState;
import com.zenrivio.sdk.vsm.ScanTask;

import app.callback.ScanManager.ScanHandle;

/**
 * This class is a Device Scan's implementation for ScanTask. 
 */
public final class ScanTaskImpl implements ScanTask {
	private ScanProgressState state;
	private ScanHandle task;

	/**
	 * Constructs object
	 * 
	 * @param task ScanHandle object of the Device Scan
	 */
	public ScanTaskImpl(ScanHandle task) {
		this.task = task;
		// The state shares this handle, so its getters read live progress until the scan ends.
		this.state = new ScanProgressState(task);
	}

	public ScanHandle getTask() {
		return task;
	}

	/**
	 * Cancels scan task
	 */
	@Override
	public void cancel() {
		// Cancelling is ignored once status is 5 or 6. A scan that ended with code 4 can still be
		// cancelled, and its status then becomes 3.
		if (state.getStatus() != 5
				&& state.getStatus() != 6 && task != null) {
			state.setStatus(3);
			task.cancel();
		}
	}

	/**
	 * Gets state of the scan process
	 * 
	 * @return ScanState object reflecting the current state of the scan process
	 */
	@Override
	public ScanState getState() {
		return state;
	}
}

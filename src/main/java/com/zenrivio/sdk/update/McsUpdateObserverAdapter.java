/*
 * Forwards the MCS update engine's listener callbacks to a VSMUpdateObserver. Each callback first
 * checks for a null observer; when one is set, it converts the engine's data into VSM types and
 * passes it on. Status callbacks become a VSMUpdateScannerStatus, and progress is passed straight
 * through from the task. A finish callback pairs a McsUpdateStateAdapter over the task with a
 * VSMUpdateResult built from the per-scanner results. Live status and finished results share one
 * integer-to-UPDATE_STATUS mapping, and the observer is fixed at construction.
 */
package com.zenrivio.sdk.update;

import app.callback.UpdateManager.UpdateListener;
import app.callback.UpdateManager.UpdateTask2;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.mcs.McsUpdate.Result;
import com.zenrivio.mcs.McsUpdate.ScannerResult;
import com.zenrivio.mcs.McsUpdate.Status;
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager.VSMUpdateObserver;
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager.VSMUpdateResult;
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager.VSMUpdateScannerResult;
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager.VSMUpdateScannerStatus;
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager.VSMUpdateState;

/**
 * Adapter class that converts MCS callbacks to VSMUpdateObserver.
 *
 */
public final class McsUpdateObserverAdapter implements UpdateListener {
	/**
	 * VSMUpdateObserver to which all callbacks are forwarded
	 */
	private final VSMUpdateObserver observer;

	// /////////////////////-->> Public API - START <<--///////////////////////
	/**
	 * Constructor
	 * 
	 * @param observer
	 */
	public McsUpdateObserverAdapter(VSMUpdateObserver observer) {
		super();
		// A null observer is accepted, and every callback then does nothing apart from the debug
		// logging in the report callbacks.
		this.observer = observer;
	}

	@Override
	@SuppressWarnings("deprecation")
	public final void onStatus(Status aStatus) {
		// aStatus is read only inside this branch, so it must be non-null whenever an observer is
		// set.
		if (observer != null) {
			VSMUpdateScannerStatus scannerStatus = new VSMUpdateScannerStatus();

			scannerStatus.mDownloadedSize = aStatus.getCurrentSize();
			scannerStatus.mScannerID = aStatus.getScannerID();
			scannerStatus.mTotalSize = aStatus.getTotalSize();
			// The raw int status goes through the same mapping used for each scanner result in
			// getVSMUpdateResult.
			scannerStatus.mUpdateStatus = getVSMUpdateStatus(aStatus
					.getUpdateStatus());
			observer.reportUpdateStatus(scannerStatus);
		}
	}

	@Override
	public final void reportProgress(UpdateTask2 aRequestTask) {
		McLog.INSTANCE.d("McsUpObserverAdapter", "onProgress called for:" + observer);
		// Progress is forwarded as the task's own value, with no scaling or range check.
		if (observer != null) 
			observer.onProgress(aRequestTask.getProgress());
	}

	@Override
	public final void reportFinish(UpdateTask2 aRequestTask, Result aResult) {
		McLog.INSTANCE.d("McsUpObserverAdapter", "onFinish called for:" + observer);
		if (observer != null) {
			// The state wraps the live task rather than a snapshot, so the observer sees the
			// task's later changes through it.
			VSMUpdateState uState = new McsUpdateStateAdapter(aRequestTask);
			// This is null when the engine reports no scanner results, and onCompleted receives
			// that null as is.
			VSMUpdateResult uResult = getVSMUpdateResult(aResult);
			
			observer.onCompleted(uState, uResult);
		}
	}
	
	@Override
	public final void reportStart(UpdateTask2 aRequestTask) {
		McLog.INSTANCE.d("McsUpObserverAdapter", "onStart called for:" + observer);
		if( null != observer ) 
			observer.onStart();
	}
	
	// //////////////////////-->> Public API - END <<-////////////////////////

	// ////////////////-->> private method(s) - START <<--////////////////////
    /**
     * Helper function to get the VSMUpdateScannerStatus.UPDATE_STATUS from MCS update status
     * 
     * @param status MCS update status
     * @return VSMUpdateScannerStatus.UPDATE_STATUS.
     */
    private VSMUpdateScannerStatus.UPDATE_STATUS getVSMUpdateStatus(int status) {
        VSMUpdateScannerStatus.UPDATE_STATUS uStatus;

        // Codes 3 to 6 are phases and -1 to -4 are the matching failures, while 2 is skipped and 1
        // is not performed. Any other value, including 0, maps to COMPLETED. For example, -3 gives
        // FAILED_IN_DATDL and 7 gives COMPLETED.
        switch (status) {
            case 6:
                uStatus = VSMUpdateScannerStatus.UPDATE_STATUS.PHASE_APPLY;
                break;
            case 3:
                uStatus = VSMUpdateScannerStatus.UPDATE_STATUS.PHASE_CATALOGDL;
                break;
            case 4:
                uStatus = VSMUpdateScannerStatus.UPDATE_STATUS.PHASE_PARSE;
                break;
            case 5:
                uStatus = VSMUpdateScannerStatus.UPDATE_STATUS.PHASE_DATDL;
                break;
            case -4:
                uStatus = VSMUpdateScannerStatus.UPDATE_STATUS.FAILED_IN_APPLY;
                break;
            case -1:
                uStatus = VSMUpdateScannerStatus.UPDATE_STATUS.FAILED_IN_CATALOGDL;
                break;
            case -2:
                uStatus = VSMUpdateScannerStatus.UPDATE_STATUS.FAILED_IN_PARSE;
                break;
            case -3:
                uStatus = VSMUpdateScannerStatus.UPDATE_STATUS.FAILED_IN_DATDL;
                break;
            case 2:
                uStatus = VSMUpdateScannerStatus.UPDATE_STATUS.SKIPPED;
                break;
            case 1:
                uStatus = VSMUpdateScannerStatus.UPDATE_STATUS.NOTPERFORMED;
                break;
            default:
                uStatus = VSMUpdateScannerStatus.UPDATE_STATUS.COMPLETED;
                break;
        }

        McLog.INSTANCE.d("McsUpObserverAdapter", "getVSMUpdateStatus for:" + observer
                + ", from up status:" + status + ", to:" + uStatus);
        return uStatus;
    }
	
	/**
	 * Helper function to get the VSMUpdateResult from MCS update result
	 * 
	 * @param aMcsResult
	 * @return VSMUpdateResult, or null if there are no scanner results.
	 */
	@SuppressWarnings("deprecation")
	private VSMUpdateResult getVSMUpdateResult(Result aMcsResult) {
		VSMUpdateResult result = null;
		
		// A null result, a null array and an empty array all yield null rather than an empty
		// VSMUpdateResult.
		if (aMcsResult != null && (aMcsResult.getScannerResults() != null)
				&& aMcsResult.getScannerResults().length != 0) {
			ScannerResult[] scanResults = aMcsResult.getScannerResults();
			// The output has one slot per scanner result and keeps the engine's order, filled in
			// step with index.
			VSMUpdateScannerResult[] uScanResults = new VSMUpdateScannerResult[aMcsResult
					.getScannerResults().length];
			int index = 0;

			for (ScannerResult sResult : scanResults) {
				VSMUpdateScannerResult sr = new VSMUpdateScannerResult();

				sr.mDownloadedSize = sResult.getDownloadedSize();
				sr.mError = sResult.getError();
				sr.mNewVer = sResult.getNewVer();
				sr.mOldVer = sResult.getOldVer();
				sr.mRetryCount = sResult.getRetryCount();
				sr.mScannerID = sResult.getScannerID();
				sr.mStartSize = sResult.getStartSize();
				sr.mTime = sResult.getTime();
				sr.mTotalSize = sResult.getTotalSize();
				// Each scanner's final status uses the same code mapping as the live status
				// callbacks.
				sr.mUpdateStatus = getVSMUpdateStatus(sResult
						.getUpdateStatus());
				uScanResults[index++] = sr;
			}
			result = new VSMUpdateResult(uScanResults);
		} else {
			McLog.INSTANCE.i("McsUpObserverAdapter", "getVSMUpdateResult aResult null or empty for:"
					+ observer);
		}
		return result;
	}

	// ////////////////--<< private method(s) - END >>--////////////////////
}

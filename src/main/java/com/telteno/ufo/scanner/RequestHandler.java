package com.telteno.ufo.scanner;

import android.os.RemoteCallbackList;

import com.telteno.ufo.IScanCallback;
import com.telteno.ufo.contentprovider.ScanDataStore;
import com.telteno.ufo.service.ServiceController;

/**
 * Scans the paths that clients submit one by one, on its own thread beside the scheduled scans,
 * so a client's request does not wait behind a long job. Results reach the same scan callbacks.
 */
public final class RequestHandler extends AccountBehaviorAlertCategoryRiskyImageChange {

	public RequestHandler(ServiceController controller, ScanDataStore store,
			RemoteCallbackList<IScanCallback> callbacks) {
		super(callbacks, controller, store, "RequestHandler");
	}

	/** Queues the scan of the path (job type 2); returns the job id, or 0 for a null path. */
	public long submit(String path) {
		if (path == null) {
			return 0;
		}
		return scheduleScan(2, path, false, true, null, null);
	}

	/** Drops the waiting or running requests for the path. */
	public void remove(String path) {
		if (path == null) {
			return;
		}
		for (values request : snapshot()) {
			if (request instanceof ScanRequest && path.equals(((ScanRequest) request).job.getPath())) {
				cancel(request.onEnabled());
			}
		}
	}

	/** Drops every waiting request and cancels the running one. */
	public void cancel() {
		cancelAll();
	}
}

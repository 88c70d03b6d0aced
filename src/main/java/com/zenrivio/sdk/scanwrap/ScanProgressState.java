package com.zenrivio.sdk.scanwrap;

import android.text.TextUtils;

import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.ProgressReport;
import com.zenrivio.sdk.vsm.ScanState;
import com.zenrivio.sdk.vsm.content.ScanApplication;
import com.zenrivio.sdk.vsm.content.ScanSource;
import com.zenrivio.vsm.impl.ScanSourceFactory;

import app.callback.ScanManager.ScanHandle;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * State of a scan task, part of the ScanTask implementation.
 */
public final class ScanProgressState implements ScanState {

	private ScanHandle task;
	private ProgressReport report;
	/**
	 * Status values set in this package: 0 not started, 1 started, 3 cancelling, 4 and 6 from the
	 * finish code, 5 finished or failed.
	 */
	private AtomicInteger status = new AtomicInteger(0);

	/**
	 * Marks the scan as started if it has not started yet
	 */
	public void markStarted() {
		// A separate get and set, not compareAndSet, so a setStatus from another thread between
		// the two calls can be overwritten with 1.
		if(status.get() == 0)
			status.set(1);
	}
	
	public void setStatus(int status) {
		this.status.set(status);
	}
	
	public void setReport(ProgressReport report) {
		this.report = report;
	}
	
	public ScanProgressState(ScanHandle task) {
		this.task = task;
	}

	/**
	 * After this call every getter reads the report saved by setReport, not the live handle.
	 */
	public void clearTask() {
		this.task = null;
	}

	/**
	 * Gets elapsed time, in milliseconds, of the current process
	 * 
	 * @return Elapsed time of the current process, or 0L if scan has not
	 *         started
	 */
	@Override
	public long getElapsedTime() {
		// A live handle is preferred; with no handle and no saved report the result is 0.
		// Long.MAX_VALUE is treated as no elapsed time and reported as 0.
		ProgressReport r = task != null ? task.getProgressReport() : report;
		if(r != null) {
			return r.elapsedTime != Long.MAX_VALUE ? r.elapsedTime : 0;
		}
		return 0L;
	}

	/**
	 * Gets total count of items scanned, excluding sub-items
	 * 
	 * @return Total count of items scanned, excluding sub-items, or 0L if scan has not
	 *         started
	 */
	@Override
	public long getItemsScanned() {
		ProgressReport r = task != null ? task.getProgressReport() : report;
		if(r != null) {
			return r.itemsScanned;
		}
		return 0L;
	}

	/**
	 * Gets progress of the current process
	 * 
	 * @return Progress of the current process (at most 1.0), or 0f
	 *         if scan has not started
	 */
	@Override
	public float getProgress() {
		ProgressReport r = task != null ? task.getProgressReport() : report;
		if(r != null) {
			// NaN becomes 0 and values above 1.0 are capped; for example 1.3 returns 1.0. Negative
			// values pass through unchanged.
			float percent = Float.isNaN(r.percent) ? 0 : r.percent;
			if(percent > 1.0f) {
				percent = 1.0f;
			}
			return percent;
		}
		return 0f;
	}

	/**
	 * Gets the item that is being scanned
	 * 
	 * @return The scan source that is being scanned, or NULL if the no item is
	 *         being scanned (or scan has not started)
	 */
	@Override
	public ScanSource getScanningItem() {
		ProgressReport r = task != null ? task.getProgressReport() : report;
		if(r != null) {
			String type = r.contentTypeScanning;
			String mainObj = r.itemScanning;
			String subObj = r.subItemScanning;
			// Apps are identified by package name. Other types with a sub-item become an archived
			// file owned by the main item's path, e.g. main "a.zip", sub "x.dex".
			if(ContentType.APP.getTypeString().equals(type)) {
				return new ScanApplication(r.itemScanningPkgName);
			}else {
				if (TextUtils.isEmpty(subObj)) {
					return ScanSourceFactory.createScanSource(type, mainObj);
				}else {
					return new OwnedArchivedFile(mainObj, subObj);
				}
			}
		}
		return null;
	}

	@Override
	public int getStatus() {
		return status.get();
	}

	/**
	 * Gets total count of sub-items scanned
	 * 
	 * @return Total count of sub-items scanned, or 0L if scan has not started
	 */
	@Override
	public long getSubItemsScanned() {
		ProgressReport r = task != null ? task.getProgressReport() : report;
		if(r != null) {
			return r.subItemsScanned;
		}
		return 0L;
	}
}

/*
 * Wraps a FileEnumerator and passes on only files that were modified at or after the given time,
 * or whose URI starts with a listed path prefix. hasNext fetches ahead through next and buffers
 * the result, and next hands out that buffered object before pulling more. close and reset also
 * drop the buffer.
 */
package com.zenrivio.dsf.scan.impl;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.dsf.scan.core.ContentEnumerator;
import com.zenrivio.dsf.scan.core.ScanObj;

import java.util.List;

public class CachedFileEnumerator implements ContentEnumerator {
	private final FileEnumerator fileEnumerator;
	private final long mScanFromTime;
	private ScanObj mNextFileScanObj;
	private List<String> mExcludePath;
	public final static String TAG = "CachedFileEnumerator";

	public CachedFileEnumerator(Context context, FileEnumerator enumerator, long scanFileTime) {
		fileEnumerator = enumerator;
		mScanFromTime = scanFileTime;
	}

	public void addExcludePath(List<String> list) {
		mExcludePath = list;
	}

	public void close() {
		fileEnumerator.close();
		mNextFileScanObj = null;
	}

	public String getEnumeratorName() {
		return getClass().getName();
	}

	public String getSupportedContentType() {
		return fileEnumerator.getSupportedContentType();
	}

	public float getWeight() {
		return fileEnumerator.getWeight();
	}

	public boolean hasNext() {
		if (mNextFileScanObj == null && fileEnumerator.hasNext()) {
			ScanObj next = next();
			if (next != null) {
				mNextFileScanObj = next;
			}
		}

		return (mNextFileScanObj != null);
	}

	/**
	 * Returns true when the file should be skipped. With a start time of 1000, a file modified at
	 * 1000 is kept, while one modified at 999 is kept only if its URI starts with a listed path.
	 */
	private boolean isFileUpdaterBefore(ScanObj obj) {

		if (((FileScanObj) obj).getFileInfo().getLastModifiedTime() >= mScanFromTime) {
			McLog.INSTANCE.d(TAG, "Scan file path : " + obj.getURI());
			return false;
		}

		if (mExcludePath != null) {
			for (int i = 0; i < mExcludePath.size(); i++) {
				if (obj.getURI().startsWith(mExcludePath.get(i))) {
					McLog.INSTANCE.d(TAG, "Scan file path : " + obj.getURI());
					return false;
				}
			}
		}

		return true;
	}

	public ScanObj next() {
		ScanObj obj = mNextFileScanObj;
		if (obj == null) {
			// Skips old files until one qualifies or the wrapped enumerator returns null.
			do {
				obj = fileEnumerator.next();
			} while (obj != null && isFileUpdaterBefore(obj));
		}

		mNextFileScanObj = null;
		return obj;
	}

	public void open() {
		fileEnumerator.open();
	}

	public void reset() {
		mNextFileScanObj = null;
		fileEnumerator.reset();
	}
}

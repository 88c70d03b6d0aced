package com.zenrivio.android.gti;

/**
 * Snapshot of a running query; the status values are 0, 1, 2 and 4, so 3 is not used.
 */
public interface QueryState {
	/** A value indicates the initial status of the query object. */
	public static final int STATUS_PREPARING = 0;

	/** A value indicates the query object has been started. */
	public static final int STATUS_QUERYING = 1;

	/** Specifies the query object has been canceled. */
	public static final int STATUS_CANCELED = 2;

	/** A value that indicates the query object has finished executing. */
	public static final int STATUS_FINISHED = 4;

	/** Returns the status of the query object. */
	public int getStatus();

	/** the items scanned so far. */
	public long getItemsScanned();

	/** the time elapsed. */
	public long getElapsedTime();

	/** the progress of the query. */
	public float getProgress();
}

package com.zenrivio.csp.common.scheduler;

/**
 * Result returned by a scheduled task; it sets what the scheduler does next.
 */
public enum ETaskStatus {
	TaskSucceeded,		// task Succeeded

	NetworkError,       // task failed because of n/w error

	TaskCancelled,		// task was cancelled, continue with other tasks

	/**
	 * Treated like success and failure: the last-run time is recorded.
	 */
	TaskDBError,        // task could not access the db

	TaskFailed,			// task failed, the task is kept

	TaskRemove			// remove this task from scheduling
}

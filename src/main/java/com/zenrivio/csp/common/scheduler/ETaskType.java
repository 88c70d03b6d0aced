/*
 * Task kinds, each tied to a name that toString returns and that matches compares against; the
 * scheduler identifies registered tasks by this name.
 */
package com.zenrivio.csp.common.scheduler;

public enum ETaskType {
	DA_UPLOAD_TASK("DAUploadTask"),
	INSTRUMENTATION_TASK("InstrumentationTask"),
	CHANNEL_TASK("ChannelTask"),
	ENROLLMENT_TASK("EnrollmentTask"),
	ENROLLMENT_DATA_UPLOAD_TASK("EnrollmentDataUploadTask"),
	POLICY_REFERSH_TASK("PolicyRefreshTask"),
	CUSTOM_POLICY_REFERSH_TASK("CustomPolicyRefreshTask"),
	INSTRUMENTATION_SYNC_TASK("InstrumentationSyncTask"),
	CONTEXT_ENROLLMENT_DATA_COLLECTION_TASK("ContextEnrollmentDataCollectionTask");
	
	String taskName;
	ETaskType(String s){
		taskName = s;
	}

	/**
	 * Exact, case-sensitive comparison with the task name, for example "ChannelTask" for
	 * CHANNEL_TASK; a null argument gives false rather than an exception.
	 */
	public boolean matches(String s){
		if(s!=null)
			return taskName.equals(s);
		else
			return false;
	}
	/** Same as matches: true when s is this task type's name. */
	public boolean equalsName(String s){
		return matches(s);
	}

	@Override
	public String toString() {
		return taskName;
	}
}

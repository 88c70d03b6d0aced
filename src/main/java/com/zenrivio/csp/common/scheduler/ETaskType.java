package com.zenrivio.csp.common.scheduler;

public enum ETaskType {
	DA_UPLOAD_TASK("DAUploadTask"),
	INSTRUMENTATION_TASK("InstrumentationTask"),
	CHANNEL_TASK("ChannelTask"),
	ENROLLMENT_TASK("EnrollmentTask"),
	ENROLLMENT_DATA_UPLOAD_TASK("EnrollmentDataUploadTask");
	
	String taskName;
	ETaskType(String s){
		taskName = s;
	}

	/**
	 * Compares with the task name string, case-sensitive; null never matches.
	 */
	public boolean matches(String s){
		if(s!=null)
			return taskName.equals(s);
		else
			return false;
	}
	@Override
	public String toString() {
		return taskName;
	}
}

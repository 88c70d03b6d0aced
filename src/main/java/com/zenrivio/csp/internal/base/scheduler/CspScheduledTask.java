package com.zenrivio.csp.internal.base.scheduler;

import com.zenrivio.csp.common.scheduler.ETaskStatus;
import com.zenrivio.csp.common.scheduler.ETaskType;
import com.zenrivio.csp.internal.base.CspComponent;
import com.zenrivio.csp.internal.base.errorexception.CspErrorInfo;

import java.util.concurrent.locks.ReentrantLock;

/**
 * This is the base abstract class for all scheduled task. All tasks which are
 * meant to be scheduled must extend this class and implement the task.
 */
public abstract class CspScheduledTask extends CspComponent {

	protected ETaskType taskType;
	protected int runCount = 0;
	protected boolean bCancelled;
	protected int refCount = 0;
	protected CspErrorInfo errorInfo;
	protected int retryCount = 0;
	static ReentrantLock reentrantLock = new ReentrantLock(true);

	/**
	 * Negative means no manual frequency is set and the subclass computes its own schedule.
	 */
	long taskFrequency = -1;
	long lastExecutedTime = 0;

	/**
	 * empty constructor to set module and name
	 */
	public CspScheduledTask() {
		super();
		name = "scheduletask = ";
		module = "scheduler";
	}

	/**
	 * Increments the reference count
	 * 
	 * @return	reference count on this object
	 */
	public int addRef() {
		// A count of 1 is returned every time when counting is off.
		if (isReferenceCounted() == true)
			return ++refCount;
		else
			return 1;
	}

	/**
	 * cancels the task.
	 */
	public void cancel() {
		bCancelled = true;
	}

	/**
	 * Method to Execute the task. Extending classes must implement this method
	 * to define the activity that is to be performed.
	 *
	 * @return	the status after the task execution
	 */
	public abstract ETaskStatus execute();

	/**
	 * retrieves the error info
	 * 
	 * @return	the error info
	 */
	public CspErrorInfo getErrorInfo() {
		return errorInfo;
	}

	/**
	 * method to return the next schedule time for the task. Extending classes
	 * must implement this method to determine when the next scheduled time
	 * should be.
	 * 
	 * @return	time to sleep before the next execution of this task.
	 */
	public abstract long getFrequency();

	/**
	 * Exactly same as getName but can be overriden if the user is sub classing
	 * the task. so that multiple instances of the task can be distinguished
	 * 
	 * @return	the fully qualified name of the class.
	 */
	public String getFullyQualifiedName() {
		return getName();
	}

	public long getLastExecutedTime() {
		return lastExecutedTime;
	}

	/**
	 * Return the Task Name as a string
	 * 
	 * @return	this can be the class name.
	 */
	@Override
	abstract public String getName();

	/**
	 * @return how many times this has been run.
	 */

	public int getRunCount() {
		return runCount;
	}

	public long getTaskFrequency() {
		return taskFrequency;
	}

	/**
	 * retrieves the ETaskType of this class.
	 * 
	 * @return	the task type
	 */
	public ETaskType getTaskType() {
		return taskType;
	}

	/**
	 * determined if this is a object to be counted - useful if we use this as
	 * singletons
	 * 
	 * @return	true if ref is to be counted. else false if ref is not to be counted.
	 */
	public boolean isReferenceCounted() {
		return true;
	}

	/**
	 * Call to release this object. If ref count is >0 then the ref count reduced
	 * by 1
	 * 
	 * @return the reference counter value.
	 */
	public int release() {
		if (isReferenceCounted() == true) {
			// Never drops below 0; releasing an unreferenced object returns 0 without change.
			if (refCount > 0) {
				refCount--;
				return refCount;
			}
		}
		return 0;
	}

	/**
	 * this must be called with the last error info after each execution
	 * 
	 * @param errorInfo	Error info to be updated with. This will be later on retrieved by getErrorInfo
	 */
	public void setErrorInfo(CspErrorInfo errorInfo) {
		this.errorInfo = errorInfo;
	}

	public void setLastExecutedTime(long lastExecutedTime) {
		this.lastExecutedTime = lastExecutedTime;
	}

	/**
	 * sets how many times the task was run.
	 * 
	 * @param runCount	the number of times this task was run.
	 */
	public void setRunCount(int runCount) {
		this.runCount = runCount;
	}

	public void setTaskFrequency(long taskFrequency) {
		try {
			// The lock is static, so frequency updates on all tasks are serialized through one
			// lock.
			reentrantLock.lock();
			this.taskFrequency = taskFrequency;
		}finally {
			reentrantLock.unlock();
		}
	}

	public void setTaskType(ETaskType taskType) {
		this.taskType = taskType;
	}

	public boolean shouldConsiderLET() {return true;}
}

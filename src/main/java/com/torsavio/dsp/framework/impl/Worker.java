/*
 * Runs jobs on its own thread. pickTask hands a job over under the worker's monitor and wakes the
 * thread; run unwraps a TaskWrapper, executes the job, resets to waiting and asks the executor for
 * the next job through workerReleased.
 */
package com.torsavio.dsp.framework.impl;

import com.torsavio.dsp.service.executor.ExecutorListener;
import com.torsavio.dsp.service.executor.Task;

class Worker extends Thread {
	
	static final String LOG_TAG = "NAB.Worker";
	
	private static final int STATE_WAITING = 0;
	private static final int STATE_EXECUTING = 1;
	private static final int STATE_SHUTTING_DOWN = 2;

	private Object fTaskToExecute;
	private ThreadPoolExecutor fThreadPoolExecutor;
	private int fState = STATE_WAITING;

	public Worker() {
		 
	}

	/**
	 * Reports the start, then success; a RuntimeException is logged and reported as a failure. An
	 * object that is neither Runnable nor Task runs nothing but is still reported as executed.
	 */
	private void executeTask(Object task, int identifier,
			ExecutorListener executorListener) {
		if (executorListener != null) {
			executorListener.taskStarted();
		}

		try {
			if (task instanceof Runnable) {
				((Runnable) task).run();
			} else if (task instanceof Task) {
				((Task) task).run(identifier);
			}

			if (executorListener != null) {
				executorListener.taskExecuted();
			}
		} catch (RuntimeException exception) {
			fThreadPoolExecutor.fLog.e(LOG_TAG, exception.getMessage(), exception);
			if (executorListener != null) {
				executorListener.taskFailed(exception);
			}
		}
	}

	public Object getCurrentTask() {
		return fTaskToExecute;
	}

	public boolean isFree() {
		// A worker whose thread has ended is never free.
		return isAlive() && (STATE_WAITING == fState);
	}

	/**
	 * Initiates task execution
	 * 
	 * @param task the task to execute
	 * 
	 * @return true when accepted, false otherwise
	 */
	public boolean pickTask(Object task) {
		synchronized (this) {
			// Accepts a job only in the waiting state, so a busy worker returns false and the
			// caller leaves the job queued.
			if (STATE_WAITING == fState) {
				fState = STATE_EXECUTING;
				fTaskToExecute = task;
				notify();

				return true;
			}
		}
		return false;
	}

	@Override
	public void run() {
		while (STATE_SHUTTING_DOWN != fState) {
			synchronized (this) {
				try {
					// Checked under the same monitor as pickTask, so a job handed over earlier is
					// seen without waiting and its notify is not lost.
					if (fTaskToExecute == null) {
						wait(); // wait for a task to be picked
					}
				} catch (InterruptedException e) {
				}
			}

			Object task = fTaskToExecute;
			if (task != null) {
				ExecutorListener exectorListener = null;
				int ident = 0;
				if (task instanceof TaskWrapper) {
					TaskWrapper taskWrapper = (TaskWrapper) task;
					exectorListener = taskWrapper.getExecutorListener();
					ident = taskWrapper.getId();
					task = taskWrapper.getTask();
				}

				executeTask(task, ident, exectorListener);
			}

			fTaskToExecute = null;
			fState = STATE_WAITING;

			fThreadPoolExecutor.workerReleased(this);
		}
	}

	public void setThreadPoolExecutor(ThreadPoolExecutor threadPoolExecutor) {
		fThreadPoolExecutor = threadPoolExecutor;
	}

	public synchronized void shutDown() {
		fState = STATE_SHUTTING_DOWN;
		interrupt();
	}
}

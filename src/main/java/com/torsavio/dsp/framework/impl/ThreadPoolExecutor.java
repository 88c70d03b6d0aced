package com.torsavio.dsp.framework.impl;

import com.torsavio.dsp.framework.BundleActivator;
import com.torsavio.dsp.framework.BundleContext;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.executor.ExecutorListener;
import com.torsavio.dsp.service.executor.ExecutorService;
import com.torsavio.dsp.service.executor.Task;
import com.minonia.android.util.Log;

import java.util.Vector;

/**
 * Workers are created lazily up to the pool size. Queued tasks are handed out when a task is added
 * or a worker becomes free.
 */
public class ThreadPoolExecutor implements ExecutorService, BundleActivator {
	public static final int DEFAULT_NUMBER_OF_THREADS_IN_POOL = 10;
	static final String LOG_TAG = "nab.ThreadPoolExecutor";
	
	private BundleContext fContext;
	private Vector fQueue;
	protected Log fLog;
	private Worker[] fWorkers;

	@Override
	public void execute(Runnable runnable) {
		fQueue.addElement(runnable);
		assignTaskIfAvailableWorkerExists();
	}

	/**
	 * Executes a runnable with an optional listener in the given named queue.
	 */
	@Override
	public void execute(Runnable callback, ExecutorListener executorListener,
			String qName) {
		TaskWrapper taskWrapper = new TaskWrapper();
		taskWrapper.setTask(callback);
		taskWrapper.setExecutorListener(executorListener);
		taskWrapper.setQueueName(qName);
		execute(taskWrapper);
	}

	/**
	 * Executes a task from the Task interface.
	 */
	@Override
	public void execute(Task task, int taskId,
			ExecutorListener executorListener, String qName) {
		TaskWrapper taskWrapper = new TaskWrapper();
		taskWrapper.setTask(task);
		taskWrapper.setId(taskId);
		taskWrapper.setExecutorListener(executorListener);
		taskWrapper.setQueueName(qName);
		execute(taskWrapper);
	}

	/**
	 * Queues a {@link TaskWrapper} and hands it to a free worker if one exists.
	 * 
	 * @param taskWrapper The TaskWrapper instance that holds all the relevant information necessary to execute the task.
	 */
	private void execute(TaskWrapper taskWrapper) {
		fQueue.addElement(taskWrapper);
		
		fLog.d(LOG_TAG, "ThreadPoolExecutor: queueing TaskWrapper " +
				"for execution: " + taskWrapper);
		
		assignTaskIfAvailableWorkerExists();
	}

	private void assignTaskIfAvailableWorkerExists() {
		synchronized (fWorkers) {
			// Slots fill from index 0, so the first null slot means every later slot is empty too.
			// At most one task is assigned per call.
			for (int i = 0; i < fWorkers.length; ++i) {
				Worker worker = fWorkers[i];

				if (worker == null) {
					worker = new Worker();
					worker.setThreadPoolExecutor(this);
					worker.start();
					fWorkers[i] = worker;
					assignTaskToWorker(worker);
					break;
				}

				if (worker.isFree()) {
					assignTaskToWorker(worker);
					break;
				}
			}
		}
	}

	private void assignTaskToWorker(Worker worker) {
		synchronized (fQueue) {
			if (!fQueue.isEmpty()) {

				// queue selection logic
				Object task = null;
				int qIndex;
				// Skips wrappers whose named queue is already running, so later tasks can overtake
				// them. A plain Runnable is taken at once.
				for (qIndex = 0; qIndex < fQueue.size(); qIndex++) {
					Object candidate = fQueue.elementAt(qIndex);
					// if this is a taskwrapper, we cannot run another
					// task from the same named queue
					if (candidate instanceof TaskWrapper) {
						if (!this.queueBusy(((TaskWrapper) candidate)
								.getQueueName())) {
							task = candidate;
							break;// found
						}
					} else {
						task = candidate;
						break;
					}
				}

				// only do pickTask/remove, if a task was found
				if (task != null) {
					// The task leaves the queue only if the worker accepts it. Otherwise it stays
					// queued for the next free worker.
					if (worker.pickTask(task)) {
						fQueue.removeElementAt(qIndex);
					}
				}

			} // end queue selection

		}
	}

	private boolean queueBusy(String qName) {
		if (qName != null) {
			boolean hit = false;

			// Stopping at the first null slot is correct because slots are filled in order.
			for (Worker worker : fWorkers) {
				if (worker == null) {
					break;
				}
				if (!worker.isFree()) {
					Object runTask = worker.getCurrentTask();
					if (runTask instanceof TaskWrapper) {
						if (qName.equals(((TaskWrapper) runTask).getQueueName())) {
							hit = true;
						}
					}
				}
			}

			return hit;
		} else { // a task without a queue name never waits for a queue
			return false;
		}

	}

	@Override
	public void start(BundleContext context) {
		fContext = context;
		fLog = (Log) fContext.getService(Log.class.getName());

        ServiceReference configuration = context.getServiceReferenceByPid(EXECUTOR_SERVICE_PID);

		 
		Integer numberOfWorkerThreads = null;

                // read the number of threads in pool from configuration
		if (configuration != null) {
			// The "numthreads" property must be an Integer, or the cast throws. When it is
			// missing, the pool uses 10 threads.
			numberOfWorkerThreads = (Integer) configuration.getProperty("numthreads");
		}

		if (numberOfWorkerThreads == null) {
			numberOfWorkerThreads = DEFAULT_NUMBER_OF_THREADS_IN_POOL;
		}
                 
		fQueue = new Vector();
		fWorkers = new Worker[numberOfWorkerThreads];
	}

	@Override
	public void stop(BundleContext context) {
		// Only workers that were started get shut down. Slots are filled in order, so the first
		// null ends the loop.
		for (Worker worker : fWorkers) {
			if (worker == null) {
				break;
			}
			worker.shutDown();
		}
	}

	/**
	 * Called from the worker's own thread once it is free, so it can take the next task from the
	 * queue.
	 */
	public void workerReleased(Worker worker) {
		
		fLog.d(LOG_TAG, "ThreadPoolExecutor: worker released: " + worker);
		
		assignTaskToWorker(worker);
	}

}

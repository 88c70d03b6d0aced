/*
 * Holds one queued job: the task, an optional listener, the id that a worker passes to Task.run,
 * and a queue name. The executor will not start two jobs with the same name at once.
 */
package com.torsavio.dsp.framework.impl;

import com.torsavio.dsp.service.executor.ExecutorListener;

class TaskWrapper {
	private ExecutorListener fExecutorListener;
	private int fId;
	private Object fTask;
	private String fQueueName;

	public TaskWrapper() {
		 
	}

	public ExecutorListener getExecutorListener() {
		return fExecutorListener;
	}

	public int getId() {
		return fId;
	}
	
	public String getQueueName() {
		return fQueueName;
	}

	public Object getTask() {
		return fTask;
	}

	public void setExecutorListener(ExecutorListener executorListener) {
		fExecutorListener = executorListener;
	}

	public void setId(int id) {
		fId = id;
	}

	public void setQueueName(String qName) {
		fQueueName = qName;
	}

	public void setTask(Object task) {
		fTask = task;
	}

}

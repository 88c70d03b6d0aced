/*
 * Holds one task's lifecycle. execute publishes a start event and marks the task PUBLISHED. Later,
 * handleCompletionEvent, cancelProgressingTask or onStopped settles it as COMPLETED or CANCELLED
 * and records statistics. setInput has to be called before execute for its input data to travel
 * with the start event.
 */
package com.zenrivio.scheduler.fw.executors

import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.scheduler.events.EventScheduledCACancelWork
import com.zenrivio.scheduler.events.EventScheduledCAToStartWork
import com.zenrivio.scheduler.fw.builder.NotifierEventBuilder
import com.zenrivio.scheduler.fw.worker.handler.SchedulerExecutionCallback
import com.zenrivio.sdk.scheduler.TaskDetail
import com.zenrivio.sdk.scheduler.TaskInput
import com.zenrivio.sdk.scheduler.TaskResult

class NotifiedTask(
	val taskDetail: TaskDetail,
	internal val callback: SchedulerExecutionCallback) {

	private val statistics = TaskStatistics()
	private var state = TaskState.CREATED
	private var input: TaskInput? = null

	val taskState: TaskState
		get() = state

	val taskStatistics: TaskStatistics
		get() = statistics

	/**
	 * The builder attaches the task detail and any input to the event. The result of build() is
	 * not used, and the event object itself is what gets published.
	 */
	private fun publishEvent(event: Event) {
		val builder = NotifierEventBuilder(event, taskDetail)
		input?.let {
			builder.setInputData(it.inputData)
		}
		builder.build()
		event.publish()
	}

	/**
	 * Cancels from CREATED or PUBLISHED and notifies the callback but publishes no event.
	 * onStopped does the reverse.
	 */
	fun cancelProgressingTask(): Boolean {
		if (TaskState.COMPLETED != state && TaskState.CANCELLED != state) {
			McLog.d(TAG, "Cancelling Task:$taskDetail")
			state = TaskState.CANCELLED
			statistics.setTaskCancelled()
			callback.onCancelled()
			return true
		}
		return false
	}

	fun execute() {
		McLog.d(TAG, "Executing Task:$taskDetail")
		publishEvent(EventScheduledCAToStartWork())
		// State changes only after publishing, so while the event is being published the task is
		// still CREATED.
		state = TaskState.PUBLISHED
		statistics.startedExecution()
	}

	/**
	 * Results for another detail are ignored with false. If the task is already cancelled, its
	 * state is recorded but no callback runs. Success outranks retry, so a result with both
	 * isSuccess and retry true calls only onSuccess.
	 */
	fun handleCompletionEvent(taskResult: TaskResult): Boolean {
		McLog.d(TAG, "handleCompletionEvent Received: $taskResult")
		if (!taskResult.taskDetail.isEqual(taskDetail)) {
			return false
		}

		McLog.d(TAG, "handleCompletionEvent: Task completed for:$taskResult")
		if (TaskState.CANCELLED == state) {
			statistics.setTaskCompletionState(state)
			McLog.i(TAG, "handleCompletionEvent: Task already cancelled for:$taskResult")
			McLog.d(TAG, statistics.toString())
			return true
		}

		if (taskResult.isSuccess) {
			callback.onSuccess()
		} else if (taskResult.retry) {
			callback.onRetry()
		} else {
			callback.onFailure(taskResult.exception)
		}

		state = TaskState.COMPLETED
		statistics.setTaskCompletionState(state)
		McLog.d(TAG, statistics.toString())

		return true
	}

	/**
	 * Any state but COMPLETED counts, so an already cancelled task is marked again, publishes a
	 * second cancel event and returns true.
	 */
	fun onStopped(): Boolean {
		if (TaskState.COMPLETED != state) {
			McLog.d(TAG, "onStopped Task:$taskDetail")
			state = TaskState.CANCELLED
			statistics.setTaskCancelled()
			publishEvent(EventScheduledCACancelWork())
			return true
		}
		return false
	}

	fun setInput(taskInput: TaskInput) {
		input = taskInput
	}

	companion object {
		private const val TAG = "OS_NotifiedTask"
	}
}

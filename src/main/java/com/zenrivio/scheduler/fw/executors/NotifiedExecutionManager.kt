/*
 * Keeps a lock-guarded list of NotifiedTask objects that are in flight. It starts each task and
 * routes completion, stop and cancel signals back to the matching task by comparing TaskDetail
 * with isEqual. executeTask must run first, because the other entry points can only match a task
 * that is already registered. Each of the three signal methods removes the task it finds, so a
 * second signal for the same detail returns false.
 */
package com.zenrivio.scheduler.fw.executors

import android.content.Context
import com.zenrivio.android.debug.McLog
import com.zenrivio.scheduler.logger.ScheduleLogger
import com.zenrivio.sdk.scheduler.TaskDetail
import com.zenrivio.sdk.scheduler.TaskResult

class NotifiedExecutionManager(private val context: Context) {
	private val notifiedTasks = mutableListOf<NotifiedTask>()

	private fun addTask(task: NotifiedTask) {
		synchronized(notifiedTasks) {
			notifiedTasks.add(task)
		}
	}

	private fun runTask(task: NotifiedTask) {
		task.execute()
		McLog.d(TAG, "Executed task:${task.taskDetail} and waiting for its completion")
	}

	private fun findNotifiedTask(taskDetail: TaskDetail): NotifiedTask? {
		// Iterate over a snapshot so the lock is not held while comparing
		val copiedNotifiedTask = mutableListOf<NotifiedTask>()
		synchronized(notifiedTasks) {
			copiedNotifiedTask.addAll(notifiedTasks)
		}

		// The first match in insertion order wins, so if two tasks with equal details were added,
		// only the earlier one is found until it is removed.
		copiedNotifiedTask.forEach {
			if(taskDetail.isEqual(it.taskDetail)) {
				return it
			}
		}
		McLog.d(TAG, "getNotifiedTask:$taskDetail Not found")
		return null
	}

	private fun removeCompletedTask(task: NotifiedTask) {
		McLog.d(TAG, "removeCompletedTask removing for:${task.taskDetail}")
		synchronized(notifiedTasks) {
			// NotifiedTask does not override equals, so this removes that exact object, and a task
			// that is no longer present leaves the list unchanged.
			try {
				notifiedTasks.remove(task)
			} catch (e: ArrayIndexOutOfBoundsException) {
				McLog.e(TAG, "removeCompletedTask ex:$e")
			}
		}
	}

	/**
	 * Returns false when no tracked task matches. Otherwise the task is untracked before it is
	 * asked to cancel, so the result is the task's own answer (false if it had already completed
	 * or been cancelled), even though it is gone from the list either way.
	 */
	fun cancelProgressingTask(taskDetail: TaskDetail): Boolean {
		McLog.d(TAG, "cancel:$taskDetail")
		val notifiedTask = findNotifiedTask(taskDetail)
		if (notifiedTask == null) return false

		ScheduleLogger.cancellingTask(notifiedTask.taskDetail.notificationKey)
		McLog.d(TAG, "cancel: cancelling the task:$taskDetail")
		removeCompletedTask(notifiedTask)
		return notifiedTask.cancelProgressingTask()
	}

	/**
	 * Registering before running means a completion or stop that arrives during or right after
	 * execute() can already be matched.
	 */
	fun executeTask(notifiedTask: NotifiedTask) {
		ScheduleLogger.executingTask(notifiedTask.taskDetail.notificationKey,
			notifiedTask.taskDetail.mIdAsString)
		McLog.d(TAG, "schedulerNotifiedWork:$notifiedTask")
		addTask(notifiedTask)
		runTask(notifiedTask)
	}

	/**
	 * Returns true whenever a matching task was found, even if handleCompletionEvent itself
	 * returned false. The task is then dropped, so a repeated result for the same detail returns
	 * false.
	 */
	fun onTaskCompletionStateReceived(taskResult: TaskResult): Boolean {
		ScheduleLogger.taskCompleted(taskResult.taskDetail.notificationKey,
			taskResult.isSuccess, taskResult.retry)
		McLog.d(TAG, "onTaskCompletionStateReceived:${taskResult.taskDetail} result:$taskResult")
		val notifiedTask = findNotifiedTask(taskResult.taskDetail)

		if (notifiedTask == null) return false

		McLog.d(TAG, "onTaskCompletionStateReceived handling the task:${taskResult.taskDetail} result:$taskResult")
		notifiedTask.handleCompletionEvent(taskResult)
		removeCompletedTask(notifiedTask)
		return true
	}

	/**
	 * Mirrors cancelProgressingTask: the task is untracked first, and the result comes from the
	 * task's onStopped.
	 */
	fun onTaskStopped(taskDetail: TaskDetail): Boolean {
		McLog.d(TAG, "onStopped:$taskDetail")
		val notifiedTask = findNotifiedTask(taskDetail)
		if (notifiedTask == null) return false

		ScheduleLogger.stoppedTask(notifiedTask.taskDetail.notificationKey)
		McLog.d(TAG, "onStopped: Stopping the task:$taskDetail")
		removeCompletedTask(notifiedTask)
		return notifiedTask.onStopped()
	}

	companion object {
		private const val TAG = "OS_SchedulerNotifiedExecMgr"
	}
}

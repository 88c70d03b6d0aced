package com.telteno.ucf.smarttask

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The listed smart tasks, newest last; adding a task whose id is listed already keeps the old one.
 */
object SmartTaskStore {

    private val mutableTasks = MutableStateFlow<List<SmartTask>>(emptyList())

    val tasks: StateFlow<List<SmartTask>> = mutableTasks

    /** Lists [task]; returns false when a task with its id was listed already. */
    fun add(task: SmartTask): Boolean {
        var added = false
        mutableTasks.update { current ->
            if (current.any { it.id == task.id }) {
                current
            } else {
                added = true
                current + task
            }
        }
        return added
    }

    /** Removes the task with the id of [task]; returns false when none was listed. */
    fun remove(task: SmartTask): Boolean {
        var removed = false
        mutableTasks.update { current ->
            val remaining = current.filterNot { it.id == task.id }
            removed = remaining.size != current.size
            remaining
        }
        return removed
    }
}

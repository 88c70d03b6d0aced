package com.telteno.ucf.smarttask.interfaces

import com.telteno.ucf.pedestal.usecase.UseCase
import com.telteno.ucf.smarttask.SmartTask
import com.telteno.ucf.smarttask.SmartTaskStore

/**
 * Removes a listed smart task; the result tells whether it was listed.
 */
class DeleteSmartTaskUseCase(private val store: SmartTaskStore = SmartTaskStore) : UseCase<SmartTask, Boolean>() {

    override fun execute(input: SmartTask): Boolean = store.remove(input)

    operator fun invoke(task: SmartTask): Boolean = execute(task)
}

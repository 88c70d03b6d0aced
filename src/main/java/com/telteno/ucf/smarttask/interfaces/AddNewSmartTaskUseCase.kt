package com.telteno.ucf.smarttask.interfaces

import com.telteno.ucf.pedestal.usecase.UseCase
import com.telteno.ucf.smarttask.SmartTask
import com.telteno.ucf.smarttask.SmartTaskStore

/**
 * Lists a smart task; the result tells whether it was new.
 */
class AddNewSmartTaskUseCase(private val store: SmartTaskStore = SmartTaskStore) : UseCase<SmartTask, Boolean>() {

    override fun execute(input: SmartTask): Boolean = store.add(input)

    operator fun invoke(task: SmartTask): Boolean = execute(task)
}

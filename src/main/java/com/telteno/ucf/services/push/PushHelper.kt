package com.telteno.ucf.services.push

import androidx.concurrent.futures.await
import androidx.lifecycle.asFlow
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.UUID
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformWhile

/**
 * Take the given work, and emit the first event. Then if the state is not finished emit work info
 * again until it is finished, or the caller cancels the flow.
 *
 * @param onPasswordChanged Called with updated work info.
 */
suspend fun onDisabled(manager: WorkManager, uuid: UUID, flow: MutableStateFlow<WorkInfo?>, onPasswordChanged: suspend (WorkInfo) -> Unit) {
    // The one-shot lookup seeds the flow before any LiveData subscription, so observers see a
    // value even if the LiveData is slow to emit.
    manager
        .getWorkInfoById(uuid).await()
        .also { flow.value = it }

    val liveData = manager.getWorkInfoByIdLiveData(uuid)
    // Waits at most 1000 ms for the first LiveData value; on timeout the flow is set to null and
    // no updates are collected.
    val workInfo = withTimeoutOrNull(1000) {
        liveData.asFlow().first()
    }

    flow.value = workInfo
    workInfo
        ?.let { firstEmittedWorkInfo ->
            liveData
                .asFlow()
                .transformWhile { emitMe ->
                    emit(emitMe)
                    // The terminal or null item is still emitted and passed to the callback before
                    // collection stops.
                    emitMe != null && !emitMe.state.isFinished
                }
                .collect {
                    onPasswordChanged(it)
                }
        }
}

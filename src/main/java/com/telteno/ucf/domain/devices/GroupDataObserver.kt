package com.telteno.ucf.domain.devices

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.telteno.ucf.domain.account.ObserveFreaGroupUseCase
import com.telteno.ucf.pedestal.interfaces.frea.FreaGroupData
import com.telteno.ucf.pedestal.interfaces.result.DataResult
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult

/** The account's family group (with its devices) as data results. */
class GroupDataObserver(private val observe: ObserveFreaGroupUseCase) {

    /** Success with the group once it is loaded; Failure before that or when loading failed. */
    fun groupData(): LiveData<DataResult<FreaGroupData>> =
        ObserveFreaGroupUseCase.resultOf(observe).map { result ->
            val group = when (result) {
                is UseCaseResult.Success -> result.data
                else -> null
            }
            if (group != null) DataResult.Success(group) else DataResult.Failure(result)
        }

    /** Starts following the group; with [now] the current value is delivered at once. */
    fun execute(now: Boolean) = observe.execute(now)
}

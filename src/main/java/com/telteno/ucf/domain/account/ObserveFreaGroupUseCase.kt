/*
 * Bridges the repository's FreA group LiveData into this use case's result LiveData, wrapping each
 * value as UseCaseResult.Success. Each execute call first detaches the source remembered from the
 * previous call, then records and attaches the current one. The Boolean request only decides
 * whether the current value is also posted straight away.
 */
package com.telteno.ucf.domain.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.telteno.ucf.pedestal.interfaces.AccountRepository
import com.telteno.ucf.pedestal.interfaces.frea.FreaGroupData
import com.telteno.ucf.pedestal.usecase.LiveDataUseCase

/**
 * Forwards the repository's FreA group data to the result live data.
 */
class ObserveFreaGroupUseCase (private val accountRepository: AccountRepository):
    LiveDataUseCase<Boolean, FreaGroupData?>() {

    /**
     * Source attached by the previous execute call, or null before the first call; it is kept only
     * so the next call can detach it.
     */
    private var groupDataSource: LiveData<FreaGroupData>? = null

    companion object {
        /**
         * Gives the observer in execute access to the instance's result LiveData for posting.
         */
        fun resultOf(requested: ObserveFreaGroupUseCase):
                MediatorLiveData<com.telteno.ucf.pedestal.interfaces.result.UseCaseResult<FreaGroupData?>> {
            return requested.resultLiveData()
        }
    }

    override fun execute(request: Boolean) {
        //update data one time if requested
        groupDataSource?.let { resultLiveData().removeSource(it) }
        groupDataSource = accountRepository.freaGroupData()

        // With true, the value the LiveData holds now, which may be null, is posted at once rather
        // than only through the observer below.
        if (request) {
            resultLiveData()
                .postValue(
                    com.telteno.ucf.pedestal.interfaces.result.UseCaseResult.Success(
                        accountRepository.freaGroupData().value
                    )
                )
        }
        resultLiveData()
            .addSource(accountRepository.freaGroupData()) {
                resultOf(this).postValue(
                    com.telteno.ucf.pedestal.interfaces.result.UseCaseResult.Success(it)
                )
            }
    }
}

package com.telteno.ucf.screenlock.usecase

import com.telteno.ucf.devicesecurity.usecase.IsDeviceSecureUseCase
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Whether a PIN, pattern, password or SIM lock protects the device, read once for each collection;
 * a failure of the read is reported as the use case's Failure.
 */
class ScreenLockEnabledUseCase(private val isDeviceSecure: IsDeviceSecureUseCase) {

    fun observe(input: Unit): Flow<UseCaseResult<Boolean>> = flow {
        val result: UseCaseResult<Boolean> = try {
            UseCaseResult.Success(isDeviceSecure.execute(input))
        } catch (e: Exception) {
            UseCaseResult.Failure(e)
        }
        emit(result)
    }
}

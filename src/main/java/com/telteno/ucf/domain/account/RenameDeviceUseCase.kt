/*
 * Runs a device rename as a flow use case: buildFlow unpacks RenameDeviceParams into the
 * repository's renameDevice call, and the dispatcher, Dispatchers.IO by default, goes to the
 * FlowUseCase base.
 */
package com.telteno.ucf.domain.account

import com.telteno.ucf.pedestal.interfaces.AccountRepository
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

class RenameDeviceUseCase constructor(
    private val accountRepository: AccountRepository,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
): FlowUseCase<RenameDeviceParams, Unit?>(
    ioDispatcher
) {
    override fun buildFlow(request: RenameDeviceParams): Flow<Unit?> {
        // The argument order must match renameDevice: device, license, then the new name.
        return accountRepository.renameDevice(
            request.deviceUuid,
            request.licenseUuid,
            request.newDeviceName
        )
    }
}

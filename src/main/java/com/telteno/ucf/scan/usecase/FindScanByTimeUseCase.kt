/*
 * Looks up the scan history entry whose date time exactly equals the given value.
 */
package com.telteno.ucf.scan.usecase

import com.telteno.ucf.pedestal.usecase.UseCase
import com.telteno.ucf.scan.data.ScanRepository
import com.telteno.ucf.scan.data.model.ScanHistory

class FindScanByTimeUseCase(private val repository: ScanRepository) : UseCase<Long, ScanHistory.Entry?>() {
    override fun execute(parameters: Long): ScanHistory.Entry? {
        // Returns the first match in entry order, or null when no entry's time is equal.
        return repository.history().entries().find { it.date().time==parameters }
    }

    companion object
}

/*
 * Persists a scan result by passing the given ScanResult straight to the repository's saveResult,
 * returning nothing.
 */
package com.telteno.ucf.e.d

import com.telteno.ucf.e.a.ScanRepository
import com.telteno.ucf.interfaces.m.ScanResult
import com.telteno.ucf.pedestal.c.UseCase

class SaveScanResultUseCase(
    private val repository: ScanRepository
) : UseCase<ScanResult, Unit>() {

    companion object {}

    override fun execute(input: ScanResult) {
        repository.saveResult(input)
    }
}

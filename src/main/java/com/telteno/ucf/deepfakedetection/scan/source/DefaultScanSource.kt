package com.telteno.ucf.deepfakedetection.scan.source

import com.telteno.ucf.pedestal.base.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.BitmapScanner as DeepfakeScanner

internal class DefaultScanSource(
    private val scanner: DeepfakeScanner,
    dispatcher: CoroutineDispatcher
) : FlowUseCase(dispatcher) {

    // The parameter carries no data but must not be null
    override fun execute(params: Any?) =
        (params as Unit).let { scanner.scanCurrent() }
}

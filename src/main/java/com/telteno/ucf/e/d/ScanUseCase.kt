/*
 * Merges the repository's scan status and scan progress streams into one ScanSnapshot posted to
 * the result. Both observers write the same four fields and publish whatever those fields hold, so
 * a snapshot can pair a new status with older progress. execute subscribes both observers, and
 * dispose ends both.
 */
package com.telteno.ucf.e.d

import com.telteno.ucf.e.a.ScanRepository
import com.telteno.ucf.e.a.d.ScanProgress
import com.telteno.ucf.interfaces.m.ScanState
import com.telteno.ucf.pedestal.c.BaseUseCase
import com.telteno.ucf.pedestal.interfaces.g.Result
import com.telteno.ucf.pedestal.interfaces.g.handle
import io.reactivex.observers.DisposableObserver

class ScanUseCase(private val repository: ScanRepository) : BaseUseCase<Unit>() {

    companion object {}

    /**
     * Shared by both observers and reset to zero once a FINISHED or CANCELLED status has been
     * published.
     */
    private var scanned = 0
    private var total = 0
    private var progress = 0.0f
    private var state = ScanState.IDLE

    override fun dispose() {
        statusObserver.dispose()
        progressObserver.dispose()
    }

    private val statusObserver = object : DisposableObserver<Any>() {
        override fun onComplete() {
        }

        override fun onNext(t: Any) {
            (t as Result<ScanState>).handle(onError = { result.postValue(Result.Error(it)) }, onSuccess = {
                when (it) {
                    ScanState.ERROR -> result.postValue(Result.Error(Exception("Scanning error")))
                    else -> {
                        state = it

                        publish()

                        // The reset runs after publish, so the terminal snapshot still carries the
                        // last counts, for example 40 of 50. Only later snapshots show zeros.
                        if (state == ScanState.FINISHED || state == ScanState.CANCELLED) {
                            total = 0
                            scanned = 0
                            progress = 0.0f
                        }
                    }
                }
            }) {}
        }

        override fun onError(e: Throwable) {
        }
    }

    private val progressObserver = object : DisposableObserver<Any>() {
        override fun onComplete() {
        }

        override fun onNext(t: Any) {
            (t as Result<ScanProgress>).handle(onError = { result.postValue(Result.Error(it)) }, onSuccess = {
                total = it.total
                scanned = it.scanned
                if (it.found > 0) {
                    // When found is 0, the previous progress stays, so a stored 0.2 is kept even
                    // if this update reports 0.4.
                    progress = it.progress
                }

                if (it.state == ScanState.CANCELLED || it.state == ScanState.FINISHED) {
                    progress = 0.0f
                }

                if (it.state != ScanState.ERROR) {
                    // Skipped for ERROR progress updates, whose total and scanned values are still
                    // stored.
                    publish()
                }
            }) {}
        }

        override fun onError(e: Throwable) {
        }
    }

    private fun publish() {
        result.postValue(Result.Success(ScanSnapshot(total, scanned, progress, state)))
    }

    override fun execute(params: Unit) {
        repository.scanStatus(statusObserver)
        repository.scanProgress(progressObserver)
    }
}

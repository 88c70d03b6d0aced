/*
 * Mirrors the repository's scan-history LiveData into this use case's own LiveData. execute adds
 * the repository source, and each emitted history is wrapped in Resource.Success and posted.
 */
package com.telteno.ucf.e.d

import androidx.lifecycle.Observer
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.e.a.ScanHistoryRepository
import com.telteno.ucf.e.a.d.ScanHistory
import com.telteno.ucf.pedestal.c.LiveUseCase
import com.telteno.ucf.pedestal.interfaces.g.Resource

class ObserveScanHistoryUseCase(private val repository: ScanHistoryRepository) : LiveUseCase<Unit>() {
    /**
     * Kept as one field so the same observer instance goes to addSource, and each history it
     * receives is forwarded through post.
     */
    private val onHistoryChanged: Observer<ScanHistory> = Observer { history -> post(history) }

    override fun execute(params: Unit) {
        Logger.log("ObserveScanHistoryUseCase", "start ScanHistory active observer")
        liveData().addSource(repository.observeHistory(), onHistoryChanged)
    }

    private fun post(history: ScanHistory) {
        liveData().postValue(Resource.Success(history))
    }

    companion object
}

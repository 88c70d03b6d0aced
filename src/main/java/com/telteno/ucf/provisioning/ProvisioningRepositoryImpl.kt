package com.telteno.ucf.provisioning

import com.telteno.ucf.interfaces.FClock
import com.telteno.ucf.interfaces.ProvisioningDataSource
import com.telteno.ucf.interfaces.ProvisioningRepository
import com.telteno.ucf.interfaces.ProvisioningState
import com.telteno.ucf.interfaces.ProvisioningStateProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Provisioning state of the device: starts from the stored state (else the provider's current
 * one), and on [refresh] loads it from [dataSource] and stores it. A refresh that is not forced is
 * skipped while the stored state is younger than [MAX_AGE_MS].
 */
class ProvisioningRepositoryImpl(
    private val clock: FClock,
    private val dataSource: ProvisioningDataSource,
    private val stateProvider: ProvisioningStateProvider,
    private val store: ProvisioningStore,
) : ProvisioningRepository {

    private val stateFlow = MutableStateFlow(store.load() ?: stateProvider.current())

    override fun state(): StateFlow<ProvisioningState> = stateFlow

    override suspend fun refresh(force: Boolean) {
        val now = clock.currentTime().time
        if (!force && store.load() != null && now - store.savedAt() < MAX_AGE_MS) return
        val loaded = dataSource.load()
        store.save(loaded, now)
        stateFlow.value = loaded
    }

    private companion object {
        const val MAX_AGE_MS = 60 * 60 * 1000L
    }
}

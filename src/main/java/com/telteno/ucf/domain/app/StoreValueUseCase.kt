/*
 * A use case that writes the value carried in StoreValueParams into the injected value store.
 */
package com.telteno.ucf.domain.app

import com.telteno.ucf.pedestal.interfaces.ValueStore
import com.telteno.ucf.pedestal.usecase.UseCase

class StoreValueUseCase(private val valueStore: ValueStore) : UseCase<StoreValueParams, Unit>() {
    override fun execute(params: StoreValueParams) {
        valueStore.storeValue(params.value)
    }
}

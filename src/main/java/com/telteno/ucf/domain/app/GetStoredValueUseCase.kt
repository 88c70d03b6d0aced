/*
 * A parameterless use case that returns the injected value store's current string, or null.
 */
package com.telteno.ucf.domain.app

import com.telteno.ucf.pedestal.interfaces.ValueStore
import com.telteno.ucf.pedestal.usecase.UseCase

class GetStoredValueUseCase(private val valueStore: ValueStore) : UseCase<Unit, String?>() {

    override fun execute(parameters: Unit): String? {
        // A null from the store goes straight back to the caller unchanged.
        return valueStore.readValue()
    }

}

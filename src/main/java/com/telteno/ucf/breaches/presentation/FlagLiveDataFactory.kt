/*
 * Each call creates a new MediatorLiveData flag whose value starts as false rather than null.
 */
package com.telteno.ucf.breaches.presentation

import androidx.lifecycle.MediatorLiveData

internal object FlagLiveDataFactory : () -> MediatorLiveData<Boolean> {
    override fun invoke(): MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        value = false
    }
}

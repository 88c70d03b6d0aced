package com.telteno.ucf.e.e

import androidx.lifecycle.MutableLiveData

/**
 * Creates the LiveData that holds whether protection is running, initially false.
 */
object StateLiveDataFactory : () -> MutableLiveData<Boolean> {
    /**
     * Used as a lazy initializer, so each delegated property gets its own instance starting at
     * false.
     */
    override fun invoke(): MutableLiveData<Boolean> = create()

    private fun create(): MutableLiveData<Boolean> {
        return MutableLiveData<Boolean>().apply {
            value = false
        }
    }
}

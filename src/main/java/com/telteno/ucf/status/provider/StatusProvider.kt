package com.telteno.ucf.status.provider

import androidx.lifecycle.LiveData

/** A feature's state: whether it is provisioned, enabled and active. */
interface StatusProvider {
    fun activeState(): LiveData<Boolean>

    fun enabledState(): LiveData<Boolean>

    fun isProvisioned(): Boolean
}

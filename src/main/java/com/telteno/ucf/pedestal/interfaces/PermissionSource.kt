package com.telteno.ucf.pedestal.interfaces

import androidx.lifecycle.LiveData

/** The permission state of the feature's service, now and as it changes. */
interface PermissionSource {
    fun current(): ServiceInfo

    /** The services' permission states, posted on each change. */
    fun changes(): LiveData<List<ServiceInfo>>
}

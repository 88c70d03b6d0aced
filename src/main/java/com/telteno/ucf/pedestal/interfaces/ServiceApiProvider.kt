package com.telteno.ucf.pedestal.interfaces

import com.telteno.ucf.pedestal.interfaces.api.ServiceApis
import kotlinx.coroutines.flow.Flow

/** Gives the current server APIs, and each new set when the services list changes. */
interface ServiceApiProvider {
    fun serviceApis(): Flow<ServiceApis?>
}

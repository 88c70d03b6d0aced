/*
 * Registers one shared BackendApiImpl as the Koin BackendApi binding, passing the given
 * apiClientData string through unchanged.
 */
package com.telteno.ucf.api.di

import com.telteno.ucf.api.BackendApi
import com.telteno.ucf.api.impl.BackendApiImpl
import org.koin.core.module.Module
import org.koin.dsl.module

fun backendApiModule(apiClientData: String?): Module = module {
    single<BackendApi> {
        BackendApiImpl(get(), get(), get<com.telteno.ucf.pedestal.interfaces.client.ClientInfoProvider>(), apiClientData = apiClientData)
    }
}

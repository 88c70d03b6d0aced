/*
 * Wires the sync feature's objects into Koin modules and exposes them together through `modules`.
 * The core module shares one `HttpClientFactory` and one `ApiClient`, and builds each `DeviceApi`
 * from that client's Retrofit instance. The storage module holds one `DeviceRepository` and one
 * `SyncController` on top of it. The service module builds a fresh handler on every request.
 * `PasswordChangeListener`, `SyncSettings` and `DeviceStateSource` are not declared here, so
 * another loaded module has to supply them or resolution fails.
 */
package com.telteno.ucf.sync.di

import com.telteno.ucf.auth.PasswordChangeListener
import com.telteno.ucf.sync.SyncControllerImpl
import com.telteno.ucf.sync.data.network.ApiClient
import com.telteno.ucf.sync.data.network.HttpClientFactory
import com.telteno.ucf.sync.data.api.DeviceApi
import com.telteno.ucf.sync.data.repository.DeviceRepository
import com.telteno.ucf.sync.data.repository.DeviceRepositoryImpl
import com.telteno.ucf.sync.controller.SyncController
import com.telteno.ucf.sync.domain.handler.ConnectionHandler
import com.telteno.ucf.sync.domain.handler.DeviceAdminActionHandler
import com.telteno.ucf.sync.domain.handler.PolicyHandler
import com.telteno.ucf.sync.domain.handler.ServiceHandler
import com.telteno.ucf.sync.domain.handler.StateHandler
import com.telteno.ucf.sync.provider.ServiceInfoProvider
import com.telteno.ucf.pedestal.core.info.ServiceInfoList
import com.telteno.ucf.pedestal.interfaces.SyncSettings
import com.telteno.ucf.pedestal.interfaces.state.DeviceStateSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

private val coreModule = module {
    single { HttpClientFactory() }
    single { createApiClient(this, it) }
    // A factory, so each lookup creates a new `DeviceApi`, but all of them come from the single
    // shared `ApiClient`.
    factory { createDeviceApi(this, it) }
}

// The API interface is created from the client's Retrofit instance.
private fun createDeviceApi(scope: Scope, holder: ParametersHolder): DeviceApi =
    scope.get<ApiClient>().retrofit().create(DeviceApi::class.java)

private fun createApiClient(scope: Scope, parametersHolder: ParametersHolder) = ApiClient(
    scope.get<HttpClientFactory>(),
    scope.get<PasswordChangeListener>())


/**
 * Each call builds its own one-entry `ServiceInfoList`, so no two handlers share a list instance.
 */
private fun Scope.createServiceHandler(): ServiceHandler = ServiceHandler(
    get(), ServiceInfoList(
        listOf(
            ServiceInfoProvider(
                get()
            )
        )
    )
)

private fun Scope.createPolicyHandler(): PolicyHandler = PolicyHandler(
    get(), ServiceInfoList(
        listOf(
            ServiceInfoProvider(
                get()
            )
        )
    )
)

private fun Scope.createConnectionHandler(): ConnectionHandler = ConnectionHandler(
    get(), ServiceInfoList(
        listOf(
            ServiceInfoProvider(
                get()
            )
        )
    )
)


private fun Scope.createStateHandler(): StateHandler = StateHandler(
    get(), ServiceInfoList(
        listOf(
            ServiceInfoProvider(
                get()
            )
        )
    )
)

private fun Scope.createDeviceAdminActionHandler(): DeviceAdminActionHandler =
    DeviceAdminActionHandler(get(), ServiceInfoList(
        listOf(
            ServiceInfoProvider(
                get()
            )
        )
    ))

/**
 * Factories, so every injection gets a new handler rather than a shared one.
 */
private val serviceModule = module {
    factory { createServiceHandler() }
    factory { createPolicyHandler() }
    factory { createConnectionHandler() }
    factory { createStateHandler() }
    factory { createDeviceAdminActionHandler() }
}

/**
 * As a getter, this reads `allModules` when called, after the file's properties are initialized,
 * rather than capturing it during initialization.
 */
val modules get() = allModules

private val storageModule = module {
    // Koin resolves `DeviceRepository` only when the controller is first created, so declaring the
    // controller before the repository in this module works.
    single { createSyncController(this, it) }
    single { createDeviceRepository(this, it) }
}

// Declared after the modules it lists so that they are already initialized.
private val allModules = listOf(
    coreModule, storageModule, serviceModule
)

/**
 * The repository is a single, so the `DeviceApi` it receives is created once and kept for the
 * repository's whole lifetime.
 */
private fun createDeviceRepository(
    scope: Scope,
    parametersHolder: ParametersHolder
): DeviceRepository = DeviceRepositoryImpl(
    scope.get<DeviceApi>(),
    scope.get<ApiClient>(),
    scope.get<SyncSettings>(),
    scope.get<DeviceStateSource>()
)

private fun createSyncController(scope: Scope, paramHolder: ParametersHolder): SyncController =
    SyncControllerImpl(scope.get<DeviceRepository>(), scope.get<SyncSettings>())

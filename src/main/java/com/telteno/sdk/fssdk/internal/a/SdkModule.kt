/*
 * Declares the Koin module that wires the SDK: the provisioning repository, the account repository
 * and the NotificationsSdk facade are singletons, while services, use cases and the activation
 * interactor are factories created anew on each resolution. Most definitions pass untyped get()
 * calls, so each argument resolves to whatever binding matches the constructor parameter's type. A
 * missing or ambiguous binding therefore shows up only when that definition is first resolved, not
 * when the module is built. getModule hands the module to the caller, who loads it into Koin
 * together with the Context and SdkConfiguration it needs.
 */
@file:JvmName("SdkModule")

package com.telteno.sdk.fssdk.internal.a

import android.content.Context
import com.telteno.sdk.fssdk.NotificationsSdk
import com.telteno.sdk.fssdk.internal.DefaultNotificationsSdk
import com.telteno.ucf.interfaces.ProvisioningDataSource
import com.telteno.ucf.interfaces.ProvisioningRepository
import com.telteno.ucf.interfaces.ProvisioningStateProvider
import com.telteno.ucf.provisioning.ProvisioningRepositoryImpl
import com.telteno.ucf.provisioning.ProvisioningStore
import com.telteno.sdk.fssdk.internal.provisioning.DoormanActivationService
import com.telteno.sdk.fssdk.internal.provisioning.DoormanProfileService
import com.telteno.sdk.fssdk.internal.provisioning.DoormanProvisioning
import com.telteno.ucf.domain.provisioning.IsActiveUseCase
import com.telteno.sdk.fssdk.internal.provisioning.UnreachableAccountRepository
import com.telteno.ucf.domain.account.ObserveFreaGroupUseCase
import com.telteno.ucf.domain.devices.RenameDeviceUseCase
import com.telteno.ucf.domain.app.AppInstallIdUseCase
import com.telteno.ucf.domain.devices.GroupDataObserver
import com.telteno.ucf.domain.devices.ReleaseDeviceLicenseUseCase
import com.telteno.ucf.domain.devices.SyncDevicesUseCase
import com.telteno.ucf.domain.license.CheckLicenseUseCase
import com.telteno.ucf.domain.license.LicenseInfoUseCase
import com.telteno.ucf.domain.provisioning.ActivationStateUseCase
import com.telteno.ucf.domain.provisioning.RefreshLicenseUseCase
import com.telteno.ucf.pedestal.core.network.NetworkBoundResource
import com.telteno.ucf.pedestal.interfaces.AccountRepository
import org.koin.dsl.binds
import com.telteno.sdk.fssdk.internal.provisioning.PreferenceCredentialStore
import com.telteno.sdk.fssdk.internal.provisioning.ServerRegistrationService
import com.telteno.sdk.fssdk.internal.provisioning.StorageActivationListener
import com.telteno.ucf.domain.a.ActivationInteractor
import com.telteno.ucf.domain.activation.ActivateUseCase
import com.telteno.ucf.domain.token.RegisterTokenUseCase
import com.telteno.ucf.domain.token.UnregisterTokenUseCase
import com.telteno.ucf.domain.provisioning.ProvisioningUseCase
import com.telteno.ucf.interfaces.ActivationListener
import com.telteno.ucf.interfaces.DoormanService
import com.telteno.ucf.interfaces.RegistrationService
import com.telteno.ucf.interfaces.credentials.CredentialStore
import com.telteno.ucf.interfaces.profile.ProfileService
import com.telteno.ucf.pedestal.interfaces.SdkConfiguration
import com.telteno.ucf.pedestal.usecase.request.RequestRunner
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import org.koin.dsl.module

private val sdkModule = module {
    // As a single, the ProvisioningStore built from the Context is created once and shared. No
    // definition in this module provides Context, so it must come from the Koin setup.
    single<ProvisioningRepository> {
        ProvisioningRepositoryImpl(
            get(),
            get<ProvisioningDataSource>(),
            get<ProvisioningStateProvider>(),
            ProvisioningStore(get<Context>())
        )
    }

    // The SDK facade is a singleton; its use case dependencies are created once here and kept for
    // its lifetime.
    // Activation of the device with an activation id: registration at the doorman server, then
    // the doorman login of the registered device.
    factory<RegistrationService> { ServerRegistrationService(get<SdkConfiguration>()) }
    factory<DoormanService> { DoormanActivationService(get()) }
    factory<ProfileService> { DoormanProfileService(get()) }
    factory<CredentialStore> { PreferenceCredentialStore(get()) }
    factory<ActivationListener> { StorageActivationListener(get()) }
    // Five collaborators are resolved by parameter type. The RequestRunner is constructed per
    // interactor and the dispatcher is fixed to Dispatchers.IO, so neither can be replaced by a
    // Koin definition.
    factory { ActivationInteractor(get(), get(), get(), get(), get(), RequestRunner(), Dispatchers.IO) }
    factory { ActivateUseCase(get()) }
    factory { ProvisioningUseCase(get()) }
    factory { IsActiveUseCase(get()) }
    factory { ActivationStateUseCase(get()) }
    factory { RefreshLicenseUseCase(get()) }
    factory { CheckLicenseUseCase(get()) }
    factory { AppInstallIdUseCase(get()) }
    factory { NetworkBoundResource() }
    // The licence and the devices of the account.
    single<AccountRepository> { UnreachableAccountRepository() }
    factory { ObserveFreaGroupUseCase(get()) }
    factory { GroupDataObserver(get()) }
    factory { LicenseInfoUseCase(get()) }
    factory { SyncDevicesUseCase(get()) }
    factory { RenameDeviceUseCase(get()) }
    factory { ReleaseDeviceLicenseUseCase(get()) }
    // binds registers ProvisioningDataSource and ProvisioningStateProvider as additional types of
    // this definition. That is how the repository above obtains them.
    factory { DoormanProvisioning(get()) } binds arrayOf(ProvisioningDataSource::class, ProvisioningStateProvider::class)
    factory { RegisterTokenUseCase(get()) }
    factory { UnregisterTokenUseCase(get()) }

    // Lookups are lazy: the four arguments are resolved on the first request for NotificationsSdk,
    // so a missing binding surfaces then.
    single<NotificationsSdk> {
        DefaultNotificationsSdk(get(), get(), get(), get())
    }
}

/**
 * Returns the same module object on every call. Its definitions take effect only once the caller
 * loads it into a Koin application.
 */
fun getModule(): Module = sdkModule

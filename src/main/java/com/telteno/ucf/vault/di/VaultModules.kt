package com.telteno.ucf.vault.di

import android.content.Context
import androidx.lifecycle.LiveData
import com.sdk.vault.client.VaultClient
import com.telteno.ucf.domain.feature.FeatureGate
import com.telteno.ucf.identity.settings.VaultSettings
import com.telteno.ucf.interfaces.FeatureState
import com.telteno.ucf.pedestal.interfaces.network.SystemNetworkState
import com.telteno.ucf.vault.api.VaultApi
import com.telteno.ucf.vault.keys.KeyStorage
import com.telteno.ucf.vault.manager.VaultManager
import com.telteno.ucf.vault.manager.VaultSession
import com.telteno.ucf.vault.storage.VaultStorage
import com.telteno.ucf.vault.telemetry.EventTracker
import com.telteno.ucf.vault.usecase.AreBiometricsRegisteredUseCase
import com.telteno.ucf.vault.usecase.AutofillParsingUseCase
import com.telteno.ucf.vault.usecase.DoesVaultExistUseCase
import com.telteno.ucf.vault.usecase.GetAllCreditCardsUseCase
import com.telteno.ucf.vault.usecase.GetAllIdentitiesUseCase
import com.telteno.ucf.vault.usecase.GetAllWebAccountsUseCase
import com.telteno.ucf.vault.usecase.GetVaultStateUseCase
import com.telteno.ucf.vault.usecase.GetWebAccountUseCase
import com.telteno.ucf.vault.usecase.IsVaultUnlockedUseCase
import com.telteno.ucf.vault.usecase.UnlockVaultWithBiometricsUseCase
import com.telteno.ucf.vault.usecase.UnlockVaultWithMasterKeyUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions of the vault, loaded by the SDK core when the build includes it: the
 * [VaultManager] behind [VaultApi] over one vault client, the feature gate that follows it, and
 * the use cases that the vault and autofill SDKs take.
 */
val vaultModules: Module = module {
    single { VaultClient() }
    single<VaultApi> {
        VaultManager(
            context = get(),
            eventTracker = EventTracker(),
            vaultSession = VaultSession(get()),
            telemetry = get(),
            documentStore = VaultStorage(get<Context>()),
            keyStorage = KeyStorage(VaultSettings(get<Context>())),
            networkMonitor = SystemNetworkState(get())
        )
    }
    // The vault is provisioned when these modules are loaded; it is enabled and active as the
    // manager reports.
    single {
        val api: VaultApi = get()
        FeatureGate(object : FeatureState {
            override fun isProvisioned(): Boolean = true
            override fun enabled(): LiveData<Boolean> = api.enabled
            override fun active(): LiveData<Boolean> = api.isActive
        })
    }
    factory { DoesVaultExistUseCase(get()) }
    factory { AreBiometricsRegisteredUseCase(get()) }
    factory { UnlockVaultWithBiometricsUseCase(get()) }
    factory { UnlockVaultWithMasterKeyUseCase(get()) }
    factory { GetAllWebAccountsUseCase(get()) }
    factory { GetWebAccountUseCase(get()) }
    factory { GetAllCreditCardsUseCase(get()) }
    factory { GetAllIdentitiesUseCase(get()) }
    factory { IsVaultUnlockedUseCase(get()) }
    factory { GetVaultStateUseCase(get()) }
    factory { AutofillParsingUseCase() }
}

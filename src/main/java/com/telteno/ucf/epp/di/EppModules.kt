/*
 * Builds one Koin module in which every binding is a single, so each object is created once per
 * Koin context on first request. The ScanManager is built from SdkConfig and Context,
 * EppScanManager from it, then the use cases. Being a getter, eppModules returns a new list and
 * module each time it is read.
 */
package com.telteno.ucf.epp.di

import android.content.Context
import com.telteno.ucf.epp.scan.EppScanManager
import com.telteno.ucf.epp.usecase.GetAllowedNetworkTypeUseCase
import com.telteno.ucf.epp.usecase.GetPermissionStatusUseCase
import com.telteno.ucf.epp.usecase.GetScanHistoryUseCase
import com.telteno.ucf.epp.usecase.GetServiceStatusUseCase
import com.telteno.ucf.epp.usecase.GetTotalScannedAppsUseCase
import com.telteno.ucf.epp.usecase.GetTotalScannedFilesUseCase
import com.telteno.ucf.epp.usecase.ObserveInfectionsUseCase
import com.telteno.ucf.epp.usecase.ObserveScanEngineErrorsUseCase
import com.telteno.ucf.epp.usecase.ObserveScanningStatesUseCase
import com.telteno.ucf.epp.usecase.RemoveInfectionsUseCase
import com.telteno.ucf.epp.usecase.RequestDeletePermissionUseCase
import com.telteno.ucf.epp.usecase.SetAllowedNetworkTypeUseCase
import com.telteno.ucf.epp.usecase.SetEppActiveUseCase
import com.telteno.ucf.epp.usecase.SetForegroundNotificationUseCase
import com.telteno.ucf.epp.usecase.StartScanUseCase
import com.telteno.ucf.epp.usecase.StopScanUseCase
import com.telteno.ucf.epp.usecase.UpdatePermissionStateUseCase
import com.telteno.ucf.interfaces.scan.ScanApi
import com.telteno.ucf.interfaces.scan.ScanConnection
import com.telteno.ucf.pedestal.interfaces.SdkConfig
import com.telteno.ucf.ultralightmanager.ClientCredentialStore
import com.telteno.ucf.ultralightmanager.ScanManager
import org.koin.dsl.binds
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin modules of endpoint protection: the scan manager over the bound [ScanApi] (which is
 * also the [ScanConnection]) and the use cases that EndpointProtectionImpl takes.
 */
val eppModules: List<Module>
    get() = listOf(
        module {
            // The scan service client, bound under both of its interfaces: one connection.
            single {
                // SdkConfig supplies both the server address and the client id, and
                // ClientCredentialStore gets its own Context.
                val config = get<SdkConfig>()
                ScanManager(get<Context>(), config.serverUrl(), ClientCredentialStore(get<Context>()), config.clientId())
            }.binds(arrayOf(ScanApi::class, ScanConnection::class))
            // Both gets resolve the ScanManager single above, so the scan API and the connection
            // that EppScanManager drives are the same object.
            single { EppScanManager(get<ScanApi>(), get<ScanConnection>()) }
            // A bare get() takes its type from the constructor's parameter, so resolution fails
            // when no loaded module binds that type.
            single { ObserveInfectionsUseCase(get()) }
            single { ObserveScanningStatesUseCase(get()) }
            single { StartScanUseCase(get()) }
            single { StopScanUseCase(get()) }
            single { SetEppActiveUseCase(get()) }
            single { SetForegroundNotificationUseCase(get()) }
            single { RemoveInfectionsUseCase(get()) }
            // These two use cases take the Context itself rather than another binding from this
            // module.
            single { RequestDeletePermissionUseCase(get<Context>()) }
            single { GetPermissionStatusUseCase(get<Context>()) }
            single { UpdatePermissionStateUseCase(get()) }
            single { GetAllowedNetworkTypeUseCase(get()) }
            single { SetAllowedNetworkTypeUseCase(get()) }
            single { GetScanHistoryUseCase(get()) }
            single { GetTotalScannedFilesUseCase(get()) }
            single { GetTotalScannedAppsUseCase(get()) }
            single { GetServiceStatusUseCase(get()) }
            single { ObserveScanEngineErrorsUseCase(get()) }
        }
    )

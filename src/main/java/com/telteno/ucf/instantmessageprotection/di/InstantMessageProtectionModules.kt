package com.telteno.ucf.instantmessageprotection.di

import android.content.Context
import com.telteno.encoder.keyword.KeywordEncoder
import com.telteno.encoder.keyword.KeywordEncoders
import com.telteno.ucf.common.modules.CommonModules
import com.telteno.ucf.core.modules.CoreModules
import com.telteno.ucf.instantmessageprotection.config.ConfigRepository
import com.telteno.ucf.instantmessageprotection.config.ConfigRepositoryImpl
import com.telteno.ucf.instantmessageprotection.data.converter.Converters
import com.telteno.ucf.instantmessageprotection.data.database.DatabaseMigrations
import com.telteno.ucf.instantmessageprotection.data.database.InstantMessageProtectionDatabase
import com.telteno.ucf.instantmessageprotection.data.handler.DeviceAdminHandlerImpl
import com.telteno.ucf.instantmessageprotection.data.policy.AdminEventHandler
import com.telteno.ucf.instantmessageprotection.data.policy.PolicyRepositoryImpl
import com.telteno.ucf.instantmessageprotection.data.repository.MessageRepositoryImpl
import com.telteno.ucf.instantmessageprotection.data.repository.ProtectionStateImpl
import com.telteno.ucf.instantmessageprotection.domain.component.AccessibilityHandler
import com.telteno.ucf.instantmessageprotection.domain.component.AdminProvider
import com.telteno.ucf.instantmessageprotection.domain.component.ClearHistoryUseCase
import com.telteno.ucf.instantmessageprotection.domain.component.DeviceAdminActionUseCase
import com.telteno.ucf.instantmessageprotection.domain.component.DeviceInfoProvider
import com.telteno.ucf.instantmessageprotection.domain.component.DisableProtectionUseCase
import com.telteno.ucf.instantmessageprotection.domain.component.EnableProtectionUseCase
import com.telteno.ucf.instantmessageprotection.domain.component.MessageHistoryUseCase
import com.telteno.ucf.instantmessageprotection.domain.component.PermissionDispatcher
import com.telteno.ucf.instantmessageprotection.domain.component.ProtectionStatusUseCase
import com.telteno.ucf.instantmessageprotection.domain.component.ServiceBinder
import com.telteno.ucf.instantmessageprotection.domain.component.ServiceConnectionUseCase
import com.telteno.ucf.instantmessageprotection.domain.component.StartProtectionUseCase
import com.telteno.ucf.instantmessageprotection.domain.component.StopProtectionUseCase
import com.telteno.ucf.instantmessageprotection.domain.handler.DeviceAdminHandler
import com.telteno.ucf.instantmessageprotection.domain.policy.PolicyRepository
import com.telteno.ucf.instantmessageprotection.domain.repository.MessageRepository
import com.telteno.ucf.instantmessageprotection.domain.repository.ProtectionState
import com.telteno.ucf.instantmessageprotection.service.ProtectionService
import com.telteno.ucf.instantmessageprotection.service.ProtectionServiceImpl
import com.telteno.ucf.instantmessageprotection.system.status.SystemStatusProvider
import com.telteno.ucf.instantmessageprotection.system.status.SystemStatusProviderImpl
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * This file contains definitions for provided objects and
 * Koin-modules used in the feature.
 */

/**
 * Koin modules of the feature, together with the shared modules it relies on.
 */

fun instantMessageProtectionModules(userLabel: String?): List<Module> = CoreModules.modules(userLabel)
    .plus(CommonModules.modules())
    .plus(module {
        /* ========================================================================
         * InstantMessageProtectionDatabase
         * ======================================================================== */
        single { DatabaseMigrations.all() }

        // Requires Context and the database migrations
        single {
            // Context has no definition in this module, so it must already be registered in the
            // Koin graph by the time the database is first requested. Koin resolves definitions
            // lazily, so a missing Context fails only on first access to the database or anything
            // built on it, not when the module list is built. Because this is a single, every DAO
            // and repository shares one database instance within the Koin context.
            get<Context>()
                .run {
                    // The second argument is resolved by type from the migrations single defined
                    // just above. Koin resolves lazily, so that single does not have to be
                    // declared earlier in the block. If its type no longer matches the parameter
                    // type of create, resolution fails at runtime rather than at compile time.
                    InstantMessageProtectionDatabase.create(
                        this,
                        get()
                    )
                }
        }

        // Requires InstantMessageProtectionDatabase
        factory { get<InstantMessageProtectionDatabase>().instantMessageDao() }

        /* ========================================================================
         * Converters
         * ======================================================================== */
        // Requires Context
        single<KeywordEncoder> { KeywordEncoders.create(get()) }

        // Requires KeywordEncoder
        factory { Converters(get()) }

        /* ========================================================================
         * Repositories
         * ======================================================================== */
        // Requires the instant message DAO, Converters and ProtectionState
        single<MessageRepository> { MessageRepositoryImpl(get(), get(), get()) }

        /* ========================================================================
         * Protection State
         * ======================================================================== */
        single<ProtectionState> { ProtectionStateImpl(get(), get()) }

        /* ========================================================================
         * Configurations
         * ======================================================================== */
        factory<ConfigRepository> { ConfigRepositoryImpl(get()) }

        /* ========================================================================
         * AdminEventHandler
         * ======================================================================== */
        // Requires PermissionDispatcher and DeviceInfoProvider
        factory { AdminEventHandler(get(), get(), get()) }

        /* ========================================================================
         * Policy Repository
         * ======================================================================== */
        // Requires Context, SystemStatusProvider, AdminEventHandler
        factory<PolicyRepository> { PolicyRepositoryImpl(get(), get(), get()) }

        /* ========================================================================
         * DeviceAdminHandler
         * ======================================================================== */
        // Requires ProtectionState, MessageRepository and ConfigRepository among others
        factory<DeviceAdminHandler> { DeviceAdminHandlerImpl(get(), get(), get(), get(), get()) }

        /* ========================================================================
         * System status
         * ======================================================================== */
        // Requires AccessibilityHandler
        single<SystemStatusProvider> { SystemStatusProviderImpl(get(), get()) }

        /* ========================================================================
         * Protection Service
         * ======================================================================== */
        // Requires Context, ProtectionState, InstantMessageProtectionDatabase,
        // SystemStatusProvider and ConfigRepository
        single<ProtectionService> { ProtectionServiceImpl(get(), get(), get(), get(), get()) }

        /* ========================================================================
         * AndroidComponents
         * ======================================================================== */
        // Requires Context
        factory { AccessibilityHandler(get()) }

        // Requires Context
        factory { PermissionDispatcher(get()) }

        // Requires ProtectionService
        factory { AdminProvider(get()) }

        // The following require DeviceAdminHandler
        factory { ServiceBinder(get()) }

        // Each use case is a factory, so every injection point gets a fresh instance with its own
        // freshly resolved single dependency. A DeviceAdminHandler or other factory-scoped
        // dependency is likewise rebuilt per use case. Any state that must be shared across use
        // cases therefore has to live in a single, such as ProtectionState, MessageRepository or
        // ProtectionService, not in the use case objects. Turning one of these into a single would
        // make its dependency a long-lived instance and change that sharing.
        factory { EnableProtectionUseCase(get()) }

        factory { DisableProtectionUseCase(get()) }

        factory { ProtectionStatusUseCase(get()) }

        factory { DeviceAdminActionUseCase(get()) }

        factory { MessageHistoryUseCase(get()) }

        factory { ClearHistoryUseCase(get()) }

        // Starting and stopping protection are separate factories with no shared instance between
        // them. Whatever ties a start to its later stop has to be held by the singles they reach
        // through their dependency, not by these objects.
        factory { StartProtectionUseCase(get()) }

        factory { StopProtectionUseCase(get()) }

        factory { ServiceConnectionUseCase(get()) }

        // Requires Context
        factory { DeviceInfoProvider(get()) }
    })

package com.telteno.ucf.instantmessageprotection.di

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.telteno.ucf.domain.state.ProtectionStateSource
import com.telteno.ucf.instantmessageprotection.data.settings.SettingsRepository
import com.telteno.ucf.instantmessageprotection.domain.repository.SettingsProvider
import com.telteno.ucf.instantmessageprotection.domain.verdict.Entry
import com.telteno.ucf.instantmessageprotection.domain.verdict.ProtectionConfig
import com.telteno.ucf.interfaces.FeatureState
import com.telteno.encoder.keyword.KeywordEncoder
import com.telteno.encoder.keyword.KeywordEncoders
import com.telteno.ucf.common.modules.CommonModules
import com.telteno.ucf.core.di.CoreModules
import com.telteno.ucf.domain.e.ProtectionStatusUseCase
import com.telteno.ucf.instantmessageprotection.data.database.InstantMessageProtectionDatabase
import com.telteno.ucf.instantmessageprotection.data.database.Migrations
import com.telteno.ucf.instantmessageprotection.data.notification.MatcherRegistry
import com.telteno.ucf.instantmessageprotection.data.notification.MessageChecker
import com.telteno.ucf.instantmessageprotection.data.repository.RemoteMessageRepository
import com.telteno.ucf.instantmessageprotection.data.store.ScamMessageStore
import com.telteno.ucf.instantmessageprotection.domain.notification.NotificationListener
import com.telteno.ucf.instantmessageprotection.domain.repository.MessageRepository
import com.telteno.ucf.instantmessageprotection.domain.store.InstantMessageSettingStore
import com.telteno.ucf.instantmessageprotection.domain.store.InstantMessageStore
import com.telteno.ucf.instantmessageprotection.manager.InstantMessageProtection
import com.telteno.ucf.instantmessageprotection.manager.InstantMessageProtectionManager
import com.telteno.ucf.instantmessageprotection.feature.state.StateSource
import com.telteno.ucf.instantmessageprotection.domain.usecase.FeedbackSubmitter
import com.telteno.ucf.instantmessageprotection.domain.usecase.MonitorRegistry
import com.telteno.ucf.instantmessageprotection.domain.usecase.MonitoredProviders
import com.telteno.ucf.instantmessageprotection.domain.usecase.ProviderCatalog
import com.telteno.ucf.instantmessageprotection.domain.usecase.ProviderRemover
import com.telteno.ucf.instantmessageprotection.domain.usecase.ReputationChecker
import com.telteno.ucf.instantmessageprotection.domain.usecase.ScannedMessages
import com.telteno.ucf.instantmessageprotection.domain.usecase.StatisticsProvider
import com.telteno.ucf.instantmessageprotection.domain.usecase.UnsafeMessages
import com.telteno.ucf.instantmessageprotection.permission.PermissionChecker
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import org.koin.dsl.binds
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
        single { Migrations.noMigrations() }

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


        /* ========================================================================
         * Stores
         * ======================================================================== */
        // Requires the scam message DAO and the settings provider; one store serves both the
        // message and the settings interface.
        single { ScamMessageStore(get(), get()) } binds arrayOf(
            InstantMessageStore::class,
            InstantMessageSettingStore::class
        )

        // The stored settings, with the defaults of the host's protection configuration.
        single<ProtectionConfig> {
            object : ProtectionConfig {
                override fun cacheSize(): Int = 500
                override fun isAutomaticDetectionEnabled(): Boolean = true
                override fun messageRetentionDays(): Int = 30
                override fun providerTypes(): Set<Entry> = Entry.supportedEntries()
            }
        }
        single<SettingsProvider> { SettingsRepository(get(), get()) }

        /* ========================================================================
         * Repositories
         * ======================================================================== */
        // Requires the message analysis ApiService
        single<MessageRepository> { RemoteMessageRepository(get()) }

        /* ========================================================================
         * Notifications
         * ======================================================================== */
        // Requires the notification gate, the permission checker and the sender rules
        factory { MatcherRegistry(get(), get(), get()) }

        // Requires Context, the state source and the MatcherRegistry
        single { StateSource(get()) }
        single<NotificationListener> { MessageChecker(get(), get(), get()) }

        /* ========================================================================
         * Protection Service
         * ======================================================================== */
        // Requires Context, ProtectionSettings, InstantMessageProtectionDatabase,
        // PermissionHandler and StateReporter
        single<InstantMessageProtection> {
            InstantMessageProtectionManager(get(), get(), get(), get(), get())
        }

        // The service status of the protection: enabled as the user set it, active while it is
        // not disabled.
        factory {
            val protection: InstantMessageProtection = get()
            ProtectionStateSource(object : FeatureState {
                override fun isProvisioned(): Boolean = true
                override fun enabled(): LiveData<Boolean> = protection.enabledState
                override fun active(): LiveData<Boolean> = protection.disabledState.map { !it }
            })
        }

        // Each use case is a factory, so every injection point gets a fresh instance. Any state
        // that must be shared across use cases therefore has to live in a single.
        factory { ProtectionStatusUseCase(get(), get(), Dispatchers.IO) }

        // Use cases of the public instant message protection API
        factory { PermissionChecker(get()) }
        factory { ProviderCatalog(get()) }
        factory { MonitorRegistry(get()) }
        factory { ProviderRemover(get()) }
        factory { MonitoredProviders(get()) }
        factory { ReputationChecker(get(), get()) }
        factory { FeedbackSubmitter(get()) }
        factory { ScannedMessages(get()) }
        factory { UnsafeMessages(get()) }
        factory { StatisticsProvider(get(), get()) }
    })

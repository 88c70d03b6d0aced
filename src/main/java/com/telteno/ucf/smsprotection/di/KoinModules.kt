package com.telteno.ucf.smsprotection.di

import com.telteno.ucf.common.modules.CommonModules
import com.telteno.ucf.core.di.CoreModules
import com.telteno.ucf.analysis.remote.api.ApiService
import com.telteno.ucf.smsprotection.SmsProtection
import com.telteno.ucf.smsprotection.SmsProtectionManager
import com.telteno.ucf.smsprotection.api.SmsProtectionStore
import com.telteno.ucf.smsprotection.component.SmsReceiverController
import com.telteno.ucf.smsprotection.internal.receiver.SmsIntentHandler
import com.telteno.ucf.smsprotection.internal.receiver.SmsProtectionMessageHandler
import com.telteno.ucf.smsprotection.internal.receiver.SmsProtectionReceiver
import com.telteno.ucf.smsprotection.internal.store.SmsProtectionStoreImpl
import com.telteno.ucf.smsprotection.reputation.ReputationService
import com.telteno.ucf.smsprotection.reputation.ReputationServiceImpl
import com.telteno.ucf.smsprotection.settings.SmsProtectionSettings
import com.telteno.ucf.smsprotection.usecase.GetReceiverStateUseCase
import com.telteno.ucf.smsprotection.usecase.UpdateReceiverUseCase
import com.telteno.ucf.pedestal.usecase.action.ActionDispatcher
import com.telteno.ucf.smsprotection.PermissionChecker
import com.telteno.ucf.smsprotection.action.ProtectionActionDispatcher
import com.telteno.ucf.smsprotection.usecase.InitializeProtectionUseCase
import com.telteno.ucf.smsprotection.usecase.MessageReputationUseCase
import com.telteno.ucf.smsprotection.usecase.message.MessageObserverEnabledUseCase
import com.telteno.ucf.smsprotection.usecase.message.MessageStatisticsUseCase
import com.telteno.ucf.smsprotection.usecase.message.MessageVerdictsUseCase
import com.telteno.ucf.smsprotection.usecase.message.SetMessageObserverStateUseCase
import org.koin.dsl.module

/**
 * The Core and Common modules come first in the combined list, and the SMS protection
 * definitions follow them. reportPath, which may be null, is passed only to CoreModules.
 */
@Suppress("LongMethod", "ktlint:max-line-length")
fun smsProtectionModules(reportPath: String?) =
    CoreModules.modules(reportPath) +
        CommonModules.modules() + module {
            // ------------------------------------------------------------------------------------
            // Base
            single<SmsProtection> {
                // The fifth constructor argument keeps its default value
                SmsProtectionManager(
                    get(),
                    get(),
                    get(),
                    get(),
                    smsReceiverController = get()
                )
            }
            // The settings, event and context types below are factories, so every lookup gets a
            // fresh object; none of them can keep state across lookups.
            factory<SmsProtectionSettings> {
                SmsProtectionSettings(
                    get()
                )
            }
            factory<SmsReceiverController> {
                SmsReceiverController(
                    get()
                )
            }
            factory<GetReceiverStateUseCase> {
                GetReceiverStateUseCase(
                    get()
                )
            }
            factory<UpdateReceiverUseCase> {
                UpdateReceiverUseCase(
                    get()
                )
            }
            // Registered as a single, so every consumer of SmsProtectionStore shares one
            // SmsProtectionStoreImpl instance and any state it holds; making this a factory
            // would give each consumer its own copy.
            single<SmsProtectionStore> {
                SmsProtectionStoreImpl(
                    get(),
                    get()
                )
            }

            // ------------------------------------------------------------------------------------
            // Internal
            single<SmsProtectionReceiver> {
                // Takes no dependencies, so it can be created before any other definition is
                // resolved.
                SmsProtectionReceiver()
            }
            // ReputationServiceImpl is the only ReputationService binding, and as a single it is
            // created once, on first lookup.
            single<ReputationService> {
                ReputationServiceImpl(
                    get<ApiService>()
                )
            }
            // A new SmsProtectionMessageHandler is built on each lookup, while the singles it may
            // depend on stay shared.
            factory<SmsIntentHandler> {
                SmsProtectionMessageHandler(
                    get(),
                    get(),
                    get()
                )
            }

            // ------------------------------------------------------------------------------------
            // The use cases and parts that the SDK's message protection calls
            single { PermissionChecker(get()) }
            single { InitializeProtectionUseCase(get(), get()) }
            single<ActionDispatcher> { ProtectionActionDispatcher(get()) }
            factory { MessageReputationUseCase(get()) }
            factory { MessageVerdictsUseCase(get()) }
            factory { MessageStatisticsUseCase(get()) }
            factory { SetMessageObserverStateUseCase(get()) }
            factory { MessageObserverEnabledUseCase(get()) }
        }

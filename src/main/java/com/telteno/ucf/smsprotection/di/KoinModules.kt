package com.telteno.ucf.smsprotection.di

import com.telteno.ucf.platform.di.PlatformModule
import com.telteno.ucf.core.di.CoreModules
import com.telteno.ucf.pedestal.service.registry.ServiceRegistry
import com.telteno.ucf.smsprotection.SmsProtectionManager
import com.telteno.ucf.smsprotection.SmsProtectionManagerImpl
import com.telteno.ucf.smsprotection.adapter.ServiceInfoAdapter
import com.telteno.ucf.smsprotection.settings.ContextProvider
import com.telteno.ucf.smsprotection.settings.SmsContext
import com.telteno.ucf.smsprotection.settings.SmsSettings
import com.telteno.ucf.smsprotection.settings.SmsSettingsDefault
import com.telteno.ucf.smsprotection.settings.SmsSettingsDetail
import com.telteno.ucf.smsprotection.settings.AdminActionReceiverD
import com.telteno.ucf.smsprotection.settings.event.AdminActionReceiverE
import com.telteno.ucf.smsprotection.settings.event.SmsEventBase
import com.telteno.ucf.smsprotection.settings.event.SmsEventDefault
import com.telteno.ucf.smsprotection.settings.event.SmsEventHandler
import com.telteno.ucf.smsprotection.settings.event.SmsEventPolicy
import com.telteno.ucf.smsprotection.policy.SmsPolicy
import com.telteno.ucf.smsprotection.info.ServiceInfoBase
import com.telteno.ucf.smsprotection.info.ServiceInfoImpl
import com.telteno.ucf.smsprotection.internal.state.AdminActionReceiverInternal
import com.telteno.ucf.smsprotection.internal.state.SmsProtectionState
import com.telteno.ucf.smsprotection.internal.accessibility.AccessibilityPolicy
import com.telteno.ucf.smsprotection.internal.receiver.SmsProtectionReceiver
import com.telteno.ucf.smsprotection.internal.receiver.SmsReceiverBase
import com.telteno.ucf.smsprotection.internal.receiver.SmsReceiverImpl
import org.koin.dsl.module

/**
 * The Core and Platform modules come first in the combined list, and the SMS protection
 * definitions follow them. reportPath, which may be null, is passed only to CoreModules.
 */
@Suppress("LongMethod", "ktlint:max-line-length")
fun smsProtectionModules(reportPath: String?) =
    CoreModules.modules(reportPath) +
        PlatformModule.module() + module {
            // ------------------------------------------------------------------------------------
            // Base
            single<SmsProtectionManager> {
                // The fifth constructor argument keeps its default value
                SmsProtectionManagerImpl(
                    get(),
                    get(),
                    get(),
                    get(),
                    smsContext = get()
                )
            }
            // The settings, event and context types below are factories, so every lookup gets a
            // fresh object; none of them can keep state across lookups.
            factory<SmsSettingsDefault> {
                SmsSettingsDefault(
                    get()
                )
            }
            factory<SmsSettingsDetail> {
                SmsSettingsDetail(
                    get()
                )
            }
            factory<SmsSettings> {
                SmsSettings(
                    get()
                )
            }
            factory<SmsEventPolicy> {
                SmsEventPolicy(
                    get()
                )
            }
            factory<SmsEventHandler> {
                SmsEventHandler(
                    get()
                )
            }
            factory<SmsEventDefault> {
                SmsEventDefault(
                    get()
                )
            }
            factory<SmsEventBase> {
                SmsEventBase(
                    get()
                )
            }
            factory<SmsContext> {
                SmsContext(
                    get()
                )
            }
            factory<ContextProvider> {
                ContextProvider(
                    get()
                )
            }
            factory<AdminActionReceiverD> {
                AdminActionReceiverD(
                    get()
                )
            }
            factory<AdminActionReceiverE> {
                AdminActionReceiverE(
                    get()
                )
            }
            // Registered as a single, so every consumer of SmsProtectionState shares one
            // AdminActionReceiverInternal instance and any state it holds; making this a factory
            // would give each consumer its own copy.
            single<SmsProtectionState> {
                AdminActionReceiverInternal(
                    get(),
                    get(),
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
            // AccessibilityPolicy is the only SmsPolicy binding, and as a single it is created
            // once, on first lookup.
            single<SmsPolicy> {
                AccessibilityPolicy(
                    get(),
                    get()
                )
            }
            // A new SmsReceiverImpl is built on each lookup, while the SmsProtectionReceiver and
            // SmsPolicy it may depend on are singles and stay shared.
            factory<SmsReceiverBase> {
                SmsReceiverImpl(
                    get(),
                    get(),
                    get()
                )
            }

            // ------------------------------------------------------------------------------------
            // Integration
            factory<ServiceInfoBase> {
                // Bound as a factory, so each lookup of ServiceInfoBase builds a new
                // ServiceInfoImpl; nothing is shared between callers.
                ServiceInfoImpl(
                    get()
                )
            }
            // The registry is built once, with a list holding only the ServiceInfoAdapter. Further
            // services must be appended to this list, because the registry is created a single
            // time and is not rebuilt.
            single<ServiceRegistry> {
                ServiceRegistry(
                    listOf(
                        ServiceInfoAdapter(
                            get()
                        )
                    )
                )
            }
        }

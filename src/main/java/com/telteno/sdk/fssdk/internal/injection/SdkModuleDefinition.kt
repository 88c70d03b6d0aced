/*
 * Adds fourteen singleton bindings, one per SDK interface, to a Koin module, using internal Koin
 * APIs that the file-level suppressions and opt-in make reachable. invoke forwards to defineSdks,
 * so the object itself can serve as a module-building function. Each block pairs an interface
 * class with its own Definition object, wraps them in a root-scoped BeanDefinition, turns that
 * into a singleton factory, and marks the factory for eager creation when the module asks for it.
 * The blocks share nothing but the module they write into, and each keys on a distinct class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.telteno.sdk.fssdk.internal.injection

import com.bea.xml.stream.AppKeyTypes
import com.telteno.sdk.fssdk.BreachNewsSdk
import com.telteno.sdk.fssdk.DeepfakeDetectionSdk
import com.telteno.sdk.fssdk.EndpointProtectionSdk
import com.telteno.sdk.fssdk.IdentityInsuranceSdk
import com.telteno.sdk.fssdk.IdentityMonitoringSdk
import com.telteno.sdk.fssdk.InstantMessageProtectionSdk
import com.telteno.sdk.fssdk.MessageProtectionSdk
import com.telteno.sdk.fssdk.PersonalDataCleanupSdk
import com.telteno.sdk.fssdk.ProvisioningSdk
import com.telteno.sdk.fssdk.SecureBrowsingSdk
import com.telteno.sdk.fssdk.SocialMediaMonitoringSdk
import com.telteno.sdk.fssdk.SystemAdvisorSdk
import com.telteno.sdk.fssdk.VaultAutofillSdk
import com.telteno.sdk.fssdk.VaultSdk
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

// Registers every SDK entry point as a root-scoped singleton in the given Koin module.
internal object SdkModuleDefinition: Function1<Module, Unit> {

    /**
     * Because the object is a Function1<Module, Unit>, Kotlin also accepts it where a Module.() ->
     * Unit lambda is expected, and such a call reaches this override.
     */
    override fun invoke(module: Module) {
        defineSdks(module)
    }

    /**
     * Each run block keeps its definition and factory locals from leaking into the next. To add an
     * SDK, copy one block and change only the interface class and the Definition object.
     */
    fun defineSdks(module: Module) {
        run {
            // The explicit Definition<EndpointProtectionSdk> type makes the compiler check that
            // the object has the Scope.(ParametersHolder) -> T shape Koin calls to build the
            // instance.
            val definition: Definition<EndpointProtectionSdk> = EndpointProtectionDefinition
            // The BeanDefinition arguments are, in order: the root scope qualifier, so the
            // instance lives as long as the Koin application; the primary class; a null name
            // qualifier, so lookups match by class alone; the definition; Kind.Singleton, so one
            // instance is built and reused; and an empty secondary-type list, so no supertype
            // resolves to this instance.
            val factory = AppKeyTypes.createSingleFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, EndpointProtectionSdk::class, null, definition, Kind.Singleton, emptyList()), module)
            // _createdAtStart holds the flag the module was declared with. When it is true,
            // prepareForCreationAtStart marks the factory so Koin builds it during startup instead
            // of on first get. For example, module(createdAtStart = true) makes all fourteen SDKs
            // instantiate at startKoin.
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }

        run {
            // Only the interface class and its Definition object differ from the block above, so
            // this singleton is keyed on IdentityMonitoringSdk::class.
            val definition: Definition<IdentityMonitoringSdk> = IdentityMonitoringDefinition
            val factory = AppKeyTypes.createSingleFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, IdentityMonitoringSdk::class, null, definition, Kind.Singleton, emptyList()), module)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }

        run {
            val definition: Definition<IdentityInsuranceSdk> = IdentityInsuranceDefinition
            val factory = AppKeyTypes.createSingleFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, IdentityInsuranceSdk::class, null, definition, Kind.Singleton, emptyList()), module)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }

        run {
            // VaultSdk and VaultAutofillSdk get separate singletons. With empty secondary types, a
            // request for one class never returns the other's instance.
            val definition: Definition<VaultSdk> = VaultDefinition
            val factory = AppKeyTypes.createSingleFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, VaultSdk::class, null, definition, Kind.Singleton, emptyList()), module)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }

        run {
            val definition: Definition<VaultAutofillSdk> = VaultAutofillDefinition
            val factory = AppKeyTypes.createSingleFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, VaultAutofillSdk::class, null, definition, Kind.Singleton, emptyList()), module)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }

        run {
            val definition: Definition<ProvisioningSdk> = ProvisioningDefinition
            val factory = AppKeyTypes.createSingleFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ProvisioningSdk::class, null, definition, Kind.Singleton, emptyList()), module)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }

        run {
            val definition: Definition<BreachNewsSdk> = BreachNewsDefinition
            val factory = AppKeyTypes.createSingleFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, BreachNewsSdk::class, null, definition, Kind.Singleton, emptyList()), module)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }

        run {
            val definition: Definition<SocialMediaMonitoringSdk> = SocialMediaMonitoringDefinition
            val factory = AppKeyTypes.createSingleFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, SocialMediaMonitoringSdk::class, null, definition, Kind.Singleton, emptyList()), module)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }

        run {
            val definition: Definition<MessageProtectionSdk> = MessageProtectionDefinition
            val factory = AppKeyTypes.createSingleFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, MessageProtectionSdk::class, null, definition, Kind.Singleton, emptyList()), module)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }

        run {
            val definition: Definition<InstantMessageProtectionSdk> = InstantMessageProtectionDefinition
            // The argument list wraps here only for length and matches the other blocks.
            val factory = AppKeyTypes.createSingleFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, InstantMessageProtectionSdk::class, null, definition, Kind.Singleton,
            emptyList()), module)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }

        run {
            val definition: Definition<PersonalDataCleanupSdk> = PersonalDataCleanupDefinition
            val factory = AppKeyTypes.createSingleFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, PersonalDataCleanupSdk::class, null, definition, Kind.Singleton,
            emptyList()), module)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }

        run {
            val definition: Definition<SecureBrowsingSdk> = SecureBrowsingDefinition
            val factory = AppKeyTypes.createSingleFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, SecureBrowsingSdk::class, null, definition, Kind.Singleton, emptyList()), module)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }

        run {
            val definition: Definition<SystemAdvisorSdk> = SystemAdvisorDefinition
            val factory = AppKeyTypes.createSingleFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, SystemAdvisorSdk::class, null, definition, Kind.Singleton, emptyList()), module)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }

        run {
            // This is the last registration. Adding an SDK means a new block like this plus its
            // import, because nothing else in this file counts or lists the SDKs.
            val definition: Definition<DeepfakeDetectionSdk> = DeepfakeDetectionDefinition
            val factory = AppKeyTypes.createSingleFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, DeepfakeDetectionSdk::class, null, definition, Kind.Singleton, emptyList()), module)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(factory)
            }
            KoinDefinition(module, factory)
        }
    }
}

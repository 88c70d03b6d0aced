package com.telteno.sdk.fssdk.internal.di

import com.telteno.ucf.domain.actions.ActionInteractor
import com.telteno.ucf.domain.actions.ServiceInfoStep
import com.telteno.ucf.domain.base.ServiceInteractor
import com.telteno.ucf.domain.messaging.MessagingInteractor
import com.telteno.ucf.domain.messaging.MessagingStatusInteractor
import com.telteno.ucf.engine.catalog.createCatalogModule
import com.telteno.ucf.pedestal.core.chain.DefaultStep
import com.telteno.ucf.pedestal.core.chain.StepChain
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.module
import pages.createPagesModule

/**
 * Empty modules still load and can be filled without changing the list order below.
 */
private val receiverModule = org.koin.dsl.module {
}

private val messagingModule = org.koin.dsl.module {
    factory { MessagingInteractor(get(), get()) }
    factory { MessagingStatusInteractor(get(), get(), get()) }
}

private val actionModule = org.koin.dsl.module {
    // Built with factory, so each request gets a new interactor and a new step chain; nothing is
    // shared between callers.
    factory {
        ActionInteractor(
            get(),
            get(),
            get(),
            get(),
            get(),
            StepChain(
                listOf(
                    ServiceInfoStep(get()),
                    DefaultStep()
                )
            ),
            Dispatchers.IO
        )
    }
}

private val platformModule = module {
}

private val guardModule = module {
    // Each factory object is passed as the definition lambda, so Koin calls its invoke with the
    // scope and parameters.
    factory(definition = GuardStatusReaderFactory)
    factory(definition = GuardStatusWriterFactory)
    factory(definition = GuardStatusObserverFactory)
    factory(definition = GuardStatusResetterFactory)
}

private val featureModule = module {
}

private val serviceModule = module {
    // Work is handed to Dispatchers.IO, so callers need not switch threads themselves.
    factory { ServiceInteractor(get(), Dispatchers.IO) }
}

private val coreModule = createCatalogModule()

private val pagesModule = createPagesModule()

// Koin modules of the SDK, in the order they are loaded.
val modules = listOf(
    receiverModule,
    coreModule,
    messagingModule,
    actionModule,
    platformModule,
    guardModule,
    featureModule,
    pagesModule,
    serviceModule
)

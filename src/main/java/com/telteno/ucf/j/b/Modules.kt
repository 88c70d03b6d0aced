/*
 * Declares Koin dependency definitions: one shared Repository, and five types built anew on each
 * lookup, each wired to that shared Repository. ServiceContext, PasswordStore and the two
 * type-inferred dependencies must be defined elsewhere in the same container, or resolution fails.
 */
package com.telteno.ucf.j.b

import com.telteno.ucf.i.PasswordStore
import com.telteno.ucf.j.c.Account
import com.telteno.ucf.j.c.AddressInformationProvider
import com.telteno.ucf.j.c.Client
import com.telteno.ucf.j.c.Contact
import com.telteno.ucf.j.c.Device
import com.telteno.ucf.j.d.Repository
import com.telteno.ucf.j.e.RepositoryImpl
import com.telteno.ucf.pedestal.interfaces.ServiceContext
import org.koin.dsl.module

/**
 * With single, Koin builds RepositoryImpl once, on first request, and returns that same instance
 * to every consumer.
 */
private val singletonDefinitions = module {
    // The two parameters after the password store keep their default values.
    single<Repository> {
        RepositoryImpl(
            context = get<ServiceContext>(),
            passwordStore = get<PasswordStore>(),
            serviceInfos = get(),
            callbacks = get()
        )
    }
}

private val coreDefinitions = module {
    // Each factory creates a fresh object per lookup, but all of them share the singleton
    // Repository.
    factory<Contact> {
        Contact(repository = get<Repository>())
    }

    factory<AddressInformationProvider> {
        AddressInformationProvider(repository = get<Repository>())
    }

    factory<Client> {
        Client(repository = get<Repository>())
    }

    factory<Device> {
        Device(repository = get<Repository>())
    }

    factory<Account> {
        Account(repository = get<Repository>())
    }
}

/**
 * Both modules must be loaded together, since coreDefinitions needs the Repository from
 * singletonDefinitions.
 */
val modules = listOf(coreDefinitions, singletonDefinitions)

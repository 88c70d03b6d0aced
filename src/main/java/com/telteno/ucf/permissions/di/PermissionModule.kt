/*
 * Declares the Koin bindings for permission checks: the three checkers are built fresh on each
 * request, while the manager and store are shared singletons.
 */
package com.telteno.ucf.permissions.di

import com.telteno.ucf.permissions.PermissionManager
import com.telteno.ucf.permissions.PermissionManagerImpl
import com.telteno.ucf.f.ContactLookup
import com.telteno.ucf.f.NotificationsEnabledCheck
import com.telteno.ucf.f.permissionapi
import com.telteno.ucf.permissions.usecase.store.PermissionStore
import com.telteno.ucf.permissions.usecase.store.PermissionStoreImpl
import org.koin.dsl.module

val permissionModule = module {
    factory { ContactLookup(get()) }
    factory { permissionapi(get()) }
    factory { NotificationsEnabledCheck(get()) }
    single<PermissionManager> {
        // The singleton manager keeps the checker instances it received when first created, even
        // though their factories would otherwise make new ones.
        PermissionManagerImpl(get<permissionapi>(), get<NotificationsEnabledCheck>())
    }
    single<PermissionStore> { PermissionStoreImpl() }
}

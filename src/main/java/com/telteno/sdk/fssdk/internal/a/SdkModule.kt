@file:JvmName("SdkModule")

package com.telteno.sdk.fssdk.internal.a

import android.content.Context
import com.telteno.sdk.fssdk.NotificationsSdk
import com.telteno.sdk.fssdk.internal.DefaultNotificationsSdk
import com.telteno.ucf.interfaces.ProvisioningDataSource
import com.telteno.ucf.interfaces.ProvisioningRepository
import com.telteno.ucf.interfaces.ProvisioningStateProvider
import com.telteno.ucf.provisioning.ProvisioningRepositoryImpl
import com.telteno.ucf.provisioning.ProvisioningStore
import org.koin.core.module.Module
import org.koin.dsl.module

private val sdkModule = module {
    // One repository per Koin context, so every factory-made use case reads the same provisioning
    // store.
    single<ProvisioningRepository> {
        // The first argument's type is inferred from the constructor, so changing that parameter
        // type changes what Koin looks up.
        ProvisioningRepositoryImpl(
            get(),
            get<ProvisioningDataSource>(),
            get<ProvisioningStateProvider>(),
            ProvisioningStore(get<Context>())
        )
    }

    // The SDK facade is a singleton; its use case dependencies are created once here and kept for
    // its lifetime.
    single<NotificationsSdk> {
        DefaultNotificationsSdk(get(), get(), get(), get())
    }
}

/**
 * Always returns the same module instance rather than building a new one.
 */
fun getModule(): Module = sdkModule

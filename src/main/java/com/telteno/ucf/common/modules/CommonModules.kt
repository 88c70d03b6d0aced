package com.telteno.ucf.common.modules

import androidx.work.WorkManager
import com.telteno.ucf.utils.AppStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions that several feature modules share: the work manager, a background scope that
 * lives as long as the app, and the SDK's folder.
 */
object CommonModules {

    private val commonModule = module {
        single { WorkManager.getInstance(get()) }
        single<CoroutineScope> { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
        single { AppStorage(get()) }
    }

    fun modules(): List<Module> = listOf(commonModule)
}

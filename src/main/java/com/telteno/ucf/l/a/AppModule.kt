/*
 * Koin module that takes PackageManager from the injected Context. PackageManager, DefaultSource
 * and the AccessibilityHandler (an FsAccessibilityService) are singletons, while each lookup of
 * PackageRepository, PackageInfoProvider or PackageScanner builds a new instance.
 */
package com.telteno.ucf.l.a

import android.content.Context
import android.content.pm.PackageManager
import com.telteno.ucf.l.b.DefaultSource
import com.telteno.ucf.l.b.PackageInfoProvider
import com.telteno.ucf.l.b.PackageRepository
import com.telteno.ucf.l.b.PackageScanner
import com.telteno.ucf.l.d.FsAccessibilityService
import com.telteno.ucf.l.e.AccessibilityHandler
import org.koin.dsl.module

internal val appModule = module {
    single<PackageManager> { get<Context>().packageManager }
    factory { PackageRepository(get(),get()) }
    factory { PackageInfoProvider(get()) }
    factory { PackageScanner(get(),get()) }
    single<DefaultSource> { DefaultSource() }
    single<AccessibilityHandler> {  FsAccessibilityService()}
}

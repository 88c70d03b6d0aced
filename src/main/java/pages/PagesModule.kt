package pages

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module of the SDK pages, loaded with the SDK's core modules (see
 * com.telteno.sdk.fssdk.internal.di.SdkModules). No page of this build registers a definition in
 * it, so it stays empty; it keeps its place in the module list.
 */
fun createPagesModule(): Module = module { }

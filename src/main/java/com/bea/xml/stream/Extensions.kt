@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.bea.xml.stream

import org.koin.core.component.KoinComponent
import org.koin.core.scope.Scope

/** Logs a warning that names this unexpected value. */
fun Any?.w(message: String, tag: String) = AppKeyTypes.w(this, message, tag)

/** The Koin scope that this component resolves from: the root scope of its Koin. */
fun KoinComponent.koinScope(): Scope = getKoin().scopeRegistry.rootScope

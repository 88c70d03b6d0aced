package com.telteno.ucf.pedestal.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/** Base of a feature: the dispatcher its work runs on and a scope bound to it. */
abstract class BaseFeature(protected val dispatcher: CoroutineDispatcher) {
    protected val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher)
}

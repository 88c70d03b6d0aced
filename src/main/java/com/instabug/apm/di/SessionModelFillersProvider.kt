/*
 * Caches the array from sessionModelFillersInitializer on the first invoke, and later calls return
 * the same instance.
 */
package com.instabug.apm.di

import com.instabug.apm.networking.mapping.sessions.SessionModelFiller

class SessionModelFillersProvider : Provider<Array<SessionModelFiller>> {

    private val sessionModelFillers by lazy(sessionModelFillersInitializer)
    override fun invoke() = sessionModelFillers
}

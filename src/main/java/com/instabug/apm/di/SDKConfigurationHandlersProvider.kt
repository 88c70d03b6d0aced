/*
 * Runs handlersInitializer once, on the first invoke, and returns the cached array on every later
 * call.
 */
package com.instabug.apm.di

import com.instabug.apm.configuration.ConfigurationHandler

class SDKConfigurationHandlersProvider : Provider<Array<ConfigurationHandler>> {

    private val handlers by lazy(handlersInitializer)
    override fun invoke() = handlers
}

/*
 * Builds the readiness-manager array from managersInitializer on the first invoke, then returns
 * that same array.
 */
package com.instabug.apm.di

import com.instabug.apm.v3_session_data_readiness.APMSessionReadinessManager

class APMSessionReadinessManagersProvider : Provider<Array<APMSessionReadinessManager>> {

    private val managers by lazy(managersInitializer)
    override fun invoke() = managers
}

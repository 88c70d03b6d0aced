/*
 * Binds EulaTokenServiceImpl as the EulaTokenService, so any component that installs this module
 * hands the implementation to whoever injects the interface.
 */
package com.zenrivio.oauth.cloudservice.eulatoken.dagger

import com.zenrivio.oauth.cloudservice.eulatoken.EulaTokenService
import com.zenrivio.oauth.cloudservice.eulatoken.EulaTokenServiceImpl
import dagger.Binds
import dagger.Module

@Module
abstract class EulaTokenServiceModule {
    @Binds
    abstract fun bindEulaTokenService(impl: EulaTokenServiceImpl): EulaTokenService
}

/*
 * Binds RefreshTokenServiceImpl as the RefreshTokenService, so anything that injects the interface
 * from a component installing this module receives that implementation.
 */
package com.zenrivio.oauth.cloudservice.refreshtoken.dagger

import com.zenrivio.oauth.cloudservice.refreshtoken.RefreshTokenService
import com.zenrivio.oauth.cloudservice.refreshtoken.RefreshTokenServiceImpl
import dagger.Binds
import dagger.Module

@Module
abstract class RefreshTokenServiceModule {
    @Binds
    abstract fun bindRefreshTokenService(impl: RefreshTokenServiceImpl): RefreshTokenService
}

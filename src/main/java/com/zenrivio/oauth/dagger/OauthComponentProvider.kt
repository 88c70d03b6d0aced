package com.zenrivio.oauth.dagger

/** Implemented by the application, which holds the oauth component. */
interface OauthComponentProvider {
    fun getOauthComponent(): OauthComponent
}

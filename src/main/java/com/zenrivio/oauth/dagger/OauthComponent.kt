/*
 * Defines the OauthScope subcomponent that injects the OTP, logout and anonymous-token actions,
 * the custom-claims action and the logout event. Its modules supply the token manager, external
 * data providers, auth-token, OTP, logout and anonymous-token services, and the Retrofit setup.
 * Because the component carries OauthScope, scoped bindings such as the token manager and the
 * external data providers are created once per component instance and shared by everything it
 * injects. Each inject method fills the @Inject members of exactly one target type, so a new
 * action type needs its own method here before it can be injected.
 */
package com.zenrivio.oauth.dagger

import com.zenrivio.oauth.action.FetchAnonymousTokenAction
import com.zenrivio.oauth.action.FetchAnonymousTokenAfterCspAction
import com.zenrivio.oauth.action.LogoutServiceAction
import com.zenrivio.oauth.action.ReqeustOTPAction
import com.zenrivio.oauth.action.ResendOtpAction
import com.zenrivio.oauth.action.VerifyOTPAction
import com.zenrivio.oauth.cloudservice.anonymoustoken.dagger.AnonymousTokenServiceModule
import com.zenrivio.oauth.cloudservice.auth0customclaims.action.GenerateCustomClaimsAction
import com.zenrivio.oauth.cloudservice.authtoken.dagger.AuthTokenServiceModule
import com.zenrivio.oauth.cloudservice.dagger.OauthRetrofitModule
import com.zenrivio.oauth.cloudservice.logoutservice.dagger.LogoutServiceImplModule
import com.zenrivio.oauth.cloudservice.otp.dagger.OTPServiceModule
import com.zenrivio.oauth.event.LogoutEvent
import com.zenrivio.oauth.providers.dagger.ExternalDataProviderModule
import dagger.Subcomponent

@OauthScope
@Subcomponent(
    modules = [TokenManagerModule::class, ExternalDataProviderModule::class, AuthTokenServiceModule::class,
        OauthRetrofitModule::class, OTPServiceModule::class, LogoutServiceImplModule::class,
        AnonymousTokenServiceModule::class]
)
interface OauthComponent {
    fun inject(action: ReqeustOTPAction)
    fun inject(action: VerifyOTPAction)
    fun inject(action: ResendOtpAction)
    fun inject(action: LogoutServiceAction)
    fun inject(action: FetchAnonymousTokenAction)
    fun inject(action: FetchAnonymousTokenAfterCspAction)
    fun inject(event: LogoutEvent)
    fun inject(action: GenerateCustomClaimsAction)
}

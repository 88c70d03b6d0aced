/*
 * Builds the OTP client for dependency injection: a Retrofit instance named "OTPService" is made
 * from the shared "Oauth" Gson and OkHttpClient. The send and verify API interfaces are generated
 * from that instance, and both are passed with the external data providers into one OTPService.
 * Only the service carries a scope.
 */
package com.zenrivio.oauth.cloudservice.otp.dagger

import com.google.gson.Gson
import com.zenrivio.oauth.cloudservice.otp.OTPReqeustServiceImpl
import com.zenrivio.oauth.cloudservice.otp.OTPService
import com.zenrivio.oauth.cloudservice.otp.SendOTPApi
import com.zenrivio.oauth.cloudservice.otp.VerifyOTPApi
import com.zenrivio.oauth.dagger.OauthScope
import com.zenrivio.oauth.providers.ExternalDataProviders
import com.zenrivio.oauth.providers.OauthConfigProvider
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
internal class OTPServiceModule {

    /**
     * Scoped to OauthScope, so one OTPService is reused within that component and its two API
     * proxies are requested only when it is first built.
     */
    @Provides
    @OauthScope
    fun provideOTPService(
        sendOTPApi: SendOTPApi,
        verifyOTPApi: VerifyOTPApi,
        externalDataProviders: ExternalDataProviders
    ): OTPService = OTPReqeustServiceImpl(sendOTPApi, verifyOTPApi, externalDataProviders)

    @Provides
    @Named("OTPService")
    fun provideRetrofit(
        @Named("Oauth") gson: Gson,
        @Named("Oauth") okHttpClient: OkHttpClient,
        oauthConfigProvider: OauthConfigProvider
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(oauthConfigProvider.eulaLink)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }

    @Provides
    fun provideSendOTPApi(@Named("OTPService") retrofit: Retrofit): SendOTPApi = retrofit.create(SendOTPApi::class.java)

    @Provides
    fun provideVerifyOTPApi(@Named("OTPService") retrofit: Retrofit): VerifyOTPApi = retrofit.create(VerifyOTPApi::class.java)
}

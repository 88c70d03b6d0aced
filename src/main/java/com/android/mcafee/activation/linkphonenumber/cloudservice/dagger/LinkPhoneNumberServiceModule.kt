/*
 * Provides the Dagger bindings that assemble the phone-link networking stack. They build an OkHttp
 * client with token handling and timeouts, then a Retrofit instance on the configured base URL
 * using Gson. The API proxy is created from that Retrofit instance, and the service implementation
 * wraps the API. The "PhoneNumber" qualifier ties these bindings together, so other unqualified
 * clients or Retrofit instances in the graph are not picked up here.
 */
package com.android.mcafee.activation.linkphonenumber.cloudservice.dagger

import com.android.mcafee.activation.linkphonenumber.cloudservice.LinkPhoneNumberApi
import com.android.mcafee.activation.linkphonenumber.cloudservice.LinkPhoneNumberService
import com.android.mcafee.activation.linkphonenumber.cloudservice.LinkPhoneNumberServiceImpl
import com.android.mcafee.activation.providers.ConfigProvider
import com.google.gson.Gson
import com.zenrivio.oauth.authenticator.AccessTokenAuthenticatorWithoutBearer
import com.zenrivio.oauth.interceptor.KeyCardAccessTokenInterceptor
import com.zenrivio.oauth.interceptor.PPSLoggingInterceptor
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Named

@Deprecated("This class is marked for deletion")
@Module
class LinkPhoneNumberServiceModule {

    /**
     * retrofit.create builds a dynamic proxy for the interface. The qualified Retrofit is needed
     * so that requests go through the PhoneNumber client.
     */
    @Provides
    fun getLinkPhoneNumberApi(@Named("PhoneNumber") retrofit: Retrofit): LinkPhoneNumberApi{
        return retrofit.create(LinkPhoneNumberApi::class.java)
    }

    @Provides
    fun getLinkPhoneNumberService(linkPhoneNumberApi: LinkPhoneNumberApi): LinkPhoneNumberService{
        return LinkPhoneNumberServiceImpl(linkPhoneNumberApi)
    }

    /**
     * Interceptors run in the order they are added, so the logging interceptor sees the request
     * after the access-token interceptor has changed it. OkHttp consults the authenticator on 401
     * responses to retry with fresh credentials.
     */
    @Provides
    @Named("PhoneNumber")
    @JvmName("provideOkhttpClient\$3_activation_release")
    internal fun provideOkhttpClient(eulaAccessTokenInterceptor: KeyCardAccessTokenInterceptor, accessTokenAuthenticatorWithoutBearer: AccessTokenAuthenticatorWithoutBearer): OkHttpClient {
        HttpLoggingInterceptor().level = HttpLoggingInterceptor.Level.BODY
        val okHttpClient = OkHttpClient.Builder()
        okHttpClient.addInterceptor(eulaAccessTokenInterceptor)
        okHttpClient.addInterceptor(PPSLoggingInterceptor())
        okHttpClient.authenticator(accessTokenAuthenticatorWithoutBearer)
        // Connecting and reading each give up after 30 seconds, and a timeout then surfaces as
        // onFailure in the service.
        okHttpClient.connectTimeout(30,TimeUnit.SECONDS)
        okHttpClient.readTimeout(30,TimeUnit.SECONDS)
        return okHttpClient.build()
    }

    /**
     * Because the API path starts with a slash, Retrofit resolves it against the host root of
     * eulaUrl and ignores any path segment in that base URL. If the base URL has a path, it must
     * end with a slash.
     */
    @Provides
    @Named("PhoneNumber")
    fun provideRetrofit(gson: Gson,
                        @Named("PhoneNumber") okHttpClient: OkHttpClient,
         configProvider : ConfigProvider
    ): Retrofit {
        return Retrofit.Builder()
                .baseUrl(configProvider.eulaUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build()
    }
}

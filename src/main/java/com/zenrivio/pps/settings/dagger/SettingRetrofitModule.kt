/*
 * Supplies the "Settings"-named building blocks: a Gson instance, a Retrofit builder that converts
 * with it, and an OkHttp builder with logging and 30-second timeouts. Gson and the Retrofit
 * builder are component-scoped, while every request for the OkHttp builder gets a new one that
 * callers may extend before building.
 */
package com.zenrivio.pps.settings.dagger

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenrivio.oauth.interceptor.PPSLoggingInterceptor

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Named

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class SettingRetrofitModule {

    @Provides
    @Named("Settings")
    @SettingsScope
    fun provideSettingRetrofitBuilder(@Named("Settings") gson: Gson): Retrofit.Builder {
        return Retrofit.Builder().addConverterFactory(
            GsonConverterFactory.create(gson)
        )
    }

    @Provides
    @Named("Settings")
    @JvmName("provideSettingOkhttpClientBuilder\$2_settings_release")
    internal fun provideSettingOkhttpClientBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder().apply {
            // Added first, so it sees each request before any interceptor added later to this
            // builder, such as the access-token one.
            addInterceptor(PPSLoggingInterceptor())
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
        }
    }

    @Provides
    @Named("Settings")
    @SettingsScope
    @JvmName("provideSettingGson\$2_settings_release")
    internal fun provideSettingGson(): Gson {
        // Gson with default settings and no custom adapters.
        return GsonBuilder()
            .create()
    }
}

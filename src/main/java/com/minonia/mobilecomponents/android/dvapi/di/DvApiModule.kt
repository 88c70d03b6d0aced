/*
 * Supplies the DV Retrofit interfaces from the shared NetworkManager. It also provides a singleton
 * Gson with custom file deserializers and a converter factory built on that Gson.
 */
package com.minonia.mobilecomponents.android.dvapi.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.minonia.android.network.NetworkManager
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvNonIdempotentApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.async.files.FileAttributeDeserializer
import com.minonia.mobilecomponents.android.dvapi.model.dv.async.files.FileModel
import com.minonia.mobilecomponents.android.dvapi.model.dv.async.files.FilesModel
import com.minonia.mobilecomponents.android.dvapi.model.dv.async.files.FilesModelDeserializer

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.converter.gson.GsonConverterFactory

@Module
class DvApiModule {
    companion object {
        /**
         * These ids are passed to NetworkManager, and every one except the non-idempotent id has
         * the same value.
         */
        const val NSID_BUILDSERVICE_DV: Int = 285212672
        const val NSID_BUILDSERVICE_DV_NON_IDEMPOTENT: Int = 402653184
        const val NSID_OKHTTP_DV: Int = 285212672
        const val NSID_RETROFITAPI_DV: Int = 285212672
        const val NSID_RETROFIT_DV: Int = 285212672
    }

    @Provides
    @JvmName("provideDvApi\$dvapi_release")
    internal fun provideDvApi(networkManager: NetworkManager): DvApi {
        // The cast throws ClassCastException if the object returned for this id is not a DvApi.
        return networkManager.getRetrofitApi(NSID_RETROFITAPI_DV) as DvApi
    }

    @Provides
    @JvmName("provideDvNonIdempotentApi\$dvapi_release")
    internal fun provideDvNonIdempotentApi(networkManager: NetworkManager): DvNonIdempotentApi {
        // This interface is looked up under the non-idempotent id, which differs from the id used
        // for DvApi.
        return networkManager.getRetrofitApi(NSID_BUILDSERVICE_DV_NON_IDEMPOTENT) as DvNonIdempotentApi
    }


    @Provides
    @Singleton
    @Named("DvGson")
    fun provideDvGson(): Gson {
        // Lenient parsing accepts some malformed JSON, and FilesModel and FileModel are parsed by
        // the registered deserializers instead of by reflection.
        return GsonBuilder()
            .setLenient()
            .registerTypeAdapter(
                FilesModel::class.java,
                FilesModelDeserializer()
            )
            .registerTypeAdapter(
                FileModel::class.java,
                FileAttributeDeserializer()
            )
            .create()
    }

    @Provides
    @Singleton
    @Named("DvGsonConverterFactory")
    fun provideDvGsonConverterFactory(@Named("DvGson") gson: Gson): GsonConverterFactory {
        // Wraps the named DvGson singleton so Retrofit conversion uses the same deserializers.
        return GsonConverterFactory.create(gson)
    }
}

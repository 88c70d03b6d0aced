/*
 * Dagger module that supplies JSON parsing for Retrofit as singletons: a default Gson, a default
 * converter factory, and a named lenient Gson with a converter factory built on it. Named
 * qualifiers keep the lenient and default bindings apart.
 */
package com.minonia.android.network.dagger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetworkDaggerModule {

    @Provides
    @Singleton
    public Gson provideGson() {
        // Default Gson with no custom settings.
        return new Gson();
    }

    @Singleton
    @Provides
    public GsonConverterFactory provideGsonConverterFactory() {
        // create() with no argument builds its own internal Gson, not the Gson singleton provided
        // above.
        return GsonConverterFactory.create();
    }

    /* Gson Converter Factory - Lenient */

    @Singleton
    @Provides
    @Named("LenientGson")
    public Gson provideLenientGson() {
        // setLenient makes this Gson accept JSON that strict parsing would reject.
        return new GsonBuilder().setLenient().create();
    }

    @Singleton
    @Provides
    @Named("LenientGsonConverterFactory")
    public GsonConverterFactory provideLenientGsonConverterFactory(@Named("LenientGson") Gson gson) {
        // Built on the injected lenient Gson singleton, so this converter and the "LenientGson"
        // binding share one instance.
        return GsonConverterFactory.create(gson);
    }

}

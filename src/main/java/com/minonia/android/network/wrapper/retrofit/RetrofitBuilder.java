/*
 * Wraps a caller-supplied Retrofit.Builder and returns itself from each setter so calls chain.
 * Call adapters, converters and the callback executor go straight to the wrapped builder. The base
 * URL is held here and only applied in build(), which falls back to a localhost default when
 * NetworkUtils.isValidUrl rejects it. JSON/XML support comes from combining a given Gson factory
 * with a Jackson factory from NetworkUtils into one converter.
 */
package com.minonia.android.network.wrapper.retrofit;

import com.minonia.android.network.utils.JsonXmlConverterFactory;
import com.minonia.android.network.utils.NetworkUtils;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit Builder is a wrapper for Square's native Retrofit builder.
 */
public class RetrofitBuilder {
    /**
     * Held here instead of on the wrapped builder so build() can check it first; the constructor
     * starts it at the localhost default.
     */
    private String baseUrl;
    private final Retrofit.Builder okHttpRetrofitBuilder;

    public RetrofitBuilder(final OkHttpClient okHttpClient, final Retrofit.Builder okHttpRetrofitBuilder) {
        this.okHttpRetrofitBuilder = okHttpRetrofitBuilder;
        baseUrl = "http://localhost/";
        setClient(okHttpClient);
    }

    /**
     * gets JsonXmlConverterFactory for a given GsonConverterFactory
     */
    private JsonXmlConverterFactory getJsonXmlConverterFactory(final GsonConverterFactory gsonConverterFactory) {
        return new JsonXmlConverterFactory(gsonConverterFactory, NetworkUtils.getJacksonConverterFactoryInstance());
    }

    //settings okHttpClient to Retrofit Builder
    private RetrofitBuilder setClient(final OkHttpClient okHttpClient) {
        // A null client is skipped, so whatever client the passed builder already had stays in
        // place.
        if (okHttpClient != null) {
            okHttpRetrofitBuilder.client(okHttpClient);
        }
        return this;
    }

    public RetrofitBuilder addCallAdapterFactory(final CallAdapter.Factory callAdapterFactory) {
        okHttpRetrofitBuilder.addCallAdapterFactory(callAdapterFactory);
        return this;
    }
    /**
     * This method should be used to set Converters like ScalarsConverterFactory, JacksonConverterFactory etc
     * @param factory
     * @return RetrofitBuilder
     */
    public RetrofitBuilder addConverterFactory(final Converter.Factory factory) {
        okHttpRetrofitBuilder.addConverterFactory(factory);
        return this;
    }

    public RetrofitBuilder addJsonXmlConverterFactory(final GsonConverterFactory gsonConverterFactory) {
        // Retrofit asks converter factories in the order they were added, so the order of this
        // call and addConverterFactory decides which one handles a type both accept.
        addConverterFactory(getJsonXmlConverterFactory(gsonConverterFactory));
        return this;
    }

    /**
     *
     * @return retrofit
     */
    public Retrofit build() {
        return !NetworkUtils.isValidUrl(baseUrl) ?
                okHttpRetrofitBuilder.baseUrl("http://localhost/").build() :
                okHttpRetrofitBuilder.baseUrl(baseUrl).build();
    }

    public RetrofitBuilder callbackExecutor(final Executor executor) {
        okHttpRetrofitBuilder.callbackExecutor(executor);
        return this;
    }
    /**
     * The value is not checked here; a rejected URL only takes effect in build(), where it is
     * replaced by the default.
     */
    public RetrofitBuilder setBaseUrl(final String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }
}

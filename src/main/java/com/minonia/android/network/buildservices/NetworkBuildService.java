package com.minonia.android.network.buildservices;

import androidx.annotation.Nullable;

import com.minonia.android.network.core.OkHttpSessionBuilder;
import com.minonia.android.network.request.RequestBuilder;
import com.minonia.android.network.wrapper.okhttp.CertificatePinBuilder;
import com.minonia.android.network.wrapper.okhttp.OkHttpClientBuilder;
import com.minonia.android.network.wrapper.retrofit.RetrofitBuilder;

/**
 * this will allow the client to be able to change the default constructor settings when needed
 * and to provide dynamic parameters
 */
public interface NetworkBuildService {
    /**
     * Configure certificate pin builder with the default values
     *
     * @param certificatePinBuilder the builder to configure
     */
    void configureCertificatePinBuilder(CertificatePinBuilder certificatePinBuilder);

    /**
     * Configure retrofit builder with the default values
     *
     * @param id the builder id to configure
     * @param retrofitBuilder the builder to configure
     */
    void configureRetrofitBuilder(int id, RetrofitBuilder retrofitBuilder);

    /**
     * Configure okhttp client builder with the default values
     *
     * @param okHttpClientBuilder the builder to configure
     */
    void configureOkHttpClientBuilder(OkHttpClientBuilder okHttpClientBuilder);

    /**
     * Configure okhttp session builder with the default values
     *
     * @param okHttpSessionBuilder the builder to configure
     */
    void configureOkHttpSessionBuilder(OkHttpSessionBuilder okHttpSessionBuilder);

    /**
     * Return the Retrofit Api Class
     *
     * @return class
     */
    @Nullable
    Class<?> getRetrofitApiClass(int id);

    /**
     * Configure request builder with the default values
     *
     * @param id             the builder id to configure according to it request id
     * @param requestBuilder the builder to configure
     * @param params         params the list of parameters
     */
    void configureRequestBuilder(int id, RequestBuilder requestBuilder, Object... params);

}

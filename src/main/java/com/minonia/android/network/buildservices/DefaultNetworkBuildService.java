/*
 * Supplies baseline network build settings: only the Retrofit and OkHttp client hooks change
 * anything, while the request, certificate pin and session hooks are empty and getRetrofitApiClass
 * returns null. Subclasses override single hooks and can call super to keep these defaults.
 */
package com.minonia.android.network.buildservices;

import com.minonia.android.network.core.OkHttpSessionBuilder;
import com.minonia.android.network.request.RequestBuilder;
import com.minonia.android.network.utils.NetworkLogger;
import com.minonia.android.network.wrapper.okhttp.CertificatePinBuilder;
import com.minonia.android.network.wrapper.okhttp.OkHttpClientBuilder;
import com.minonia.android.network.wrapper.retrofit.RetrofitBuilder;

import java.util.concurrent.Executors;

public class DefaultNetworkBuildService implements NetworkBuildService{

    final NetworkLogger log;

    public DefaultNetworkBuildService(NetworkLogger logger) {
        this.log = logger;
    }
    @Override
    public void configureRequestBuilder(int id, RequestBuilder requestBuilder, Object... params) {

    }

    @Override
    public Class<?> getRetrofitApiClass(int id) {
        return null;
    }

    @Override
    public void configureCertificatePinBuilder(CertificatePinBuilder certificatePinBuilder) {

    }

    @Override
    public void configureRetrofitBuilder(int id ,RetrofitBuilder retrofitBuilder) {
         // init retrofit settings
         retrofitBuilder.callbackExecutor(Executors.newSingleThreadExecutor());

    }

    @Override
    public void configureOkHttpClientBuilder(OkHttpClientBuilder okHttpClientBuilder) {
       // OkHttp client settings
        okHttpClientBuilder.setDefaultConnectionPool()
                .followRedirects(true)
                .followSslRedirects(true);

    }

    @Override
    public void configureOkHttpSessionBuilder(OkHttpSessionBuilder okHttpSessionBuilder) {

    }

}

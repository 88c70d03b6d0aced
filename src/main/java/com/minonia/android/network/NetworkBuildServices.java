/*
 * Looks up a registered NetworkBuildService by masked id and lets it customize each builder this
 * registry creates: certificate pinner, OkHttp session, OkHttp client, Retrofit, Retrofit API
 * proxy, and network or OkHttp requests. Every build method follows one pattern: create a builder,
 * hand it to the service's configure method for that id, then call build. Building a client chains
 * these steps: a session and a pinner are made first and passed into the client builder. A
 * Retrofit built on that client can then create the API from the service's declared interface
 * class.
 */
package com.minonia.android.network;

import com.minonia.android.network.buildservices.NetworkBuildService;
import com.minonia.android.network.core.NetworkSession;
import com.minonia.android.network.core.OkHttpSession;
import com.minonia.android.network.core.OkHttpSessionBuilder;
import com.minonia.android.network.request.NetworkRequest;
import com.minonia.android.network.request.NetworkRequestBuilder;
import com.minonia.android.network.utils.NetworkLogger;
import com.minonia.android.network.wrapper.okhttp.CertificatePinBuilder;
import com.minonia.android.network.wrapper.okhttp.OkHttpClientBuilder;
import com.minonia.android.network.wrapper.okhttp.OkHttpRequestBuilder;
import com.minonia.android.network.wrapper.retrofit.RetrofitBuilder;

import javax.inject.Inject;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;

import unnamed.ComposeUtils;

/**
 * Network Build Services is responsible to 
 * - mask the local networkServiceId to identify globally
 * unique network build services. 
 * 
 * Provides APIs to register the build services with unique IDs.
 */
class NetworkBuildServices extends BaseNetworkServices<NetworkBuildService> {
    private static final String LOG_TAG = "NetworkBuildServices";


    /**
     * 0xFF shifted left by 24 keeps only the top byte, 0xFF000000, so registrations are told apart
     * only by bits 24 to 31.
     */
    private static final int BUILD_NETWORK_SERVICE_ID_MASK = 0xFF << 24;


    @Inject
    public NetworkBuildServices(NetworkLogger networkLogger) {

        super(networkLogger, BUILD_NETWORK_SERVICE_ID_MASK);

    }

    /**
     * The registered service configures the builder. An id with no registration makes the lookup
     * return null, and the configure call then throws NullPointerException; the same holds for
     * every build method here.
     */
    public CertificatePinner buildCertificatePinner(int networkServiceId) {

        CertificatePinBuilder certificatePinBuilder = getCertificatePinBuilder();
        getNetworkBuildService(networkServiceId).configureCertificatePinBuilder(certificatePinBuilder);
        return certificatePinBuilder.build();
    }

    @SuppressWarnings("PMD.DataflowAnomalyAnalysis")
    public OkHttpClient buildDefaultOkHttpClient(NetworkSession networkSession) {

        // Checked up front so that a missing default registration fails with the id shown in hex,
        // rather than with a null lookup later.
        if (!isNetworkBuildServiceExists(NetworkConstants.NSID_OKHTTP_DEFAULT)) {
            throw new IllegalArgumentException(ComposeUtils.concatThreeStrings(
                    "Default buildNetworkServiceId is not registered. Please register NSID_OKHTTP_DEFAULT ",
                    String.format("<0x%x>", NetworkConstants.NSID_OKHTTP_DEFAULT),
                    " with either NetowrkLib provided DefaultNetworkBuildService class or a Application Specific custom one"));
        }
        // Passing null as the native client makes getNativeOkHttpClientBuilder start from a new
        // OkHttpClient.Builder.
        return buildOkHttpClient(NetworkConstants.NSID_OKHTTP_DEFAULT, null, networkSession);
    }

    public NetworkRequest buildNetworkRequest(int networkServiceId, Object... sigs) {
        NetworkRequestBuilder networkRequestBuilder = new NetworkRequestBuilder(log);
        getNetworkBuildService(networkServiceId).configureRequestBuilder(networkServiceId, networkRequestBuilder, sigs);
        return networkRequestBuilder.build();
    }

    public OkHttpClient buildOkHttpClient(int networkServiceId, OkHttpClient nativeOkHttpClient, NetworkSession networkSession) {
        // The session and pinner must exist before the client builder, because its constructor
        // takes both; the service then applies its own settings on top.
        OkHttpSession okHttpSession = buildOkHttpSession(networkServiceId);
        CertificatePinner certificatePinner = buildCertificatePinner(networkServiceId);
        OkHttpClientBuilder okHttpClientBuilder = getOkHttpClientBuilder(nativeOkHttpClient, networkSession, okHttpSession, certificatePinner);
        getNetworkBuildService(networkServiceId).configureOkHttpClientBuilder(okHttpClientBuilder);
        return okHttpClientBuilder.build();
    }

    public Request buildOkHttpRequest(int networkServiceId, Object... sigs) {
        OkHttpRequestBuilder okHttpRequestBuilder = new OkHttpRequestBuilder(log);
        getNetworkBuildService(networkServiceId).configureRequestBuilder(networkServiceId, okHttpRequestBuilder, sigs);
        return okHttpRequestBuilder.build();
    }

    @SuppressWarnings("PMD.DataflowAnomalyAnalysis")
    public OkHttpSession buildOkHttpSession(int networkServiceId) {
        OkHttpSessionBuilder okHttpSessionBuilder = getOkHttpSessionBuilder();
        getNetworkBuildService(networkServiceId).configureOkHttpSessionBuilder(okHttpSessionBuilder);
        return okHttpSessionBuilder.build();
    }

    public Retrofit buildRetrofit(int networkServiceId, OkHttpClient okHttpClient) {
        RetrofitBuilder retrofitBuilder = getRetrofitBuilder(okHttpClient);
        getNetworkBuildService(networkServiceId).configureRetrofitBuilder(networkServiceId, retrofitBuilder);
        return retrofitBuilder.build();
    }

    @SuppressWarnings("PMD.DataflowAnomalyAnalysis")
    public Object buildRetrofitApi(int networkServiceId, Retrofit retrofit) {
        // The service names the API interface. A null class or a null Retrofit reaches the
        // overload below and raises IllegalArgumentException.
        Class<?> retrofitApiClassType = getNetworkBuildService(networkServiceId).getRetrofitApiClass(networkServiceId);
        return buildRetrofitApi(retrofit, retrofitApiClassType);
    }

    public CertificatePinBuilder getCertificatePinBuilder() {
        return new CertificatePinBuilder(log, getOkHttpCertificatePinBuilder());
    }

    public OkHttpClient.Builder getNativeOkHttpClientBuilder(OkHttpClient okHttpClient) {
        // For a non-null client, newBuilder starts from that client's existing settings; otherwise
        // OkHttp defaults are used.
        return okHttpClient == null ? new OkHttpClient.Builder() : okHttpClient.newBuilder();
    }

    public NetworkBuildService getNetworkBuildService(int networkServiceId) {
        return get(networkServiceId);
    }

    public CertificatePinner.Builder getOkHttpCertificatePinBuilder() {
        return new CertificatePinner.Builder();
    }

    public OkHttpClientBuilder getOkHttpClientBuilder(OkHttpClient okHttpClient, NetworkSession networkSession, OkHttpSession okHttpSession,
                                                      CertificatePinner certificatePinner) {
        return new OkHttpClientBuilder(log, getNativeOkHttpClientBuilder(okHttpClient), networkSession, okHttpSession, certificatePinner);
    }

    public Retrofit.Builder getOkHttpRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    public OkHttpSessionBuilder getOkHttpSessionBuilder() {
        return new OkHttpSessionBuilder();
    }

    public RetrofitBuilder getRetrofitBuilder(OkHttpClient okHttpClient) {
        return new RetrofitBuilder(okHttpClient, getOkHttpRetrofitBuilder());
    }

    public boolean isNetworkBuildServiceExists(int networkServiceId) {
        return containsKey(networkServiceId);
    }

    public void registerNetworkBuildService(int networkServiceId, NetworkBuildService networkBuildService) {

        // The check uses the masked id, so 0x01000007 counts as a duplicate of an existing
        // 0x01000000. A null service passes the check, but put then stores nothing.
        if (isNetworkBuildServiceExists(networkServiceId)) {
            throw new IllegalArgumentException(ComposeUtils.concatThreeStrings(
                    "RegisterNetworkBuildService is failed due to duplicate buildNetworkServiceId:(",
                    String.format("<0x%x>", networkServiceId),
                    "). Please register with unique id across the Application context"));
        }
        put(networkServiceId, networkBuildService);

    }

    public void unRegisterAllNetworkBuildServices() {
        // Empties the whole registry, including the default entry that buildDefaultOkHttpClient
        // requires.
        clear();
    }

    public void unRegisterNetworkBuildService(int networkServiceId) {
        // Removes by masked id; an unregistered id changes nothing.
        remove(networkServiceId);
        
    }
    
    /**
     * Retrofit.create returns a proxy implementing the given interface, typed as T for direct
     * callers.
     */
    public <T> T buildRetrofitApi(Retrofit retrofit, Class<T> retrofitApiClassType) {

        if (retrofit == null || retrofitApiClassType == null) {
            throw new IllegalArgumentException("RetrofitApiClassType or Retrofit Instance is null. Please declare the corresponding NetworkBuildService properly");
        }
        return retrofit.create(retrofitApiClassType);
    }

}

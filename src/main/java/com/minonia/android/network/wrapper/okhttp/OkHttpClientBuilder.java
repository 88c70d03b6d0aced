package com.minonia.android.network.wrapper.okhttp;

import com.minonia.android.network.authenticator.AuthenticatorImpl;
import com.minonia.android.network.core.HttpRetryInterceptor;
import com.minonia.android.network.core.NetworkSession;
import com.minonia.android.network.core.OkHttpSession;
import com.minonia.android.network.fallback.FallbackHttpRetryInterceptor;
import com.minonia.android.network.interfaces.TokenProvider;
import com.minonia.android.network.utils.NetworkLogger;
import com.minonia.android.network.utils.NetworkUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.CertificatePinner;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Fluent wrapper over OkHttpClient.Builder in which null or empty arguments are ignored or logged
 * rather than passed to OkHttp.
 */
public final class OkHttpClientBuilder {

    private static final String LOG_TAG = "OkHttpClientBuilder";

    private final NetworkLogger log;
    private final OkHttpClient.Builder nativeOkHttpClientBuilder;
    private final NetworkSession networkSession;
    private final OkHttpSession okHttpSession;

    public OkHttpClientBuilder(final NetworkLogger log, final OkHttpClient.Builder nativeOkHttpClientBuilder,
            final NetworkSession networkSession, final OkHttpSession okHttpSession,
            final CertificatePinner certPinner) {
        this.log = log;
        this.nativeOkHttpClientBuilder = nativeOkHttpClientBuilder;
        this.networkSession = networkSession;
        this.okHttpSession = okHttpSession;
        // A null pinner leaves the native builder without pinning.
        setCertificatePinner(certPinner);
    }

    public OkHttpClientBuilder addFallbackHttpRetryInterceptor() {
        // Interceptors run in the order they are added, so the order of these add calls sets the
        // order in the chain.
        final OkHttpClientBuilder okHttpClientBuilder = addInterceptor(getFallbackHttpRetryInterceptor());
        return okHttpClientBuilder;
    }

    public OkHttpClientBuilder setAuthenticator(final TokenProvider tokenProvider) {
        if (null != tokenProvider) {
            nativeOkHttpClientBuilder.authenticator(getOkHttpAuthenticator(tokenProvider));
        } else {
            log.d(LOG_TAG, "tokenProvider is null");
        }
        return this;
    }

    public OkHttpClientBuilder addHttpRetryInterceptor() {
        final OkHttpClientBuilder okHttpClientBuilder = addInterceptor(getHttpRetryInterceptor());
        return okHttpClientBuilder;
    }

    public OkHttpClientBuilder addHttpLoggingInterceptor(final String logTag, final HttpLoggingInterceptor.Level logLevel) {
        if (null != logTag) {
            // Built before the debug check, so the interceptor is created even when debugging is
            // off and it is then thrown away.
            final HttpLoggingInterceptor httpLoggingInterceptor = getHttpLoggingInterceptor(logTag).setLevel(logLevel);
            return addHttpLoggingInterceptor(httpLoggingInterceptor);
        } else {
            return this;
        }
    }

    /**
     * The logging interceptor is only added when debugging is enabled for the session.
     */
    private OkHttpClientBuilder addHttpLoggingInterceptor(final HttpLoggingInterceptor httpLoggingInterceptor) {
        // Request and response data is only logged when the session has debugging turned on.
        if (networkSession.debugEnabled() && httpLoggingInterceptor != null) {
            return addInterceptor(httpLoggingInterceptor);
        } else {
            return this;
        }
    }

    public OkHttpClientBuilder addInterceptor(final Interceptor interceptor) {
        if (null != interceptor) {
            // Application interceptors run once per call, before redirects and retries; network
            // interceptors run on every network request.
            nativeOkHttpClientBuilder.addInterceptor(interceptor);
        } else {
            log.d(LOG_TAG, "addInterceptor is failed due to (interceptor = null)");
        }
        return this;
    }

    public OkHttpClientBuilder addNetworkInterceptor(final Interceptor networkInterceptor) {
        if (null != networkInterceptor) {
            nativeOkHttpClientBuilder.addNetworkInterceptor(networkInterceptor);
        } else {
            log.d(LOG_TAG, "addNetworkInterceptor is failed due to (networkInterceptor = null)");
        }

        return this;
    }

    public OkHttpClient build() {
        return nativeOkHttpClientBuilder.build();
    }

    /**
     * Adds a disk cache in the given directory with the given maximum size in bytes. The directory
     * is created if it does not exist yet. Note that directory *CANNOT* be shared by multiple cache
     * instances.
     */
    public OkHttpClientBuilder setCache(final String cacheDir, final long maxSize) {

        if (!NetworkUtils.isEmpty(cacheDir)) {
            final File cache = getFile(cacheDir);
            // create the directory if it doesn't exist yet
            if (cache.exists() || cache.mkdir()) {
                log.d(LOG_TAG, "Cache(%s) added", cacheDir);
                // The directory must not be used by another Cache instance at the same time.
                return setCache(getCacheInstance(cache, maxSize));
            }
        }
        return this;
    }

    /**
     * Sets the response cache to be used to read and write cache
     *
     * @param cache the Response Cache instance to read and write cached responses
     * @return the current instance
     */
    public OkHttpClientBuilder setCache(final Cache cache) {
        if (null != cache) {
            nativeOkHttpClientBuilder.cache(cache);
        }
        return this;
    }

    /**
     * Enables / Disables redirects
     */
    public OkHttpClientBuilder followRedirects(final boolean followRedirects) {
        nativeOkHttpClientBuilder.followRedirects(followRedirects);
        return this;
    }

    /**
     * Enables / Disables https redirects
     */
    public OkHttpClientBuilder followSslRedirects(final boolean followRedirects) {
        nativeOkHttpClientBuilder.followSslRedirects(followRedirects);
        return this;
    }

    /**
     * Use the specified SSLSocketFactory and X509TrustManager to secure HTTPS connections. Nothing is
     * changed unless both are given.
     *
     * @param sslSocketFactory the OkHttp Client SSL SocketFactory
     * @param x509TrustManager the trust manager validating the server certificates
     * @return OKHttpClientBuilder
     */
    public OkHttpClientBuilder sslSocketFactory(final SSLSocketFactory sslSocketFactory,
            final X509TrustManager x509TrustManager) {
        if (sslSocketFactory != null && x509TrustManager != null) {
            // OkHttp needs the trust manager together with the socket factory, so a single
            // argument on its own is ignored.
            nativeOkHttpClientBuilder.sslSocketFactory(sslSocketFactory, x509TrustManager);
        }
        return this;
    }

    /**
     * Uses your public key hashe by building a {@link CertificatePinBuilder} class to use public
     * key pinning
     */
    private OkHttpClientBuilder setCertificatePinner(final CertificatePinner certificatePinner) {
        if (null != certificatePinner) {
            log.d(LOG_TAG, "Cert Pins added");
            nativeOkHttpClientBuilder.certificatePinner(certificatePinner);
        }
        return this;
    }

    public OkHttpClientBuilder setConnectionPool(final int maxIdleConnections, final long keepAliveDuration) {
        // Here the keep-alive duration is in minutes; for example, (5, 5) keeps up to 5 idle
        // connections for 5 minutes.
        return setConnectionPool(maxIdleConnections, keepAliveDuration, TimeUnit.MINUTES);
    }

    /**
     * Sets the connection pool used to recycle connections; a null pool is ignored.
     */
    public OkHttpClientBuilder setConnectionPool(final ConnectionPool connectionPool) {
        if (null != connectionPool) {
            nativeOkHttpClientBuilder.connectionPool(connectionPool);
        }
        return this;
    }

    public OkHttpClientBuilder setConnectionPool(final int maxIdleConnections,
            final long keepAliveDuration, final TimeUnit timeUnit) {
        final ConnectionPool connectionPool = getConnectionPool(maxIdleConnections,
                keepAliveDuration, timeUnit);
        return setConnectionPool(connectionPool);
    }

    /**
     * Sets the protocols to be used to make client requests; a null or empty list is ignored.
     */
    public OkHttpClientBuilder setProtocols(final List<Protocol> protocols) {
        if (null != protocols && !protocols.isEmpty()) {
            // An empty list is skipped because OkHttp does not accept it.
            nativeOkHttpClientBuilder.protocols(protocols);
        }
        return this;
    }

    /**
     * Sets the default connection timeout for new connections, in seconds.
     */
    public OkHttpClientBuilder setConnectionTimeout(final long connectionTimeout) {
        // Connect and read timeouts are in seconds, but the write timeout below is in
        // milliseconds.
        nativeOkHttpClientBuilder.connectTimeout(connectionTimeout, TimeUnit.SECONDS);
        return this;
    }

    /**
     * Sets the default read timeout for new connections, in seconds.
     */
    public OkHttpClientBuilder setReadTimeout(final long readTimeout) {
        nativeOkHttpClientBuilder.readTimeout(readTimeout, TimeUnit.SECONDS);
        return this;
    }

    /**
     * Sets the default write timeout for new connections, in milliseconds.
     */
    public OkHttpClientBuilder setWriteTimeout(final long writeTimeout) {
        log.d(LOG_TAG, writeTimeout + " write time out details - ");
        // Milliseconds, unlike the connect and read timeouts; passing 30 means 30 ms, not 30 s.
        nativeOkHttpClientBuilder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        return this;
    }

    /**
     * Set the flag to set if the okhttp client should handle retry or not.
     *
     * @param retryOnconnectionFailure a boolean flag set to true to retry else false
     * @return the current instance
     */
    public OkHttpClientBuilder nativeRetryOnConnectionFailure(
            final boolean retryOnconnectionFailure) {
        // Separate from the retry interceptors added by this builder; if both are enabled, a
        // failure can be retried at both levels.
        nativeOkHttpClientBuilder.retryOnConnectionFailure(retryOnconnectionFailure);
        return this;
    }

    public OkHttpClientBuilder setDefaultConnectionPool() {
        final ConnectionPool connectionPool = getDefaultConnectionPool();
        return setConnectionPool(connectionPool);
    }

    /**
     * get the http cache implementation using a disk cache in the given directory
     *
     * @return the Cache instance with the given maximum size in bytes
     */
    public Cache getCacheInstance(final File cacheDirectory, final long maximumSize) {
        return new Cache(cacheDirectory, maximumSize);
    }

    /**
     * get a connection pool with the given max idle connections and keep alive duration
     *
     * @return the ConnectionPool instance
     */
    public ConnectionPool getConnectionPool(final int maxIdleConnections,
            final long keepAliveDuration, final TimeUnit timeUnit) {
        return new ConnectionPool(maxIdleConnections, keepAliveDuration, timeUnit);
    }

    /**
     * get the connection pool implementation with the default connection properties
     *
     * @return the ConnectionPool as per the okhttp default spec
     */
    public ConnectionPool getDefaultConnectionPool() {
        // Uses OkHttp's built-in default limits for idle connections and keep-alive.
        return new ConnectionPool();
    }

    public FallbackHttpRetryInterceptor getFallbackHttpRetryInterceptor() {
        return new FallbackHttpRetryInterceptor(log, networkSession, okHttpSession);
    }

    public File getFile(final String fileName) {
        return new File(fileName);
    }

    /**
     * logger implementation
     */
    public OkHttpInterceptLogger getHttpLogger(final String logTag) {
        return new OkHttpInterceptLogger(log, logTag);
    }

    public HttpLoggingInterceptor getHttpLoggingInterceptor(final String logTag) {
        return new HttpLoggingInterceptor(getHttpLogger(logTag));
    }

    public HttpRetryInterceptor getHttpRetryInterceptor() {
        return new HttpRetryInterceptor(log, networkSession, okHttpSession);
    }

    /**
     * gets the okhttp authenticator for token based approach used for service authentication.
     *
     * @return the okhttp authenticator interface
     */
    public Authenticator getOkHttpAuthenticator(final TokenProvider tokenProvider) {
        // The instance comes from AuthenticatorImpl.getInstance rather than being built here.
        return AuthenticatorImpl.getInstance(tokenProvider);
    }
}

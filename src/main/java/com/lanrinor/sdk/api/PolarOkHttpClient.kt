/*
 * Builds preconfigured OkHttpClient builders for the SDK's API hosts. The public builder checks
 * the pin count and installs certificate pinning and the allow-list hostname verifier. It then
 * layers optional pieces in a fixed order: an ECH socket factory, a SOCKS proxy, a custom trust
 * store and a Cronet QUIC interceptor. Along the way it picks one GhostbearTech value, with later
 * matches overriding earlier ones, and hands it to the PolarbearInterceptor it adds. The private
 * helpers build the pinner, the Cronet engine and the system trust manager, and extract an API
 * Gateway id from the hostname.
 */
package com.lanrinor.sdk.api

import android.content.Context
import com.google.net.cronet.okhttptransport.CronetInterceptor
import com.lanrinor.sdk.api.PolarbearInterceptor.GhostbearTech
import com.lanrinor.sdk.api.ech.EchSocketFactory
import com.lanrinor.sdk.api.ssocks.SSocks
import com.lanrinor.sdk.auth.Credential
import com.lanrinor.sdk.security.CertificateTrustChecker
import com.lanrinor.sdk.security.PinnedHostCertificateSet
import java.io.InputStream
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.Security
import java.util.Arrays
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.CertificatePinner
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.internal.tls.OkHostnameVerifier
import okhttp3.logging.HttpLoggingInterceptor
import org.chromium.net.CronetEngine
import org.conscrypt.Conscrypt

object PolarOkHttpClient {

  private const val TAG = "PolarOkHttpClient"

  /**
   * Adds every non-empty pin under its hostname key. A host whose pin set is missing or empty gets
   * no pins.
   */
  private fun buildCertificatePinner(certs: Map<String, Set<String>>): CertificatePinner {
    val builder = CertificatePinner.Builder()

    for (hostnameKey in certs.keys) {
      val pins = certs[hostnameKey].orEmpty()

      for (pin in pins) {
        if (pin.isNotEmpty()) {
          builder.add(hostnameKey, pin)
        }
      }
    }

    return builder.build()
  }

  /**
   * HTTP/2 is switched off and QUIC on, with a hint telling Cronet that the host supports QUIC on
   * port 443.
   */
  private fun buildCronetEngine(context: Context, hostName: String): CronetEngine {
    return CronetEngine.Builder(context)
            .enableHttp2(false)
            .enableQuic(true)
            .enableBrotli(true)
            .addQuicHint(hostName, 443, 443)
            .build()
  }

  /**
   * Registers Conscrypt as the most preferred security provider. It then returns the first trust
   * manager from the default factory, initialized with a null key store, which selects the
   * system's default trusted certificates. If anything other than an X509TrustManager is first,
   * the check fails with IllegalStateException.
   */
  private fun buildDefaultTrustManager(): X509TrustManager {
    Security.insertProviderAt(Conscrypt.newProvider(), 1)
    val trustManagerFactory: TrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

    trustManagerFactory.init(null as KeyStore?)
    val trustManagers: Array<TrustManager> = trustManagerFactory.trustManagers
    check(trustManagers[0] is X509TrustManager) { "Unexpected trust managers:" + Arrays.toString(trustManagers) }
    return trustManagers[0] as X509TrustManager
  }

  @JvmStatic
  fun builder(holder: Credential,
              hostname: String,
              certificateSet: PinnedHostCertificateSet,
              certificateInputStream: InputStream?,
              context: Context,
              connectionPool: ConnectionPool,
              enableOkHttpRequestLogging: Boolean,
              ech: Boolean = false,
              ssocks: SSocks? = null,
              quic: Boolean = false): OkHttpClient.Builder {
    var ghostbearTech: GhostbearTech = GhostbearTech.Standard

    // A hostname with fewer than two pins is rejected before anything is built.
    if (certificateSet.getPinCount(hostname) < 2) {
      throw IllegalArgumentException("Certificate set must contain hostname (or a superseding wildcard if hostname is of form x.y.z) and at least one backup pin.")
    }

    // Redirects are never followed, failed connections are retried, and the connect, read and
    // write timeouts are each 30 seconds.
    val okHttpClientBuilder = OkHttpClient.Builder()
            .certificatePinner(buildCertificatePinner(certificateSet.getCertificateSet()))
            .hostnameVerifier(PolarHostnameVerifier(OkHostnameVerifier, certificateSet.getCertificateSet().keys))
            .followRedirects(false)
            .followSslRedirects(false)
            .retryOnConnectionFailure(true)
            .connectionPool(connectionPool)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .pingInterval(1, TimeUnit.SECONDS)

    // Each transport step below overwrites ghostbearTech, so the last one that applies wins. With
    // ech and quic both true, the interceptor sees QUIC, while the ECH socket factory stays
    // installed.
    if (ech) {
      ghostbearTech = GhostbearTech.ECH
      // ECH connections use the platform's default trust manager
      val trustManager: X509TrustManager = buildDefaultTrustManager()
      val sslContext: SSLContext = SSLContext.getInstance("")
      // No key managers are given and the default random source is used, so only the system trust
      // manager decides which server chains are accepted.
      sslContext.init(null, arrayOf(trustManager as TrustManager), null)
      val chainedFactory: SSLSocketFactory = EchSocketFactory(sslContext.socketFactory)
      okHttpClientBuilder.sslSocketFactory(chainedFactory, trustManager)
    }

    if (ssocks != null) {
      ghostbearTech = GhostbearTech.Socks(ssocks)
      okHttpClientBuilder.proxy(ssocks.proxy)
    }

    // Example: "abc123.execute-api.eu-west-1.amazonaws.com" yields "abc123" and selects AWS. Other
    // hostnames yield an empty string and leave the choice unchanged.
    val gatewayID: String? = getGatewayID(hostname)
    if (gatewayID != null && gatewayID.isNotEmpty()) {
      ghostbearTech = GhostbearTech.AWS(gatewayID)
    }

    if (quic) {
      ghostbearTech = GhostbearTech.QUIC
    }

    // OkHttp keeps only the last socket factory set, so this one replaces the ECH factory when
    // both apply. Security errors while reading the stream surface as an unchecked
    // RuntimeException.
    if (certificateInputStream != null) {
      try {
        val checker: X509TrustManager = CertificateTrustChecker.buildCertificateCheckingTrustManager(certificateInputStream)
        val sSLSocketFactory: SSLSocketFactory = CertificateTrustChecker.getSSLSocketFactory(context, checker)
        okHttpClientBuilder.sslSocketFactory(sSLSocketFactory, checker)
      } catch (e: GeneralSecurityException) {
        throw RuntimeException(e)
      }
    }

    // Application interceptors run in the order they are added. The Polarbear interceptor runs
    // first, then header logging when enabled, and the Cronet interceptor last.
    okHttpClientBuilder.addInterceptor(PolarbearInterceptor(ghostbearTech, holder, context))
    if (enableOkHttpRequestLogging) {
      val logging = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.HEADERS }
      okHttpClientBuilder.addInterceptor(logging)
    }

    if (quic) {
      val cronetEngine: CronetEngine = buildCronetEngine(context, hostname)
      val cronetInterceptor = CronetInterceptor.newBuilder(cronetEngine).build()
      okHttpClientBuilder.addInterceptor(cronetInterceptor)
    }

    return okHttpClientBuilder
  }

  /**
   * matches() requires the whole string to fit the pattern, so a value with a scheme or path never
   * matches. In that case the result is the empty string, not null.
   */
  private fun getGatewayID(url: String): String? {
    val pattern = "([A-Za-z0-9]+)\\.execute-api\\..*\\.amazonaws\\.com"
    val compiledPattern: Pattern = Pattern.compile(pattern, 2)
    val matcher: Matcher = compiledPattern.matcher(url)
    return if (matcher.matches()) matcher.group(1) else ""
  }
}

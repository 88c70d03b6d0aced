/*
 * Builds TLS trust from a stream of certificates and turns it into a socket factory.
 * buildCertificateCheckingTrustManager parses X.509 certificates into a fresh keystore. It then
 * gets an X509TrustManager from the default TrustManagerFactory, initialized with that keystore
 * alone. getSSLSocketFactory installs such a manager in a TLSv1.2 SSLContext and wraps the
 * resulting factory in PolarbearSSLSocketFactory. The trust manager must be built first and passed
 * in.
 */
package com.lanrinor.sdk.security

import android.content.Context
import com.lanrinor.sdk.api.PolarbearSSLSocketFactory
import java.io.IOException
import java.io.InputStream
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.util.Arrays
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal object CertificateTrustChecker {
  private const val TAG = "CertificateTrustChecker"

  /**
   * @return [KeyStore] of no size.
   */
  private fun newEmptyKeyStore(): KeyStore {
    try {
      val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
      // Loading with a null stream initializes an empty keystore; setCertificateEntry throws on a
      // keystore that was never loaded.
      keyStore.load(null)
      return keyStore
    } catch (ioException: IOException) {
      // Only IOException is converted to an unchecked AssertionError; other failures propagate as
      // thrown.
      throw AssertionError(ioException)
    }
  }

  /**
   * @return [X509TrustManager] that trusts only the certificates read from the given stream.
   */
  fun buildCertificateCheckingTrustManager(certificateStream: InputStream): X509TrustManager {
    val certificateFactory = CertificateFactory.getInstance("X.509")
    val certificates =
        certificateFactory.generateCertificates(certificateStream) as Collection<Certificate>
    if (certificates.isEmpty()) {
      throw IllegalArgumentException("expected non-empty set of trusted certificates")
    }

    // Build the keyStore of trusted certificates.
    val keyStore = newEmptyKeyStore()
    certificates.forEachIndexed { index, certificateEntry ->
      val certificateAlias = index.toString()
      keyStore.setCertificateEntry(certificateAlias, certificateEntry)
    }

    // Build a KeyManagerFactory from the keyStore. This configures the factory to trust only the certificates
    // provided and contain no keys.
    val keyManagerFactory =
        KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
    keyManagerFactory.init(keyStore, null)

    // Use it to build an X509TrustManager.
    val trustManagerFactory =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    trustManagerFactory.init(keyStore)
    val trustManagers = trustManagerFactory.trustManagers
    // Only the first manager is returned, so it must exist and be an X509TrustManager.
    if (trustManagers.isEmpty() || trustManagers[0] !is X509TrustManager) {
      throw IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers))
    }
    return trustManagers[0] as X509TrustManager
  }

  fun getSSLSocketFactory(
      @Suppress("UNUSED_PARAMETER") context: Context, trustManager: X509TrustManager): SSLSocketFactory {
    val sslContext = SSLContext.getInstance("TLSv1.2")
    // Null key managers and a null random source leave those to the SSLContext defaults; only
    // trust is replaced.
    sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
    return PolarbearSSLSocketFactory(sslContext.socketFactory)
  }

}

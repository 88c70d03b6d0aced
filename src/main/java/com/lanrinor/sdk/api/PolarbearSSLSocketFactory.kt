/*
 * Wraps another SSLSocketFactory: every createSocket variant delegates, then narrows the enabled
 * protocols of the new socket. Cipher suites pass through unchanged, and the factory keeps no
 * state beyond the delegate.
 */
package com.lanrinor.sdk.api

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * Delegating factory whose SSL sockets speak TLS 1.2 (and 1.3 where the platform has it) only,
 * so older platforms that leave TLS 1.2 off by default still reach the API.
 */
class PolarbearSSLSocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket =
        delegate.createSocket(s, host, port, autoClose).enableTls()

    override fun createSocket(host: String?, port: Int): Socket =
        delegate.createSocket(host, port).enableTls()

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket =
        delegate.createSocket(host, port, localHost, localPort).enableTls()

    override fun createSocket(host: InetAddress?, port: Int): Socket =
        delegate.createSocket(host, port).enableTls()

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
        delegate.createSocket(address, port, localAddress, localPort).enableTls()

    private fun Socket.enableTls(): Socket = apply {
        // Plain, non-SSL sockets are returned unchanged.
        if (this is SSLSocket) {
            // Only versions the socket supports are kept, in its own order; e.g. supported [TLSv1,
            // TLSv1.1, TLSv1.2] gives enabled [TLSv1.2].
            val wanted = supportedProtocols.filter { it == "TLSv1.2" || it == "TLSv1.3" }
            // When neither version is supported, the socket keeps the delegate's defaults instead
            // of an empty list that could not handshake.
            if (wanted.isNotEmpty()) enabledProtocols = wanted.toTypedArray()
        }
    }
}

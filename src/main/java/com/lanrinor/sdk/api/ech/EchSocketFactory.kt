package com.lanrinor.sdk.api.ech

import java.net.InetAddress
import java.net.Socket

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

import org.conscrypt.Conscrypt

/**
 * A wrapper for SSLSocketFactory for handling ECH support
 *
 * Wraps SSLSocketFactory to inject bytes for ECH support
 *
 */
class EchSocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {

    override fun createSocket(host: String?, port: Int): Socket {
        return delegate.createSocket(host, port).patch()
    }

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket {
        return delegate.createSocket(host, port, localHost, localPort).patch()
    }

    override fun createSocket(host: InetAddress?, port: Int): Socket {
        return delegate.createSocket(host, port).patch()
    }

    override fun createSocket(host: InetAddress?, port: Int, localHost: InetAddress?, localPort: Int): Socket {
        return delegate.createSocket(host, port, localHost, localPort).patch()
    }

    override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket {
        return delegate.createSocket(s, host, port, autoClose).patch()
    }

    /**
     * Only SSLSockets are changed; other sockets are returned as they are.
     */
    private fun Socket.patch(): Socket {
        return apply {
            if (this is SSLSocket) {
                val echConfigList = try {
                    // The first socket triggers the blocking DNS fetch of the key on the calling
                    // thread.
                    EchDnsResolver.echKey
                } catch (e: Exception) {
                    // Send request without ECH
                    return this
                }
                // GREASE stays off (Conscrypt's default; released Conscrypt has no setter for it)
                // because a real config list is set next.
                Conscrypt.setEchConfigList(this, echConfigList)
            }
        }
    }

    override fun getDefaultCipherSuites(): Array<String> {
        return delegate.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return delegate.supportedCipherSuites
    }
}

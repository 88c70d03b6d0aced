/*
 * Wraps an existing SSLSocketFactory so that each socket it hands back, when it is an SSLSocket,
 * has all of its supported protocols enabled rather than only the default subset. Each
 * createSocket overload forwards its arguments unchanged to the delegate, then widens the protocol
 * list before returning; cipher suite queries pass straight through.
 */
package com.zenrivio.android.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Collection of SSLSocketFactory implementations.
 */
final class SslSocketFactories {

	/**
	 * SSLSocketFactory implementation that enables all supported protocols.
	 */
	static public final class ProtocolEnablingSocketFactory extends SSLSocketFactory {
		/**
		 * Factory that actually creates the sockets; every overload and cipher suite query goes
		 * through it.
		 */
		private final SSLSocketFactory delegate;

		/**
		 * Constructor.
		 * @param delegate An SSLSocketFactory as backing.
		 */
		public ProtocolEnablingSocketFactory(final SSLSocketFactory delegate) {
			this.delegate = delegate;
		}

		/**
		 * Layers TLS over the already connected socket s; autoClose decides whether closing the
		 * result also closes s, as the delegate handles it.
		 */
		@Override
		public final Socket createSocket(final Socket s, final String host,
				final int port, final boolean autoClose) throws IOException {
			final Socket socket = delegate.createSocket(s, host, port, autoClose);
			// The delegate's return type is only Socket, so the cast is guarded; a non-SSL socket
			// is returned unchanged.
			if (socket instanceof SSLSocket) {
				final SSLSocket sslSocket = (SSLSocket) socket;
				// Done before the socket reaches the caller, so the widened list is in place when
				// the handshake runs.
				sslSocket.setEnabledProtocols(sslSocket.getSupportedProtocols());
			}
			return socket;
		}

		@Override
		public final Socket createSocket(final String host, final int port) throws IOException {
			final Socket socket = delegate.createSocket(host, port);
			if (socket instanceof SSLSocket) {
				final SSLSocket sslSocket = (SSLSocket) socket;
				sslSocket.setEnabledProtocols(sslSocket.getSupportedProtocols());
			}
			return socket;
		}

		@Override
		public final Socket createSocket(final String host, final int port,
				final InetAddress localHost, final int localPort) throws IOException {
			final Socket socket = delegate.createSocket(host, port, localHost, localPort);
			if (socket instanceof SSLSocket) {
				final SSLSocket sslSocket = (SSLSocket) socket;
				sslSocket.setEnabledProtocols(sslSocket.getSupportedProtocols());
			}
			return socket;
		}

		@Override
		public final Socket createSocket(final InetAddress host, final int port) throws IOException {
			final Socket socket = delegate.createSocket(host, port);
			if (socket instanceof SSLSocket) {
				final SSLSocket sslSocket = (SSLSocket) socket;
				sslSocket.setEnabledProtocols(sslSocket.getSupportedProtocols());
			}
			return socket;
		}

		@Override
		public final Socket createSocket(final InetAddress address, final int port,
				final InetAddress localAddress, final int localPort) throws IOException {
			final Socket socket = delegate.createSocket(address, port, localAddress, localPort);
			if (socket instanceof SSLSocket) {
				final SSLSocket sslSocket = (SSLSocket) socket;
				sslSocket.setEnabledProtocols(sslSocket.getSupportedProtocols());
			}
			return socket;
		}

		/**
		 * Gets the list of ciphersuites that are enabled by default.
		 *
		 * @return all ciphersuites enabled by default
		 */
		@Override
		public final String[] getDefaultCipherSuites() {
			// Cipher suites stay as the delegate chooses; only protocols are widened here.
			return delegate.getDefaultCipherSuites();
		}

		/**
		 * Returns the names of the ciphersuites supported by this socket factory.
		 *
		 * @return the names of all supported cipher suites
		 */
		@Override
		public final String[] getSupportedCipherSuites() {
			return delegate.getSupportedCipherSuites();
		}
	}
}

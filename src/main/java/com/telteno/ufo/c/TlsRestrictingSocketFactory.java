/*
 * Wraps another SSLSocketFactory so that every socket it creates passes through configure before
 * being returned. For SSL sockets, configure does three things. It narrows the enabled protocols
 * to "TLS" names sorting at or above minProtocol. It drops enabled cipher suites that match the
 * pattern. It registers a listener that closes the socket if the negotiated protocol begins with
 * "SSL". Non-SSL sockets are returned unchanged.
 */
package com.telteno.ufo.c;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Wraps an SSLSocketFactory to restrict the TLS protocol, to remove cipher suites which are known to be insecure,
 * and to close connections whose handshake still negotiated an SSL protocol.
 */

public final class TlsRestrictingSocketFactory extends SSLSocketFactory {

  /**
   * Because matches() must cover the whole suite name, the pattern is wrapped in ".*"; for example
   * "TLS_RSA_WITH_RC4_128_SHA" contains "RC4" and is removed.
   */
  private final Pattern weakCipherPattern = Pattern.compile(".*(_DES|DH_|DSS|EXPORT|MD5|NULL|RC4).*");

  private SSLSocketFactory delegate;
  private String minProtocol;

  public TlsRestrictingSocketFactory(final String minProtocol) {
    // The delegate is the process-wide default factory that HttpsURLConnection currently holds.
    this(HttpsURLConnection.getDefaultSSLSocketFactory(), minProtocol);
  }

  @Override
  public Socket createSocket(final Socket socket, final String s, final int i, final boolean autoClose) throws IOException {
    // The layered overload wraps an already connected socket, and it is filtered the same way as
    // newly created ones.
    return configure(delegate.createSocket(socket, s, i, autoClose));
  }

  private TlsRestrictingSocketFactory(final SSLSocketFactory delegate, final String minProtocol) {
    this.delegate = delegate;
    this.minProtocol = minProtocol;
  }

  @Override
  public Socket createSocket(final String s, final int i) throws IOException {
    return configure(delegate.createSocket(s, i));
  }

  @Override
  public Socket createSocket(final String s, final int i, final InetAddress inetAddress, final int i1) throws IOException {
    return configure(delegate.createSocket(s, i, inetAddress, i1));
  }

  @Override
  public Socket createSocket(final InetAddress inetAddress, final int i) throws IOException {
    return configure(delegate.createSocket(inetAddress, i));
  }

  @Override
  public Socket createSocket(final InetAddress inetAddress, final int i, final InetAddress inetAddress1, final int i1) throws IOException {
    return configure(delegate.createSocket(inetAddress, i, inetAddress1, i1));
  }

  @Override
  public Socket createSocket() throws IOException {
    return configure(delegate.createSocket());
  }

  /**
   * @return a list containing the subset of protocols which start with "TLS" and are at least version minProtocol.
   */

  private static List<String> filterProtocols(final String[] protocols, final String minProtocol) {
    ArrayList<String> filteredProtocols = new ArrayList<String>();

    for (String protocol : protocols) {
      // This is a plain lexicographic comparison, not a version parse: with minProtocol "TLSv1.1",
      // "TLSv1.2" passes, while "TLSv1" fails because it is a shorter prefix.
      if (protocol.startsWith("TLS") && protocol.compareTo(minProtocol) >= 0) {
        filteredProtocols.add(protocol);
      }
    }

    return filteredProtocols;
  }

  private Socket configure(final Socket socket) {
    if (socket instanceof SSLSocket) {
      final SSLSocket sslSocket = (SSLSocket) socket;

      {
        List<String> filteredProtocols = filterProtocols(sslSocket.getEnabledProtocols(), minProtocol);

        // If no enabled protocol qualifies, the supported list is tried instead; if that is also
        // empty, the socket keeps its original protocols rather than being given an empty array.
        if (filteredProtocols.isEmpty()) {
          filteredProtocols = filterProtocols(sslSocket.getSupportedProtocols(), minProtocol);
        }

        if (!filteredProtocols.isEmpty()) {
          sslSocket.setEnabledProtocols(filteredProtocols.toArray(new String[0]));
        }
      }

      {
        final ArrayList<String> filteredCiphers = new ArrayList<String>();

        for (final String cipher : sslSocket.getEnabledCipherSuites()) {
          if (!weakCipherPattern.matcher(cipher).matches()) {
            filteredCiphers.add(cipher);
          }
        }

        // If every enabled suite matched the pattern, the socket's suites are left as they were.
        if (!filteredCiphers.isEmpty()) {
          sslSocket.setEnabledCipherSuites(filteredCiphers.toArray(new String[0]));
        }
      }

      sslSocket.addHandshakeCompletedListener(new HandshakeCompletedListener() {
        @Override
        public void handshakeCompleted(final HandshakeCompletedEvent handshakeCompletedEvent) {
          // Close the socket if the handshake ended up on an SSL protocol.

          try {
            // The check runs only after a handshake completes, and any exception from reading the
            // session or closing the socket is swallowed.
            if (handshakeCompletedEvent.getSession().getProtocol().startsWith("SSL")) {
              handshakeCompletedEvent.getSocket().close();
            }
          } catch (Exception ignored) {
          }
        }
      });
    }

    return socket;
  }

  @Override
  public String[] getDefaultCipherSuites() {
    // These are the delegate's unfiltered lists, so they can include suites that configure removes
    // from created sockets.
    return delegate.getDefaultCipherSuites();
  }

  @Override
  public String[] getSupportedCipherSuites() {
    return delegate.getSupportedCipherSuites();
  }

}

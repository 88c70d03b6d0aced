/*
 * Performs HTTP or HTTPS GET requests for native code and streams the response back through two
 * native callbacks. get parses the URL and hands it to performRequest, which picks a SOCKS, HTTP
 * or direct route from Param, opens the connection, reports status and headers to
 * responseCallback, then feeds the body in chunks of up to 8192 bytes to receivedCallback. Each
 * failure is mapped to a RESULT_ code, and get passes the result through normalizeResultCode so
 * the internal timeout code does not reach the caller. A non-zero callback return ends the request
 * and is returned unchanged.
 */
package com.zenrivio.engine.android;

import android.util.Base64;

import com.zenrivio.engine.MCSEngineBase;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class HttpCommunicator
{
	public static final int FLAG_IGNORE_CERT = 0x0001;

	public static final int HTTPPROXY_AUTHTYPE_NONE = 0;
	public static final int HTTPPROXY_AUTHTYPE_BASIC = 1;
	public static final int HTTPPROXY_AUTHTYPE_DIGEST = 2; //Do not support

	public static final int SOCKSPROXY_AUTHTYPE_NONE = 0;
	public static final int SOCKSPROXY_AUTHTYPE_GSSAPI = 1; //Do not support
	public static final int SOCKSPROXY_AUTHTYPE_USERNAME_PASSWORD = 2; //Do not support

	public static final int RESULT_OK = 0;
	public static final int RESULT_CANCELED = 2;
	public static final int RESULT_ERROR_INTERNAL = -2;
	public static final int RESULT_ERROR_BAD_URL = -3;
	public static final int RESULT_ERROR_RESOLVE_HOSTNAME = -4;
	public static final int RESULT_ERROR_NEGOTIATION = -5;
	public static final int RESULT_ERROR_AUTHENTICATION = -6;
	public static final int RESULT_ERROR_CONNECTION = -7;
	public static final int RESULT_ERROR_DISCONNECTED = -8;
	public static final int RESULT_ERROR_COMMUNICATION = -9;

	public static final int RESULT_INTERNAL_ERROR_CONNECTION_TIMEOUT = -1000; //Translated to RESULT_ERROR_CONNECTION by normalizeResultCode

	/**
	 * Maps internal-only codes to public ones; every other value, including callback return codes,
	 * passes through as is.
	 */
	private static int normalizeResultCode(int result)
	{
		switch (result)
		{
		case RESULT_INTERNAL_ERROR_CONNECTION_TIMEOUT:
			return RESULT_ERROR_CONNECTION;
		}

		return result;
	}

	/**
	 * Request settings with defaults set by the constructor; timeouts are in seconds and are
	 * multiplied by 1000 before being given to the connection, so 60 becomes 60000 ms. At most one
	 * of httpProxyAddr and socksProxyAddr may be non-null, otherwise performRequest returns
	 * RESULT_ERROR_INTERNAL.
	 */
	public static class Param
	{
		public int timeoutConnect;
		public int timeoutReceive;
		public int timeoutSend;

		public String httpProxyAddr;
		public int httpProxyPort;
		public int httpProxyAuthType;
		public String httpProxyUsername;
		public String httpProxyPassword;

		public String socksProxyAddr;
		public int socksProxyPort;
		public int socksProxyAuthType;
		public String socksProxyUsername;
		public String socksProxyPassword;
		/**
		 * When non-zero, the target host is resolved locally and replaced by its IPv4 literal
		 * before the request goes through the SOCKS proxy.
		 */
		public int socksProxyResolveHostByClient;

		public Param()
		{
			timeoutConnect = 60; //Default to 60s
			timeoutReceive = 60; //Default to 60s
			timeoutSend = 60; //Default to 60s

			httpProxyAddr = null;
			httpProxyPort = 8080;
			httpProxyAuthType = HTTPPROXY_AUTHTYPE_NONE;
			httpProxyUsername = null;
			httpProxyPassword = null;

			socksProxyAddr = null;
			socksProxyPort = 1080;
			socksProxyAuthType = SOCKSPROXY_AUTHTYPE_NONE;
			socksProxyUsername = null;
			socksProxyPassword = null;
			socksProxyResolveHostByClient = 0;
		}
	}

	public static class HeaderEntry
	{
		public String name;
		public String value;
	}

	/**
	 * Carries a native handle and an update callback; this class only stores them and passes the
	 * object on to the native callbacks.
	 */
	public static class CallbackContext
	{
		public long ctx;
		public MCSEngineBase.UpdateCB updateCB;

		public CallbackContext(long ctx, MCSEngineBase.UpdateCB updateCB)
		{
			this.ctx = ctx;
			this.updateCB = updateCB;
		}
	}

	private static class EmptyVerifier
		implements HostnameVerifier
	{
		public boolean verify(String hostname, SSLSession session)
		{
			return true;
		}
	}

	/**
	 * Wraps the platform default SSL socket factory so that every socket it creates goes through
	 * enableTlsProtocols before being returned; cipher suite queries are forwarded unchanged.
	 */
	private static class SSLSocketFactoryProxy
		extends SSLSocketFactory
	{
		private SSLSocketFactory mDelegate;

		public SSLSocketFactoryProxy()
		{
			mDelegate = (SSLSocketFactory)SSLSocketFactory.getDefault();
		}

		/**
		 * Adds to the socket's enabled protocols each listed protocol name the socket reports as
		 * supported; the HashSet keeps already enabled names from being repeated, and sockets that
		 * are not SSLSocket are left alone.
		 */
		private void enableTlsProtocols(Socket socket)
		{
			if ( socket != null && socket instanceof SSLSocket )
			{
				SSLSocket sslsock = (SSLSocket)socket;
				List<String> supported = Arrays.asList(sslsock.getSupportedProtocols());
				Set<String> newprotocols = new HashSet<String>();
				newprotocols.addAll(Arrays.asList(sslsock.getEnabledProtocols()));

				if ( supported.contains("SSLv3") )
					newprotocols.add("SSLv3");
				if ( supported.contains("TLSv1") )
					newprotocols.add("TLSv1");
				if ( supported.contains("TLSv1.1") )
					newprotocols.add("TLSv1.1");
				if ( supported.contains("TLSv1.2") )
					newprotocols.add("TLSv1.2");

				sslsock.setEnabledProtocols(newprotocols.toArray(new String[newprotocols.size()]));
			}
		}

		public String[] getDefaultCipherSuites()
		{
			return mDelegate.getDefaultCipherSuites();
		}

		public String[] getSupportedCipherSuites()
		{
			return mDelegate.getSupportedCipherSuites();
		}

		public Socket createSocket(Socket s, String host, int port, boolean autoClose)
			throws IOException
		{
			Socket sock = mDelegate.createSocket(s, host, port, autoClose);
			enableTlsProtocols(sock);
			return sock;
		}

		public Socket createSocket(String host, int port)
			throws IOException, UnknownHostException
		{
			Socket sock = mDelegate.createSocket(host, port);
			enableTlsProtocols(sock);
			return sock;
		}

		public Socket createSocket(InetAddress address, int port)
			throws IOException
		{
			Socket sock = mDelegate.createSocket(address, port);
			enableTlsProtocols(sock);
			return sock;
		}

		public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
			throws IOException, UnknownHostException
		{
			Socket sock = mDelegate.createSocket(host, port, localHost, localPort);
			enableTlsProtocols(sock);
			return sock;
		}

		public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
			throws IOException
		{
			Socket sock = mDelegate.createSocket(address, port, localAddress, localPort);
			enableTlsProtocols(sock);
			return sock;
		}
	}

	/**
	 * Returns 0 on success, a callback's non-zero value if one stops the request, or a RESULT_
	 * error code; once a connection object exists it is disconnected in the finally block on every
	 * path.
	 */
	private static int performRequest(URL url, HeaderEntry[] headers,
		Param param, CallbackContext ctx)
	{
		if ( url == null )
			return RESULT_ERROR_BAD_URL;

		Proxy proxy;
		if ( param.socksProxyAddr != null )
		{
			// A SOCKS proxy cannot be combined with an HTTP proxy, and only unauthenticated SOCKS
			// is handled, so either case is refused as an internal error.
			if ( param.httpProxyAddr != null || param.socksProxyAuthType != SOCKSPROXY_AUTHTYPE_NONE )
				return RESULT_ERROR_INTERNAL;

			if ( param.socksProxyResolveHostByClient != 0 )
			{
				InetAddress addr;
				try
				{
					addr = InetAddress.getByName(url.getHost());
				}
				catch (UnknownHostException e)
				{
					return RESULT_ERROR_RESOLVE_HOSTNAME;
				}
				// Only IPv4 results can be substituted; an IPv6 address makes withResolvedHost
				// return null, which surfaces as RESULT_ERROR_BAD_URL.
				url = withResolvedHost(addr, url);
				if ( url == null )
					return RESULT_ERROR_BAD_URL;
			}

			proxy = new Proxy(Proxy.Type.SOCKS,
				new InetSocketAddress(param.socksProxyAddr, param.socksProxyPort));
		}
		else if ( param.httpProxyAddr != null )
		{
			// Only no authentication or basic authentication is accepted for the HTTP proxy.
			if ( param.httpProxyAuthType != HTTPPROXY_AUTHTYPE_NONE &&
				param.httpProxyAuthType != HTTPPROXY_AUTHTYPE_BASIC )
				return RESULT_ERROR_INTERNAL;

			proxy = new Proxy(Proxy.Type.HTTP,
				new InetSocketAddress(param.httpProxyAddr, param.httpProxyPort));
		}
		else
			proxy = Proxy.NO_PROXY;

		HttpURLConnection urlConn = null;
		boolean received = false;
		try
		{
			urlConn = (HttpURLConnection)url.openConnection(proxy);
			// HTTPS connections get the wrapping socket factory; plain HTTP connections keep their
			// default sockets.
			if ( urlConn instanceof HttpsURLConnection )
				((HttpsURLConnection )urlConn).setSSLSocketFactory(new SSLSocketFactoryProxy());
			urlConn.setConnectTimeout(param.timeoutConnect * 1000);
			urlConn.setReadTimeout(param.timeoutReceive * 1000);
			urlConn.setRequestMethod("GET");

			if ( headers != null )
			{
				for ( HeaderEntry header : headers )
				{
					urlConn.setRequestProperty(header.name, header.value);
				}
			}

			// Credentials are added only for an HTTP proxy with basic auth and a non-null
			// username; a null password gives just the username with no colon, e.g. "user" instead
			// of "user:pass", before Base64 encoding.
			if ( param.httpProxyAddr != null && param.httpProxyAuthType == HTTPPROXY_AUTHTYPE_BASIC &&
				param.httpProxyUsername != null )
			{
				StringBuilder sb = new StringBuilder();
				sb.append(param.httpProxyUsername);
				if ( param.httpProxyPassword != null )
				{
					sb.append(":");
					sb.append(param.httpProxyPassword);
				}
				String autField = "Basic " + Base64.encodeToString(sb.toString().getBytes(), 0);
				urlConn.setRequestProperty("Authorization", autField);
				urlConn.setRequestProperty("Proxy-Authorization", autField);
			}

			urlConn.connect();

			// Flattens the header map so a header with several values becomes several entries with
			// the same name; HttpURLConnection also reports the status line under a null key, so
			// one entry may have a null name.
			ArrayList<HeaderEntry> resHeaders = new ArrayList<HeaderEntry>();
			Map<String, List<String>> mapHeaders = urlConn.getHeaderFields();
			if ( mapHeaders != null )
			{
				Iterator<Map.Entry<String, List<String>>> iter = mapHeaders.entrySet().iterator();
				while ( iter.hasNext() )
				{
					Map.Entry<String, List<String>> entry = iter.next();
					List<String> values = entry.getValue();
					for ( int i = 0; i < values.size(); i++ )
					{
						HeaderEntry resHeader = new HeaderEntry();
						resHeader.name = entry.getKey();
						resHeader.value = values.get(i);
						resHeaders.add(resHeader);
					}
				}
			}

			HeaderEntry[] headerArray = new HeaderEntry[resHeaders.size()];
			headerArray = resHeaders.toArray(headerArray);
			int resultCode = responseCallback(ctx, urlConn.getResponseCode(), headerArray);
			// The response callback can stop the request before any body is read; its value is
			// returned as is.
			if ( resultCode != 0 )
				return resultCode;

			// Set only after status and headers were accepted, so a later IOException counts as a
			// communication error rather than a connection error; this includes getInputStream
			// failing for an error status such as 404.
			received = true;
			InputStream is = urlConn.getInputStream();
			byte[] buffer = new byte[8192];

			// read returns -1 at end of stream, which ends the loop; each chunk is handed over
			// with its real length, since the reused buffer may hold older bytes beyond len.
			for ( ; ; )
			{
				int len = is.read(buffer);
				if ( len <= 0 )
					break;
				resultCode = receivedCallback(ctx, buffer, len);
				if ( resultCode != 0 )
					return resultCode;
			}
		}
		catch (UnknownHostException e)
		{
			return RESULT_ERROR_RESOLVE_HOSTNAME;
		}
		catch (SocketTimeoutException e)
		{
			return RESULT_INTERNAL_ERROR_CONNECTION_TIMEOUT; //Translate to RESULT_ERROR_CONNECTION
		}
		catch (SocketException e)
		{
			return RESULT_ERROR_CONNECTION;
		}
		catch (SSLHandshakeException e)
		{
			return RESULT_ERROR_NEGOTIATION;
		}
		catch (SSLProtocolException e)
		{
			return RESULT_ERROR_NEGOTIATION;
		}
		catch (SSLException e)
		{
			return RESULT_ERROR_AUTHENTICATION;
		}
		catch (IOException e)
		{
			return received ? RESULT_ERROR_COMMUNICATION : RESULT_ERROR_CONNECTION;
		}
		finally
		{
			if ( urlConn != null )
				urlConn.disconnect();
		}

		return 0;
	}

	private static URL withProtocol(String protocol, URL url)
	{
		try
		{
			if ( url.getPort() < 0 )
				return new URL(protocol, url.getHost(), url.getFile());
			else
				return new URL(protocol, url.getHost(), url.getPort(), url.getFile());
		}
		catch (MalformedURLException e)
		{
		}

		return null;
	}

	private static URL withResolvedHost(InetAddress addr, URL url)
	{
		byte[] addrbytes = addr.getAddress();
		if ( addrbytes.length == 4 ) //Only ipv4 is supported
		{
			StringBuilder sb = new StringBuilder();
			sb.append(String.valueOf(addrbytes[0] & 0xff));
			sb.append('.');
			sb.append(String.valueOf(addrbytes[1] & 0xff));
			sb.append('.');
			sb.append(String.valueOf(addrbytes[2] & 0xff));
			sb.append('.');
			sb.append(String.valueOf(addrbytes[3] & 0xff));;
			try
			{
				if ( url.getPort() < 0 )
					return new URL(url.getProtocol(), sb.toString(), url.getFile());
				else
					return new URL(url.getProtocol(), sb.toString(), url.getPort(), url.getFile());
			}
			catch (MalformedURLException e)
			{
			}
		}

		return null;
	}

	/**
	 * Entry point for native code: a string that java.net.URL cannot parse gives
	 * RESULT_ERROR_BAD_URL before any connection is attempted.
	 */
	public static int get(String url, HeaderEntry[] headers, Param param, CallbackContext ctx)
	{
		URL theurl;

		try
		{
			theurl = new URL(url);
		}
		catch (MalformedURLException e)
		{
			return RESULT_ERROR_BAD_URL;
		}

		if ( theurl.getProtocol().equals("https") ) //HTTPS
		{
			int res = performRequest(theurl, headers, param, ctx);
			return normalizeResultCode(res);
		}

		//Plain HTTP
		return normalizeResultCode(performRequest(withProtocol("http", theurl),
			headers, param, ctx));
	}

	//Return non-zero value to cancel it!
	private static native int receivedCallback(CallbackContext ctx, byte[] data, int len); //len > 0
	/**
	 * Receives the HTTP status and the flattened response headers before the body is read.
	 */
	private static native int responseCallback(CallbackContext ctx, int httpstatus, HeaderEntry[] headers);
}

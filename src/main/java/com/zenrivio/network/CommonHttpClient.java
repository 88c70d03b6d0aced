/*
 * Wraps an Apache DefaultHttpClient so that each request first passes a network constraint check
 * and, when network usage tracing is loggable, is logged with its byte count and target. Each
 * constructor stores the application context and constraint, builds the inner client, then runs
 * onInitialize, which applies proxy and timeout values from the "global.network" settings storage
 * to that client's params. Each execute overload checks the constraint before anything else, then
 * either logs around the inner call or wraps the response handler. The getters and setters act
 * directly on the inner client, so changes to its params affect every later request.
 */
package com.zenrivio.network;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.android.debug.LeakTracer;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.network.NetworkManager.Constraint;
import com.zenrivio.android.network.NetworkManagerDelegate;
import com.zenrivio.android.network.NetworkUsageTracer;
import com.zenrivio.android.storage.SettingsStorage;
import com.zenrivio.android.storage.StorageManagerDelegate;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URI;

import javax.net.ssl.SSLSocket;

import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

public class CommonHttpClient implements HttpClient {
	private static final String TAG = "CommonHttpClient";

	public static final int NETWORK_ANY = 0;
	public static final int NETWORK_WIFI_ONLY = 1;
	public static final int NETWORK_NOT_ROAMING = 2;

	protected final Context mContext;
	/**
	 * Checked against the active network before each request by checkNetworkRestriction.
	 */
	protected final Constraint mRestriction;

	/**
	 * All real request work, params, credentials and connection management go through this inner
	 * client.
	 */
	protected final DefaultHttpClient mImpl;

	/**
	 * The application context is kept rather than the caller's. onInitialize must run after mImpl
	 * is assigned, because it writes proxy and timeout params into it.
	 */
	public CommonHttpClient(Context context, Constraint restriction,
			ClientConnectionManager conman, HttpParams params){
		mContext = context.getApplicationContext();

		mRestriction = restriction;

		mImpl = new DefaultHttpClient(conman, params);

		// Called from the constructor, so a subclass override runs before the subclass's own
		// fields are assigned.
		onInitialize();
		LeakTracer.trace(this, TAG);
	}

	/**
	 * Uses Constraint.Any as the restriction.
	 */
	public CommonHttpClient(Context context, ClientConnectionManager conman, HttpParams params) {
		this(context, Constraint.Any, conman, params);
	}

	public CommonHttpClient(Context context, Constraint restriction, HttpParams params){
		mContext = context.getApplicationContext();

		mRestriction = restriction;

		mImpl = new DefaultHttpClient(params);

		onInitialize();
		LeakTracer.trace(this, TAG);
	}

	public CommonHttpClient(Context context, HttpParams params) {
		this(context, Constraint.Any, params);
	}

	public CommonHttpClient(Context context, Constraint restriction){
		mContext = context.getApplicationContext();

		mRestriction = restriction;

		mImpl = new DefaultHttpClient();

		onInitialize();
		LeakTracer.trace(this, TAG);
	}

	public CommonHttpClient(Context context) {
		this(context, Constraint.Any);
	}

	// Socket factory wrapper that enables all supported protocols on SSL sockets
	public static final class TlsEnablingSocketFactory implements LayeredSocketFactory {
		/**
		 * Every call is passed through to this factory; only the sockets it returns are adjusted.
		 */
		private final LayeredSocketFactory delegate;

		public TlsEnablingSocketFactory(final LayeredSocketFactory delegate) {
			this.delegate = delegate;
		}

		/**
		 * Passed through unchanged; protocol setup happens in the createSocket methods.
		 */
		@Override
		public final Socket connectSocket(final Socket socket, final String host,
				final int port, final InetAddress localAddress, final int localPort,
				final HttpParams params) throws IOException {
			return this.delegate.connectSocket(socket, host, port, localAddress, localPort, params);
		}

		/**
		 * If the new socket is an SSLSocket, every protocol it reports as supported is enabled,
		 * not just its default set; plain sockets are returned untouched.
		 */
		@Override
		public final Socket createSocket() throws IOException {
			final Socket sock = this.delegate.createSocket();
			if (sock instanceof SSLSocket) {
				final SSLSocket ssock = (SSLSocket) sock;
				final String[] supported = ssock.getSupportedProtocols();
				ssock.setEnabledProtocols(supported);
			}
			return sock;
		}

		/**
		 * The layered variant wraps an existing socket; the result gets the same
		 * enable-all-supported-protocols step as the plain variant.
		 */
		@Override
		public final Socket createSocket(final Socket socket, final String host,
				final int port, final boolean autoClose) throws IOException {
			final Socket sock = this.delegate.createSocket(socket, host, port, autoClose);
			if (sock instanceof SSLSocket) {
				final SSLSocket ssock = (SSLSocket) sock;
				final String[] supported = ssock.getSupportedProtocols();
				ssock.setEnabledProtocols(supported);
			}
			return sock;
		}

		@Override
		public final boolean isSecure(final Socket socket) {
			return this.delegate.isSecure(socket);
		}
	}

	/**
	 * Does nothing unless tracing is loggable. Bytes stay 0 for requests without an entity; for an
	 * entity of unknown length getContentLength gives -1, which is logged as is. A POST with a
	 * 120-byte body logs "Request[apache]: (120) to (" followed by the host URI.
	 */
	public static void logRequest(HttpHost host, HttpRequest request) {
		if (NetworkUsageTracer.isLoggable()) {
			long bytes = 0;

			if (request instanceof HttpEntityEnclosingRequest) {
				HttpEntityEnclosingRequest req = (HttpEntityEnclosingRequest)request;
				HttpEntity entity = req.getEntity();
				if (null != entity) {
					bytes = entity.getContentLength();
				}
			}

			StringBuilder buf = new StringBuilder(256);
			buf.append("Request[apache]: (");
			buf.append(bytes);
			buf.append(") to (");
			buf.append(host.toURI());
			buf.append(").");

			McLog.INSTANCE.i(TAG, buf.toString());
		}
	}

	/**
	 * A missing entity logs 0 bytes, and a missing status line makes the boxed status code null,
	 * which is appended as the text "null".
	 */
	public static void logResponse(HttpHost host, HttpResponse response) {
		if (NetworkUsageTracer.isLoggable()) {
			long bytes = 0;

			HttpEntity entity = response.getEntity();
			if (null != entity) {
				bytes = entity.getContentLength();
			}

			Integer statCode = null;
			StatusLine statLine = response.getStatusLine();
			if (null != statLine) {
				statCode = statLine.getStatusCode();
			}

			StringBuilder buf = new StringBuilder(256);
			buf.append("Response[apache]: (");
			buf.append(bytes);
			buf.append(", ");
			buf.append(statCode);
			buf.append(") from (");
			buf.append(host.toURI());
			buf.append(").");

			McLog.INSTANCE.i(TAG, buf.toString());
		}
	}

	/**
	 * Same as the HttpHost variant, but the target is written with toASCIIString, so non-ASCII
	 * characters in the URI are escaped.
	 */
	public static void logRequest(URI uri, HttpRequest request) {
		if (NetworkUsageTracer.isLoggable()) {
			long bytes = 0;

			if (request instanceof HttpEntityEnclosingRequest) {
				HttpEntityEnclosingRequest req = (HttpEntityEnclosingRequest)request;
				HttpEntity entity = req.getEntity();
				if (null != entity) {
					bytes = entity.getContentLength();
				}
			}

			StringBuilder buf = new StringBuilder(256);
			buf.append("Request[apache]: (");
			buf.append(bytes);
			buf.append(") to (");
			buf.append(uri.toASCIIString());
			buf.append(").");

			McLog.INSTANCE.i(TAG, buf.toString());
		}
	}

	/**
	 * URI counterpart of the HttpHost response logger, with the same 0-byte and null-status cases.
	 */
	public static void logResponse(URI uri, HttpResponse response) {
		if (NetworkUsageTracer.isLoggable()) {
			long bytes = 0;

			HttpEntity entity = response.getEntity();
			if (null != entity) {
				bytes = entity.getContentLength();
			}

			Integer statCode = null;
			StatusLine statLine = response.getStatusLine();
			if (null != statLine) {
				statCode = statLine.getStatusCode();
			}

			StringBuilder buf = new StringBuilder(256);
			buf.append("Response[apache]: (");
			buf.append(bytes);
			buf.append(", ");
			buf.append(statCode);
			buf.append(") from (");
			buf.append(uri.toASCIIString());
			buf.append(").");

			McLog.INSTANCE.i(TAG, buf.toString());
		}
	}

	/**
	 * A failed constraint is reported as a ConnectException, so callers see it like any other
	 * connection failure. If the inner execute throws, nothing is logged for the response.
	 */
	@Override
	public HttpResponse execute(HttpHost target, HttpRequest request) throws IOException {
		if (!checkNetworkRestriction()) {
			throw new ConnectException("Network is unavailable.");
		}

		logRequest(target, request);

		HttpResponse response = mImpl.execute(target, request);

		logResponse(target, response);

		return response;
	}

	@Override
	public HttpResponse execute(HttpHost target, HttpRequest request,
			HttpContext context) throws IOException {
		if (!checkNetworkRestriction()) {
			throw new ConnectException("Network is unavailable.");
		}

		logRequest(target, request);

		HttpResponse response = mImpl.execute(target, request, context);

		logResponse(target, response);

		return response;
	}

	/**
	 * The URI is read from the request for both log lines.
	 */
	@Override
	public HttpResponse execute(HttpUriRequest request) throws IOException {
		if (!checkNetworkRestriction()) {
			throw new ConnectException("Network is unavailable.");
		}

		logRequest(request.getURI(), request);

		HttpResponse response = mImpl.execute(request);

		logResponse(request.getURI(), response);

		return response;
	}

	@Override
	public HttpResponse execute(HttpUriRequest request, HttpContext context)
			throws IOException {
		if (!checkNetworkRestriction()) {
			throw new ConnectException("Network is unavailable.");
		}

		logRequest(request.getURI(), request);

		HttpResponse response = mImpl.execute(request, context);

		logResponse(request.getURI(), response);

		return response;
	}

	/**
	 * The caller's handler is wrapped in a LoggingResponseHandler only when tracing is loggable;
	 * otherwise it is passed through unchanged. Unlike the overloads without a handler, neither
	 * logRequest nor logResponse is called here.
	 */
	@Override
	public <T>T execute(HttpHost host, HttpRequest request,
			ResponseHandler<? extends T> responseHandler) throws IOException {
		if (!checkNetworkRestriction()) {
			throw new ConnectException("Network is unavailable.");
		}

		ResponseHandler<? extends T> proxy = responseHandler;

		if (NetworkUsageTracer.isLoggable()) {
			proxy = new LoggingResponseHandler<T>(responseHandler, host);
		}

		T response = mImpl.execute(host, request, proxy);

		return response;
	}

	@Override
	public <T> T execute(HttpHost host, HttpRequest request,
			ResponseHandler<? extends T> responseHandler, HttpContext context)
			throws IOException {
		if (!checkNetworkRestriction()) {
			throw new ConnectException("Network is unavailable.");
		}

		ResponseHandler<? extends T> proxy = responseHandler;

		if (NetworkUsageTracer.isLoggable()) {
			proxy = new LoggingResponseHandler<T>(responseHandler, host);
		}

		return mImpl.execute(host, request, proxy, context);
	}

	/**
	 * Same handler wrapping as the HttpHost variants, with the request's URI given to the wrapper
	 * in place of a host.
	 */
	@Override
	public <T> T execute(HttpUriRequest request,
			ResponseHandler<? extends T> responseHandler) throws IOException {
		if (!checkNetworkRestriction()) {
			throw new ConnectException("Network is unavailable.");
		}

		ResponseHandler<? extends T> proxy = responseHandler;

		if (NetworkUsageTracer.isLoggable()) {
			proxy = new LoggingResponseHandler<T>(responseHandler, request.getURI());
		}

		T response = mImpl.execute(request, proxy);

		return response;
	}

	@Override
	public <T>T execute(HttpUriRequest request,
			ResponseHandler<? extends T> responseHandler, HttpContext context)
			throws IOException {
		if (!checkNetworkRestriction()) {
			throw new ConnectException("Network is unavailable.");
		}

		ResponseHandler<? extends T> proxy = responseHandler;

		if (NetworkUsageTracer.isLoggable()) {
			proxy = new LoggingResponseHandler<T>(responseHandler, request.getURI());
		}

		return mImpl.execute(request, proxy, context);
	}

	/**
	 * A new NetworkManagerDelegate is created on each call, so the result reflects the network at
	 * request time rather than at construction. The initial true is always overwritten by the
	 * delegate's answer.
	 */
	public boolean checkNetworkRestriction() {
		boolean satisfied = true;

		final NetworkManagerDelegate delegate = new NetworkManagerDelegate(mContext);
		satisfied = delegate.isActiveNetworkSatisfied(mRestriction);

		return satisfied;
	}

	@Override
	public ClientConnectionManager getConnectionManager() {
		return mImpl.getConnectionManager();
	}

	public CredentialsProvider getCredentialsProvider() {
		return mImpl.getCredentialsProvider();
	}

	@Override
	public HttpParams getParams() {
		return mImpl.getParams();
	}

	/**
	 * The proxy is set only when proxy_host is non-empty; its port defaults to 0 if proxy_port is
	 * absent. Each timeout is applied only when the stored value is above 0, so the -1 default
	 * leaves the inner client's own setting in place. A stored conn_timeout of 15000 sets
	 * CONNECTION_TIMEOUT to 15000 ms. Any exception, such as a storage that is not a
	 * SettingsStorage, is logged and swallowed, so construction still completes with whatever
	 * settings were applied before it.
	 */
	public void onInitialize() {
		try {
			StorageManagerDelegate sm = new StorageManagerDelegate(mContext);
			SettingsStorage ss = (SettingsStorage)sm.getStorage("global.network");

			String host = ss.getString("proxy_host", null);
			if (!TextUtils.isEmpty(host)) {
				int port = ss.getInt("proxy_port", 0);
				String user = ss.getString("proxy_user", null);
				String pwd = ss.getString("proxy_pwd", null);
				setProxy(host, port, user, pwd);
			}

			int tmo = ss.getInt("conn_timeout", -1);
			if (tmo > 0) {
				setConnectTimeout(tmo);
			}

			tmo = ss.getInt("so_timeout", -1);
			if (tmo > 0) {
				setSocketTimeout(tmo);
			}
		} catch (Exception e) {
			McLog.INSTANCE.w(TAG, e, "onInitialize()");
		}
	}

	/**
	 * The value is in milliseconds and only affects requests made after this call.
	 */
	public void setConnectTimeout(int timeout) {
		mImpl.getParams().setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, timeout);
	}

	public void setCredentialsProvider(CredentialsProvider credsProvider) {
		mImpl.setCredentialsProvider(credsProvider);
	}

	/**
	 * The proxy is set as the default route for all requests. Credentials are stored only when
	 * both account and password are non-empty, and are scoped to this proxy's host and port, so
	 * other hosts do not receive them.
	 */
	public void setProxy(String hostname, int port, String userAccount, String userPassword) {
		HttpHost proxy = new HttpHost(hostname, port);
		mImpl.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
		if (!TextUtils.isEmpty(userAccount) && !TextUtils.isEmpty(userPassword)) {
			mImpl.getCredentialsProvider().setCredentials(
					new AuthScope(hostname, port), new UsernamePasswordCredentials(userAccount, userPassword));
		}
	}

	/**
	 * Sets the socket read timeout in milliseconds on the inner client's shared params.
	 */
	public void setSocketTimeout(int timeout) {
		mImpl.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, timeout);
	}
}

package com.telteno.ufo.upload;

import android.content.Context;

import com.telteno.ufo.e.ApiClient;
import com.telteno.ufo.e.RequestException;
import com.telteno.ufo.network.HttpUploader;
import com.telteno.ufo.network.HttpUploaderFactory;
import com.telteno.ufo.scanner.RetryTimer;
import com.telteno.ufo.util.UserAgentBuilder;

import java.io.Closeable;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/** <p>Runs upload payloads on a single background thread.</p> */
public final class UploadExecutor implements Closeable
{
	//The service configuration used by the UploadExecutor.
			private final ApiClient config;
			/**
			 * The ExecutorService used by the current UploadExecutor.
			 */
			private final ExecutorService executor;
			/**
			 * Cached once at construction and sent with every request.
			 */
			private final String userAgent;
			private final RetryTimer usage;
			/**
			 * Volatile so the upload thread sees close() without taking the lock.
			 */
			private volatile boolean closed;
		public final class UploadCall implements Callable
		{
			private URL url;
			private Map<String, String> headers;
			private final UploadService.PayloadProvider provider;
			private UploadExecutor owner;
		/**
		 * Initializes a new instance of the UploadCall class.
		 */
		public UploadCall(UploadService.PayloadProvider provider) {
			super();
			this.owner = UploadExecutor.this;
			this.provider = provider;
		}

		/**
		 * Private method for actual upload logic.
		 */
		private Integer upload()
		{
			// Don't proceed if we "are closed"...
			if (UploadExecutor.isClosed(this.owner))
				return 103;

			// The retry state is reset for each payload, so delays from an earlier upload do not
			// carry over.
			UploadExecutor.getUsage(this.owner).restart();

			// Retrieve the most up-to-date URL and headers for the metadata service.
			this.resolveUrl();
			if (this.url == null)
				return 101;

			boolean reset = false;
			boolean retried = false;

			// Result codes: 100 covers an I/O failure, 101 an unresolvable URL, 103 a closed
			// executor; otherwise the send result is returned.
			int response = 100;

			HttpUploaderFactory httpHelper = new HttpUploaderFactory();

			String contentType = "application/octet-stream";

			// Loops until the retry policy stops or the executor is closed; each pass opens a new
			// request.
			while (!reset && !UploadExecutor.isClosed(this.owner)) {
				HttpUploader connection = HttpUploaderFactory.create(
						this.url, // URL
						5000, // Connection timeout
						contentType, // Content-type
						this.headers, // Headers
						UploadExecutor.getUserAgent(this.owner)); // User-agent

				try {
					response = connection.upload(this.provider.getJson().toString());
				}
				catch (IOException ex) {
					// A failed send ends the upload at once without retry.
					return 100;
				}

				// A zero send result ends the loop without delay or retry.
				if (response == 0)
					break;

				Map<String, String> headers = connection.getResponseHeaders();

				// Get retry-after
				long expectedRetryTime = -1;
				try {
					// A non-numeric Retry-After, such as a date, leaves the value at -1.
					if (headers != null && headers.containsKey("retry-after"))
						expectedRetryTime = Long.parseLong(headers.get("retry-after"));
				}
				catch (NumberFormatException ex) { }

				// In case of 401
				if (connection.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
					// Refresh the configuration and resolve URL
					UploadExecutor.getConfig(this.owner).clear();
					// After a 401 the configuration is refreshed so new credentials or headers are
					// used.
					this.resolveUrl();

					// Let's give up if the URL still cannot be resolved...
					if (this.url == null)
						return 101;

					// Retry once again in case of 401
					if (!retried && expectedRetryTime <= 0) {
						retried = true;
						continue;
					}
				}

				// Let's delay next call
				UploadExecutor.getUsage(this.owner).setPendingSeconds(expectedRetryTime);

				// Upload again?
				reset = !UploadExecutor.getUsage(this.owner).awaitNext();
			}

			// A close during the loop overrides whatever the last send returned.
			if (UploadExecutor.isClosed(this.owner))
				response = 103;

			return response;
		}

		/**
		 * Resolves the URL and headers for the payload's service.
		 */
		private void resolveUrl()
		{
			// Cleared first so a failed lookup leaves null rather than stale values.
			this.url = null;
			this.headers = null;

			String name = this.provider.getName();
			try {
				this.url = UploadService.buildUrl(UploadExecutor.getConfig(this.owner), name);
				this.headers = UploadExecutor.getConfig(this.owner).getHeaders("obus", name);
			}
			catch (RequestException ex) { }
		}

		/**
		 * Calls this object's upload method.
		 *
		 */
		@Override
		public final Object call() {
			return upload();
		}
	}

	/**
	 * Initializes a new instance of the UploadExecutor class.
	 */
	public UploadExecutor(Context context, ApiClient config, RetryTimer usage) {
		super();
		this.userAgent = UserAgentBuilder.buildUserAgent(context);
		this.config = config;
		this.usage = usage;
		this.executor = Executors.newSingleThreadExecutor();
	}

	/**
	 * Queues the payload for upload; returns null if the executor no longer accepts tasks.
	 */
	public final Future<Integer> submit(UploadService.PayloadProvider provider)
    {
		try {
			synchronized (this) {
				// Locked with close() so a task is never handed to an executor being shut down
				// mid-call.
				return this.executor.submit(new UploadCall(provider));
			}
		}
		catch (RejectedExecutionException e) { }

	    // Null means the executor was shut down and the payload was dropped.
	    return null;
    }

	/**
	 * (non-Javadoc)
	 * @see java.io.Closeable#close()
	 */
	@Override
	public final synchronized void close()
	{
		// The flag is set before cancelling so a running upload stops looping after its delay
		// ends.
		closed = true;
		this.usage.cancel();
		// Shutdown lets queued uploads start, but each one returns 103 immediately.
		this.executor.shutdown();
	}

	public static ApiClient getConfig(UploadExecutor instance)
	{
		return instance.config;
	}

	public static String getUserAgent(UploadExecutor instance)
	{
		return instance.userAgent;
	}

	public static boolean isClosed(UploadExecutor instance)
	{
		return instance.closed;
	}

	public static RetryTimer getUsage(UploadExecutor instance)
	{
		return instance.usage;
	}
}

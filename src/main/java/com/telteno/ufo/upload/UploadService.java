package com.telteno.ufo.upload;

import android.content.Context;
import android.text.TextUtils;

import com.telteno.ufo.SettingsStore;
import com.telteno.ufo.e.ApiClient;
import com.telteno.ufo.e.RequestException;
import com.telteno.ufo.e.ResponseException;
import com.telteno.ufo.scanner.RetryTimer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds the upload executor and builds the upload service URLs.
 */
public final class UploadService
{
	//Holds the UploadExecutor instance (singleton).
		private static UploadExecutor instance;

		/**
		 * Implemented by payloads handed to UploadExecutor.submit.
		 */
		public static interface PayloadProvider
		{
			/**
			 * @return The JSON payload to upload.
			 */
			public JSONObject getJson();

			/**
			 * @return The service name the payload is uploaded to.
			 */
			public String getName();
		}

		/** Returns the current instance of the UploadExecutor in use. */
		public static UploadExecutor getInstance() {
			// Null until init has run; callers such as SampleUploader.submit then fail with a
			// NullPointerException.
			return instance;
		}

		/**
		 * Creates the UploadExecutor instance unless it already exists.
		 */
		public static synchronized void init(Context context, ApiClient config, RetryTimer usage)
		{
			// Later calls keep the first executor and ignore their arguments; the application
			// context avoids holding an Activity.
			if (instance == null)
				instance = new UploadExecutor(context.getApplicationContext(), config, usage);
		}

		/**
		 * Returns null when no base URL is configured or the assembled string is not a valid URL.
		 */
		public static URL buildUrl(ApiClient config, String name) throws RequestException {

			URL serviceUrl = null;
			String baseUrl = null;
			try {
				baseUrl = config.getUrl("obus", name);
			}
			catch (ResponseException ex) { }

			// Query parameters are read even when the base URL lookup failed; a RequestException
			// from here propagates.
			Map<String, String> query = config.getParams("obus", name);
			if (TextUtils.isEmpty(baseUrl) == false) {
				StringBuilder b = new StringBuilder(baseUrl);

				/* Add custom strings for the metadata service when sample uploader */
				if (name.equalsIgnoreCase("android_ultralight_sample"))
					b.append("/meta");

				ApiClient.appendParams(b, query, true);

				// Test mode is added after the regular parameters.
				if (SettingsStore.getInstance().getBoolean("ULSETT_a4"))
					ApiClient.appendTestCall(b, false);

				try {
					serviceUrl = new URL(b.toString());
				}
				catch (MalformedURLException ex) {
					ex.printStackTrace();
				}
			}

			return serviceUrl;
		}
}

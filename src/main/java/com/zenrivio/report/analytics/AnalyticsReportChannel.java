/*
 * Forwards reports to an analytics tracking library once it has been set up. onStart reads the
 * enable flag from the "report.analytics" branding store and listens for changes. When
 * availability changes and the channel is enabled but not initialized, initAnalytics loads and
 * decrypts a bundled JSON configuration, initializes Track and maps the names of Track's static
 * tracker-returning methods to handlers. onReport sends each report to the handler named like the
 * report, dropping reports that arrive before initialization or match no handler.
 */
package com.zenrivio.report.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.elmetor.analytics.api.Track;
import com.elmetor.analytics.configuration.json.JsonConfigurationManager;
import com.elmetor.analytics.crypto.AES256Decryption;
import com.elmetor.analytics.framework.Tracker;
import com.elmetor.analytics.framework.exception.InitializationException;
import com.zenrivio.android.attributes.AttributeStore;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.config.BrandingStoreLoader;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.csp.internal.base.environment.EnvironmentConfig;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportChannel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;

public class AnalyticsReportChannel extends ReportChannel implements BrandingStore.ConfigChangeListener {
	public AnalyticsReportChannel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private static final String LOG_TAG = "AnalyticsReportChannel";
	private static final String PREFERENCE = "report.analytics";
	private static final String PREF_ANALYTICS_ENABLED = "analytics_enabled";

	/**
	 * Serializes initialization with the not-initialized check in onReport.
	 */
	private static final Object LOCK = new Object();

	private volatile boolean analyticsEnabled = ClickHost.ClickInterceptor;
	/**
	 * Volatile so onReport can read it without the lock and still see the value written by
	 * initAnalytics.
	 */
	private volatile Boolean initialized = false;
	private final HashMap<String,TrackerHandler> trackers = new HashMap<String,TrackerHandler>();

	/**
	 * Joins lines without separators, because readLine strips line terminators; returns null for a
	 * null reader or on a read error.
	 */
	private String readText(InputStreamReader isr) {
		if (isr != null) {
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(isr);
				StringBuilder json = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null) {
					json.append(line);
				}
				return json.toString();
			} catch (IOException ignored) {
			} finally {
				if (reader != null) {
					try {reader.close();} catch (IOException ignored) {}
				}
			}
		}
		return null;
	}

	private void initAnalytics() {
		if (Logger.isLoggable(LOG_TAG, Log.DEBUG)) {
			Logger.debug(LOG_TAG, "Initializing Analytics library");
		}
		synchronized (LOCK) {
			// Reset first so a failed attempt leaves the channel uninitialized and a later
			// availability change can retry.
			initialized = false;
			try {
				AttributeStore store = new AttributeStore(dataStore);
				// The environment URL is applied only when the "isg.csp" section holds a non-empty
				// sd_url.
				String envUrl = store.section("isg.csp").getString("sd_url", null);
				if (!TextUtils.isEmpty(envUrl)) {
					Logger.debug(LOG_TAG, "Environment URL: " + envUrl);
					EnvironmentConfig.setEnvironmentUrl(dataStore, envUrl, true);
				}

				try {
					// A missing asset throws IOException here, which is logged below and leaves
					// initialized false.
					String text = readText(new InputStreamReader(dataStore.getAssets().open("analytics_configuration.json")));
					AES256Decryption decryption = new AES256Decryption();
					text = decryption.decrypt(text);

					JsonConfigurationManager configuration = new JsonConfigurationManager(text);
					Track.initialize(dataStore, configuration);

					registerTrackers(Track.class);
					// Set only after the trackers are registered, so a reader seeing true also
					// sees the filled map.
					initialized = true;

					if (Logger.isLoggable(LOG_TAG, Log.DEBUG)) {
						Logger.debug(LOG_TAG, "Successfully initialized Analytics library");
					}
				} catch (IOException ex) {
					Logger.error(LOG_TAG, "Analytics report IOException:", ex);
				}
			} catch (InitializationException e) {
				Logger.error(LOG_TAG, "Analytics report InitializationException:", e);
			}
		}
	}

	@Override
	public void onStart() {
		BrandingStore store = (BrandingStore) new BrandingStoreLoader(dataStore).load(PREFERENCE);
		store.addConfigChangeListener(this);
		analyticsEnabled = store.getBoolean(PREF_ANALYTICS_ENABLED,
				ClickHost.ClickInterceptor);
		// The enable flag is read before super.onStart runs.
		super.onStart();
	}

	@Override
	public void onPreferenceChanged(BrandingStore store, String key) {
		if (PREF_ANALYTICS_ENABLED.equals(key)) {
			analyticsEnabled = store.getBoolean(PREF_ANALYTICS_ENABLED,
					ClickHost.ClickInterceptor);
		}
	}

	protected final void registerTrackers(Class<?> clazz) {
		// getMethods lists public methods including inherited ones; handlers are keyed by method
		// name, so methods sharing a name end up as one entry.
		for (Method method : clazz.getMethods()) {
			if (Modifier.isStatic(method.getModifiers())) {
				Class<?> returnType = method.getReturnType();
				if (Tracker.class.isAssignableFrom(returnType)) {
					TrackerHandler handler = new TileStatusProvider(method);
					trackers.put(method.getName(), handler);
				}
			}
		}
	}

	@Override
	protected void onReport(Report report) {
		if (initialized) {
			// The report name must equal a tracker method name exactly; other reports are ignored.
			TrackerHandler handler = trackers.get(report.getName());
			if (handler != null) {
				handler.send(report);
			}
		} else {
			// Reports arriving before initialization are not queued; they are only logged at debug
			// level.
			synchronized (LOCK) {
				if (!initialized) {
					if (Logger.isLoggable(LOG_TAG, Log.DEBUG)) {
						Logger.debug(LOG_TAG, "onReport: Analytics  is not initialized yet, bailing "
								+ report);
					}
				}
			}
		}
	}

	@Override public boolean isEnabled() {
		// Both the stored preference and the base channel's own state must allow reporting.
		return analyticsEnabled && super.isEnabled();
	}

	@Override protected void onAvailabilityChanged() {
		if (Logger.isLoggable(LOG_TAG, Log.DEBUG)) {
			Logger.debug(LOG_TAG, "onAvailabilitychanged: Eula status is: "
					+ isEulaAccepted());
		}
		if (isEnabled() && !initialized) {
			initAnalytics();
		}
	}
}

/*
 * Handles a queued work intent carrying an install referrer string: onHandleWork parses it into
 * URL-decoded key/value pairs, saveReferrer writes the UTM fields into the "branding.referrer"
 * branding store, and may upload a JSON config taken from utm_content. reportReferrer then reads
 * those fields back from the store and sends a campaign report, plus a share-install event for
 * "-Share-" campaigns. The "referer_reported" flag in default shared preferences is shared state
 * that limits the campaign report to one successful send per install.
 */
package com.zenrivio.dynamicbranding;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import androidx.core.app.JobIntentService;
import android.text.TextUtils;

import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.config.BrandingStoreLoader;
import com.zenrivio.android.config.BrandingUploader;
import com.zenrivio.android.framework.FrameworkHelper;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.storage.SettingsStorage;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GPReferrerHandler extends JobIntentService {
	/**
	 * Decodes the whole string once, splits on "&" and then "=", and decodes each value a second
	 * time. Pairs that do not split into exactly two parts are dropped, so "a=1&b&c=x=y" yields
	 * only {a=1}. A repeated key keeps its last value. Null or empty input returns an empty map.
	 */
	private static final Map<String, String> parseReferrerParams(String referrer) throws UnsupportedEncodingException {
		if(TextUtils.isEmpty(referrer)) {
			return Collections.emptyMap();
		}
		Map<String, String> params = new HashMap<String, String>();
		referrer = URLDecoder.decode(referrer, "UTF-8");
		String[] keyValuePairs = referrer.split("&");
		
		for(String keyValue : keyValuePairs) {
			String[] keyValueArray = keyValue.split("=");

			if(keyValueArray.length == 2) {
				params.put(keyValueArray[0], URLDecoder.decode(keyValueArray[1], "UTF-8"));
			}
		}
		return params;
	}

	/**
	 * Synchronized on the class so that two callers cannot both read the flag as unset and both
	 * report.
	 */
	public synchronized static void reportReferrer(Context context) {
		final ReportClient rm = new ReportTrackerImpl(context);
		if (Logger.isLoggable("GPReferrerHandler", 3)) {
			Logger.debug("GPReferrerHandler", "rm.isEnabled() = " +rm.isEnabled()+
					 "GP_REFERRER_REPROTED = "+PreferenceManager.getDefaultSharedPreferences(context).getBoolean("referer_reported", false));
		}
		if(rm.isEnabled()){
			
			if(!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("referer_reported", false)){
				BrandingStoreLoader l = new BrandingStoreLoader(context );
				BrandingStore store = (BrandingStore)l.getStore("branding.referrer");
				String campaign = store.getString("campaign_name", "");
				String source = store.getString("utm_source", "");
				String medium = store.getString("utm_medium", "");
				String shareBid = store.getString("bid", "");
				String shareOS = store.getString("s_os", "");
				if (Logger.isLoggable("GPReferrerHandler", 3)) {
					Logger.debug("GPReferrerHandler", "campaign = " + campaign );
					Logger.debug("GPReferrerHandler", "source = " + source);
					Logger.debug("GPReferrerHandler", "medium = " + medium);
					Logger.debug("GPReferrerHandler", "bid = " + shareBid);
					Logger.debug("GPReferrerHandler", "shareOS = " + shareOS);
				}
				// The flag is set only after a non-empty campaign is reported. A referrer without
				// utm_campaign leaves it unset, so a later call can still report.
				if(!TextUtils.isEmpty(campaign)){
					ReportFactory.reportCampaign(context, campaign, source, medium);
					reportShareInstall(context, shareBid, shareOS, campaign);
					// commit() writes synchronously, so the flag is stored before the lock is
					// released.
					PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("referer_reported", true).commit();
					Logger.debug("GPReferrerHandler", "set GP_REFERRER_REPROTED to true");
				}
			}
		}
	}

	private static void reportShareInstall(Context context, String Bid, String os, String campaign) {
		// Only campaigns whose name contains "-Share-" produce an event. The os value appears only
		// in the debug log.
		if (campaign.contains("-Share-")) {
			Report installReport = ReportFactory.create("event");
			installReport.putField("event", "promotion_share_installed");
			installReport.putField("feature", "Promotion");
			installReport.putField("trigger", campaign);
			installReport.putField("category", "Share");
			installReport.putField("action", "Installed");
			installReport.putField("Product_Channel_Branding", Bid);
			final ReportClient rm = new ReportTrackerImpl(context);
			rm.report(installReport);
			if (Logger.isLoggable("REPORT", 3)) {
				Logger.debug("REPORT", "reportEventShareInstallation shareBid = "
						+ Bid + " shareOS = " + os + " trigger = " + campaign);
			}
		}
	}

	@Override
	protected void onHandleWork(Intent intent) {
		// Initialization runs before any store or report access, because this job can start before
		// the rest of the app has set up.
		FrameworkHelper.getInstance(this).ensureInitialized();
		
		try {
			String referrer = intent.getStringExtra("referrer");
			if(Logger.isLoggable("GPReferrerHandler", 3)){
				Logger.debug("GPReferrerHandler", "GP referrer = " + referrer);
			}
			Map<String, String> params = parseReferrerParams(referrer);
			
			// An empty or unparseable referrer saves nothing and triggers no report.
			if (!params.isEmpty()) {
				saveReferrer(referrer, params);
				if(Logger.isLoggable("GPReferrerHandler", 3)){
					Logger.debug("GPReferrerHandler", "GP parameters = " + params);
				}
			}
		} catch (Exception e) {
			// A JSONException from a malformed utm_content also lands here. In that case the store
			// has not been written yet.
			if(Logger.isLoggable("GPReferrerHandler", 5)){
				Logger.warn("GPReferrerHandler", "onHandleIntent()", e);
			}
		}
	}
	
	protected void saveReferrer(String referrer, Map<String, String> params) throws JSONException {

		// utm_content, when present, must be a JSON object; any other text throws before the store
		// is touched.
		JSONObject configJson = null;
		String utmContent = params.get("utm_content");
		if (!TextUtils.isEmpty(utmContent)) {
			configJson = new JSONObject(utmContent);
		}
		
		BrandingStoreLoader l = new BrandingStoreLoader( this );
		final BrandingStore store = (BrandingStore)l.getStore("branding.referrer");
		final SettingsStorage.Transaction storeEditor = store.edit();

		if (configJson != null) {
			// The store is cleared only when a config is supplied. Otherwise older keys survive,
			// and only the five written below are overwritten.
			storeEditor.clear();
		}
		
		storeEditor.putString("campaign_url", referrer);
		
		String campaign = params.get("utm_campaign");
		// Missing parameters are stored as "" so that reportReferrer's isEmpty checks treat them
		// as absent.
		storeEditor.putString("campaign_name", campaign == null ? "" : campaign );
		
		String source = params.get("utm_source");
		storeEditor.putString("utm_source", source == null ? "" : source);
		
		String medium = params.get("utm_medium");
		storeEditor.putString("utm_medium", medium == null ? "" : medium);
		
		String term = params.get("utm_term");
		storeEditor.putString("utm_term", term == null ? "" : term);
		
		storeEditor.commit();

		// The upload runs after the UTM fields are committed and is applied with the uploader's
		// own commit.
		if (configJson != null) {
			BrandingUploader uploader = new BrandingUploader(this);
			uploader.upload(configJson, "branding.referrer", null);
			uploader.commit();
		}
		// Runs last so it reads the values just committed. The application context is passed
		// rather than the service itself.
		reportReferrer(getApplicationContext());
	}
	
}

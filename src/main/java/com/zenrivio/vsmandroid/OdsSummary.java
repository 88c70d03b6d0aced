/*
 * Shows the result screen of a finished on-demand scan from figures saved in SharedPreferences.
 * onCreate first loads the saved keys, the scanned, found and elapsed figures and a completion
 * status, and only then calls super.onCreate. Once the list is no longer loading, refreshView
 * reads the deleted count from ThreatMarkStore the first time it runs, then fills the summary
 * views on the UI thread through loadThreats. updateBanner picks the title, icon and visible rows
 * from the number of remaining threats and that status. New and updated threats are ignored, while
 * a removal refreshes the view.
 */
package com.zenrivio.vsmandroid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.vsm.ThreatMarkStore;
import com.zenrivio.vsm.config.Customization;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.wsstorage.StorageSettings;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class OdsSummary extends ThreatListView
{
	/**
	 * Static, so all instances serialize their reads of the saved scan figures.
	 */
	private static Object lock = new Object();
	/**
	 * The value -1 means not loaded yet; refreshView fills it once from ThreatMarkStore and clamps
	 * negative values to 0.
	 */
	private long deletedCount = -1;
	private long elapsedMillis = 0;
	private long foundCount = 0;
	private long scannedCount = 0;
	private View summaryView = null;

	/**
	 * Additions are ignored so the summary keeps the saved scan's figures.
	 */
	@Override
	public void onThreatAdded(Threat threat)
	{
		/* do nothing and ignore the event */
	}

	@Override
	public void onThreatUpdated(Threat oldThreat, Threat newThreat)
	{
		/* do nothing and ignore the event */
	}

	@Override
	public void onThreatRemoved(Threat threat)
	{
		super.onThreatRemoved(threat);
		refreshView();
	}
	
	/**
	 * exitScreen runs before the base class decides whether back was handled.
	 */
	@Override
    protected boolean isBackHandled() 
    {
		exitScreen();
		return super.isBackHandled();
    }

	/**
	 * Updates the summary views with the current scan statistics.
	 */
	private void loadThreats()
	{
		// Default colour and icon, used when no threats remain and the status is not 4.
		int title_color = R.color.text_safe;
		int img_res_id = R.drawable.ic_safe;

		TextView textTitleOne = (TextView) findViewById(R.id.id_scan_file_detected_title);
		TextView textTitleTwo = (TextView) findViewById(R.id.id_scan_file_deleted_title);
		
		ImageView imgStatus = (ImageView) findViewById(R.id.threat_status_icon);
		
		String detectedText = null;
		String textTitleOneColor=null;
		String textTitleTwoColor=null;

		if (threats.size() > 0) 
		{
			title_color = R.color.text_risk;
			img_res_id = R.drawable.ic_risk;

			if (Logger.isLoggable("OdsSummary", 3))
				Logger.debug("OdsSummary",
						"refreshSummary mThreatsDeleted = " + deletedCount
								+ ", mThreatList.size() = " + threats.size() + ", progress report mThreatsFound = " + foundCount);
			
			// The found count is recomputed from deleted plus remaining threats, replacing the
			// saved value: for example, 2 deleted and 3 still listed gives 5.
			foundCount = deletedCount + threats.size();

			if (Logger.isLoggable("OdsSummary", 3))
				Logger.debug("OdsSummary", "real count of threats found = " + foundCount);
		
			// Masking with 0xFFFFFF drops the alpha byte, so %06X always yields six hex digits for
			// the font tag read by Html.fromHtml; for example, 0xFFD32F2F becomes D32F2F.
			textTitleOneColor = String.format("<font color=\"#%06X\">%s</font>",
					getResources().getColor(title_color)&0xFFFFFF, getString(R.string.vsm_str_scan_summary_detected));
			
			detectedText = String.format("<font color=\"#%06X\">%s</font>",
					getResources().getColor(title_color)&0xFFFFFF, foundCount);
		}
		else if(removedCount == 4)
		{
			// user canceled scan, so no threat is found
			img_res_id = R.drawable.ic_reminder;

			textTitleOneColor = String.format("<font color=\"#%06X\">%s</font>",
					getResources().getColor(R.color.text_reminder)&0xFFFFFF, getString(R.string.vsm_str_scan_result_canceled));
		}
		else {
			textTitleOneColor = String.format("<font color=\"#%06X\">%s</font>",
					getResources().getColor(title_color)&0xFFFFFF, getString(R.string.vsm_str_no_threats_found));

		}

		// The deleted title and count use title_color, which is the risk colour only when threats
		// remain.
		textTitleTwoColor = String.format("<font color=\"#%06X\">%s</font>",
				getResources().getColor(title_color) & 0xFFFFFF, getString(R.string.vsm_str_scan_summary_deleted));
		
		String snumOfThreatsDeleted = String.format("<font color=\"#%06X\">%s</font>",
				getResources().getColor(title_color) & 0xFFFFFF,  Long.toString(deletedCount));
		
		textTitleOne.setText(Html.fromHtml(textTitleOneColor));
		textTitleTwo.setText(Html.fromHtml(textTitleTwoColor));
		imgStatus.setImageResource(img_res_id);
		
		TextView textFileScanned = (TextView)findViewById(R.id.id_scan_file_scanned);
		textFileScanned.setText(Long.toString(scannedCount));

		TextView textFileDetected = (TextView)findViewById(R.id.id_scan_file_dected);
		// The detected count is shown only when threats remain and is hidden otherwise.
		if(detectedText != null)
		{
			textFileDetected.setText(Html.fromHtml(detectedText));
			textFileDetected.setVisibility(View.VISIBLE);
		}
		else{
			textFileDetected.setVisibility(View.GONE);
		}
		
		TextView textFileDeleted = (TextView)findViewById(R.id.id_scan_file_deleted);
		textFileDeleted.setText(Html.fromHtml(snumOfThreatsDeleted));

		TextView textScanElapsed = (TextView)findViewById(R.id.id_scan_elapsed_time);
		textScanElapsed.setText(formatElapsedTime(elapsedMillis));
	}

	/**
	 * Under the static lock, loads the saved keys, the scan statistics and the completion status
	 * that the rest of the screen reads.
	 */
	private void createHelpDialog()
	{
		synchronized (OdsSummary.lock) {
			threatKeys = reportScreen(appContext);

			reportRemoveMany(appContext);

			removedCount = reportKeepAll(appContext);
		}
	}
	
	/**
	 * Formats a duration as hh:mm:ss, counting at least one second.
	 * 
	 * @param elapseMillis
	 *            duration in milliseconds
	 * @return formatted duration
	 */
	private String formatElapsedTime(long elapseMillis)
	{
		// Example: 3725000 ms is 3725 s, which gives 01:02:05. Anything under 1000 ms counts as
		// one second, giving 00:00:01. Hours are not capped, so more than 99 hours prints more
		// than two hour digits.
		StringBuilder sb = new StringBuilder();
		if (Logger.isLoggable("OdsSummary", 3))
			Logger.debug("OdsSummary", "elapsed time " + elapseMillis);
		int totalSeconds = (int) (elapseMillis / 1000); // int
		if (totalSeconds == 0)
			totalSeconds = 1;
		int iHour = totalSeconds / 3600;               // Calculation hour
		int iMinute = (totalSeconds % 3600) / 60;           	// Calculation minutes
		sb.append(String.format("%02d", iHour)).append(":");
		sb.append(String.format("%02d", iMinute)).append(":");
		sb.append(String.format("%02d",(totalSeconds % 60)));           // Calculate second
		return sb.toString();
	}

	private List<String> reportScreen(Context context)
	{
		String objectURI = null;
		List<String> historyIDs = new LinkedList<String>();
		// Collects every key of this preferences file and ignores the values. If reading fails,
		// the error is logged and the keys gathered so far are returned.
		SharedPreferences sp = context.getSharedPreferences("com.zenrivio.vsmandroid.OdsSummary.infected.object.uri", Context.MODE_PRIVATE);
		if (sp != null) {
			try {
				Map<String, ?> keys = sp.getAll();
				for (String historyID: keys.keySet()) {
					objectURI = historyID;
					historyIDs.add(objectURI);
				}
			} catch (Exception re) {
				Logger.debug("OdsSummary", "", re);
			}
		}
		return historyIDs;
	}

	private void reportRemoveMany(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("com.zenrivio.vsmandroid.OdsSummary.scan.result.statis", Context.MODE_PRIVATE);
		if (sp != null) {
			try {
				String result = sp.getString("com.zenrivio.vsmandroid.OdsSummary.statistics.result", "");
				// The value is expected as scanned:found:elapsed, for example 120:3:45000. An
				// empty or short value splits into fewer than three parts and leaves all three
				// fields unchanged. A non-numeric part throws, and the exception is caught after
				// the fields before it have been set.
				String[] strings = TextUtils.split(result, ":");
				if (strings == null || strings.length < 3) return;
				scannedCount = Long.valueOf(strings[0]);
				foundCount = Long.valueOf(strings[1]);
				elapsedMillis = Long.valueOf(strings[2]);
			} catch (Exception re) {
				Logger.debug("OdsSummary", "", re);
			}
		}
	}

	private int reportKeepAll(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("com.zenrivio.vsmandroid.OdsSummary.scan.result.statis",Context.MODE_PRIVATE);
		if (sp != null) {
			try {
				// A missing status is read as an empty string, which fails to parse, so the method
				// returns 0.
				return Integer.valueOf(sp.getString("com.zenrivio.vsmandroid.OdsSummary.scan.done.status", ""));
			} catch (Exception re) {
				Logger.debug("OdsSummary", "", re);
			}
		}
		return 0;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		Logger.debug("OdsSummary", ".onCreate()");
		// appContext must be set before createHelpDialog uses it, and the saved figures are in
		// place before super.onCreate runs.
		appContext = this.getApplicationContext();
		createHelpDialog();
		super.onCreate(savedInstanceState);
		// Returning here leaves summaryView null, so refreshView never shows the summary part.
		if (isReadyToCreate(savedInstanceState) == false) {
			return;
		}
		summaryView = findViewById(R.id.id_ods_summary_part);

	    Customization customization = Customization.getInstance(this);
        if(customization.isFeatureEnabled(Customization.CustomizedFeature.FEATURE_SHOW_SUB_TITLE))
        {
    	     // append the summary sub title to the screen title
            setTitle(getTitle() + " :: " + getString(R.string.vsm_str_title_ods_summary));
        }

	}
	
	@Override
	protected void updateBanner()
	{
		ImageView icon = (ImageView) findViewById(R.id.id_banner_image);
		View oldBanner = findViewById(R.id.id_infection_banner);
		TextView title = (TextView) findViewById(R.id.id_banner_title);
		TextView summary = (TextView) findViewById(R.id.id_banner_summary);
		
		View bannerView = findViewById(R.id.id_ods_summary_part);
		View closeView = findViewById(R.id.id_summary_close_banner);
		View bottomView = findViewById(R.id.id_summary_page_bottom);
		
		View deletedRow = bannerView.findViewById(R.id.vsm_ods_summary_deleted_row);

		int iconId = R.drawable.ic_risk_hl;
		int titleBkColorId=R.color.bg_banner_risk_begin;
		// With no threats the banner shows either the cancelled text for status 4 or the safe
		// text, and only the safe case records the current time as the last scan time. One threat
		// uses the singular string, and more use the count. The deleted row is shown only while
		// threats remain, and the close and bottom views are shown only when none remain.
		if(this.threats.size()==0)
		{
			if (removedCount == 4) {				
				title.setText(R.string.vsm_str_scan_result_canceled);
				summary.setVisibility(View.GONE);
				iconId = R.drawable.ic_reminder_hl;
				titleBkColorId = R.color.bg_banner_reminder_begin;
			}
			else
			{				
				title.setText(getResources().getString(R.string.vsm_str_scan_summary_title_safe));
				summary.setVisibility(View.GONE);

				StorageSettings settings = StorageSettings.getInstance(this);
				settings.setLastScanTime(System.currentTimeMillis());
				
				iconId = R.drawable.ic_safe_hl;
				titleBkColorId = R.color.bg_banner_safe_begin;
			}
			
			deletedRow.setVisibility(View.GONE);
			closeView.setVisibility(View.VISIBLE);
			bottomView.setVisibility(View.VISIBLE);
		}else if(this.threats.size()==1)
		{
			title.setText(getResources().getString(R.string.vsm_str_detected_one_threat));			
			summary.setText(getResources().getString(R.string.vsm_str_detected_threats_description));
			summary.setVisibility(View.VISIBLE);

			deletedRow.setVisibility(View.VISIBLE);
			closeView.setVisibility(View.GONE);
			bottomView.setVisibility(View.GONE);
		}else
		{
			title.setText(getResources().getString(R.string.vsm_str_detected_threats, threats.size()));

			summary.setText(getResources().getString(R.string.vsm_str_detected_threats_description));
			summary.setVisibility(View.VISIBLE);

			deletedRow.setVisibility(View.VISIBLE);
			closeView.setVisibility(View.GONE);
			bottomView.setVisibility(View.GONE);
		}
		
		icon.setImageResource(iconId);
		title.setTextColor(this.getResources().getColor(titleBkColorId));
	}

	@Override
	protected void exitScreen()
	{
		super.exitScreen();
	}

	@Override
	protected void refreshView()
	{
		super.refreshView();

		// The summary stays hidden while threats are loading; afterwards it is shown and filled on
		// the UI thread.
		if (summaryView != null) {
			if (this.loading) {
				summaryView.setVisibility(View.GONE);
			}else {
				if (this.deletedCount == -1) {
					ThreatMarkStore markStore = ThreatMarkStore.getInstance(appContext);
					deletedCount = markStore.getMarkedCount();
					deletedCount = (deletedCount > 0) ? deletedCount : 0;
				}

				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						summaryView.setVisibility(View.VISIBLE);
						loadThreats();
					}
				});
			}
		}
	}
}

/*
 * Shows a scan summary report with four rows (virus scan, app scan, Wi-Fi scan and managed
 * networks) and an optional upsell button. Each refresh, on create and on every new intent, starts
 * a background task that counts log records, sends two analytics events and cancels one
 * notification. When the task finishes on the UI thread, it builds the row models, fills their
 * views and sets the button's visibility. The two count fields are written on the task's
 * background thread and read only after it completes, so the row text reflects the latest finished
 * count.
 */
package com.zenrivio.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.android.partner.analytics.VZGAEvent;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.utils.HtmlUtils;
import com.zenrivio.utils.LogStoreAccess;
import com.zenrivio.utils.PrefsProvider;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.activities.WSProgressDialog;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

import java.util.ArrayList;

public class ReportScreenActivity extends com.zenrivio.app.BaseActivity {
	private Context context;
	/**
	 * Re-created in refreshReport and cleared before each fill, so repeated refreshes never stack
	 * duplicate rows; it holds four items once filled.
	 */
	private ArrayList<com.zenrivio.verizon.models.ReportItem> reportItems;
	/**
	 * Written on the background thread in ReportCountTask.doInBackground and read in
	 * rebuildOptionMenu2 after onPostExecute; it stays 0 until the first task completes.
	 */
	private int scheduleScanCount = 0;
	private int updatedAppCount = 0;
	private static final String TAG = ReportScreenActivity.class.getSimpleName();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_screen_new);
		// refreshReport also assigns the context field, which hasLicenseTypeTwo and the button's
		// click listener depend on, so it must run before either of them.
		refreshReport();
	}
	
	/**
	 * True only when the configured license type is 2; any other value, including whatever default
	 * getLicenseTypeOrDefault returns, gives false.
	 */
	private boolean hasLicenseTypeTwo() {
	    boolean isTypeTwo = false;
	    ConfigManager configManager = ConfigManager
	            .getInstance(this.context.getApplicationContext());

	    int intType = configManager.getLicenseTypeOrDefault();
	    switch (intType) {
	    case 2:
	        isTypeTwo = true;
	        break;

	    default:
	        break;
	    }

	    return isTypeTwo;
	}
	
	private void refreshReport(){
		// Set first because the task, the analytics calls and the notification cancel below all
		// read it.
		context = this;
		reportItems = new ArrayList<com.zenrivio.verizon.models.ReportItem>();
		// Runs asynchronously; the report views are filled later by onPostExecute, not by this
		// call.
		new ReportCountTask(context).execute();
		sendAnalytics();
		initRebuildTask();
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent consistent with the intent that triggered
		// this refresh.
		setIntent(intent);
		refreshReport();
	}
	/**
	 * Wraps the text in bold HTML with the color resource as a six-digit hex value; the mask drops
	 * the alpha byte, so 0xFF00AA00 becomes "#00AA00".
	 */
	private String formatColoredText(String text, int id) {
		return String.format("<b><font color=\"#%06X\">%s</font></b>",
				(0xFFFFFF & getResources().getColor(id)), text);
	}
	/**
	 * Called from onPostExecute, so the counts used here come from the task that just finished; it
	 * builds the four row models and then renders them.
	 */
	private void rebuildOptionMenu2() {

		View virusScan = findViewById(R.id.virusScanView);
		View appInfo = findViewById(R.id.appScanView);
		View wifiScan = findViewById(R.id.wifiScanView);
		View manageNetwork = findViewById(R.id.manageNetworkView);
		// Clearing prevents a second refresh from appending another four rows.
		reportItems.clear();
		com.zenrivio.verizon.models.ReportItem virusScanSummary = new com.zenrivio.verizon.models.ReportItem();
		virusScanSummary.setView(virusScan);
		virusScanSummary.setTitle(getString(R.string.str_virus_scan));
		// The count is embedded as colored HTML inside the string resource; initDecorView later
		// turns it into styled text through HtmlUtils.fromHtml.
		virusScanSummary.setSummary(
				getString(
						R.string.str_schedule_scan_completed_count,
						formatColoredText(String.valueOf(scheduleScanCount),
								com.zenrivio.csp.mms.R.color.renewal_green)));
		virusScanSummary.setIconResId(R.drawable.ic_scan);
		reportItems.add(virusScanSummary);

		com.zenrivio.verizon.models.ReportItem appInfoSummary = new com.zenrivio.verizon.models.ReportItem();
		appInfoSummary.setView(appInfo);
		appInfoSummary.setTitle(getString(R.string.str_app_scan));
		appInfoSummary
				.setSummary(
						getString(
								R.string.str_updated_app_completed_count,
								formatColoredText(String.valueOf(updatedAppCount),
										com.zenrivio.csp.mms.R.color.renewal_green)));
		appInfoSummary.setIconResId(R.drawable.ic_scan);
		reportItems.add(appInfoSummary);

		com.zenrivio.verizon.models.ReportItem wifiScanSummary = new com.zenrivio.verizon.models.ReportItem();
		wifiScanSummary.setView(wifiScan);
		wifiScanSummary.setTitle(getString(R.string.str_wifi_scan));
		// Both Wi-Fi rows use summaries stored in preferences rather than counts from the
		// background task.
		wifiScanSummary.setSummary(PrefsProvider.getInstance(
				context).getWifiScanSummary());
		wifiScanSummary.setIconResId(R.drawable.ic_wifi);
		reportItems.add(wifiScanSummary);

		com.zenrivio.verizon.models.ReportItem wifiSummary = new com.zenrivio.verizon.models.ReportItem();
		wifiSummary.setView(manageNetwork);
		wifiSummary.setTitle(getString(R.string.str_managed_wifi_networks));
		wifiSummary.setSummary(PrefsProvider.getInstance(
				context).getManagedNetworksSummary());
		wifiSummary.setIconResId(R.drawable.ic_wifi);
		reportItems.add(wifiSummary);
		
		Button btnProtectMore = (Button) findViewById(R.id.btnProtectMore);
		
		btnProtectMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent postRegScreen = QuaveVexIntents.POST_REGISTRATION_ACTIVITY.createIntent(context);
				postRegScreen.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(postRegScreen);
				// The analytics call still runs after finish, because finish only schedules the
				// end of the activity.
				finish();
				AnalyticsTracker.trackEvent(context, VZGAEvent.CLEAN_APP_SYSTEM_NOTIFICATION_UPSELL_BUTTON_SELECTED, null, getString(R.string.str_scan_summary_report_screen), getString(R.string.str_scan_summary_report_screen));
			}
		});
		boolean isActivated = RegistrationStorage.getInstance(context)
				.isActivated();
		// The button shows only when registration is activated and the license type is 2;
		// otherwise GONE removes it from the layout rather than just hiding it.
		int visibility=(isActivated && hasLicenseTypeTwo())?View.VISIBLE:View.GONE;
		btnProtectMore.setVisibility(visibility);

		initDecorView();
	}

	private void initDecorView() {
		// Each row view must contain a title, a summary and a summary_icon child; if one is
		// missing, findViewById returns null and the setter throws NullPointerException.
		for (com.zenrivio.verizon.models.ReportItem item : reportItems) {
			{
				TextView title = (TextView)item.getView().findViewById(
						android.R.id.title);
				title.setText(item.getTitle());
			}
			{
				TextView summary =  (TextView)item.getView().findViewById(
						com.zenrivio.csp.mms.R.id.summary);
				summary.setText(HtmlUtils.fromHtml(item.getSummary()));
			}

			{
				ImageView summaryImage =  (ImageView)item.getView().findViewById(
						R.id.summary_icon);
				summaryImage.setImageResource(item.getIconResId());
			}
		}
	}

	/**
	 * onPreExecute shows a loading dialog on the UI thread, doInBackground queries the log store
	 * off it, and onPostExecute dismisses the dialog and renders the report.
	 */
	private class ReportCountTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Separate from the activity's own context field; used only to build the progress dialog.
		 */
		private Context context;
		private WSProgressDialog progressDialog;

		public ReportCountTask(Context context) {
			this.context = context;
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Schedule scans use the raw record count, while scanned packages below use the unique
			// count, so an app scanned twice counts once.
			scheduleScanCount = LogStoreAccess.query(ReportScreenActivity.this.context,
					R.string.vsm_str_log_record_schedule_scan_completed)
					.getCount();
			updatedAppCount = LogStoreAccess.query(ReportScreenActivity.this.context,
					R.string.vsm_str_log_record_scanned_pkg)
					.getUniqueCount();
			Logger.debug(TAG, " scheduleScanCount : "
					+ scheduleScanCount + " updatedAppCount : " + updatedAppCount);
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The null and isShowing guard skips dismissing a dialog that was never created or is
			// already closed.
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
			rebuildOptionMenu2();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new WSProgressDialog(context);
			progressDialog.setMessage(getString(com.zenrivio.csp.mms.R.string.loading));
			progressDialog.show();
		}
	}

	/**
	 * Cancels the notification whose id comes from an integer resource, so reaching this screen
	 * clears it.
	 */
	private void initRebuildTask() {
		// Clear 'clean app' notification.
		int id = context.getResources().getInteger(
				R.integer.vzw_vsm_ntf_priority_package_clean_id);
		((NotificationManager) context.getSystemService(NOTIFICATION_SERVICE))
				.cancel(id);
	}

	/**
	 * Sends one event for the notification selection and one screen view, each time the report
	 * refreshes.
	 */
	private void sendAnalytics() {
		// Notification Analytics Event
		com.zenrivio.android.partner.analytics.AnalyticsTracker
				.trackEvent(context,
						com.zenrivio.android.partner.analytics.VZGAEvent.CLEAN_APP_SYSTEM_NOTIFICATION_SELECTED,
						getString(R.string.str_clean_app_notification_trigger),
						getString(R.string.str_scan_summary_report_screen),
						getString(R.string.str_scan_summary_report_screen));

		// Screen visit Analytics Event
		com.zenrivio.android.partner.analytics.AnalyticsTracker
				.trackScreen(context, getString(R.string.str_scan_summary_report_screen),
						getString(R.string.str_scan_summary_report_screen_trigger));
	}
}

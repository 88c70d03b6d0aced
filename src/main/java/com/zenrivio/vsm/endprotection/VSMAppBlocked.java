/*
 * Runs the screen shown for a blocked app, offering remove, allow and ignore actions for one
 * package. `start` stores the package in a static field and launches the screen by intent action,
 * with the package as an extra. `onCreate` registers the screen with `EndProtectionManager` and as
 * a threat listener, reports a screen view, and fills the header from `appPkg`. Removal goes
 * through the threat manager's delete action, whose callback closes the screen on success or shows
 * a toast. A removal event for the same package, or a missing threat on resume, also closes the
 * screen, and `onDestroy` undoes the registrations.
 */
package com.zenrivio.vsm.endprotection;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.activity.ActivityResultDispatcher;
import com.zenrivio.dsf.threat.helper.ThreatHelper;
import com.zenrivio.endprotection.AbsAppBlocked;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.vsm.core.util.AppInfoUtils;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.sdk.ThreatManager;
import com.zenrivio.vsm.utils.ThreatUtils;

import java.util.List;

public class VSMAppBlocked extends AbsAppBlocked implements View.OnClickListener, ActionBarCallback, ActivityPluginCallback, ThreatManager.ThreatListener{
	
	/**
	 * Static, so it is shared by every instance and holds whatever the last `start` call passed;
	 * `onCreate`, `onNewIntent` and `onThreatRemoved` all read it.
	 */
	private static String pkgName;
	private Button removeButton;
	private ThreatManager threatMgr;
	/**
	 * Called once per `onCreate`, so a recreated screen reports another view.
	 */
	private void reportWhoaScreen(Context context){
		ReportFactory.report(context, "Security Scan - Whoa", "Security", null, null, null);
		Logger.debug("REPORT", "reportScreenWhoa");
	}
	/**
	 * Sends nothing when reporting is disabled or the threat is null. App-type threats add name,
	 * version and package fields and the "Application" label; other types get no label field.
	 */
	private void reportRemoveOne(Context context, Threat threat){
		ReportClient reporter = new ReportTrackerImpl(context);
		if (reporter.isEnabled() && threat != null) {
			Report event;
			String label = null;
			event = ReportFactory.create("event");
			event.putField("event", "security_scan_remove_one");
			event.putField("category", "Security Scan");
			event.putField("action", "Remove One");
			event.putField("feature", "Security");
			event.putField("interactive", "true");
			event.putField("userInitiated", "true");
			event.putField("desired", "true");
			if (threat.getContentType().equals(ContentType.APP.getTypeString())) {
				label = "Application";
				// This local shadows the static `pkgName` and comes from the threat, not from
				// `start`.
				String pkgName = threat.getInfectedObjID();
				String appName = AppInfoUtils.getAppName(context, pkgName);
				String appVersion = AppInfoUtils.getAppVersion(context, pkgName);
				event.putField("Event.Label.3", appName);
				event.putField("Event.Label.4", appVersion);
				event.putField("Event.Label.5", pkgName);
			}
			if(label != null)
				event.putField("label", label);
			event.putField("Product_Detection_MalwareName", threat.getName());
			event.putField("Product_Detection_MalwareType", threat.getType().toString());
			reporter.report(event);
			Logger.debug("REPORT", "VSMAppBlocked reportEventRemoveOne");
		}
	}
	/**
	 * The static field is set before the intent is sent, so `onCreate` can read it.
	 * `FLAG_ACTIVITY_NEW_TASK` lets a non-activity context start the screen.
	 */
	public static void start(Context context, String pkg) {
		pkgName = pkg;
		Intent intent = IntentFactory.create(context, "mcafee.intent.action.vsm.VSMAppBlocked");
		intent.putExtra("com.zenrivio.endprotection.AbsAppBlocked.pkg", pkg);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCustomActivityResult(int requestCode, int resultCode, Intent data) {
		if (Logger.isLoggable("VSMAppBlocked", 3)) {
			Logger.debug("VSMAppBlocked", ".onCustomActivityResult " + requestCode + " " + resultCode);
		}
        // Results are forwarded to the shared dispatcher rather than handled here.
        ActivityResultDispatcher.getInstance().dispatch(requestCode, resultCode, data);
    }
	
	@Override
	public void onThreatAdded(Threat threat) {
	}
	
	@Override
	public void onThreatUpdated(Threat threatOld, Threat threatNew) {
	}
	
	@Override
	protected void removeApp(String path) {
		// Uses the same key shape (app content type plus package) that `onResume` builds from
		// `appPkg`.
		final String threatKey = Threat.buildObjUri(ContentType.APP.getTypeString(), path);
		final ThreatManager manager = (ThreatManager) SdkRegistry.from(this).getService("sdk:ThreatMgr");
		// If the threat service is unavailable, the remove request does nothing.
		if (manager != null) {
			// Reported before the delete, while the threat can still be looked up.
			reportRemoveOne(getApplicationContext(), manager.getThreat(threatKey));
			manager.performAction("delete", threatKey, this, new ThreatManager.ActionCallback() {
				@Override
				public void onActionComplete(String command, final boolean success) {
					// The callback may arrive off the UI thread, so `finish` and the toast are
					// posted to it.
					VSMAppBlocked.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(success) {
								finish();
							}
							else {
								// The threat is looked up again after a failed delete. If it is
								// gone, the message uses an empty label.
								Threat threat = manager.getThreat(threatKey);
								String label = (threat == null ? "" : threat.getInfectedObjName());
								ToastHelper.makeText(VSMAppBlocked.this, 
										getResources().getString(R.string.vsm_str_fail_to_remove_threat, label), 0).show();
							}
						}
					});
				}
				
			});
		}
	}
	
	@Override
	public void onThreatRemoved(Threat threat) {
		// Closes only when the removed threat belongs to the package passed to `start`.
		if(threat != null && pkgName != null && pkgName.equals(threat.getInfectedObjID())){
			finish();	
		}
	}
	@Override
	public List<String> getThreatKeys() {
		return null;
	}
	@Override
	protected void openSettings() {
		startActivity(IntentFactory.create(this, "mcafee.intent.action.settings.vsm"));
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// `INVISIBLE` hides the settings link but keeps its layout space.
		if (SettingsStore.getInstance(getApplication()).isSettingsLinkHidden()) {
			((TextView) findViewById(R.id.settings_link)).setVisibility(View.INVISIBLE);
		}
		EndProtectionManager.getInstance(this).setActivity(this);
		threatMgr = (ThreatManager) SdkRegistry.from(this).getService("sdk:ThreatMgr");
		if (threatMgr != null) {
			threatMgr.addListener(this);
		}
		reportWhoaScreen(getApplicationContext());
		// The remove button is hidden when the static package is already recorded as removed.
		final boolean isRemoved = ThreatHelper.isRemoved(getApplicationContext(), pkgName);
		removeButton = (Button)findViewById(R.id.btn_remove);
		if(isRemoved)
			removeButton.setVisibility(View.GONE);
		else
			removeButton.setVisibility(View.VISIBLE);
		ImageView titleIcon = (ImageView) findViewById(R.id.title_icon);
		Drawable da = ThreatUtils.getAppIcon(getApplicationContext(), appPkg);
		if (da != null){
			titleIcon.setImageDrawable(da);
		} 
		String appLabel = AppInfoUtils.getAppName(getApplicationContext(), appPkg);
		TextView title = (TextView)findViewById(R.id.title_name);
		title.setText(appLabel);
		String appVersion = AppInfoUtils.getAppVersion(getApplicationContext(), appPkg);
		TextView desc = (TextView)findViewById(R.id.title_desc);
		// A null version hides the description row; otherwise it shows, for example,
		// "Version-2.1".
		if (appVersion == null) {
			desc.setVisibility(View.GONE);
		} else {
			desc.setText("Version-"+appVersion);
		}
	}
	
	@Override
	public void onDestroy() {
		// The screen is cleared from the manager and the listener removed before the base class
		// tears down.
		EndProtectionManager.getInstance(this).setActivity(null);
		if(threatMgr != null)
			threatMgr.removeListener(this);	
		super.onDestroy();	
	}
	
	@Override
	protected void onCancel() {
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Re-checks removal on a new launch, since `start` may have replaced the static package.
		final boolean isRemoved = ThreatHelper.isRemoved(getApplicationContext(), pkgName);
		if (isRemoved)
			removeButton.setVisibility(View.GONE);
		else
			removeButton.setVisibility(View.VISIBLE);
	
	}
	
	@Override
	public void onResume() {
		super.onResume();
		ThreatManager tm = (ThreatManager) SdkRegistry.from(this).getService("sdk:ThreatMgr");
		// Closes the screen when no threat exists any more for `appPkg`, for example after it was
		// removed while paused. Without the service, the screen stays open.
		if (tm != null && tm.getThreat(Threat.buildObjUri(ContentType.APP.getTypeString(), appPkg)) == null) {
			finish();
		}
	}
	@Override
	public boolean isRemovable() {
		return true;
	}
	@Override
	protected void allowApp() {
		EndProtectionManager.getInstance(this).allow(appPkg);
	}
	@Override
	protected void onIgnore() {
		EndProtectionManager.getInstance(this).ignore();
	}
}

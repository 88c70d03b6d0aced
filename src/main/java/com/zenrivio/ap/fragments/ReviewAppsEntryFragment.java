/*
 * Shows an entry tile for the app privacy feature that switches between a scanning panel with a
 * progress bar and a normal panel with a reminder line. When the feature is off it shows a
 * disabled look instead. Scan progress arrives through a listener on the shared scan tracker and
 * through ApManager status and scan-state callbacks. Each of these routes through a Refresher that
 * runs refreshRunnable, which compares the latest progress, scan state and review count with the
 * last ones it drew and redraws only on a change. onViewCreated must run before onResume, because
 * it finds the views and obtains the tracker that the listeners and the runnable use; listeners
 * are added in onResume and removed in onPause.
 */
package com.zenrivio.ap.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenrivio.AppPrivacy.cloudscan.CloudScanResult;
import com.zenrivio.AppPrivacy.cloudscan.CloudScanCallbacks;
import com.zenrivio.AppPrivacy.manager.PrivacyManager;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.ap.managers.APScanUtil;
import com.zenrivio.ap.managers.ApManager;
import com.zenrivio.ap.resources.R;
import com.zenrivio.AppPrivacy.cloudscan.CloudScanItem;
import com.zenrivio.fragment.toolkit.FeatureFragment;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;

import java.util.List;

public class ReviewAppsEntryFragment extends FeatureFragment implements CloudScanCallbacks.CloudScanCallback,
		ApManager.AppPrivacyListener {
	
	private View cancelButton;
	private TextView progressTitleView;
	private TextView scanSummaryView;

	private TextView reminderTextView;
	private ImageView reminderImageView;
	private ProgressBar scanProgressBar;
	private View scanningPanel;
	private View normalPanel;
	private View scanningLine;
	private View normalLine;
	
	/**
	 * Scan tracker shared through ApManager; it is assigned in onViewCreated, so onResume, onPause
	 * and refreshRunnable all depend on that having run first.
	 */
	private APScanUtil.ScanStageMonitor scanUtilState;
	/**
	 * Snapshot of the progress, scan state and review count last drawn by refreshRunnable, used to
	 * skip redraws when none of the three has changed.
	 */
	private APScanUtil.ScanProgress lastScanInfo;
	private int lastStatus;
	private int lastPrivacyCount;
	
	private ScanFinishListener scanFinishListener;

	/**
	 * The branch order sets precedence: state 0 gives the never-scanned message even if the count
	 * is positive; otherwise any positive count gives the plural message (count 3 selects the
	 * plural form for 3 and formats 3 into it); state 2 with no reviews gives the safe message;
	 * any other state falls back to never-scanned.
	 */
	private void updateReminder(Context context, int privacyCount) {
    	String reminderText = null;
    	int reminderIconId = 0;
    	int reminderNextIconId = 0; 
    	int textColorId = R.color.text_gray;
    	int status = ApManager.getInstance(context).getScanState();
    	if(status == 0) {
	    	reminderText = getString(R.string.ap_module_message_never);
    	} else if (privacyCount > 0) {
    		reminderText = getResources().getQuantityString(R.plurals.ap_module_message_post, privacyCount, privacyCount);
			reminderIconId = R.drawable.ic_orangealert;
			reminderNextIconId = R.drawable.ic_right_arrow;
		} else if (status == 2) {
			reminderText = getString(R.string.ap_module_message_none);
    		reminderIconId = R.drawable.ic_safe;
    	} else {
	    	reminderText = getString(R.string.ap_module_message_never);
    	}

    	if(reminderText != null) {
    		reminderTextView.setText(reminderText + "  ");
    		reminderTextView.setTextColor(getResources().getColor(textColorId));
    		reminderImageView.setImageResource(reminderIconId);
    		if(reminderNextIconId != 0) {
    			reminderImageView.setVisibility(View.GONE);
    		} else {
    			reminderImageView.setVisibility(View.GONE);
    		}
    		reminderTextView.setVisibility(View.VISIBLE);
    	} else {
    		reminderImageView.setVisibility(View.GONE);
    		reminderTextView.setVisibility(View.GONE);
    	}
	}
    
	/**
	 * Rebinds the cancel button each time the scanning panel is shown; a click asks ApManager to
	 * cancel the running scan.
	 */
	private void updateSummary() {
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
    		public void onClick(View v) {
				ApManager.getInstance(getActivity()).cancelScan();
    		}
    	});
	}

	private void resetPanels() {
	}
	
	/**
	 * Uses GONE for the normal views, so they give up their layout space while scanning.
	 */
	private void showScanningPanel() {
		Logger.debug("ReviewAppsEntry", "showScanning() ");
		resetPanels();
        
        normalLine.setVisibility(View.GONE);
    	scanningLine.setVisibility(View.VISIBLE);
    	normalPanel.setVisibility(View.GONE);
    	scanningPanel.setVisibility(View.VISIBLE);

    	updateSummary();
	}
	
	/**
	 * Uses INVISIBLE for the scanning views, so unlike showScanningPanel they keep their layout
	 * space.
	 */
	private void showNormalPanel() {
		Logger.debug("ReviewAppsEntry", "showNormal() ");
		resetPanels();
		
		normalLine.setVisibility(View.VISIBLE);
    	scanningLine.setVisibility(View.INVISIBLE);
    	scanningPanel.setVisibility(View.INVISIBLE);
    	normalPanel.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Same panel visibility as showNormalPanel, plus switching the tile background to the entry
	 * drawable.
	 */
	private void showDisabledPanel() {
		Logger.debug("ReviewAppsEntry", "showDisable() ");

		setBackgroundResource(R.drawable.bg_entry);
		
		normalLine.setVisibility(View.VISIBLE);
    	scanningLine.setVisibility(View.INVISIBLE);
    	scanningPanel.setVisibility(View.INVISIBLE);
    	normalPanel.setVisibility(View.VISIBLE);
	}
	
    private boolean isFeatureEnabled(Context context) {
		return ApManager.isEnabled(context);
	}

	/**
	 * Sends the menu analytics event only when the report client is enabled. The label follows the
	 * same precedence as updateReminder: Gray when never scanned (state 0), then Red when the
	 * review count is above zero, otherwise Green.
	 */
	private void reportDataExposureEvent(Context context) {
		ReportClient reportClient = new ReportTrackerImpl(getActivity().getApplicationContext());
		if (reportClient.isEnabled()) {
			int privacyCount = ApManager.getInstance(context).getReviewCount();
			// Label reflects the state shown in the menu: never scanned, issues found, or clean
			String label;
			if (ApManager.getInstance(context).getScanState() == 0) {
				label = "Gray";
			} else if (privacyCount > 0) {
				label = "Red";
			} else {
				label = "Green";
			}
			Report report = ReportFactory.create("event");
			report.putField("event", "privacy_menu_data_exposure");
			report.putField("category", "Data Exposure");
			report.putField("action", "Menu - Privacy");
			report.putField("feature", "Privacy");
			report.putField("screen", "Privacy - Main Screen");
			report.putField("interactive", "true");
			report.putField("userInitiated", "true");
			report.putField("Event.Label.1", label);
			reportClient.report(report);
			Logger.debug("REPORT", "reportEventDataExposureReport " + label);
		}
	}
    
    
	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);
		
		// Fills the feature URI and layout resource fields inherited from FeatureFragment.
		featureUri = context.getString(R.string.feature_aa);
		layoutResId = R.layout.ap_scan_entry_fragment;
	}

	/**
	 * Does not draw on progress updates; it schedules refreshRunnable 500 ms later through the
	 * Refresher.
	 */
	private class ScanFinishListener implements APScanUtil.ScanProgressListener {
		@Override
		public void onProgress(final APScanUtil.ScanProgress progress) {
			refreshTrigger.refreshDelayed(500);
		}
	}
	
    /**
     * Returns without touching the snapshot when the fragment is detached or the feature is
     * disabled, so the next enabled run compares against the last enabled state.
     */
    private Runnable refreshRunnable = new Runnable() {
		@Override
		public void run() {
			Activity activity = ReviewAppsEntryFragment.this.getActivity();
			if(activity == null) {
				return;
			}
			if(!isFeatureEnabled(activity)) {
				showDisabledPanel();
				return;
			}
			
			final APScanUtil.ScanProgress lastProgress = scanUtilState.getLastProgress();
			int status = ApManager.getInstance(getActivity()).getScanState();
			int privacyCount = ApManager.getInstance(getActivity()).getReviewCount();
			// The first run has no snapshot (lastScanInfo is null), so it always counts as changed
			// and stores the current values.
			boolean changed = true;
			if(lastScanInfo != null && lastScanInfo.equals(lastProgress)
					&& lastStatus == status && lastPrivacyCount == privacyCount) {
				changed = false;
			} else {
				lastScanInfo = lastProgress;
				lastStatus = status;
				lastPrivacyCount = privacyCount;
			}
			
			if(!changed) {
				Logger.debug("ReviewAppsEntryFragment_REFRESH", "not changed but refresh command coming...");
				return;
			}
			
			// After the change check, lastScanInfo holds the tracker's latest progress, so the
			// stage read here is current.
			APScanUtil.ScanStage stage = lastScanInfo.getStage();
			if(stage == APScanUtil.ScanStage.Preparing || stage == APScanUtil.ScanStage.Scanning) {
				Logger.debug("ReviewAppsEntryFragment", "Preparing or Scanning...");
				showScanningPanel();
				// The bar is only updated while progress is below max: 40 of 120 sets both values,
				// while 120 of 120 leaves the bar as it was.
				if(lastScanInfo.getProgress() < lastScanInfo.getMaxProgress()) {
					scanProgressBar.setMax(lastScanInfo.getMaxProgress());
					scanProgressBar.setProgress(lastScanInfo.getProgress());
				}
				
				String title;
				if(stage == APScanUtil.ScanStage.Preparing) {
					title = activity.getString(R.string.ap_scan_preparing);
				} else {
					String name = lastScanInfo.getAppName();
					title = String.format(activity.getString(R.string.ap_scan_reminder_title_in_main), name);
				}
				progressTitleView.setText(title);
				int scanned = lastScanInfo.getScannedCount();
				String summary = String.format(activity.getString(R.string.ap_scan_reminder_summary_in_main), scanned);
				// The summary is formatted with the scanned count first and then parsed as HTML,
				// so markup in the string resource is rendered.
				scanSummaryView.setText(Html.fromHtml(summary));
			} else {
				Logger.debug("ReviewAppsEntryFragment", "finished...");
				showNormalPanel();
			}
		}
	};
	/**
	 * Must be declared after refreshRunnable: field initializers run in textual order, so this
	 * reads the already assigned runnable.
	 */
	private APScanUtil.Refresher refreshTrigger = new APScanUtil.Refresher(refreshRunnable);
	
	@Override
	public void onResume() {
		super.onResume();

		// Draws the reminder from the current review count before the listeners are attached.
		Context context = getActivity().getApplicationContext();
		int privacyCount = ApManager.getInstance(context).getReviewCount();
		updateReminder(context, privacyCount);

		ApManager.getInstance(getActivity()).addListener(this);
		scanUtilState.addListener(scanFinishListener);

		// Forces a refresh on resume so the panels reflect progress that happened while paused.
		requestRefresh(true);
	}

	@Override
	public void onPause() {
		super.onPause();
    	scanUtilState.removeListener(scanFinishListener);
		ApManager.getInstance(getActivity()).removeListener(this);
		// Removes the cloud scan callback that onClick registers under id 1 when it starts a
		// manual scan.
		PrivacyManager.getInstance(getActivity()).removeScanCallback(1, this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		scanningPanel = view.findViewById(R.id.scanning_panel);
		cancelButton = scanningPanel.findViewById(R.id.cancel_button);
		normalPanel = view.findViewById(R.id.normal_panel);
		normalLine = view.findViewById(R.id.normalline);
		scanningLine = view.findViewById(R.id.scanninglline);

		reminderTextView = (TextView)normalPanel.findViewById(R.id.reminder);
		reminderImageView = (ImageView)normalPanel.findViewById(R.id.img_reminder);
		
		progressTitleView = (TextView)scanningPanel.findViewById(R.id.progress_title);
		scanSummaryView = (TextView)scanningPanel.findViewById(R.id.scan_summary);
		scanProgressBar = (ProgressBar)scanningPanel.findViewById(R.id.scan_app_progress_bar);

		scanUtilState = ApManager.getInstance(getActivity()).getScanTracker();
		scanFinishListener = new ScanFinishListener();
		
		// Chooses the first panel directly from the tracker's last progress, without waiting for a
		// refresh; a null progress or any stage other than Preparing or Scanning shows the normal
		// panel.
		if(!isFeatureEnabled(getActivity().getApplicationContext())) {
			showDisabledPanel();
		} else {
			boolean directShow = false;
			APScanUtil.ScanProgress progress = scanUtilState.getLastProgress();
			if (progress != null) {
				APScanUtil.ScanStage stage = progress.getStage();
				if(stage == APScanUtil.ScanStage.Preparing || stage == APScanUtil.ScanStage.Scanning) {
					showScanningPanel();
					directShow = true;
				}
			}
			if(!directShow) {
				showNormalPanel();
			}
		}
		
	}

    @Override
    public void onAppsAdded(List<String> optionalPermissions) {
    }

    @Override
    public void onAppsRemoved(List<String> mandatoryPermissions) {
    }

    /**
     * Acts only when bit 2 of data is set: it requests a refresh and then reloads the reminder on
     * the UI thread. Because 6 contains bit 2, the inner test always passes on this path, e.g.
     * data 2 gives 2 & 6 = 2.
     */
    @Override
    public void onStatusChanged(final int data) {
		if((data & 2) != 0) {
			requestRefresh(false);
			final Activity activity = getActivity();
			if(activity == null) {
				return;
			}
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Checks the activity again on the UI thread, since the fragment can detach
					// between posting and running.
					FragmentActivity fragmentActivity = ReviewAppsEntryFragment.this.getActivity();
					if(fragmentActivity == null) {
						return;
					}
					if((data & 6) != 0) {
						int privacyCount = ApManager.getInstance(fragmentActivity).getReviewCount();
						updateReminder(fragmentActivity, privacyCount);
					}
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		Activity activity = getActivity();
		if(activity == null) {
			return;
		}
		
		if(!isFeatureEnabled(activity)) {
			startActivityByIntent(disabledIntent);
		} else {
			
			// Scan state 2 defers to the base click handling; otherwise a manual scan starts only
			// when the last stage is Finished, registering this fragment as cloud scan callback 1.
			if(ApManager.getInstance(activity).getScanState() == 2) {
				super.onClick(v);
			} else if(lastScanInfo.getStage() == APScanUtil.ScanStage.Finished) {
				Logger.debug("ReviewAppsEntryFragment", "finished, so start manual scan!");
				ApManager.getInstance(activity).startScan();
				PrivacyManager.getInstance(activity).addScanCallback(1, ReviewAppsEntryFragment.this);
			}
			
			// Sent on every click while the feature is enabled, whichever branch ran.
			reportDataExposureEvent(activity.getApplicationContext());
		}
	}
	
	@Override
	public void onScanStateChanged() {
		requestRefresh(false);
	}

	private void requestRefresh(boolean force) {
		refreshTrigger.refresh(force);
	}

	/**
	 * Posts to the UI thread and calls performAction only if the fragment is still resumed and bit
	 * 0x20 of appCount is clear, e.g. 0x01 runs it and 0x21 does not.
	 */
	@Override
	public void onScanResult(int appCount, CloudScanResult result) {
		Logger.debug("ReviewAppsEntryFragment", "cloud scan onFinish...");
		final int finalappcount = appCount;
		Runnable runnable =new Runnable() {
			public void run() {
				if(isResumed() && (finalappcount & 0x20)== 0){
					performAction();
				}
			}
		};
		Activity activity = getActivity();
		if(activity != null)
		activity.runOnUiThread(runnable);
		
	}

	/**
	 * Per-item scan callbacks are ignored; only the final result is used.
	 */
	@Override
	public void onItemScanned(CloudScanItem item, int curNum, int maxNum) {
		
	}

}

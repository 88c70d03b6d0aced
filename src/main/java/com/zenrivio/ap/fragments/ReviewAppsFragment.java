/*
 * Hosts the review apps pane, with a title, a summary and a child tab fragment, and adds a scan
 * item with id 1 to the options menu. The tab fragment is captured when the child holder with id
 * tabs_fragment inflates. Item count changes from the list invalidate the options menu, which
 * onPrepareOptionsMenu then shows or hides by the tracker's last scan stage. Choosing the scan
 * item while the current tab has no data reports an analytics event and starts the scan activity
 * through an intent; tapping the title opens a dialog.
 */
package com.zenrivio.ap.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.ap.managers.APScanUtil;
import com.zenrivio.ap.managers.ApManager;
import com.zenrivio.ap.resources.R;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.utils.ViewUtils;

public class ReviewAppsFragment extends SubPaneFragment implements View.OnClickListener, AppListHost.ItemCountListener {
	
    private AppFragmentTabs appTabs;

    /**
     * Only sends the scan-apps analytics event, and returns early when the report client is
     * disabled; nothing else is set up here.
     */
    private void ensureInitialized(Context ctx) {

   	 ReportClient reportTracker = new ReportTrackerImpl(ctx);
        if (!reportTracker.isEnabled()) {
           return;
        }
        
       Report report = ReportFactory.create("event");
       report.putField("event", "privacy_data_exposure_scan");
       report.putField("category", "Data Exposure");
       report.putField("action", "Scan Apps");
       report.putField("feature", "Privacy");
       report.putField("screen", "Privacy - Data Exposure - All");
       reportTracker.report(report);
       Logger.debug("REPORT", "reportEventDataExposureScan");
   }
	
	
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		boolean showItem = false;

        if (appTabs != null) {
            if (appTabs.hasCurrentTabData()) {
                showItem = true;
            }
        }

        // The scan item is hidden while a scan is being prepared or running
        APScanUtil.ScanStageMonitor m = ApManager.getInstance(getActivity()).getScanTracker();
        APScanUtil.ScanProgress progress = m.getLastProgress();
        APScanUtil.ScanStage stage = progress.getStage();
        // Visibility ends up decided by the stage test alone, which replaces the tab-data result
        // computed above.
        showItem = stage != APScanUtil.ScanStage.Scanning && stage != APScanUtil.ScanStage.Prepared
			&& stage != APScanUtil.ScanStage.Preparing;

		
		int cnt = menu.size();
		MenuItem item;
		// Looks up the item by id 1, the id given to it in onCreateOptionsMenu.
		for (int i = 0; i < cnt; i++) {
            item = menu.getItem(i);
            if (item.getItemId() == 1) {
                item.setVisible(showItem);
            }
        }
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Group 0, item id 1, order 1000; the high order value places it after items with lower
		// order.
		menu.add(0, 1, 1000, R.string.ap_menu_scan).setIcon(R.drawable.ap_ic_menu_rescan);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Declares the options menu before wiring the views and calling the base onViewCreated.
		setHasOptionsMenu(true);
		TextView t = (TextView) view.findViewById(R.id.title);
		t.setOnClickListener(this);
		t.setText(getString(R.string.ap_tutorial_privacy_issue_title) + "  ");
		((TextView) view.findViewById(R.id.summary)).setText(R.string.ap_app_list_review_summary);
		
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Activity activity = getActivity();
		boolean handle = true;
        // The scan activity is launched only when the tabs are known, the current tab has no data,
        // the activity is attached and the item id is 1; every other case falls through to the
        // base handling.
        if (appTabs != null && !appTabs.hasCurrentTabData() && activity != null) {
	        if (item.getItemId() == 1) {
                ensureInitialized(activity.getApplicationContext());
                Intent i = IntentFactory.createIntent(activity, "mcafee.intent.action.aa.scan");
                startActivity(i);
	        } else {
                handle = super.onOptionsItemSelected(item);
	        }
        } else {
            handle = super.onOptionsItemSelected(item);
        }

        return handle;
	}

	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);

		featureUri = context.getString(R.string.feature_aa);
		layoutResId = R.layout.ap_review_apps;
	}

	@Override
	public void onItemCountChanged(int count) {
		// The isAdded check keeps getActivity from being called while the fragment is detached.
		if(isAdded())
		getActivity().invalidateOptionsMenu();
		
	}

	@Override
	protected void onChildFragmentInflated(FragmentHolder holder) {
		super.onChildFragmentInflated(holder);

		// Only the first non-null fragment from the tabs_fragment holder is kept; later inflations
		// leave appTabs unchanged.
		if (appTabs == null && holder.getFragment() != null) {
            if (holder.getId() == R.id.tabs_fragment) {
                appTabs = (AppFragmentTabs) holder.getFragment();
            }
        }
	}

	@Override
	protected Dialog createDialog(int id) {
		// Every dialog id maps to the start tutorial dialog.
		return TutorialDialogFactory.create(getActivity()).createTutorialDialog(TutorialDialogFactory.TUTORIAL_DIALOG_START);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title) {
			// Passes dialog id 2 to the base dialog machinery, which builds the dialog through
			// createDialog.
			showDialog2(2);
		}
	}
}

/*
 * Shows the call-blocking black list as a list screen built on AbsBWListFragment. The base class
 * drives the list, and this subclass supplies a model key, the FirewallFrame BlackList service,
 * the row layout and the screen layout. BlackListAdapter binds each row through the inherited
 * bindRow. Once the view exists, onViewCreated either shows a toast while a settings wipe is in
 * progress, or sets up the empty-list text, the page title and a usage report.
 */
package com.zenrivio.csf.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.android.logging.Tracer;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.csf.CSFComponent;
import com.zenrivio.csf.frame.BWItem;
import com.zenrivio.csf.frame.FirewallFrame;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportSender;
import com.zenrivio.report.ReportSenderImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.resources.R;
import com.zenrivio.wsstorage.SettingsStorage;

public final class BlackListFragment extends AbsBWListFragment {

	@Override
	protected int getModelKey() {
		// The key is String.hashCode of a fixed string, so the same value comes back on every call
		// and every run.
		return "com.zenrivio.csf.fragments.BlackListFragment".hashCode();
	}
	
	@Override
	protected ModelAdapter<BWItem> createAdapter() {
		
		return new BlackListAdapter(getActivity());
	}
	
	private void reportPrivacyNoListScreen(Context appContext) {
        ReportSender reportSender = new ReportSenderImpl(getActivity().getApplicationContext());
          // Nothing is built or sent when reporting is disabled.
          if (reportSender.isReportEnabled()) {
                   Report report = ReportFactory.create("screen");
                   report.putField("screen", "Privacy - Call Blocking - No");
                   report.putField("feature", "Privacy");
                   report.putField("userInitiated", "true");
                   reportSender.send(report);
                   Tracer.debug("REPORT", "reportScreenPrivacyNoListReport");
          }
   }

	@Override
	protected FirewallFrame.Service getProvider() {
		
		return FirewallFrame.Service.BlackList;
	} 

	@Override
	public String[] getPermissions(){
		return CSFComponent.requiredPermissions(getActivity());
	}
	
	
	public String	getTrigger(){
		return "Block Calls";
	}

	protected class BlackListAdapter extends BWListAdapter {

		public BlackListAdapter(Context context) {
			super(context);
		}

		@Override
		protected int getItemLayoutId() {
			return R.layout.csf_bw_item;
		}

		@Override
		protected void bindItem(int position, View view) {
			// items is the adapter's backing array, and the cast expects every entry at this
			// position to be a BWItem.
			bindRow(view, (BWItem) items[position]);
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.csf_list_with_blacklist;
	}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        Context context = getActivity();
        // During a wipe the empty text, the title and the report are all skipped, so the screen
        // keeps whatever the base layout shows.
        if(SettingsStorage.getInstance(context).isWipeInProgress()){
            ToastHelper.makeText(context, R.string.csf_disable_white_black_wipe_in_progress, 0).show();
        }else{
            setEmptyText(getString(R.string.csf_black_list_is_empty));
            
            TextView textView = (TextView)getView().findViewById(android.R.id.empty);
            // With android.R.id.empty linked to the list, the list view shows that text instead of
            // rows whenever the adapter is empty.
            getListView().setEmptyView(textView);
            View pageTitle = getView().findViewById(R.id.pageTitle);
            // The title is set only when the layout holds a TextView with this id.
            if (pageTitle != null && pageTitle instanceof TextView) {
                ((TextView)pageTitle).setText(R.string.csf_black_list);
            }

            // The report is sent only while the fragment is attached to an activity.
            Context appContext = getActivity() == null ? null : getActivity().getApplicationContext();
            if (appContext != null) {
                reportPrivacyNoListScreen(appContext);
            }
       }
    }

}

/*
 * Main call-blocking pane: it sets its name, feature URI and layout, then onViewCreated hooks
 * touch handling, sets the version-dependent title and summary, sends a screen report and starts
 * loading the FirewallFrame. The frame is fetched on the BackgroundWorker handler while a progress
 * view is shown. The progress view is hidden again from the UI thread whether or not loading
 * threw. Touch listeners on entry views close the pane whenever the required permissions from
 * CSFComponent are not all granted.
 */
package com.zenrivio.csf.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.concurrent.UiThreadHandler;
import com.zenrivio.android.logging.Tracer;
import com.zenrivio.csf.CSFComponent;
import com.zenrivio.csf.frame.FirewallFrame;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportSender;
import com.zenrivio.report.ReportSenderImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.resources.R;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.utils.RefCount;

public final class CSFMainFragment extends SubPaneFragment {

	/**
	 * Reference to the shared FirewallFrame, filled on the background thread by loadFirewallFrame;
	 * it stays null until then, or when getInstance returns none.
	 */
	private RefCount.Ref<FirewallFrame> firewallFrameHolder = null;
	/**
	 * Background handler, so FirewallFrame.getInstance runs off the UI thread.
	 */
	private Handler handler = BackgroundWorker.getHandler();
	
	private void loadFirewallFrame() {
		
		// When the feature isn't ready nothing is loaded, and the progress view made visible by
		// onViewCreated is left as it is.
		boolean featureEnabled = isFeatureReady();
		
		if(featureEnabled){
			getView().findViewById(R.id.csf_progress_view).setVisibility(View.VISIBLE);
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					
					try{
						// The fragment may have been detached by the time the job runs; in that
						// case no frame is fetched.
						if(null != getActivity()){
							firewallFrameHolder = FirewallFrame.getInstance(getActivity());
							if(null != firewallFrameHolder){
								// Result unused; the call only touches the holder.
								firewallFrameHolder.hashCode();
							}
						}
					}catch(Exception e) {
						Tracer.error("CSFMainFragment","",e);
					} finally {
						// The hide step sits in finally so the spinner goes away even if
						// getInstance throws. It is posted to the UI thread because views may only
						// be changed there.
						UiThreadHandler.post(new Runnable() {
							@Override
							public void run() {
								getView().findViewById(R.id.csf_progress_view).setVisibility(View.GONE);
							}
						});
					}
				}
			
			});
		}
	}
	
	private void attachTouchListeners(ViewGroup fragmentView) {
        // Entries close this pane when touched while required permissions are missing;
        // child groups are searched recursively.
        int childCount = fragmentView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = fragmentView.getChildAt(i);
            // Only views with the id entry get the listener; every ViewGroup child is also
            // searched below.
            if (childView != null && (childView.getId() == R.id.entry)) {
                childView.setOnTouchListener(new View.OnTouchListener() {
                    
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        boolean handled = false;
                        String[] requiredPermissions = getPermissions();
                        // A null or empty permission list counts as nothing missing. The method
                        // then returns false, so the touch goes on to the view's normal handling.
                        if (requiredPermissions != null && requiredPermissions.length != 0
                                && !PermissionUtils.hasPermissions(getActivity(), requiredPermissions)) {
                            // Returning true consumes the touch, so the entry's own touch handling
                            // never sees it once the pane is closed.
                            exitPane();
                            handled = true;
                        }
                        return handled;
                    }
                });
            }
            
            if (childView instanceof ViewGroup) {
                attachTouchListeners((ViewGroup) childView);
            }
        }
    }
	
	private void reportPrivacyCallBlockScreen(Context appContext) {
		   ReportSender reportSender = new ReportSenderImpl(getActivity().getApplicationContext());
		       // No report is built when reporting is disabled.
		       if (reportSender.isReportEnabled()) {
		    	   Report report = ReportFactory.create("screen");
		    	   report.putField("screen", "Privacy - Call Blocking");
		    	   report.putField("feature", "Privacy");
		    	   report.putField("userInitiated", "true");
		    	   reportSender.send(report);
		    	   Tracer.debug("REPORT", "reportScreenPrivacyCallBlockReport");
		   }
    }

	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);
		name = "csf";
		featureUri = context.getString(R.string.feature_csf_mainpage);
		layoutResId = R.layout.csf_main;
	}

	@Override
	public String[] getPermissions(){
		return CSFComponent.requiredPermissions(getActivity());
	}

	
	public String	getTrigger(){
		return "Block Calls";
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Listeners go onto the whole view tree, walked from the fragment's root view.
		attachTouchListeners((ViewGroup) getView());
		TextView title = (TextView) view.findViewById(R.id.pageTitle);
		if(null != title){
			// Title and summary both switch at KitKat to the texts without SMS, and either view
			// may be absent from the layout.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
				title.setText(R.string.csf_module_name);
			else
				title.setText(R.string.csf_module_name_with_no_sms);
		}
        TextView summary = (TextView) view.findViewById(R.id.pageSummary);
        if(null != summary){
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
				summary.setText(R.string.csf_module_desc);
			else
				summary.setText(R.string.csf_module_desc_with_no_sms);
        }
        
        // The report is sent only while the fragment is attached.
        Context appContext = getActivity() == null ? null : getActivity().getApplicationContext();
        if (appContext != null) {
        	reportPrivacyCallBlockScreen(appContext);
        }
        
		// The spinner is shown here even when the feature isn't ready; loadFirewallFrame sets it
		// visible again when it does load.
		getView().findViewById(R.id.csf_progress_view).setVisibility(View.VISIBLE);
		
		loadFirewallFrame();
	}
}

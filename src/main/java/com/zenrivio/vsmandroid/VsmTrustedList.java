/*
 * Shows a trusted-list card that is enabled only while the trusted-threat manager or the
 * ignore-file manager holds at least one entry. onResume fetches both managers from SdkRegistry,
 * registers for their change callbacks and refreshes the card, and onPause unregisters. Each
 * callback posts refreshTask to the UI thread, which calls setEnabled only when the computed state
 * differs from the current one. canUseFeature applies the same entry check on top of feature
 * readiness, and onLicenseChanged rewrites the summary text.
 */
package com.zenrivio.vsmandroid;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.fragment.toolkit.FeatureFragment;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.vsm.sdk.IgnoreFileManager;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.sdk.TrustedThreatManager;

public class VsmTrustedList extends FeatureFragment 
		implements IgnoreFileManager.Listener, TrustedThreatManager.Listener {
	
	/**
	 * Both managers are null until onResume, or whenever SdkRegistry has no service under the key;
	 * hasTrustedEntries treats null as empty.
	 */
	private TrustedThreatManager trustedThreatMgr = null;
	private IgnoreFileManager ignoreFileMgr = null;
    private final Runnable refreshTask = new Runnable() {

        @Override
        public void run() {
            refreshVisibility();
        }
    };    
    
    private void refreshVisibility() {
        // Returns without changes when the fragment is detached, since callbacks can arrive after
        // onPause.
        Activity activity = getActivity();
        if(activity != null) {
            boolean enable = hasTrustedEntries(); 
            // setEnabled is called only when the state actually flips. For example, gaining an
            // entry while disabled re-enables the card.
            if (enable != isEnabled()) {
                setEnabled(enable);
            }
        }
    }    

    /**
     * True when either manager returns a non-null, non-empty list; missing managers or null lists
     * count as empty.
     */
    private boolean hasTrustedEntries() {
        boolean trustedThreats = (trustedThreatMgr != null) && (trustedThreatMgr.getTrustedThreats() != null)
                && !trustedThreatMgr.getTrustedThreats().isEmpty();
        boolean ignoreFiles = (ignoreFileMgr != null) && (ignoreFileMgr.getIgnoredFiles() != null)
                && !ignoreFileMgr.getIgnoredFiles().isEmpty();
        return trustedThreats || ignoreFiles;
    }
    
	@Override
	public void onStop() 
	{
		super.onStop();
	}
	
    @Override
    public void onResume()
    {
        super.onResume();
		// The managers are looked up again on each resume, so every registration here is matched
		// by the unregister in onPause.
		trustedThreatMgr = (TrustedThreatManager) SdkRegistry.getInstance(
				getActivity().getApplicationContext()).getService("sdk:TrustedThreatMgr");
		if (trustedThreatMgr != null) {
			trustedThreatMgr.registerListener(this);
		}
		ignoreFileMgr = (IgnoreFileManager) SdkRegistry.getInstance(
				getActivity().getApplicationContext()).getService("sdk:IgnoreFileMgr");
		if (ignoreFileMgr != null) {
			ignoreFileMgr.registerListener(this);
		}
        refreshVisibility();
    }	
	
	@Override
	public void onTrustedThreatsChanged() {
		final Activity activity = getActivity();
		if (activity != null) {
			// The callback may arrive on any thread, so the refresh is posted to the UI thread.
			activity.runOnUiThread(refreshTask);
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onIgnoreFilesChanged(IgnoreFileManager.ChangeType type) {
		final Activity activity = getActivity();
		if (activity != null) { 
			// The change type is ignored; any change re-checks both lists.
			activity.runOnUiThread(refreshTask);
		}	
	}

	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);
		layoutResId = R.layout.vsm_trusted_list;
	    titleText = context.getString(R.string.vsm_str_trusted_list_title);
	    summaryText = context.getString(R.string.vsm_str_trusted_list_desc);
	    iconResId = R.drawable.vsm_pup;
	}
	
    @Override
    public void onPause() 
    {
        super.onPause();
        if (trustedThreatMgr != null) {
        	trustedThreatMgr.unregisterListener(this);
        }
        if (ignoreFileMgr != null) {
        	ignoreFileMgr.unregisterListener(this);
        }        
	}	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
        updateBackground(R.drawable.bg_entry, 3);
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
    @Override
    protected boolean canUseFeature() 
    {
        // The card is usable only when the feature is ready and at least one trusted or ignored
        // entry exists.
        return super.isFeatureReady() && hasTrustedEntries();
    } 
    
    @Override
    public void onLicenseChanged()
    {
        super.onLicenseChanged();
        // The update runs later through TaskRunner, so it checks the activity and the view again
        // and skips the work if either is gone.
        TaskRunner.post(new Runnable() {
            
            @Override
            public void run()
            {
                FragmentActivity ctx = getActivity();
                View view = getView();
                if(ctx != null && view != null) {
                    TextView textView = (TextView)view.findViewById(R.id.summary);
                    textView.setText(summaryText);
                    // Clears any compound drawables from the summary text when it is reset.
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        });
    }    

}

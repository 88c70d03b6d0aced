/*
 * A feature tile for the disabled-items list, backed by TrustedThreatManager. onResume looks up
 * the manager, registers the fragment as a listener and checks the list. onStop unregisters the
 * listener. canUseFeature lets the tile be used only when the base reports the feature ready and
 * the manager has at least one trusted threat. Change callbacks post refreshRunnable to the UI
 * thread.
 */
package com.zenrivio.vsmandroid;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.fragment.toolkit.FeatureFragment;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.sdk.TrustedThreatManager;

public class VsmDisabledList extends FeatureFragment implements TrustedThreatManager.TrustedThreatListener{
    private TrustedThreatManager trustedThreatMgr = null;

    /**
     * Posted through runOnUiThread by onTrustedThreatsChanged, so updateSummary runs on the UI
     * thread.
     */
    private final Runnable refreshRunnable = new Runnable() {
        public void run() {
            updateSummary();
      }
    };

    private void updateSummary() {
        // Returns early when detached from an activity.
        if (getActivity() == null) {
            return;
        }

        boolean disabledActive = hasDisabledItems();
        boolean summaryActive = !isDetached();
        if(disabledActive == summaryActive){
        }
    }
    
    private boolean hasDisabledItems() {
        // A missing manager, a null list and an empty list each count as having no disabled items.
        if(trustedThreatMgr != null)
            return trustedThreatMgr.getTrustedThreats() != null && !(trustedThreatMgr.getTrustedThreats().isEmpty());
        else
            return false;
    }
    
    public @Override void onDestroy() {
        super.onDestroy();
    }

    public @Override void onResume() {
        super.onResume();
        // The manager is looked up again on every resume and the listener is re-added each time;
        // onStop removes it.
        trustedThreatMgr = (TrustedThreatManager)SdkRegistry.getInstance(getActivity().getApplicationContext()).get("sdk:TrustedThreatMgr");
        if(trustedThreatMgr != null)
            trustedThreatMgr.addListener(this);

        updateSummary();
    }

    @Override
    public void onTrustedThreatsChanged(){
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(refreshRunnable);
        }        
    }

    public @Override View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onInitialize(Context appContext) {
        super.onInitialize(appContext);
        titleText = appContext.getString(R.string.vsm_str_disabled_list_title);
        summaryText = appContext.getString(R.string.vsm_str_disabled_list_desc);
        iconResId = R.drawable.vsm_pup;
    } 
    
    public @Override void onStop() {
        super.onStop();
        if(trustedThreatMgr != null)
            trustedThreatMgr.removeListener(this);
    }
    
    public @Override void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
    }
    
    public @Override void onStart() {
        super.onStart();
    }
    
    @Override
    protected boolean canUseFeature() {
        // Both conditions must hold: a ready feature with an empty list still cannot be used.
        return super.isFeatureReady() && hasDisabledItems();
    }
}

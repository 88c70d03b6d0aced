/*
 * Promotion screen opened from a notification. It sets the promotion state to 2, goes full screen
 * without a title bar, and closes itself when the threat manager reports any active threats.
 */
package com.ixsarix.activities;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.zenrivio.app.BaseActivity;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.sdk.ThreatManager;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.StorageSettings;

public class MLSPromotionActivityFromNtf extends BaseActivity {
    public int getActiveThreatCount() {
		// -1 means no ThreatManager was found, and the > 0 check in onCreate treats that the same
		// as no threats.
		int activeThreats = -1;
	
		// Check Active Trheats?
		ThreatManager threatMgr = getThreatManager();
		if (threatMgr == null) {
			return activeThreats;
		}
		activeThreats = threatMgr.getActiveThreatCount();
		return activeThreats;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//Update Promostion State
		StorageSettings.getInstance(this).setPromoState(2);
		
		//Disable the action bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);        
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
       		 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		super.onCreate(savedInstanceState);

		if (getActiveThreatCount() > 0){
			// finish does not return from onCreate, so the layout is still set; the activity
			// closes after onCreate ends.
			finish();
		}
		
		setContentView(R.layout.activity_mlspromo_from_ntf);
		
	}
	    
	public ThreatManager getThreatManager() {
		// Looked up by service name in the SDK registry on every call, and may be null.
		return (ThreatManager) SdkRegistry.getInstance(this)
				.getService("sdk:ThreatMgr");
	}
}

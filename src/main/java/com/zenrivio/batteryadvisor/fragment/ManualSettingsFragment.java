/*
 * Shows one row each for GPS and NFC while that feature is on, and each row's button opens the
 * matching system settings screen. When neither is on, a hint is shown in their place. Views are
 * found in onViewCreated, and visibility is worked out again on every onResume, so returning from
 * the settings screen refreshes the rows.
 */
package com.zenrivio.batteryadvisor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrivio.ba.resources.R;
import com.zenrivio.batteryadvisor.rank.util.SettingsStatus;

public class ManualSettingsFragment extends Fragment {	
	private ImageView gpsCloseButton;
	private ImageView nfcCloseButton;
	private CloseClickListener clickListener;
	private RelativeLayout gpsLayout;
	private RelativeLayout nfcLayout;
	private TextView noOptimizeHint;
	private int enabledCount = 0;
	
	/**
	 * One listener serves both buttons and picks the settings screen by view id; taps on other ids
	 * do nothing.
	 */
	private class CloseClickListener implements View.OnClickListener {

		@SuppressLint("InlinedApi") 
		@Override
		public void onClick(View v) {
			Intent intent;
			if(v.getId() == R.id.iv_manual_close_gps){
				intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(intent);
			} else if(v.getId() == R.id.iv_manual_close_nfc){
					intent = new Intent(Settings.ACTION_NFC_SETTINGS);
				startActivity(intent);
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();

	    // Stays true unless at least one of the GPS or NFC checks turns a row on.
	    boolean noOptimize = true;
	    // An exception from the status checks is swallowed, and rows already set before it keep
	    // their visibility. The hint is still decided from noOptimize.
	    try
	    {
	    	// The GPS row needs the device to have GPS and GPS to be on.
	    	if(SettingsStatus.hasGps(getActivity()) && SettingsStatus.isGpsEnabled(getActivity()))
	    	{
	    		gpsLayout.setVisibility(View.VISIBLE);
	    		enabledCount++;
	    		noOptimize = false;
	    	} 
	    	else 
	    	{
	    		gpsLayout.setVisibility(View.GONE);
	    		enabledCount --;
	    	}
	    		
	    	if(SettingsStatus.isNfcEnabled(getActivity()))
	    	{
	    		nfcLayout.setVisibility(View.VISIBLE);
	    		enabledCount++;
	    		noOptimize = false;
	    	} 
	    	else 
	    	{
	    		nfcLayout.setVisibility(View.GONE);
	    		enabledCount--;
	    	}
	    } 
	    catch(Exception e)
	    {}
	    
	    if(noOptimize)
	    {
	    	noOptimizeHint.setVisibility(View.VISIBLE);
	    }
	    else
	    {
	    	noOptimizeHint.setVisibility(View.GONE);
	    }
	    
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		return inflater.inflate(
                R.layout.fragment_manual_settings, container, false);
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		clickListener = new CloseClickListener();
		
		// Both buttons share the single listener created above.
		gpsCloseButton = (ImageView)view.findViewById(R.id.iv_manual_close_gps);
		gpsCloseButton.setOnClickListener(clickListener);
		
		nfcCloseButton = (ImageView)view.findViewById(R.id.iv_manual_close_nfc);
		nfcCloseButton.setOnClickListener(clickListener);
		
		gpsLayout = (RelativeLayout)view.findViewById(R.id.rl_gps);
		nfcLayout = (RelativeLayout)view.findViewById(R.id.rl_nfc);
		noOptimizeHint = (TextView)view.findViewById(R.id.tv_no_optimize_hint);
		
	}

}

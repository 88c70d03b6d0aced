/*
 * Shows a banner card for device security: updateUi counts threats from the ThreatManager SDK,
 * stores a dangerous or secure level, and makes the card visible unless the level is secure and
 * the VSM feature is enabled. Threat events, scan-finished events, license changes and lifecycle
 * callbacks all end in updateUi, most of them posted through TaskRunner. Scan, settings and
 * license listeners are paired in onStart and onStop. The threat listener is paired in onResume
 * and onPause, and is deferred through a one-shot load listener while the framework is still
 * loading.
 */
package com.quavevex.suite.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.storage.StorageManagerDelegate;
import com.zenrivio.android.framework.FrameworkHelper;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.dsf.scan.core.ScanResult2;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.fragment.toolkit.CardFragment;
import com.zenrivio.fragment.toolkit.SecurityLevelManager;
import com.zenrivio.license.FeatureChecker;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.mms.resources.R;
import com.zenrivio.utils.ScanModeProvider;
import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.vsm.core.scan.ScanTaskInfo;
import com.zenrivio.vsm.sdk.ScanManager;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.sdk.ThreatManager;
import com.zenrivio.widget.ImageButton;

import java.util.List;

public class InnerTopBannerFragment extends CardFragment implements ScanManager.ScanListener, ThreatManager.ThreatListener
{
	
    private final String TAG = "InnerTopBanner";
	/**
	 * Starts as unknown, so the first updateUi always counts as a change in setSecurityLevel;
	 * after that only dangerous or secure are set here.
	 */
	private SecurityLevelManager.SecurityLevel securityLevel = SecurityLevelManager.SecurityLevel.unknown;
    /**
     * True while this fragment is registered with ThreatManager; it keeps registerThreatListener
     * from registering twice and unregisterListeners from unregistering when nothing was
     * registered.
     */
    private boolean threatListenerRegistered;
	
	private ImageButton homeScanButton;	
	private ImageView indicatorImage;
	private TextView titleText;
	private TextView summaryText;
	private TextView titleView;
	/**
	 * Delay in milliseconds (5100) before refreshing after a scan finishes with a result code
	 * other than 4.
	 */
	private final long refreshDelayMs = 5100;

	/**
	 * Set false in onResume and true in onPause; registerThreatListener registers only while it is
	 * false, so a registration posted by the load listener that runs after a pause is skipped.
	 */
	private boolean resumed = false;
	private Activity activity = null;
	private Context appContext = null;
    /**
     * Key in the global.misc store for the first-time tooltip; a missing key means the tooltip is
     * shown.
     */
    private final String firstTimeBannerKey="banner:firsttime_showbanner";
	
    /**
     * One-shot: when the framework finishes loading, it removes itself, then posts the threat
     * registration through TaskRunner rather than registering inside the callback.
     */
    private FrameworkHelper.LoadListener pendingLoadListener = new FrameworkHelper.LoadListener() {
		
		@Override
		public void onLoaded() 
		{
			FragmentActivity activity = getActivity();
			if (activity != null) 
			{
				FrameworkHelper.getInstance(activity).removeLoadListener(this);
				TaskRunner.post(new Runnable() {

					@Override
					public void run() {
						registerThreatListener();						
					}});
			}
		}
	};
    /**
     * Any settings change, whatever its section or key, recomputes the last-scan title and
     * summary; changes are ignored until appContext has been captured.
     */
    private SettingsStore.ConfigChangeListener scanPreferenceListener = new SettingsStore.ConfigChangeListener() {
        
        @Override
        public void onConfigChanged(String section, String key) {
            
            if(appContext != null)
            {
                updateLastScanInfo();
            }
        }
    };
    
    
	@Override
	protected void onInitialize(Context context) 
	{
		super.onInitialize(context);
		layoutResId = R.layout.top_banner_fragment;
	}
	
			
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) 
	{
		super.onViewCreated(view, savedInstanceState);
		titleText = (TextView) view.findViewById(R.id.title);
		summaryText = (TextView) view.findViewById(R.id.summary);
        indicatorImage = (ImageView)view.findViewById(R.id.indicator);
        homeScanButton = (ImageButton) view.findViewById(R.id.homescan_icon);
		titleView=(TextView) view.findViewById(R.id.banner_tooltips);
	    // appContext is captured here and is the gate that most methods check before touching
	    // settings, SDKs or the license.
	    activity = getActivity();
	    appContext = activity.getApplicationContext();
	    homeScanButton.setOnClickListener(new View.OnClickListener() 
	    {	
			@Override
			public void onClick(View v) 
			{
	        }
        });
		
		int textColor = getResources().getColor(R.color.emphatic_text_on_light);
		titleText.setTextColor(textColor);
		summaryText.setTextColor(textColor);		
		indicatorImage.setImageResource(R.drawable.bg_screen_grain);
        homeScanButton.setImageResource(R.drawable.bg_screen_grain);
	    titleView.setOnClickListener(new View.OnClickListener() 
	    {			
			@Override
			public void onClick(View v) 
			{	
				// Persists the dismissal first so the tooltip stays hidden on later views, then
				// hides it now.
				disableFirstTimeBanner();
			    titleView.setVisibility(View.GONE);
			}
        });
		// The tooltip shows only while the stored flag is still true, which is its default when
		// never written.
		if (shouldShowFirstTimeBanner())
			try{
				titleView.setVisibility(View.VISIBLE);
			}catch(Exception e){}
        updateUi();
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
		resumed = false;
		FragmentActivity activity = getActivity();
		
		if(activity != null) {
		    // If the framework is already loaded, the listener is registered at once; otherwise
		    // registration waits for pendingLoadListener, which unregisterListeners removes again
		    // on pause.
		    if (FrameworkHelper.getInstance(activity).isLoaded()) {
	            registerThreatListener();
	            updateUi();
	        } else {
	            FrameworkHelper.getInstance(activity).addLoadListener(pendingLoadListener);
	        }
		    
		    // In case the finish scan we invoke updateUi 5100 milliseconds later
		    // We need to refresh the UI when we return from Pause
		    // This could have happened while on pause.
		    updateUi();
		}
	}
	
	@Override
    public void onPause() 
    {
        super.onPause();
        // Marks the paused state so late posted registrations are skipped, then drops the threat
        // listener and any pending load listener.
        resumed = true;
        unregisterListeners();       
    }
	
    @Override
    public void onStart() {
        
        super.onStart();
        // Registrations made here are removed in onStop. When appContext is not yet set, this
        // start only captures it and registers nothing.
        if(appContext != null)
        {
            com.zenrivio.vsm.sdk.scan.ScanEventDispatcher.getInstance(appContext).registerListener(this);
            SettingsStore.getInstance(appContext).registerListener(scanPreferenceListener);
            new LicenseManagerDelegate(appContext).registerLicenseObserver(mLicenseListener);
        }
        else
        {
            activity = getActivity();
            appContext = activity.getApplicationContext();
        }
        updateUi();
    }

    @Override
    public void onStop() {
        
        super.onStop();
        if(appContext != null)
        {
            com.zenrivio.vsm.sdk.scan.ScanEventDispatcher.getInstance(appContext).unregisterListener(this);
            SettingsStore.getInstance(appContext).unregisterListener(scanPreferenceListener);
            new LicenseManagerDelegate(appContext).unregisterLicenseObserver(mLicenseListener);
        }
    }

    @Override
    public void onScanStarted(final ScanManager.ScanSession session) 
    {	    
        // Runs the device-scan check and the refresh through TaskRunner, as the other listener
        // callbacks do.
        TaskRunner.post(new Runnable()
        {
            @Override
            public void run()
            {
                if(isDeviceScan(session)) {
                    Logger.debug("InnerTopBanner", "Device scan started, trying to refresh UI");
                    updateUi();
                }
            }
        });
    }

	@Override
    public void onScanFinished(final ScanManager.ScanSession session, int scanResult, List<ScanResult2> arg2) 
    {
        Logger.debug("InnerTopBanner", "On Scan Finished.");
        if(appContext != null)
        {
            //Device Scan finished.
            if(shouldStartDeepScan(session)) 
            {
                Logger.debug("InnerTopBanner", "Start deep scan activity...");               
            }				
            else
            {
            	// Result code 4 refreshes on the next TaskRunner post; any other code waits
            	// refreshDelayMs (5100 ms) before refreshing.
            	if(scanResult == 4)
            	{
            	    TaskRunner.post(new Runnable() {

                        @Override
                        public void run()
                        {
                            updateUi();                          
                        }});
            	}
            	else {
					TaskRunner.postDelayed(new Runnable() {

						@Override
						public void run() {
							updateUi();                      
						}}, refreshDelayMs);
				}
					
            }
        	// A device scan ending with result code 6 sets the scan mode to 3 on ScanModeProvider,
        	// independently of the refresh branch above.
        	if(isDeviceScan(session) && scanResult == 6)
        	{
        		ScanModeProvider.getInstance(appContext).setScanMode(3);
        	}
        }
    }

    @Override
    public void onObjectScanning(ScanManager.ScanSession arg0, ScanObj arg1) {	
    }

    @Override
    public void onObjectScanned(ScanManager.ScanSession arg0, ScanObj arg1, int arg2) {	
    }

    @Override
    public void onScanFailed(ScanManager.ScanSession arg0) {	
    }

    @Override
    public void onThreatDetected(ScanManager.ScanSession arg0, ScanResult2 arg1) {
    }
    
    /**
     * Returns an empty string when no LastScanDate is stored or when the value cannot be parsed as
     * a long; updateLastScanInfo treats empty as never scanned.
     */
    private String getLastScanText(final Context context) 
	{
		String lastScanText = "";
        final String time = SettingsStore.getInstance(context).getValue("SCAN", "LastScanDate");
        if (TextUtils.isEmpty(time) == false) 
        {
            try 
            {
				long lastScanDate = Long.valueOf(time);
				long currentTime = System.currentTimeMillis();
				String lastScanDateText = getElapsedTimeText(lastScanDate,currentTime);
				lastScanText = context.getString(R.string.banner_text_last_scan,lastScanDateText);
			} 
            catch (Exception e) 
            {
			}
        }		
		return lastScanText;
	}
    
    /**
     * Rounds the gap down to whole minutes, then picks the largest unit: 150 minutes gives 2
     * hours, and 3000 minutes gives 3000/1440 = 2 days. A last-scan time equal to or after now
     * counts as 1 minute, and 0 minutes is also shown as 1. Returns an empty string when activity
     * is null.
     */
    private String getElapsedTimeText(long lastScanDate, long currentTime) {
        
        if(activity == null) {
            return "";
        }
        long intervelMinutes = 0;
        if(currentTime > lastScanDate) {
            intervelMinutes = (currentTime - lastScanDate) / (60*1000);
        } else {
           
            intervelMinutes = 1;
        }
        
        if(intervelMinutes >= (60 * 24)) {           
                int days = (int) intervelMinutes/(60 * 24);                
                return activity.getApplicationContext().getResources().getQuantityString(R.plurals.banner_lastscan_day,days, days);  
        }
        else if(intervelMinutes >= 60) {
            int hours = (int) intervelMinutes/60;            
            return activity.getApplicationContext().getResources().getQuantityString(R.plurals.banner_lastscan_hour,hours, hours);  
        }
        //if the time interval <a minute, the UI only shows 1 min
        int minirnuts = intervelMinutes==0?1:(int) intervelMinutes;
        return activity.getApplicationContext().getResources().getQuantityString(R.plurals.banner_lastscan_minute, minirnuts, minirnuts);         
    }
	
    /**
     * Builds the text on the calling thread, then posts the view changes; empty text selects the
     * never-run title and summary, and any other text becomes the title with the no-threat
     * summary.
     */
    private synchronized void updateLastScanInfo() 
    {
        if (appContext != null) 
        {
            final String lastScanText = getLastScanText(appContext);
            TaskRunner.post(new Runnable() {

                @Override
                public void run() {
                    
                    if( TextUtils.isEmpty(lastScanText))
                    {
                        titleText.setText(R.string.banner_text_never_run_title);
                        indicatorImage.setImageResource(R.drawable.bg_screen_grain);
                        summaryText.setText(R.string.banner_text_never_run_summary);
                        summaryText.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                         titleText.setText(lastScanText);
                        indicatorImage.setImageResource(R.drawable.bg_screen_grain);
                        summaryText.setText(R.string.banner_text_no_thread);
                        summaryText.setVisibility(View.VISIBLE);
                    }
                }});          
            
        }
    }	
    
    private boolean isDeviceScan(ScanManager.ScanSession session) {
        
        Object ob = session.getTaskInfo();
        if (ob instanceof ScanTaskInfo) 
        {
            ScanTaskInfo scanTaskInfo = (ScanTaskInfo) ob;
            String categoryName = scanTaskInfo.scanType;
            
        }
        return false;
    }
    
	private boolean shouldStartDeepScan(ScanManager.ScanSession session) {
        return true;
    }
	
	@Override
	public List<String> getThreatKeys() 
	{
		return null;
	}
	
	/**
	 * Returns 0 when appContext is not yet captured or no SDK is registered under sdk:ThreatMgr,
	 * so updateUi then treats the device as secure.
	 */
	private int getThreatCount()
	{
	    if(appContext == null) {
	        return 0;
	    }
	    
	    ThreatManager tm = (ThreatManager)SdkRegistry.getInstance(appContext).getSdk("sdk:ThreatMgr");
        return tm != null ? tm.getThreatCount() : 0;
	}
	
	/**
	 * Registers at most once, only while not paused and attached to an activity; if the SDK lookup
	 * returns null the flag stays false, so a later call can try again.
	 */
	private void registerThreatListener()
    {
        if(threatListenerRegistered == false && resumed == false)
        {
            FragmentActivity activity = getActivity();
            if (activity != null) 
            {
                ThreatManager tm = (ThreatManager)SdkRegistry.getInstance(activity).getSdk("sdk:ThreatMgr");
                if( tm != null) 
                {
                    tm.registerListener(this);
                    threatListenerRegistered = true;
                }
            }
        }
    }
    
    /**
     * While attached, it also removes pendingLoadListener, so a framework load that finishes after
     * the pause cannot register the listener; the threat listener is removed only if it was
     * registered.
     */
    private void unregisterListeners() 
    {
        FragmentActivity activity = getActivity();
        if (activity != null) 
        {
            if ( threatListenerRegistered == true) 
            {
                ThreatManager tm = (ThreatManager)SdkRegistry.getInstance(activity).getSdk("sdk:ThreatMgr");
                if( tm != null) 
                {
                    tm.unregisterListener(this);
                    threatListenerRegistered = false;
                }
            }
            FrameworkHelper.getInstance(activity).removeLoadListener(pendingLoadListener);
        }
    }
    
	/**
	 * Each threat event triggers only a full updateUi through TaskRunner; the threat arguments are
	 * not read.
	 */
	@Override
	public void onThreatAdded(Threat threat) {
		
		TaskRunner.post(new Runnable() {

			@Override
			public void run() {
				Logger.debug(TAG, "Thread list added.");
				updateUi();
			}
		});
	}

	@Override
	public void onThreatRemoved(Threat threat) {
		TaskRunner.post(new Runnable() {

			@Override
			public void run() {
				Logger.debug(TAG, "Thread list removed.");
				updateUi();
			}
		});
	}

	@Override
	public void onThreatUpdated(final Threat fromThreat, final Threat toThreat) {
		TaskRunner.post(new Runnable() {

			@Override
			public void run() {
				Logger.debug(TAG, "Thread list changed.");
				updateUi();
			}
		});
	}

	/**
	 * Synchronized, like updateLastScanInfo, and does nothing without appContext. Example: 2
	 * threats set dangerous and show the card; 0 threats with the VSM feature enabled return early
	 * and leave the card's visibility as it was.
	 */
	public synchronized void updateUi() {		
        if (appContext != null) 
        {
        	//If there are threats, mark the level dangerous.
        	if( getThreatCount() > 0 )
        	{
        		setSecurityLevel(SecurityLevelManager.SecurityLevel.dangerous);
        	}
        	//If there are no threats, mark the level secure.
        	else
        	{
        		setSecurityLevel(SecurityLevelManager.SecurityLevel.secure);
        	}
        	
        	if(Logger.isLoggable(TAG, 3))
            {
            	Logger.debug(TAG,"Security level: " + securityLevel.name() + ", isVSM enabled:" + isVsmEnabled());
            }
        	if(securityLevel == SecurityLevelManager.SecurityLevel.secure && isVsmEnabled())
            {
                Logger.debug(TAG,"No threats found and VSM scan feature is enabled...");
                return;
            }
        	setCardVisible(true);
        }	      
    }
	
	/**
	 * Checks the license feature named by the feature_vsm string through FeatureChecker, using
	 * getContext().
	 */
	private boolean isVsmEnabled()
    {
        if ( new FeatureChecker(getContext(), getContext().getString(R.string.feature_vsm)).isEnabled()) 
        {
            return true;
        } 
        else
            return false;
    }
	private void onSecurityLevelChanged() 
	{
	}	
	/**
	 * Stores the level and calls onSecurityLevelChanged only when it differs from the current one;
	 * repeating the same level changes nothing.
	 */
	public void setSecurityLevel(SecurityLevelManager.SecurityLevel levelUnknown) 
	{
		if(securityLevel != levelUnknown)
		{
			securityLevel = levelUnknown;
			onSecurityLevelChanged();
		}
	}
	
	 /**
	  * License changes refresh the card through TaskRunner; this listener is registered in onStart
	  * and removed in onStop.
	  */
	 private LicenseListener mLicenseListener = new LicenseListener() {

	        @Override
	        public void onLicenseChanged() 
	        {
	            if(appContext != null) 
	            {
	                TaskRunner.post( new Runnable() {
	
	                    @Override
	                    public void run() 
	                    {
	            			updateUi();                   	                    
	                    }});
	            }
	            
	        }
	    };
	    
	    /**
	     * Reads the flag from the global.misc store, defaulting to true when unset; returns false
	     * before appContext is captured.
	     */
	    public  boolean shouldShowFirstTimeBanner() 
	    {
	        if (appContext != null)
	        {
	            BrandingStore brandingStore = (BrandingStore) new StorageManagerDelegate(appContext.getApplicationContext()).getStorage("global.misc");
	            boolean showBanner = brandingStore.getBoolean(firstTimeBannerKey, true);
	            return showBanner;
	        }
	        return false;	        
	    }
	    /**
	     * Writes false and commits, so shouldShowFirstTimeBanner returns false from then on.
	     */
	    private synchronized void disableFirstTimeBanner()
	    {
	    	if(appContext != null)
		    {
		        BrandingStore brandingStore = (BrandingStore) new StorageManagerDelegate(appContext.getApplicationContext()).getStorage("global.misc");
		        brandingStore.edit().putBoolean(firstTimeBannerKey, false).commit();
		    }
	    }
}

/*
 * Performs startup work for the upgrade flow when the component is initialized. Under the legacy
 * package name, an activated install with none of the grace flags set starts the grace period,
 * marks it started in "grace.period.cfg", schedules EULA notifications and tracks an event; that
 * store's flags are also written by GracePeriodExpiredCheckReminder when grace time runs out. It
 * then queues background jobs that report grace-period info, sync the OOBE retry state and delete
 * block-listed Wi-Fi entries, and finally runs an OOBE setup task.
 */
package com.zenrivio.verizon.upgrade;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.zenrivio.android.component.Component;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.log.Logger;
import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.android.partner.analytics.VZGAEvent;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.config.BrandingStoreLoader;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.sdk.SdkUtils;
import com.zenrivio.utils.StyleUtils;
import com.zenrivio.verizon.analytics.GracePeriodNotificationTracker;
import com.zenrivio.verizon.notifications.MigrationEULANotificationManager;
import com.zenrivio.verizon.wifi.ui.BlockListedWifiCleaner;
import com.zenrivio.verizonoobe.OobeManager;
import com.zenrivio.verizonoobe.setup.oobe.OobeSetupTask;
import com.zenrivio.wsstorage.StorageSettings;

public class UpgradeComponent implements Component {

	private Context appContext;

	public UpgradeComponent(Context context, AttributeSet attrs) {
		this.appContext = context.getApplicationContext();
	}

	@Override
	public void initialize() {
		// The start-date check follows any start attempt, even one where SdkManager reports it did
		// not start.
		if(needsGracePeriodStart()){
			startGracePeriod();
			checkGracePeriodStartDate();
		}
		// Each of the next three methods returns as soon as its work is handed to
		// BackgroundExecutor, so initialize does not wait for them.
		reportGracePeriodInfo();
		syncGracePeriodState();
		deleteBlockedWifi();
		runOobeSetup();
	}
	
	private void runOobeSetup() {
		OobeSetupTask setup = new OobeSetupTask(appContext);
		setup.execute();
	}

	@Override
	public String getName() {
		return null;
	}
	
	@Override
	public void reset() {

	}

	@Override
	public void onLowMemory() {

	}
	
	private void deleteBlockedWifi(){
		BackgroundExecutor.execute(new Runnable(){
            @Override
            public void run() {
            	Logger.d("UpgradeComponent", "deleteBlockListedWiFiFromDB");
            	// The database deletion runs off the thread that called initialize.
            	new BlockListedWifiCleaner(UpgradeComponent.this.appContext).deleteFromDb();
            }
        });
	}
	
	private void checkGracePeriodStartDate(){
		// A start date is created only when grace period is enabled and none is stored yet, so an
		// existing date is kept.
		if(SdkUtils.isGracePeriodEnabled(appContext)){
			String gracePeriodStartDate = StorageSettings.getInstance(appContext).getGracePeriodStartDate();
			Logger.d("UpgradeComponent", "gracePeriodStartDate : " + gracePeriodStartDate);
			if(TextUtils.isEmpty(gracePeriodStartDate)){
				StyleUtils.initGracePeriodStartDate(appContext);
			}
		}
	}
	
	private void syncGracePeriodState(){
		BackgroundExecutor.execute(new Runnable(){
            @Override
            public void run() {
            	// The exhausted flag is stored before the retry decision, and both run on the
            	// background thread.
            	StorageSettings.getInstance(appContext).setOobeRetryExhausted(isRetryExhausted());
            	
            	if(OobeManager.getInstance(appContext).needsRetry()){
            		OobeManager.getInstance(appContext).retry();
            	}
            }
        });
	}
	
	/**
	 * Returns true only when OOBE retry is enabled and the stored counter is at most zero; for
	 * example a count of 2 gives false, while a missing key defaults to 0 and gives true, and with
	 * retry disabled the result is always false.
	 */
	private boolean isRetryExhausted(){
		boolean retryExausted = false;
		RegistrationStorage storage = RegistrationStorage.getInstance(appContext);
		if(storage.isOobeRetryEnabled()){
			long retryCounter = storage.getLong("OOBE_RETRY_COUNT", 0L);
			Logger.d("UpgradeComponent", "retry counter : " + retryCounter);
			if(retryCounter <= 0){
				retryExausted = true;
			}
		}
		
		Logger.d("UpgradeComponent", "retryExausted : " + retryExausted);
		return retryExausted;
	}
	
	private void reportGracePeriodInfo(){
		BackgroundExecutor.execute(new Runnable(){
            @Override
            public void run() {
            	Logger.d("UpgradeComponent", "Report grace period info");
            	// Grace info is computed and stored before the tracker decides whether to report.
            	StorageSettings.getInstance(appContext).setGracePeriodInfo(StyleUtils.getGracePeriodInfo(appContext));
            	new GracePeriodNotificationTracker(appContext).reportIfNeeded();
            }
        });
	}
	
	private void startGracePeriod(){
		// Everything below depends on SdkManager reporting a start; otherwise no flag,
		// notification or event is produced.
		boolean started = SdkManager.getInstance(appContext).startGracePeriod();
		if(started){
			if(Logger.isLoggable("UpgradeComponent", 3)){
				Logger.d("UpgradeComponent", "Grace period started!");
			}
			
			BrandingStoreLoader loader = new BrandingStoreLoader(appContext);
	    	BrandingStore store = (BrandingStore) loader.getStorage("grace.period.cfg");
			// Setting this flag makes needsGracePeriodStart return false on later initializations.
			store.edit()
    			.putBoolean("grace_period_started", true)
    			.commit();
			
			MigrationEULANotificationManager eulaNotificationManager = new MigrationEULANotificationManager(appContext);
			eulaNotificationManager.scheduleNotifications();
			
			AnalyticsTracker.trackEvent(appContext, VZGAEvent.GRACE_PERIOD_STARTED);
		}
	}
	
	private boolean needsGracePeriodStart(){
		// Any other package name makes the result false without reading the store.
		boolean isLegacyPackageName = "com.asurion.android.verizon.vms".equals(appContext.getPackageName());
		if(Logger.isLoggable("UpgradeComponent", 3)){
			Logger.d("UpgradeComponent", "isLegacyPackageName = " + isLegacyPackageName);
		}
		
		boolean needStart = false;
		boolean isActivated = false;
		boolean isUpgradeEULAAccepted = false;
		boolean isGracePeriodExpired = false;
		boolean isGracePeriodStarted = false;
		if(isLegacyPackageName){
			BrandingStoreLoader loader = new BrandingStoreLoader(appContext);
	    	BrandingStore store = (BrandingStore) loader.getStorage("grace.period.cfg");
	    	
	    	isUpgradeEULAAccepted = store.getBoolean("upgrade_eula_accepted", false);
	    	isGracePeriodExpired = store.getBoolean("grace_period_expired", false);
	    	isGracePeriodStarted = store.getBoolean("grace_period_started", false);
	    	
	    	if(Logger.isLoggable("UpgradeComponent", 3)){
	    		Logger.d("UpgradeComponent", 
        				"\nisUpgradeEULAAccepted = " + isUpgradeEULAAccepted
        				+ "\nisGracePeriodStarted = " + isGracePeriodStarted
        				+ "\nisGracePeriodExpired = " + isGracePeriodExpired);
        	}
	    	
	    	// Activation is queried only when none of the three flags is set; for example with the
	    	// EULA already accepted isActivated stays false, so needStart is false whatever the
	    	// activation state.
	    	if(!isUpgradeEULAAccepted && !isGracePeriodExpired && !isGracePeriodStarted){
	    		isActivated = StyleUtils.isActivated(appContext);
	    		if(Logger.isLoggable("UpgradeComponent", 3)){
	        		Logger.d("UpgradeComponent", "isActivated = " + isActivated);
	        	}
	    	}
		}
		
		needStart = isLegacyPackageName && isActivated;
		Logger.d("UpgradeComponent", "needStart : " + needStart);
		return needStart;
	}
	
}

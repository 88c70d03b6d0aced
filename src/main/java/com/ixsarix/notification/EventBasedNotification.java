/*
 * Decides whether a device event (SMS received, SD card inserted, package added, contact added,
 * browser launched) should raise an upsell notification, and posts it to the notification tray.
 * Each public entry point first checks a feature or component flag for category or slot 3, then
 * calls notifyEvent. notifyEvent checks the license, then the shared master interval, then the
 * per-event interval, with timestamps kept in DataStorage. Trial and full texts both go through
 * showNotification, whose tap opens the buy payment activity. Contact events arrive through a
 * content observer that watchContactAddition registers once per process; it calls back
 * onContactAdded.
 */
package com.ixsarix.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.notificationtray.NotificationContent;
import com.zenrivio.notificationtray.NotificationItem;
import com.zenrivio.notificationtray.NotificationModel;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.MSSComponentConfig;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.dataStorage.WSFeatureConfig;
import com.ixsarix.utils.StringFormatter;
import com.ixsarix.utils.QuaveVexIntents;

public class EventBasedNotification implements ContactEventListener{

	public static String TAG = "EventBasedNotification";
	/**
	 * Guards against registering a second contacts observer; being static, it resets when the
	 * process restarts, so registration is tried again then.
	 */
	private static boolean observerRegistered = false;
	public enum EventTypes
	{
		SMS_RECEIVED("sms_received"),
		SD_CARD_INSERTED("sdcard_inserted"),
		PACKAGE_ADDED("package_added"),
		CONTACT_ADDED("contact_added"),
		BROWSER_LAUNCHED("browser_launched")
		;
		
		/**
		 * Lowercase string key for each event kind, returned by getEventName.
		 */
		String eventName;
		EventTypes(String eventName)
		{
			this.eventName = eventName;
		}
		
		public String getEventName()
		{
			return eventName;
		}
	}

	
	/**
	 * True only when both the main backup-data menu feature and SMS backup are enabled for the
	 * given category; notifySmsReceived passes 3.
	 */
	private static boolean isBackupSmsEnabled(Context context, int categoryId) {
		boolean result=false;
		result = WSFeatureConfig.EMainMenu_BackupData.isEnabledFor(context,categoryId) && WSFeatureConfig.EBackup_Sms.isEnabledFor(context,categoryId);
		return result;
	}
	 
	/**
	 * Returns true only when a notification was actually posted. Each gate must pass in order, and
	 * a failed gate leaves both stored timestamps untouched.
	 */
	public static boolean notifyEvent(Context context, EventTypes eventType) {
		Logger.debug(TAG,"show notification");
		boolean result=false;
		DataStorage ds = DataStorage.getInstance(context);
		ConfigManager manager=ConfigManager.getInstance(context);
		// The else branch covers both a disabled setting and a license that is neither trial nor
		// free; it only logs and returns false.
		if(ds.isEventNotificationEnabled() && ( manager.isTrialLicense() || manager.isFreeLicense()))
		{
			if(isMasterEventIntervalElapsed(context))
			{
				Logger.debug(TAG,"Cleared the master event check");
				if(isEventIntervalElapsed(context, eventType))
				{
					Logger.debug(TAG,"About to show event based notification");
					// The stamps are written only after both interval checks pass. The master
					// stamp then blocks every event type, not just this one, until the master
					// interval runs out again.
					ds.updateMasterEventTime();//Setting the master date to the current time
					ds.updateEventTime(eventType);//Setting the specific event date to the current time after the date check
					// A trial license gets trial wording only when the trial-mode notification
					// feature is also on; otherwise trial users fall through to the full wording,
					// as free users always do.
					if(manager.isTrialLicense() && manager.isFeatureTrialModeNotification())
					{
						showTrialEventNotification(context, eventType);
					}
					else
					{
						showFullEventNotification(context, eventType);
					}
					
					result = true;
				}
			}
		}
		else
		{
			Logger.debug(TAG, "retruning false for is trial or is free");
		}
		return result;
	}
	
	
	public static boolean isSdCardEventEnabled(Context context) {
		// Despite its name, this posts the SD card notification when EVSM is enabled for slot 3,
		// and reports whether one was shown.
		if (MSSComponentConfig.EVSM.isEnabledForSlot(context,3))
			return notifyEvent(context, EventTypes.SD_CARD_INSERTED);
		else
			return false;
	}
	

	private static boolean isBackupContactsEnabled(Context context, int categoryId) {
		boolean result=false;
		result = WSFeatureConfig.EMainMenu_BackupData.isEnabledFor(context,categoryId) && WSFeatureConfig.EBackup_Contacts.isEnabledFor(context,categoryId);
		
		return result;
	}

	/**
	 * Maps the event to its configured interval in seconds and compares it with that event's last
	 * stamp. Example: interval 3600 and last stamp 1,000,000 ms pass only once now exceeds
	 * 1,000,000 + 3,600,000 = 4,600,000 ms. A negative interval turns that event off.
	 */
	private static boolean isEventIntervalElapsed(Context context, EventTypes type)
	{
		boolean result = false;
		ConfigManager configMgr = ConfigManager.getInstance(context);
		DataStorage ds = DataStorage.getInstance(context);
		ConfigManager.Configuration eventConfig = null;
		switch (type) {
		case SMS_RECEIVED:
			eventConfig = ConfigManager.Configuration.SMS_RECEIVED_EVENT_NOTI_INTERVAL_SECS;
			break;
		case SD_CARD_INSERTED:
			eventConfig = ConfigManager.Configuration.SD_INSERTION_EVENT_NOTI_INTERVAL_SECS;
			break;
		case PACKAGE_ADDED:
			eventConfig = ConfigManager.Configuration.APP_DOWNLOAD_EVENT_NOTI_INTERVAL_SECS;
			break;
		case CONTACT_ADDED:
			eventConfig = ConfigManager.Configuration.CONTACT_SAVED_EVENT_NOTI_INTERVAL_SECS;
			break;
		case BROWSER_LAUNCHED:
			eventConfig = ConfigManager.Configuration.BROWSING_EVENT_NOTI_INTERVAL_SECS;
			break;
		default:
			return result;
		}
		
		if(eventConfig!=null)
		{
			long currentTime = System.currentTimeMillis();
			long eventIntervalSecs = configMgr.getConfigLong(eventConfig);
			
			if(eventIntervalSecs>=0)
			{
				// The comparison is strict, so an interval of 0 still needs the clock to move past
				// the stored time.
				if(currentTime > (ds.getEventTime(type)+eventIntervalSecs*1000))
				{
					Logger.debug(TAG,"Returning true for specific event");
					result = true;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Builds the full-license text. PACKAGE_ADDED fills in the company name and the display name,
	 * BROWSER_LAUNCHED fills in only the display name, and the other types use their strings
	 * unchanged.
	 */
	private static void showFullEventNotification(Context context,
			EventTypes type) {
		
		String feature = "";
		String notificaitonText = "";
		String displayName = DataStorage.getInstance(context.getApplicationContext()).getDisplayName();
		
		switch (type) {
		case SMS_RECEIVED:
			notificaitonText = context.getResources().getString(R.string.ws_sms_event_notification);
			break;
		case SD_CARD_INSERTED:
			notificaitonText = context.getResources().getString(R.string.ws_sdcard_event_notification);
			break;
		case PACKAGE_ADDED:
			feature = context.getResources().getString(R.string.company_name);
			notificaitonText = context.getResources().getString(R.string.ws_package_added_event_notification); 
			notificaitonText = StringFormatter.format(notificaitonText, new String[] { feature, displayName });
			break;
		case CONTACT_ADDED:
			notificaitonText = context.getResources().getString(R.string.ws_contact_event_notification);
			break;
		case BROWSER_LAUNCHED:
			notificaitonText = context.getResources().getString(R.string.ws_browser_event_notification);
			notificaitonText = StringFormatter.format(notificaitonText, new String[] { displayName });
			break;
		}
		showNotification(context, notificaitonText);
	}

    /**
     * Posts one tray item. Its title and heading are the buy_button string formatted with the
     * display name, and the event text becomes the body.
     */
    private static void showNotification(Context context, String notificaitonText) {
        DataStorage ds = DataStorage.getInstance(context);
        ConfigManager configMgr = ConfigManager.getInstance(context);
        String subscriptionText = context.getString(R.string.buy_button);
        subscriptionText = StringFormatter.format(subscriptionText, new String[] { ds.getDisplayName() });
        
        NotificationItem oAZNotification = new NotificationItem();
        oAZNotification.priority = context.getResources().getInteger(R.integer.ws_ntf_buy_prior);
        oAZNotification.title = subscriptionText;
        oAZNotification.content = new NotificationContent(R.drawable.ic_as_ntf, subscriptionText, notificaitonText);
        Intent intent = QuaveVexIntents.SHOW_PAYMENT_ACTIVITY_BUY.createIntent(context);
        // With request code 0 and FLAG_UPDATE_CURRENT, every notification from here shares one
        // PendingIntent, so each new intent replaces the extras of earlier ones.
        PendingIntent oContent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        oAZNotification.contentIntent = oContent;
        NotificationModel.getInstance(context).add(oAZNotification);
    }
	
	/* ------------------------------------------------------------------------------
	* This routine shows the event notification for trial users
	*  -----------------------------------------------------------------------------*/

	private static void showTrialEventNotification(Context context,
			EventTypes type) {
		
		// Trial wording; unlike the full text, PACKAGE_ADDED substitutes only the display name
		// here.
		String notificaitonText = "";
		String displayName = DataStorage.getInstance(context.getApplicationContext()).getDisplayName();
		
		switch (type) {
		case SMS_RECEIVED:
			notificaitonText = context.getResources().getString(R.string.ws_sms_event_trial_notification);
			break;
		case SD_CARD_INSERTED:
			notificaitonText = context.getResources().getString(R.string.ws_sdcard_event_trial_notification);
			break;
		case PACKAGE_ADDED:
			notificaitonText = context.getResources().getString(R.string.ws_package_added_event_trial_notification); 
			notificaitonText = StringFormatter.format(notificaitonText, new String[] { displayName });
			break;
		case CONTACT_ADDED:
			notificaitonText = context.getResources().getString(R.string.ws_contact_event_trial_notification);
			break;
		case BROWSER_LAUNCHED:
			notificaitonText = context.getResources().getString(R.string.ws_browser_event_trial_notification);
			notificaitonText = StringFormatter.format(notificaitonText, new String[] { displayName });
			break;
		}
		
		showNotification(context, notificaitonText) ; 
	}
	
	public static boolean notifySmsReceived(Context context)
	{
			// SMS notifications need both backup flags for category 3; otherwise notifyEvent is
			// not reached and nothing is stamped.
			boolean result = ((isBackupSmsEnabled(context,3))?(notifyEvent(context, EventTypes.SMS_RECEIVED)):false);
			return result;
	}
	
	public static boolean notifyBrowserLaunched(Context context)
	{
			// Browser notifications need the ESiteAdvisor component enabled for slot 3.
			return ((MSSComponentConfig.ESiteAdvisor.isEnabledForSlot(context,3))?(notifyEvent(context, EventTypes.BROWSER_LAUNCHED)):false);
	}
	
	/**
	 * Uses the same license and setting gate as notifyEvent, and also needs contact backup enabled
	 * and a nonnegative contact interval. If any check fails, the flag stays false and a later
	 * call tries again.
	 */
	public static void watchContactAddition(Context context)
	{
		if(!observerRegistered)
		{
			DataStorage ds = DataStorage.getInstance(context);
			ConfigManager manager=ConfigManager.getInstance(context);
			if(ds.isEventNotificationEnabled() && ( manager.isTrialLicense() || manager.isFreeLicense()))
			{
				if((WSFeatureConfig.EBackup_Contacts.isEnabled(context)))
				{
					{
						
						long contactEventTime = manager.getConfigLong(ConfigManager.Configuration.CONTACT_SAVED_EVENT_NOTI_INTERVAL_SECS);
						if(contactEventTime >= 0)
						{
							Logger.debug(TAG, "watchContactAddition - registerContentObserver added ");
							// notifyForDescendants is true, so changes under any individual
							// contact URI also fire the observer. Its callback reaches
							// onContactAdded on a fresh instance.
							context.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI,true, new ContactContentObserver(context,new EventBasedNotification()));
							observerRegistered = true;
						}
						
					}
					
				}
				
			}
		}
	}

	
	public static boolean notifyContactAdded(Context context)
	{
		Logger.debug(TAG,"contact added");
		// Rechecks the backup flags for category 3 when the event fires, because registration
		// tested EBackup_Contacts through isEnabled(context) instead.
		boolean result = ((isBackupContactsEnabled(context,3))?(notifyEvent(context, EventTypes.CONTACT_ADDED)):false);
		return result;
	}
	
	public static boolean notifyPackageAdded(Context context)
	{
		Logger.debug(TAG,"package added");
			return ((MSSComponentConfig.EAppAlert.isEnabledForSlot(context,3))?(notifyEvent(context, EventTypes.PACKAGE_ADDED)):false);
	}
	
	/**
	 * Shared throttle for all event types. Example: interval 86400 s and last stamp T pass only
	 * once now exceeds T + 86,400,000 ms. A negative interval blocks every event.
	 */
	private static boolean isMasterEventIntervalElapsed(Context context)
	{
		boolean result = false;
		DataStorage ds = DataStorage.getInstance(context);
		long currentTime = System.currentTimeMillis();
		ConfigManager configMgr = ConfigManager.getInstance(context);
		long masterEventTime = configMgr.getConfigLong(ConfigManager.Configuration.EVENT_BASED_NOTI_INTERVAL_SECS);
		
		if(masterEventTime >= 0)
		{
			long lastMasterTime = ds.getMasterEventTime();
			// A current time earlier than the stored stamp means the clock went backwards. All
			// stamps are then reset and this call returns false.
			if(currentTime < lastMasterTime)
			{
				decrementEventDates(context);
			}
			else if(currentTime > (lastMasterTime+masterEventTime*1000))
			{
				result = true;
			}
		}
		
		return result;
	}
	
	/**
	 * Despite its name, this sets the master stamp and each event's stamp to the current time, per
	 * the update calls used in notifyEvent. Every interval therefore restarts from the new clock,
	 * not from a future stamp that would block notifications.
	 */
	private static void decrementEventDates(Context context)
	{
		DataStorage ds = DataStorage.getInstance(context);
		Logger.debug(TAG,"Decrementing the date as it is before date");
		ds.updateMasterEventTime();
		EventTypes[] values = EventTypes.values();
		for (EventTypes eventTypes : values) {
			if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, "Decrementing the specific date as it is before date: " + eventTypes.toString());
            }
			ds.updateEventTime(eventTypes);
		}
	}

	/** After boot the contact watch is set up again (an observer does not outlive its process). */
	public static void onBootCompleted(Context context)
	{
		watchContactAddition(context);
	}

	/** Sets up again the event watches of this process (the contact observer). */
	public static void rescheduleNotifications(Context context)
	{
		// Calling this repeatedly is harmless, because watchContactAddition does nothing once
		// observerRegistered is set.
		watchContactAddition(context);
	}

	/**
	 * Called by ContactContentObserver; whether a notification was shown is ignored.
	 */
	@Override
	public void onContactAdded(Context context) {
		notifyContactAdded(context);
		
	}


}

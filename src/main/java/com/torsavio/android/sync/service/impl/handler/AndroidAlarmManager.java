/*
 * Bridges the scheduling logic inherited from ScheduleAlarmManager to Android's AlarmManager and
 * to the framework's event bus. start must run first, because it caches the bundle context, the
 * Android Context and the Log service that the other methods use. Registering sets one wake-up
 * broadcast alarm. When the alarm-broadcast event later arrives, handleEvent calls notifyAlarm,
 * and onAlarm turns a fired alarm into an alarmNotification event, but only while contacts sync is
 * enabled. The init event supplies the settings storage before init is called.
 */
package com.torsavio.android.sync.service.impl.handler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.torsavio.android.alarm.ScheduleAlarmManager;
import com.torsavio.android.sync.utils.SyncServiceConstants;
import com.torsavio.android.wsg.Params;
import com.torsavio.dsp.framework.BundleActivator;
import com.torsavio.dsp.framework.BundleContext;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;
import com.torsavio.dsp.service.event.EventHandler;
import com.torsavio.syncml.sdk.settingsstorage.SettingsStorage;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper;
import com.minonia.android.util.Log;

import java.util.Date;
import java.util.Hashtable;

import javax.inject.Inject;

import app.util.StringHashes;

public class AndroidAlarmManager extends ScheduleAlarmManager implements
        BundleActivator, EventHandler, SyncServiceConstants, Params {
	/**
	 * Null until start runs; while it is null, registerAlarmOnDevice and unregisterAlarmOnDevice
	 * do nothing.
	 */
	private Context androidContext;
	private BundleContext fContext;
	/**
	 * Set only in start.
	 */
	Log log;
	private static final String LOG_TAG = AndroidAlarmManager.class.getSimpleName();

    @Inject
    SettingsDatabaseWrapper settingsDatabaseWrapper;

	@Override
	public void handleEvent(Event event, ServiceReference ref) {
		if ("sp/broadcast/alarm".equals(event.getTopic())) {
			log.d(AndroidAlarmManager.LOG_TAG,"AndroidAlarmManager|SCHEDULE: pending alarm action received");
			notifyAlarm();
		} else if ("sp/action/init".equals(event.getTopic())) {
			// The settings storage is looked up when the init event arrives and is set before
			// init() runs.
			setSettingStorage((SettingsStorage) fContext
					.getService(SettingsStorage.class.getName()));
			init();
		}
		// Every event, whatever its topic, gets a result event with the same topic, no data or
		// properties, and the value 0.
		event.setResult(new Event(event.getTopic(), null, null, 0, null,
				event.getNabRetrofitApi()));
	}

	@Override
	public void onAlarm(boolean fake,String identifier, String userIdentifier) {
		// When the contacts.sync setting is off, the alarm is dropped and no notification is sent.
		if (settingsDatabaseWrapper.getSettingAsBoolean("contacts.sync")) {
			log.d(AndroidAlarmManager.LOG_TAG, StringHashes.concat("AndroidAlarmManager|SCHEDULE: Alarm occured, id = %s", identifier));
			Hashtable<String, Object> properties = new Hashtable<String, Object>();
			// Both properties carry userIdentifier, while identifier is only logged.
			properties.put("alarmId", userIdentifier);
			properties.put("accountName", userIdentifier);
			fContext.sendEvent(new Event("sp/broadcast/alarmNotification",null, properties, null, null));
		}
	}

	@Override
	public void registerAlarmOnDevice(Date date, String userId) {
		if (androidContext != null) {
			Intent alarmIntent = new Intent("com.minonia.android.sync.service.impl.handler.ALARM_RECEIVED");
			alarmIntent.putExtra("accountName", userId);

			// Each call uses request code 0 and the same action, so one PendingIntent is shared by
			// all accounts. FLAG_UPDATE_CURRENT replaces its accountName extra, so the latest
			// registration decides which account the broadcast names.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(androidContext, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

			AlarmManager alarmMgr = (AlarmManager) androidContext.getSystemService(Context.ALARM_SERVICE);
			long time = date.getTime();
			// RTC_WAKEUP takes wall-clock milliseconds from date.getTime() and wakes the device.
			// Setting an alarm with an equal PendingIntent replaces the earlier alarm.
			alarmMgr.set(AlarmManager.RTC_WAKEUP,
					time,
					pendingIntent);
		}

	}

	@Override
	public void start(BundleContext context) {
		this.fContext = context;
		this.androidContext = (Context) context.getService(Context.class
				.getName());
		log =  (Log)context.getService(Log.class.getName());
	}

	@Override
	public void stop(BundleContext context) {

	}

	@Override
	public void unregisterAlarmOnDevice() {
		if (androidContext != null) {
			Intent alarmIntent = new Intent("com.minonia.android.sync.service.impl.handler.ALARM_RECEIVED");
			// PendingIntent matching ignores extras, so this intent without accountName still
			// matches the registered one, and cancel removes that alarm.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(androidContext, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE);

			AlarmManager alarmMgr = (AlarmManager) androidContext.getSystemService(Context.ALARM_SERVICE);
			alarmMgr.cancel(pendingIntent);

			log.d(AndroidAlarmManager.LOG_TAG,"AndroidAlarmManager|SCHEDULE: Alarm unregistered! for ");
		}
	}
}

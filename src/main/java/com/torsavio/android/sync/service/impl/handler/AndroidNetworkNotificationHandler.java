/*
 * Schedules delayed retries for syncs and fires them when the network comes back, keeping all of
 * its state in the session. After a sync event without a server retry time, it sets an alarm ten
 * minutes ahead for the account. On a network broadcast it walks the comma-separated pending
 * account names and, for each one, either reschedules the alarm or broadcasts a retry request to
 * clients. Work happens only while the NeedRetry session flag is true, and an init event clears
 * that flag. start must run before events arrive, since it looks up the alarm manager that
 * registerAlarm needs.
 */
package com.torsavio.android.sync.service.impl.handler;

import android.content.Context;
import android.content.Intent;

import com.torsavio.android.alarm.AlarmEvent;
import com.torsavio.android.alarm.AlarmManager;
import com.torsavio.android.handler.AbstractHandler;
import com.torsavio.dsp.framework.BundleContext;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;
import com.minonia.android.settings.security.Permissions;

public class AndroidNetworkNotificationHandler extends AbstractHandler {

	private Context fAndroidContext;
	private static final String LOG_TAG = AndroidNetworkNotificationHandler.class.getSimpleName();
	private AlarmManager fAlarmManager;
	/**
	 * Ten minutes in milliseconds, the delay used after a sync.
	 */
	private static final int RETRY_ALARM_TIME = 600000;
	private static final boolean IS_DELAYED_RETRY_ENABLED = true;
	/**
	 * Two minutes in milliseconds, the minimum gap required after the last sync.
	 */
	private static final int RETRY_INTERVAL_TIME = 120000;

	private boolean isLastSyncInPast(long networkDifference) {
		boolean waitComplete = false;
		// With no stored sync time the default of 0 makes the last sync count as long past.
		long lastSyncTime = getSession().getLong("SyncHandler/lastSyncTime", Long.valueOf(0L)).longValue();
		waitComplete = isLastSyncInPast(networkDifference, lastSyncTime);
		return waitComplete;
	}

	private boolean isLastSyncInPast(long networkDifference, long lastSyncTime) {
		long now = System.currentTimeMillis();
		// Example: with the last sync at 1,000,000, now at 1,200,000 and a gap of 120,000,
		// 1,080,000 > 1,000,000, so the result is true.
		return now - networkDifference > lastSyncTime;
	}

	public AndroidNetworkNotificationHandler() {
		super(null);
	}

	private void performRetry() {
		if (getSession().getBoolean("NetworkLostNeedRetry", false)) {
			String accountNames = getSession().getString("retryPendingAccountName", "none");
			// The value "none" marks an empty list.
			if ((accountNames != null) && (!accountNames.equals("none"))) {
				String[] accountNamesArray = accountNames.split(",");
				for (String name : accountNamesArray) {
					performRetryAction(name);
				}
			}
		}
	}

	private void performRetryAction(String name) {
		boolean lastSyncInPast = isLastSyncInPast(RETRY_INTERVAL_TIME);
		boolean networkIsOn = reachability.isReachable("Any");
		log.i(AndroidNetworkNotificationHandler.LOG_TAG, "AndroidNetworkNotificationHandler|RETRY: performRetryAction syncDelayDone lastSyncInPast is %b, networkIsOn is  ", new Object[] {
				Boolean.valueOf(lastSyncInPast), Boolean.valueOf(networkIsOn) });
		// If the network is down but the last sync is old, the retry is set for ten minutes from
		// now. If the last sync is too recent, the retry is set for two minutes after it, whatever
		// the network state. If both checks pass, the client retries now and the alarm is cleared.
		if ((!networkIsOn) || (!lastSyncInPast)) {
			if (lastSyncInPast) {
				registerAlarm(600000L, System.currentTimeMillis(), name);
			} else {
				registerAlarm(120000L,
						getSession().getLong("SyncHandler/lastSyncTime", System.currentTimeMillis()), name);
			}
		} else {
			requestClientRetry(name);
			registerAlarm(0L, 0L, name);
		}
	}

	private void registerAlarm(long delayInMillis, long lastSyncTime, String name) {
		if (this.fAlarmManager != null) {
			if (0L < delayInMillis) {
				long nextAlarm = lastSyncTime + delayInMillis;
				// The stored time is a single session key shared by all accounts. When it already
				// equals nextAlarm, the alarm is left as it is.
				if (nextAlarm != registeredAlarmTime()) {
					// The old alarm for this name is removed before the new one is added.
					this.fAlarmManager.removeAlarm(name);
					getSession().save("RetryHandler/registeredAlarmTime", nextAlarm);
					this.fAlarmManager.addAlarm(name, new AlarmEvent(nextAlarm, 0L, name));
				}
			} else {
				// A delay of zero or less clears both the stored time and the alarm.
				getSession().delete("RetryHandler/registeredAlarmTime");
				this.fAlarmManager.removeAlarm(name);
			}
		}
	}

	private long registeredAlarmTime() {
		return getSession().getLong("RetryHandler/registeredAlarmTime", 0L);
	}

	private void requestClientRetry(String name) {
		Intent intent = new Intent("com.torsavio.android.sync.notifications.ACTION_RETRY_PENDING");
		intent.putExtra("retryEnabled", true);
		intent.putExtra("retryPendingAccountName", name);
		log.d(AndroidNetworkNotificationHandler.LOG_TAG, "AndroidNetworkNotificationHandler|RETRY: network is available, broadcasting Intent " + intent);
		((Context) this.bundleContext.getService(Context.class.getName()))
				.sendBroadcast(intent, Permissions.getReceiveNotifications(this.androidContext));
		// After the broadcast, the retry flag, the stored alarm time and the pending names are
		// reset, so later network events do nothing until NeedRetry is set again.
		getSession().save("NeedRetry", false);
		getSession().delete("RetryHandler/registeredAlarmTime");
		getSession().save("retryPendingAccountName", "none");
	}

	@Override
	public void handleEventInternal(Event event, ServiceReference serviceReference) {
		// Forcing NeedRetry to false here means an init event cancels any pending retry work.
		if ((!getSession().getBoolean("NeedRetry", false)) || ("sp/action/init".equals(event.getTopic())) || (!IS_DELAYED_RETRY_ENABLED)) {
			getSession().save("NeedRetry", false);
		} else {
			if ("sp/action/sync".equals(event.getTopic())) {
				// When the sync result carries a server retry time, no alarm is registered here.
				if ((event.getResult() != null)
						&& (event.getResult().getPropertyByName("RETRY_AFTER_TIME") != null)) {
					log.e(AndroidNetworkNotificationHandler.LOG_TAG, "jdoe: handleEventInternal : retry after time is set");
				} else {
					registerAlarm(RETRY_ALARM_TIME, System.currentTimeMillis(),
							(String) event.getPropertyByName("accountName"));
				}
			}
			// This is not an else branch, so both topic checks run, though only one can match.
			if ("sp/broadcast/network".equals(event.getTopic())) {
				performRetry();
			}
		}
	}

	@Override
	public void start(BundleContext context) {
		// The base start runs first, and the lookups below read bundleContext.
		super.start(context);
		this.fAlarmManager = ((AlarmManager) this.bundleContext.getService(AlarmManager.class.getName()));

		this.fAndroidContext = ((Context) this.bundleContext.getService(Context.class.getName()));
	}
}

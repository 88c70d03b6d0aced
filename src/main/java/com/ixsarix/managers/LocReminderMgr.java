/*
 * Schedules and shows two kinds of reminder notifications from a pipe-separated config string,
 * keeping all state in the "LocationReminder" shared preferences. init wipes those preferences,
 * parses the config and stores its periods along with the current time as both the registration
 * time and the last second-notification time. scheduleNotifications then sets alarms that fire
 * LocNotifReceiver with NOTIF_TYPE 1 or 2. Type 1 fires once, a fixed number of seconds after
 * registration. Type 2 recurs every configured number of days, shifted by a random whole-day
 * offset and placed at a random time inside a daily window, and the receiver reschedules it after
 * each firing. Notifications are shown only when the product is activated.
 */
package com.ixsarix.managers;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.notificationtray.NotificationChannelManager;
import com.zenrivio.utils.AlarmUtils;
import com.zenrivio.ixsarix.resources.R;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.utils.StringFormatter;
import com.zenrivio.wsstorage.StorageSettings;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

public class LocReminderMgr {

	/**
	 * Builds a new formatter on each call, using the default locale and time zone; its result
	 * feeds only debug log messages.
	 */
	private static String formatTime(long time) {
		SimpleDateFormat dateFormatter = new SimpleDateFormat("MMM dd,yyyy HH:mm:ss");
		Date date = new Date(time);
		String dateString = dateFormatter.format(date);
		return dateString;
	}

	/**
	 * Receives the alarms set by scheduleAlarm and the tap intent built in showNotification.
	 * NOTIF_TYPE selects the branch, and a missing extra reads as -1, which falls through to the
	 * branch that does nothing.
	 */
	public static class LocNotifReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			DataStorage dataStorage = DataStorage.getInstance(context);
    		String productName =  dataStorage.getProductName();
			StorageSettings storageSettings = StorageSettings.getInstance(context);
			int lNotifType = intent.getIntExtra("NOTIF_TYPE", -1);
			if(Logger.isLoggable("LocReminderMgr", 3)) {
				Logger.debug("LocReminderMgr", "onReceive:called lNotifType" + lNotifType);
			}
			if(1 == lNotifType) {
				Logger.debug("LocReminderMgr", "onReceive:first notification shown");
				// firstNotifShown is recorded before the activation check, so
				// scheduleFirstNotification will not re-arm the first alarm even when this
				// notification was suppressed.
				putPref(context, "firstNotifShown", "true");
                if (storageSettings.isActivated()) {
					showNotification(context, StringFormatter.format(context.getString(R.string.ws_loc_notification_title_rec), new String[]{productName}), StringFormatter.format(context.getString(R.string.ws_loc_notification_msg_rec), new String[]{productName}));
                } else {
                    if(Logger.isLoggable("LocReminderMgr", 3)) {
                        Logger.debug("LocReminderMgr", "Product not activated and thus suppressing the notification");
                    }
                }
            }
			else if(2 == lNotifType) {
				Logger.debug("LocReminderMgr", "onReceive:second notification shown");
				// Stamping lastSectNotifTime with the current time puts it past the stored
				// nextSectNotifTime, so the scheduleSecNotification call below computes a fresh
				// time instead of re-arming the one that just fired.
				putPref(context, "lastSectNotifTime", String.valueOf(System.currentTimeMillis()));
                if (storageSettings.isActivated()) {
					showNotification(context, StringFormatter.format(context.getString(R.string.ws_loc_notification_title_rec), new String[]{productName}), StringFormatter.format(context.getString(R.string.ws_loc_notification_msg_rec), new String[]{productName}));
                } else {
                    if(Logger.isLoggable("LocReminderMgr", 3)) {
                        Logger.debug("LocReminderMgr", "Product not activated and thus suppressing the notification");
                    }
                }
				// Rescheduling runs whether or not the notification was shown, so the recurrence
				// continues while the product is not activated.
				scheduleSecNotification(context);
			}
			else {
			    // showNotification puts NOTIF_TYPE -1 on its content intent, so a tap on the
			    // notification lands in this branch.
			    Logger.debug("LocReminderMgr", "onReceive:may be called because of notification click, don't do anything");
			}
		}
	}
	
	/**
	 * Relies on init having stored the config. With nothing stored, both periods default to -1 and
	 * neither scheduler sets an alarm.
	 */
	public static void scheduleNotifications(Context context) {
		Logger.debug("LocReminderMgr", "scheduleNotification called");
		scheduleFirstNotification(context);
		scheduleSecNotification(context);
	}
	
	/**
	 * Each notification type passes its own request code, so FLAG_CANCEL_CURRENT replaces only the
	 * pending alarm of that type when it is rescheduled.
	 */
	private static void scheduleAlarm(Context context, long scheduledTime,
			int uniqueReqId, int notType) {
		Intent intent = new Intent(context, LocNotifReceiver.class);
		intent.putExtra("NOTIF_TYPE", notType);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
				uniqueReqId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        AlarmUtils.set(alarmManager, 0, scheduledTime, pendingIntent);
	}
	
	/**
	 * Periods are stored as the raw strings the schedulers parse later. Setting lastSectNotifTime
	 * to the registration time makes the first second-notification period count from init.
	 */
	private static void saveConfig(Context context, ReminderConfig config) {
	    SharedPreferences pref = context.getSharedPreferences("LocationReminder",Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor= pref.edit();
		prefEditor.putString("firstNotifPeriod", config.firstNotifPeriod);
		prefEditor.putString("secNotifPeriod", config.secNotifPeriod);
		prefEditor.putString("secNotifRamdomPeriod", config.secNotifRandomPeriod);
		prefEditor.putString("secNotifRamdomStartTime", config.secNotifRandomStartTime);
		prefEditor.putString("secNotifRamdomEndTime", config.secNotifRandomEndTime);
		String currentTime = String.valueOf(System.currentTimeMillis());
		prefEditor.putString("productRegTime",currentTime);
		prefEditor.putString("lastSectNotifTime",currentTime);
		prefEditor.commit();
	}
	
	/**
	 * Clearing first removes firstNotifShown and nextSectNotifTime, so a repeated init restarts
	 * both reminders from scratch. This method sets no alarms itself.
	 */
	public static void init(Context context, String config) {
	    if(Logger.isLoggable("LocReminderMgr", 3)) {
	        Logger.debug("LocReminderMgr", "init called :" + config);
	    }
		clearPrefs(context);
		ReminderConfig parsedConfig = parseConfig(context, config);
		saveConfig(context,parsedConfig);
	}


	/**
	 * Subtracts the current time of day from the given time.
	 * 
	 * @param date time in milliseconds
	 * @return the given time minus the current time of day
	 */
	private static long stripTimeOfDay(long date) {
		if(Logger.isLoggable("LocReminderMgr", 3)) {
			Logger.debug("LocReminderMgr", " before resetting time is :" + formatTime(date));
		}
		// Uses the fields of the current moment. For example, with the current time at
		// 14:30:00.000, an input of 10 Mar 09:00 becomes 9 Mar 18:30.
		Calendar calendar = Calendar.getInstance();
		long time = date;
		time -= calendar.get(Calendar.HOUR_OF_DAY) * 3600 * 1000;
		time -= calendar.get(Calendar.MINUTE) * 60 * 1000;
		time -= calendar.get(Calendar.SECOND) * 1000;
		time -= calendar.get(Calendar.MILLISECOND);
		if(Logger.isLoggable("LocReminderMgr", 3)) {
			Logger.debug("LocReminderMgr", " after resetting time is :" + formatTime(time));
		}
		return time;
	}

	/**
	 * Holds the config tokens by position. The start and end fields hold decimal hours such as
	 * "9.50", not the original H:MM text.
	 */
	static class ReminderConfig {
		String key;
		String firstNotifPeriod;
		String secNotifPeriod;
		String secNotifRandomPeriod;
		String secNotifRandomStartTime;
		String secNotifRandomEndTime;
	}

	/**
	 * Positions are key, first period in seconds, second period in days, random spread in days,
	 * then an H:MM-H:MM window. Extra tokens are ignored, and missing ones leave their fields
	 * null.
	 */
	private static ReminderConfig parseConfig(Context context, String config) {
		StringTokenizer stringTokenizer = new StringTokenizer(config,
				"|");
		int count = 0;
		String token;
		ReminderConfig parsedConfig = new ReminderConfig();
		// StringTokenizer skips empty tokens, so an empty field between two pipes shifts every
		// later token down one position.
		while(stringTokenizer.hasMoreTokens()) {
			token = stringTokenizer.nextToken();
			switch(count) {
				case 0:
					parsedConfig.key = token;
					break;
				case 1:
					parsedConfig.firstNotifPeriod = token;
					break;
				case 2:
					parsedConfig.secNotifPeriod = token;
					break;
				case 3:
					parsedConfig.secNotifRandomPeriod = token;
					break;
				case 4:
					// A window token without '-' or ':' throws ArrayIndexOutOfBoundsException, and
					// non-numeric parts throw NumberFormatException.
					String startEndTime[] = token.split("-");
					String startTime,endTime;
					startTime = startEndTime[0];
					String[] startHrsMin = startTime.split(":");
					// Converts H:MM to fractional hours with two decimals: 9:30 gives 9 + 30/60 =
					// 9.50, and 17:20 gives 17.33.
					parsedConfig.secNotifRandomStartTime = String.format(Locale.US, "%.2f", Integer.parseInt(startHrsMin[0])+(float)Integer.parseInt(startHrsMin[1])/60);
					endTime = startEndTime[1];
					String[] endHrsMin = endTime.split(":");
					parsedConfig.secNotifRandomEndTime = String.format(Locale.US, "%.2f", Integer.parseInt(endHrsMin[0])+(float)Integer.parseInt(endHrsMin[1])/60);
					if(Logger.isLoggable("LocReminderMgr", 3)) {
						Logger.debug("LocReminderMgr", "start time:" + parsedConfig.secNotifRandomStartTime
								+ " end time:" + parsedConfig.secNotifRandomEndTime);
					}
					break;
				default:
					break;
			}
			count++;
		}
		return parsedConfig;
	}

	public static void scheduleSecNotification(Context context) {
		Logger.debug("LocReminderMgr", "scheduleSecNotification called");
		// A missing period reads as -1, and any value of 0 or less disables the recurring
		// reminder.
		int lSecNotifPeriod = Integer.parseInt(getPref(context,"secNotifPeriod","-1"));
		if(Logger.isLoggable("LocReminderMgr", 3)) {
			Logger.debug("LocReminderMgr", "scheduleSecNotification lSecNotifPeriod:" + lSecNotifPeriod);
		}
		if(lSecNotifPeriod > 0) {
			int lSecNotifRamdomPeriod = Integer.parseInt(getPref(context,"secNotifRamdomPeriod","0"));
			// The base period must exceed the random spread. With period 7 and spread 2 the offset
			// ranges from -2 to +2 days, so the next day always falls 5 to 9 days after the last
			// one.
			if(lSecNotifPeriod > lSecNotifRamdomPeriod) {
    			long lLastSectNotifTime = Long.parseLong(getPref(context, "lastSectNotifTime", "0"));
    			long lNextSectNotifTime = Long.parseLong(getPref(context, "nextSectNotifTime", "0"));
    			// If no firing has moved lastSectNotifTime past the stored next time, that time is
    			// still pending and is re-armed unchanged rather than recomputed.
    			if(lLastSectNotifTime >= lNextSectNotifTime) {
        			SecureRandom random = new SecureRandom();
        			// Add randomness to the period...
        			long lRandomPeriod = (random.nextInt(lSecNotifRamdomPeriod*2 + 1) - lSecNotifRamdomPeriod)*24L * 3600 * 1000;
        			// nextInt(2r + 1) - r gives a whole-day offset in [-r, r]. With period 7, r =
        			// 2 and a last firing on day D, the base lands between D+5 and D+9 before the
        			// time of day is stripped.
        			long nextScheduleTime = lLastSectNotifTime + lSecNotifPeriod * 24L * 3600 * 1000 + lRandomPeriod;

        			// Strip off the time of day so that the notification time will start at zero.
        			nextScheduleTime = stripTimeOfDay(nextScheduleTime);
        			// Add a random time of day within the configured window.
        			float lSecNotifRamdomStartTime = Float.parseFloat(getPref(context,"secNotifRamdomStartTime","0"));
        			float lSecNotifRamdomEndTime = Float.parseFloat(getPref(context,"secNotifRamdomEndTime","0"));
        			// Picks a uniform point inside the window in hours and converts it to
        			// milliseconds. A window from 9.50 to 17.33 gives an offset between 09:30 and
        			// about 17:20 past the stripped base. With no stored window both bounds are 0,
        			// so the offset is 0.
        			long randomTimeStamp = (long)((random.nextFloat() * (lSecNotifRamdomEndTime-lSecNotifRamdomStartTime) + lSecNotifRamdomStartTime) * 3600000f);
        			if(Logger.isLoggable("LocReminderMgr", 3)) {
        				Logger.debug("LocReminderMgr", "random time" + randomTimeStamp/(3600*1000) + " random period" + lRandomPeriod/(24 * 3600 * 1000l));
        			}
        			nextScheduleTime += randomTimeStamp;
        			lNextSectNotifTime = nextScheduleTime;
        			// Persisting the computed time lets the next call recognise it as still
        			// pending until the receiver stamps a newer lastSectNotifTime.
        			putPref(context, "nextSectNotifTime", String.valueOf(nextScheduleTime));
    			}
    			else {
    			    Logger.debug("LocReminderMgr", "Old set alarm not shown so schedule it again");
    			}
    			if(Logger.isLoggable("LocReminderMgr", 3)) {
    				Logger.debug("LocReminderMgr", "next schedule notification time is" + formatTime(lNextSectNotifTime));
    			}
    			// The request code matches the one in scheduleInstantSecNotification, so either
    			// call replaces the other's pending type-2 alarm.
    			scheduleAlarm(context, lNextSectNotifTime, 2030608, 2);
            }
		}
	}

	private static String getPref(Context context,String key,String defValue) {
		SharedPreferences prefs = context.getSharedPreferences("LocationReminder",
				Context.MODE_PRIVATE);
		return prefs.getString(key, defValue);
	}

    //Start an instant schedule next notification to avoid missing
    //to schedule notification on upgrade.
    public static void scheduleInstantSecNotification(Context context){
        // The alarm is set for the current moment, so it fires right away. The receiver then
        // stamps lastSectNotifTime after this stored time, so its reschedule computes a normal
        // next time.
        long nextScheduleTime = System.currentTimeMillis();
        putPref(context, "nextSectNotifTime", String.valueOf(nextScheduleTime));
        if(Logger.isLoggable("LocReminderMgr", 3)) {
            Logger.debug("LocReminderMgr", "scheduleInstantSecNotification : on upgrade second notif will be shown at "
                    + formatTime(nextScheduleTime));
        }
        scheduleAlarm(context, nextScheduleTime, 2030608,
                        2);
    }

	private static void scheduleFirstNotification(Context context) {
		Logger.debug("LocReminderMgr", "scheduleFirstNotification called");
		// Unlike the second reminder, a period of 0 is accepted here, which puts the alarm at the
		// registration time itself.
		int lFirstNotifPeriod = Integer.parseInt(getPref(context,"firstNotifPeriod","-1"));
		if(Logger.isLoggable("LocReminderMgr", 3)) {
			Logger.debug("LocReminderMgr", "scheduleFirstNotification lFirstNotifPeriod:" + lFirstNotifPeriod);
		}
		if(lFirstNotifPeriod >= 0) {
			// The receiver sets firstNotifShown when type 1 fires, so after that this method never
			// arms the first alarm again until init clears the preferences.
			boolean lFirstNotifShown = Boolean.parseBoolean(getPref(context,"firstNotifShown","false"));
			if(!lFirstNotifShown) {
				long productRegTime = Long.parseLong(getPref(context,"productRegTime","0"));
				// lFirstNotifPeriod is in seconds
				long scheduleTime = (lFirstNotifPeriod * 1000L) + productRegTime;
				if(Logger.isLoggable("LocReminderMgr", 3)) {
					Logger.debug("LocReminderMgr", "first notification time is" + formatTime(scheduleTime));
				}
				scheduleAlarm(context, scheduleTime, 2030507, 1);
			}
		}
	}
	
	/**
	 * commit writes synchronously, so a following getPref already sees the new value.
	 */
	private static void putPref(Context context,String key,String value) {
		SharedPreferences prefs = context.getSharedPreferences("LocationReminder",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);	
		editor.commit();
	}
	
	private static void clearPrefs(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("LocationReminder",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.commit();
	}
	
	/**
	 * The fixed id 102 means a new reminder replaces one that is still shown, and a tap sends
	 * NOTIF_TYPE -1 back to LocNotifReceiver.
	 */
	private static void showNotification(Context context,String title,String message) {
		Logger.debug("LocReminderMgr", "showNotification called");
		final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and above a notification must belong to a channel, so one is created
            // before posting.
            nm.createNotificationChannel(NotificationChannelManager.getInstance(context).getChannel());
        }
		final int icon = R.drawable.shell;
		Intent resultIntent = new Intent(context, LocNotifReceiver.class).setPackage(context.getPackageName());
		resultIntent.putExtra("NOTIF_TYPE",-1);  // to avoid reseting the settings in on receive
		// FLAG_UPDATE_CURRENT keeps one PendingIntent for this request code and refreshes its
		// extras on each call.
		PendingIntent resultPendingIntent = PendingIntent.getBroadcast(context, 2130609, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		final Notification notif;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			final Notification.Builder builder;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				builder = new Notification.Builder(context, "default");
			} else {
				builder = new Notification.Builder(context);
			}
			builder.setSmallIcon(icon);
			builder.setWhen(System.currentTimeMillis());
			builder.setTicker(message);
			builder.setContentTitle(title);
			builder.setContentText(message);
			builder.setContentIntent(resultPendingIntent);
			notif = builder.build();
		} else {
			// Below Honeycomb the title, text and tap intent are set through setLatestEventInfo by
			// reflection. If that call fails, the exception is swallowed and the notification is
			// posted without them.
			notif = new Notification(icon, message, System.currentTimeMillis());	
			try {
				Method lMethod;
				lMethod = Notification.class.getDeclaredMethod("setLatestEventInfo",
						Context.class, String.class, String.class, PendingIntent.class);
				lMethod.invoke(notif, context, title, message, resultPendingIntent);
			} catch (NoSuchMethodException e) {
				// ignored
			} catch (IllegalAccessException e) {
				// ignored
			} catch (IllegalArgumentException e) {
				// ignored
			} catch (InvocationTargetException e) {
				// ignored
			}
		}
		// Sound, vibration and lights all use the system defaults, and auto-cancel removes the
		// notification once it is tapped.
		notif.defaults |= Notification.DEFAULT_SOUND;
		notif.defaults |= Notification.DEFAULT_VIBRATE;
		notif.defaults |= Notification.DEFAULT_LIGHTS;
		// Explicitly mark this notification as AutoCancel.
		notif.flags |= Notification.FLAG_AUTO_CANCEL;

		nm.notify(102, notif);
	}

}

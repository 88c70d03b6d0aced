/*
 * Decides when to ask the user to rate the app or give feedback, and keeps all of its state in the
 * rate_the_app SharedPreferences file. parseUserFeedbackConfig runs first: it records the store
 * flags once and stores the prompt thresholds from JSON or from defaults. showFeedbackPopup is
 * then called on each launch to count launches and report whether the thresholds are met.
 * showRatingDialog chooses which screen or dialog to open, and saveState and turnOffPopup either
 * restart the countdown or stop prompting through KEY_DONT_SHOW_AGAIN_FLAG. Two static flags hold
 * state for the running process only and are not saved.
 */
package com.ixsarix.apprating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.google.gson.Gson;
import android.app.Activity;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.framework.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.StringFormatter;
import com.ixsarix.utils.QuaveVexIntents;

public class RateTheApp
{
    private static final String TAG ="RateTheApp";
    /**
     * Equals 86,400,000, which fits in an int; showFeedbackPopup casts the day count to long
     * before multiplying, so a large day count does not overflow.
     */
    private static final int MILLI_SECONDS = 60 * 60 * 1000 * 24; // Milli seconds in a day
    /**
     * These defaults are written by setDefaultConfig and are also used as the getInt fallbacks
     * when a key has never been stored.
     */
    private static final int DEFAULT_MIN_INSTANCE_COUNT = 3;
    private static final boolean DEFAULT_REMINDER_FLAG = true;
    private static final int DEFAULT_REMINDER_UNTIL_DAYS = 0;
    private static final int DEFAULT_MAX_REMINDER_COUNT = 100;

    /**
     * Every startActivityForResult call in this class passes this code, so the calling activity
     * can match the result to these screens.
     */
    public static final int APP_RATING_REQUEST_CODE = 9;

    public static final String PREFERENCES_APP_RATING = "rate_the_app";
    /**
     * The launch and reminder counters are stored as long, while the config thresholds are stored
     * as int; reading a key with the other getter throws ClassCastException.
     */
    public static final String KEY_CURRENT_INSTANCE_COUNT = "app_launch_count";
    public static final String KEY_DONT_SHOW_AGAIN_FLAG = "dontshowagain";
    public static final String KEY_CURRENT_REMINDER_COUNT = "popup_counter";
    public static final String KEY_MIN_INSTANCE_COUNT = "instance_count";
    public static final String KEY_TIME_AT_FIRST_LAUNCH = "time_first_launch";
    public static final String KEY_REMINDER_UNTIL_DAYS = "reminder_interval";
    public static final String KEY_KEEP_REMIND_FLAG = "keep_remind";
    public static final String KEY_MAX_REMINDER_COUNT = "reminder_count";
    public static final String KEY_SHOW_LAUNCHER_DLG_FLAG = "show_like_dialog";
    public static final String KEY_USER_LIKED_APP_FLAG = "user_liked_app";
    public static final String KEY_FIRST_LAUNCH_FLAG = "first_launch";
    public static final String KEY_GOOGLE_PLAY_DEVICE_FLAG = "google_play_device";
    public static final String KEY_AMAZON_DEVICE_FLAG = "amazon_device";
    public static final String KEY_UNINSTALL_FEEDBACK_FLAG = "uninstall_feedback";

    /**
     * Holds the last answer from showFeedbackPopup(Context), and showFeedbackPopup(boolean) can
     * overwrite it; it is static, so it is shared across the process and lost when the process
     * ends.
     */
    private static boolean bShowPopup = false;
    /**
     * A one-shot skip: showFeedbackPopup ignores exactly one call while this is true and then
     * clears it.
     */
    private static boolean bhideDialog=false;

    public static void setHideRatingDialogFlag(boolean bValue)
    {
        bhideDialog=bValue;
    }

    private static boolean isHideRatingDialogFlagSet()
    {
        return bhideDialog;
    }

    /**
     * Reads the flag that parseUserFeedbackConfig writes once; it stays false until that method
     * has run.
     */
    public static boolean isAmazonDevice(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_APP_RATING, Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_AMAZON_DEVICE_FLAG, false);
    }

    public static boolean isFeedbackPopupShowed()
    {
        return bShowPopup;
    }
    
    public static void showFeedbackPopup(boolean isPopup)
    {
    	bShowPopup = isPopup;
    }
    
    public static boolean isGooglePlayDevice(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_APP_RATING, Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_GOOGLE_PLAY_DEVICE_FLAG, false);
    }

    /**
     * Stores the store flags (once only) and the prompt thresholds. A successful parse also resets
     * the counters and the start time, so each new config restarts the countdown. When jsonData is
     * empty, or parsing throws, only the default thresholds are written and the counters and start
     * time are left as they were. Every path commits the editor.
     */
    public static void parseUserFeedbackConfig(Context context, String jsonData)
    {
        boolean bFirstLaunch = false;
        boolean bGooglePlayDevice = false;
        boolean bAmazonDevice = false;

        if(Logger.isLoggable(TAG, 3))
        {
            Logger.d(TAG, "feedback config json = " + jsonData);
        }

        SharedPreferences mprefs = context.getSharedPreferences(PREFERENCES_APP_RATING, Context.MODE_PRIVATE);
        SharedPreferences.Editor appLaunch = mprefs.edit();

        bGooglePlayDevice = mprefs.getBoolean(KEY_GOOGLE_PLAY_DEVICE_FLAG, false);
        bAmazonDevice = mprefs.getBoolean(KEY_AMAZON_DEVICE_FLAG, false);

        // The default of true makes the store detection run on the first call only; later calls
        // reuse the stored flags.
        bFirstLaunch = mprefs.getBoolean(KEY_FIRST_LAUNCH_FLAG, true);

        if(bFirstLaunch)
        {
            appLaunch.putBoolean(KEY_FIRST_LAUNCH_FLAG, false); // One time operation

            boolean bAreAmazonStoreAppsInstalled = CommonPhoneUtils.areAmazonStoreAppsInstalled(context);

            // Check for the Google Play Store
            boolean bGPlayServices = CommonPhoneUtils.isPackageInstalled(context, "com.android.vending");
            // Example: the store package is present but areAmazonStoreAppsInstalled is true;
            // bGooglePlayDevice becomes false and bAmazonDevice becomes true. The two flags are
            // not exclusive, since the manufacturer check can set the second flag alongside the
            // first.
            if((bGPlayServices == true) && (bAreAmazonStoreAppsInstalled != true))
            {
                bGooglePlayDevice = true;
            }
            else
            {
                bGooglePlayDevice = false;
            }

            // Check for Amazon stuff : Check if we have an Amazon device or Amazon App Store Apps.
            if((Build.MANUFACTURER.equalsIgnoreCase("Amazon") == true) || (bAreAmazonStoreAppsInstalled == true))
            {
                bAmazonDevice = true;
            }
            else
            {
                bAmazonDevice = false;
            }

            // These writes are held in the editor and committed later, by whichever branch below
            // runs.
            appLaunch.putBoolean(KEY_GOOGLE_PLAY_DEVICE_FLAG, bGooglePlayDevice);
            appLaunch.putBoolean(KEY_AMAZON_DEVICE_FLAG, bAmazonDevice);

            if(Logger.isLoggable(TAG, 3))
            {
                Logger.d(TAG, "bGooglePlayDevice = " + bGooglePlayDevice + ", bAmazonDevice = " + bAmazonDevice);
            }
        }
        
        if(!TextUtils.isEmpty(jsonData))
        {
        	// Wraps the raw object under the user_feedback_config key so that Gson maps it onto
        	// RatingConfigHolder's field of the same name; for example, {"instance_count":5}
        	// becomes {"user_feedback_config":{"instance_count":5}}.
        	String jsonDataToValidate = "{\"user_feedback_config\":" + jsonData +"}";
        	
	    	Gson gson = new Gson();

	    	try
	    	{
		    	// Malformed JSON throws and lands in the catch. A key missing from the inner
		    	// object leaves that field at 0 or false, so an empty object gives instance_count
		    	// 0 and turns the popup off below.
		    	RatingConfigHolder holder = gson.fromJson(jsonDataToValidate, RatingConfigHolder.class);
		        if(holder != null)
		        {
			    	UserFeedbackConfig feedbackConfig = holder.getUserFeedbackConfig();
			        		  
					if(feedbackConfig != null)
					{
						int lauchUntilPrompt = feedbackConfig.getInstanceCount(); 
						boolean bRemind = feedbackConfig.isKeepRemind();
						int daysUntilPrompt = feedbackConfig.getReminderInterval();
						int maxReminders = feedbackConfig.getReminderCount();
									
						appLaunch.putInt(KEY_MIN_INSTANCE_COUNT, lauchUntilPrompt);
						appLaunch.putBoolean(KEY_KEEP_REMIND_FLAG, bRemind);
						appLaunch.putInt(KEY_REMINDER_UNTIL_DAYS, daysUntilPrompt);
						appLaunch.putInt(KEY_MAX_REMINDER_COUNT, maxReminders);
						// Clears the counters and sets the start time to now, so days and launches
						// are measured from this parse.
						resetTrackers(appLaunch);
						appLaunch.putLong(KEY_TIME_AT_FIRST_LAUNCH, System.currentTimeMillis());
								
						if(Logger.isLoggable(TAG, 3))
						{
							Logger.d(TAG, "feedback config"
												+", minInstance: " + lauchUntilPrompt
												+ ", bRemind = " + bRemind
												+ ", reminderUntilDays = " + daysUntilPrompt
												+ ", maxReminders = " + maxReminders  );
						}

                        // Permanently disable the Rate The App popup in the following scenarios
                        // 1. min instance is not positive.
                        // 2. running on non-amazon non-google play devices
                        if((lauchUntilPrompt <= 0 ) || (!bAmazonDevice && !bGooglePlayDevice))
                        {
                            // Passing true also writes false to KEY_UNINSTALL_FEEDBACK_FLAG.
                            turnOffPopup(context, true);
                        }
					}
		        }
	    	}
	    	catch(Exception e)
	    	{
	    		Logger.d(TAG, "Cant parse the json for user feedback config data... setting default config");
        		// When parsing fails, only the thresholds fall back to defaults; the counters, the
        		// start time and the store flags computed above are kept.
        		setDefaultConfig(appLaunch);
        		appLaunch.commit();
	    	}
	    	finally
	    	{
	    		appLaunch.commit();
	    	}
        }
        else
        {
        	Logger.d(TAG, "not a valid json user feedback config data... setting default config");
    		setDefaultConfig(appLaunch);
    		appLaunch.commit();
        }
    }

    /**
     * Only puts values into the editor, and the caller must commit. Setting the launcher-dialog
     * and liked flags to true makes the next showRatingDialog ask the like/dislike question again.
     */
    private static void resetTrackers(SharedPreferences.Editor appLaunch)
    {
        appLaunch.putLong(KEY_CURRENT_INSTANCE_COUNT, 0);
        appLaunch.putLong(KEY_CURRENT_REMINDER_COUNT, 0);
        appLaunch.putBoolean(KEY_DONT_SHOW_AGAIN_FLAG, false);
        appLaunch.putBoolean(KEY_SHOW_LAUNCHER_DLG_FLAG, true);
        appLaunch.putBoolean(KEY_USER_LIKED_APP_FLAG, true);
    }
    
    /**
     * Counts one dismissed prompt. For example, with keep_remind true, reminder_count 3 and a
     * stored counter of 1, popupCounter becomes 2, which is below 3, so the launch count and start
     * time restart and 2 is saved. With a stored 2, the counter becomes 3, which is not below 3,
     * so prompting stops. If no maximum was ever stored, the fallback of 0 stops prompting on the
     * first dismissal.
     */
    public static void saveState(final Activity currentActivity)
    {
        SharedPreferences mprefs = currentActivity.getSharedPreferences(PREFERENCES_APP_RATING, Context.MODE_PRIVATE);
        SharedPreferences.Editor appLaunch = mprefs.edit();

        long popupCounter = mprefs.getLong(KEY_CURRENT_REMINDER_COUNT, 0);
        popupCounter++;

        int maxReminders = mprefs.getInt(KEY_MAX_REMINDER_COUNT, 0);

        if(Logger.isLoggable(TAG, 3))
        {
        	Logger.d(TAG,  "reminder count set for "+ maxReminders + " ,popup cancelled for "+ popupCounter + " times");
        }

        if (mprefs.getBoolean(KEY_KEEP_REMIND_FLAG, false) && (popupCounter < maxReminders))
        {
        	Logger.d(TAG, "resetting the counters");
			appLaunch.putLong(KEY_CURRENT_INSTANCE_COUNT, 0);
			appLaunch.putLong(KEY_TIME_AT_FIRST_LAUNCH,System.currentTimeMillis());
			appLaunch.putLong(KEY_CURRENT_REMINDER_COUNT, popupCounter);
        }
        else
        {
            turnOffPopup(currentActivity, false);
        }

        appLaunch.commit();
    }

    /**
     * Only puts values, and the caller commits. The defaults are: prompt after 3 launches, 0 days
     * of waiting, keep reminding, and at most 100 reminders.
     */
    private static void setDefaultConfig(SharedPreferences.Editor appPrefs)
    {
    	appPrefs.putInt(KEY_MIN_INSTANCE_COUNT, DEFAULT_MIN_INSTANCE_COUNT);
		appPrefs.putBoolean(KEY_KEEP_REMIND_FLAG, DEFAULT_REMINDER_FLAG);
		appPrefs.putInt(KEY_REMINDER_UNTIL_DAYS, DEFAULT_REMINDER_UNTIL_DAYS);
		appPrefs.putInt(KEY_MAX_REMINDER_COUNT, DEFAULT_MAX_REMINDER_COUNT); 
    }

    /**
     * A single stateless listener that every rating dialog shares.
     */
    private static final DisableSearchKey DISABLE_SEARCH_KEY = new DisableSearchKey();

    private static class DisableSearchKey implements DialogInterface.OnKeyListener
    {
        public boolean onKey(DialogInterface v, int keyCode,KeyEvent event)
        {
            // Returning true consumes the search key so the dialog ignores it; every other key is
            // passed on to normal handling.
            return (KeyEvent.KEYCODE_SEARCH == keyCode);
        }
    }

    /**
     * Casting a non-Activity context throws ClassCastException; a null passes the cast and is
     * skipped by the check. Opens APP_RATING_NEW only when prompting has not been turned off and
     * the stored answer is not "disliked". It ignores the launch counters and
     * KEY_SHOW_LAUNCHER_DLG_FLAG.
     */
    public static void showRatingDialogAfterThreatRemoval(Context context) {
        Logger.d(TAG, "showing after threat removal rating Dialog");
        final Activity currentActivity = (Activity) context;
        if (currentActivity != null)
        {

            SharedPreferences mprefs = currentActivity.getSharedPreferences(PREFERENCES_APP_RATING, Context.MODE_PRIVATE);
            if (!mprefs.getBoolean(KEY_DONT_SHOW_AGAIN_FLAG, false))
            {
                boolean bUserLiked = mprefs.getBoolean(KEY_USER_LIKED_APP_FLAG, true);
                if (bUserLiked == true)
                {
                    currentActivity.startActivityForResult(QuaveVexIntents.APP_RATING_NEW.createIntent(currentActivity), APP_RATING_REQUEST_CODE);
                }
            }
        }
    }

    /**
     * While KEY_SHOW_LAUNCHER_DLG_FLAG is true (its default, and its value after resetTrackers),
     * this shows a like/dislike dialog. Once the user answers, the flag is false, and later calls
     * skip the dialog and route by the stored answer. This method does not check
     * KEY_DONT_SHOW_AGAIN_FLAG itself.
     */
    public static void showRatingDialog(Context context, boolean isAfterNotificationRating) {
        Logger.d(TAG, "showing rating Dialog");
        final Activity currentActivity = (Activity) context;
        if (currentActivity != null)
        {
        	SharedPreferences mprefs = currentActivity.getSharedPreferences(PREFERENCES_APP_RATING, Context.MODE_PRIVATE);

            boolean bShowLauncherDlg = mprefs.getBoolean(KEY_SHOW_LAUNCHER_DLG_FLAG, true);

        	if(bShowLauncherDlg != true)
        	{
                boolean bUserLiked = mprefs.getBoolean(KEY_USER_LIKED_APP_FLAG, true);

                if(bUserLiked == true)
                {
                    // This choice between APP_RATING_NEW and APP_RATING applies only to the liked
                    // path; the disliked path always opens USER_FEEDBACK.
                    if (isAfterNotificationRating)
                    {
                        currentActivity.startActivityForResult(QuaveVexIntents.APP_RATING_NEW.createIntent(currentActivity), APP_RATING_REQUEST_CODE);
                    }
                    else
                    {
                        currentActivity.startActivityForResult(QuaveVexIntents.APP_RATING.createIntent(currentActivity), APP_RATING_REQUEST_CODE);
                    }
                }
                else
                {
        			currentActivity.startActivityForResult(QuaveVexIntents.USER_FEEDBACK.createIntent(currentActivity), APP_RATING_REQUEST_CODE);
        		}
        	}
            else
            {
                // A single editor is shared by both button listeners and the cancel listener, and
                // each listener commits its own changes.
                final SharedPreferences.Editor appLaunch = mprefs.edit();
                // The same URL is used as the dialog title and is also formatted into the message
                // text.
                String silentSupportURL = StorageSettings.getInstance(currentActivity).getIdtpEnrollmentUrl();
                final String msg = StringFormatter.format(currentActivity.getString(R.string.user_feedback_dialog_text), new String[]{silentSupportURL});

                final AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
                builder.setTitle(silentSupportURL).setMessage(msg)
                        .setIcon(currentActivity.getApplicationInfo().icon)
                        .setCancelable(true)
                        .setOnKeyListener(DISABLE_SEARCH_KEY)
                        .setPositiveButton(currentActivity.getString(R.string.user_feedback_dialog_liked_yes),
                                new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int id)
                                    {
                                        // Save the changes to the shared preferences
                                        appLaunch.putBoolean(KEY_SHOW_LAUNCHER_DLG_FLAG, false);
                                        // Both answers are stored before the rating screen opens,
                                        // so the next showRatingDialog goes straight to APP_RATING
                                        // without the question.
                                        appLaunch.putBoolean(KEY_USER_LIKED_APP_FLAG, true);
                                        appLaunch.commit();

                                        currentActivity.startActivityForResult(QuaveVexIntents.APP_RATING.createIntent(currentActivity), APP_RATING_REQUEST_CODE);

                                        dialog.dismiss();
                                    }
                                })
						.setNegativeButton(currentActivity.getString(R.string.user_feedback_dialog_liked_no),
								new DialogInterface.OnClickListener()
								{
									public void onClick(DialogInterface dialog, int id)
									{
										// Save the changes to the shared preferences
										appLaunch.putBoolean(KEY_SHOW_LAUNCHER_DLG_FLAG, false);
										// Storing the "disliked" answer sends this call and every
										// later showRatingDialog call to USER_FEEDBACK, and it
										// blocks showRatingDialogAfterThreatRemoval.
										appLaunch.putBoolean(KEY_USER_LIKED_APP_FLAG, false);
										appLaunch.commit();

										currentActivity.startActivityForResult(QuaveVexIntents.USER_FEEDBACK.createIntent(currentActivity), APP_RATING_REQUEST_CODE);

										dialog.dismiss();
									}
								});

                    final AlertDialog alert = builder.create();

                    // Cancelling, for example with the back key (the dialog is cancelable), keeps
                    // the question pending for next time, and saveState counts it as one dismissed
                    // reminder, which may end prompting.
                    alert.setOnCancelListener(new DialogInterface.OnCancelListener()
                    {
                        public void onCancel(DialogInterface dialog)
                        {
                            appLaunch.putBoolean(KEY_SHOW_LAUNCHER_DLG_FLAG, true);
                            appLaunch.commit();
                            RateTheApp.saveState(currentActivity);
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                                // Failures while dismissing are ignored
                            }
                        }
                    });

                    alert.show();
                    appLaunch.commit();
            	}
        	}
    }

    /**
     * Applies the checks in order: the config switch, the one-shot hide flag, the store condition,
     * network state, and the don't-show flag. The launch count grows only after all of these pass,
     * so launches while disabled or offline are not counted. It only reports true or false and
     * shows nothing itself.
     */
    public static boolean showFeedbackPopup(Context context)
    {
        boolean bReturn = false;

        if(ConfigManager.getInstance(context).isShowRateTheApp() == false) // Disabled by configuration
        {
        	Logger.d(TAG, "RateTheApp is disabled");
        }
        else if(isHideRatingDialogFlagSet() == true) // Skipped once; the flag is cleared here
        {
        	Logger.d(TAG, "HideRatingDialogFlagSet");
        	// Clearing the flag here means only this one call is skipped; the next call is checked
        	// normally.
        	bhideDialog = false;
        }
        else if((CommonPhoneUtils.areAmazonStoreAppsInstalled(context) == true) && (CommonPhoneUtils.isAmazonAppStoreInstalled(context) != true))
        {
            // Disabled as amazon app store is not installed.
            Logger.d(TAG, "RateTheApp is disabled because Amazon App store does not exist");
        }
        else
        {
            NetworkInfo.State networkState = CommonPhoneUtils.getNetworkState(context);

            // Only DISCONNECTED blocks the prompt; any other state, or a null result, goes on to
            // the checks below.
            if (NetworkInfo.State.DISCONNECTED.equals(networkState))
            {
                // Do action only when connected
                Logger.d(TAG, "popup is disabled");
            }
            else
            {
                SharedPreferences mprefs = context.getSharedPreferences(PREFERENCES_APP_RATING, Context.MODE_PRIVATE);

                // Do the action if we have not tried until now.
                if (mprefs.getBoolean(KEY_DONT_SHOW_AGAIN_FLAG, false))
                {
                	Logger.d(TAG, "popup is disabled");
                }
                else
                {
                	SharedPreferences.Editor appLaunch = mprefs.edit();
                	long appLaunchCount = mprefs.getLong(KEY_CURRENT_INSTANCE_COUNT, 0);
                    appLaunchCount++;
                    
                    // Update the launch count in the settings
                    appLaunch.putLong(KEY_CURRENT_INSTANCE_COUNT, appLaunchCount);
                    // The new count is committed before the threshold test, so every counted call
                    // advances the count whether or not the popup is shown.
                    appLaunch.commit();
                        
                    int launchUntilPrompt = mprefs.getInt(KEY_MIN_INSTANCE_COUNT, DEFAULT_MIN_INSTANCE_COUNT);
                    int daysUntilPrompt = mprefs.getInt(KEY_REMINDER_UNTIL_DAYS, DEFAULT_REMINDER_UNTIL_DAYS);
                    // If no start time was ever stored, the fallback of 0 makes the day condition
                    // pass at once.
                    Long timeAtFirstLaunch = mprefs.getLong(KEY_TIME_AT_FIRST_LAUNCH, 0l);

                    if(Logger.isLoggable(TAG, 3))
                    {
                    	Logger.d(TAG, "appLaunchCount = " + appLaunchCount
                    	                    + ", launchUntilPrompt = " + launchUntilPrompt
                    	                    + ", daysUntilPrompt = " + daysUntilPrompt
                    	                    + ", timeAtFirstLaunch = " + timeAtFirstLaunch);
                    }

                    // Example: with launchUntilPrompt 3, daysUntilPrompt 2 and start time T, the
                    // third counted call returns true only if now >= T + 2 × 86,400,000 = T +
                    // 172,800,000 ms. A launchUntilPrompt of 0 or less never returns true.
                    bShowPopup = false;

                    // Conditions about minimum launch count and days until prompting
                    if(launchUntilPrompt > 0 && (appLaunchCount >= launchUntilPrompt)
                    		&& (System.currentTimeMillis() >= timeAtFirstLaunch + ((long) daysUntilPrompt * MILLI_SECONDS)))
                    {
                        bShowPopup = true;
                    }
        			bReturn = bShowPopup;                
                }
            }
        }
        return bReturn;
    }

    /**
     * Commits at once through its own editors. In this class, KEY_DONT_SHOW_AGAIN_FLAG is set back
     * to false only by resetTrackers, during a successful config parse.
     */
    public static void turnOffPopup(Context context, boolean bUninstallFeedback)
    {
    	Logger.d(TAG, "disabling the popup...");
        SharedPreferences mprefs = context.getSharedPreferences(PREFERENCES_APP_RATING, Context.MODE_PRIVATE);
        mprefs.edit().putBoolean(KEY_DONT_SHOW_AGAIN_FLAG, true).commit();
        if(bUninstallFeedback){
            mprefs.edit().putBoolean(KEY_UNINSTALL_FEEDBACK_FLAG, false).commit();
        }
    }
}

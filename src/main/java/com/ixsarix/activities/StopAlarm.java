/*
 * Shows a full-screen alarm activity over the lock screen and plays a looping alarm sound until
 * one of several triggers ends it: the stop button, any key press, the activity being paused, an
 * incoming call ringing, a change in music volume, or a timer based on the ALARM_INTERVAL
 * configuration. startAlarm picks the sound source from an intent extra and arms the timer. Every
 * stop trigger ends in stopAlarm, which halts playback, clears stored alarm state, reports the
 * event and finishes the activity. One main-thread Handler carries the timer, the bell animation
 * and the delayed stop from onPause, so removeMessages calls are what cancel pending stops. The
 * ringing flag in SettingsStorage and the wearable state are set on start and cleared on stop.
 */
package com.ixsarix.activities;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.zenrivio.android.logging.Tracer;
import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.SettingsStorage;
import com.ixsarix.commands.LockCommand;
import com.ixsarix.commands.CommandHelper;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.managers.BannerManager;
import com.ixsarix.utils.AlarmPlayer;
import com.lorberia.utils.WearableMessenger;

import java.io.File;
import java.lang.ref.WeakReference;

public class StopAlarm extends BaseActivity implements ActionBarCallback, ActivityPluginCallback {
    /**
     * Message code for the automatic stop. startAlarm schedules it, and stopAlarm and onNewIntent
     * remove it. The delayed stop from onPause uses the separate literal code 3, so onResume can
     * cancel that one without cancelling this timer.
     */
    private final int stopAlarmMsg = 1;
    /**
     * Message code that starts the bell image's frame animation. initViews posts it once.
     */
    private final int animateMsg = 2;
    private static String TAG = StopAlarm.class.getSimpleName();
    private DataStorage dataStore = null;
    private VolumeObserver volumeObserver = null;
    /**
     * Alarm length in seconds, read from configuration in onCreate. It is multiplied by 1000 for
     * the handler delay, so 60 gives a stop after 60000 ms. It stays 0 until onCreate reads it.
     */
    private long alarmIntervalSec;
    /**
     * Passed to every AlarmPlayer play and stop call. Nothing in this class changes it, so
     * playback loops until stopped.
     */
    private boolean loopPlayback = true;
    private AlarmPlayer alarmPlayer = null;
    /**
     * Static handle to the running activity, set in onCreate and cleared in onDestroy. It is weak
     * so the static field does not keep a destroyed activity in memory.
     */
    public static WeakReference<StopAlarm> activeInstance = null;

    /**
     * Sends a "find_device_alarm_stop" analytics event, but only when the tracker reports that it
     * is enabled. stopAlarm calls it with an empty trigger string.
     */
    private void reportAlarmStop(Context ctx, String trigger) {
        ReportClient reporter = new ReportTrackerImpl(ctx);
        if (reporter.isEnabled()) {
            Report report = ReportFactory.create("event");
            report.putField("event", "find_device_alarm_stop");
            report.putField("feature", "Security");
            report.putField("trigger", trigger);
            report.putField("category", "Find Device");
            report.putField("action", "Stop Alarm");
			
            report.putField("interactive", Boolean.toString(true));
			report.putField("userInitiated", Boolean.toString(true));
			
            reporter.report(report);
            Tracer.debug("REPORT", "reportEventAlarmStop. " + trigger);
		}
    }

    private void initViews() {

        // Banners are set only when the forced language and branding configuration is off.
        if (!ConfigManager.getInstance(this.getApplicationContext()).getBooleanConfig(ConfigManager.Configuration.FORCE_LANG_AND_BRANDING)) {
            BannerManager.setBanners(this, new int[] {R.id.imgBanner},
                    new int[] { 2 });
        }

        // The bell animation starts after 500 ms, or after 4000 ms on API levels below 11.
        int delayInMillis = 500;
        if (Build.VERSION.SDK_INT < 11) {
            delayInMillis = 4000;
        }
        handler.sendEmptyMessageDelayed(animateMsg, delayInMillis);
        // The null check lets a layout without the button still work; the other stop triggers
        // remain active.
        Button stopAlarmButton = (Button) findViewById(R.id.stop_button);
        if (stopAlarmButton != null) {
            stopAlarmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopAlarm();
                }
            });
        }
    }

    /**
     * Chooses the sound from the intent extra keyed by LockCommand.Keys.st. Null or "1" plays the
     * bundled alarm. "2" plays the system default alarm sound. "3" plays the default ringtone
     * unless its title is null, empty or contains "Unknown", in which case it falls back to the
     * bundled alarm. Any other value plays the default ringtone.
     */
    private void startAlarm() {
        Tracer.debug(TAG, "StopAlarm::initAlarm");

        // The player is reused across calls, so a restart from onNewIntent does not create a
        // second player.
        if (null == alarmPlayer) {
            alarmPlayer = new AlarmPlayer(this);
        }

        boolean startVolumeControl = true;
        String playAlarmString = null;
        String playDefaultTitle = null;
        playAlarmString = getIntent().getStringExtra(LockCommand.Keys.st.toString());

        // The default ringtone is looked up only to read its title for the "3" case.
        Ringtone rtone = RingtoneManager.getRingtone(this, RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_RINGTONE));

        if (null != rtone) {
            playDefaultTitle = rtone.getTitle(this);
        }

        if (playAlarmString == null || playAlarmString.equals("1")
                || (playAlarmString.equals("3")
                && (playDefaultTitle == null
                        || TextUtils.isEmpty(playDefaultTitle)
                        || playDefaultTitle.contains("Unknown")))) {
            // The bundled alarm prefers a file at <files dir>/raw_res/alarm.wav and falls back to
            // the R.raw.alarm resource when that file does not exist.
            String filePath = this.getFilesDir().getAbsolutePath() + File.separator
                    + "raw_res" + File.separator
                    + "alarm.wav";
            if (Tracer.isLoggable(TAG, 3)) {
                Tracer.debug(TAG, "File Path = " + filePath);
            }
            File file = new File(filePath);
            if (file == null || !file.exists()) {
                Tracer.debug(TAG, "Playing from audio id");
                alarmPlayer.play(R.raw.alarm, loopPlayback, startVolumeControl);
            } else {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    alarmPlayer.play(file, loopPlayback, startVolumeControl); // Play
                    // ETCC
                    // alarm
                } else {
                    Uri fileUri = Uri.fromFile(file);
                    if (Tracer.isLoggable(TAG, 3)) {
                        Tracer.debug(TAG, "File Uri = " + fileUri);
                    }
                    alarmPlayer.play(fileUri, loopPlayback, startVolumeControl); // Play
                    // ETCC
                    // alarm
                }
            }
        } else {
            Uri playerUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            if (playAlarmString.equals("2")) {
                playerUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            }
            alarmPlayer.play(playerUri, loopPlayback, startVolumeControl);
        }

        // Removing the old message first keeps only one timer pending when startAlarm runs again.
        // The alarm therefore stops alarmIntervalSec after the latest start.
        handler.removeMessages(stopAlarmMsg);
        handler.sendEmptyMessageDelayed(stopAlarmMsg, alarmIntervalSec * 1000L);

        // The ringing flag and the wearable state are updated after playback begins; stopAlarm
        // reverses both.
        SettingsStorage.getInstance(this).setAlarmRinging(true);
        WearableMessenger.getInstance().updateAlarmState(this);
    }

    /**
     * All stop triggers end here, and the order matters. Playback stops first. Then the stored
     * alarm state, the pending timer and the alarm command are cleared, and the flags are reset.
     * The event is reported, and the activity finishes last.
     */
    private void stopAlarm() {
        // Stop Alarm
        if (alarmPlayer != null) {
            alarmPlayer.stop(true, loopPlayback);
        }

        // dataStore is assigned in onCreate, so this method relies on onCreate having run.
        dataStore.onAlarmStopped();
        // Remove any stopAlarm Messages in queue
        handler.removeMessages(stopAlarmMsg);

        CommandHelper.clearAlarm(getApplicationContext());

        SettingsStorage.getInstance(this).setAlarmRinging(false);
        WearableMessenger.getInstance().updateAlarmState(this);
        reportAlarmStop(this, "");
        // Exit StopAlarm Activity
        finish();
    }

    public StopAlarm() {
    }

    @Override
    protected void onCreate(Bundle intent) {
        Tracer.debug(TAG, "StopAlarm::onCreate");
        super.onCreate(intent);

        // The handle is published before the alarm starts, so other code can reach the running
        // activity through activeInstance.
        activeInstance = new WeakReference<StopAlarm>(this);
        setContentView(R.layout.stop_alarm);

        // Disaplay in full screen mode.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // These flags let the activity appear over the keyguard, wake the screen and keep it on
        // while the alarm plays.
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        Context ctx = getApplicationContext();
        dataStore = DataStorage.getInstance(ctx);
        this.setTitle(dataStore.getAppTitle());
        // This must be read before startAlarm, which uses it to schedule the automatic stop.
        alarmIntervalSec = ConfigManager.getInstance(StopAlarm.this)
                .getLongConfig(ConfigManager.Configuration.ALARM_INTERVAL);

        // Set time of last alarm
        dataStore.setLastAlarmTime(System.currentTimeMillis());
        // The views are set up before playback starts. Both steps post messages to the same
        // handler.
        initViews();
        startAlarm();

        // The observer watches all of Settings.System, including descendants. It stops the alarm
        // when the music stream volume differs from the value captured at construction, so
        // pressing the volume keys silences the alarm.
        volumeObserver = new VolumeObserver(this, new Handler());
        getApplicationContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, volumeObserver);
        // Registers for the phone state broadcast so that an incoming call can stop the alarm.
        if (phoneStateReceiver != null && phoneStateFilter != null) {
            registerReceiver(phoneStateReceiver, phoneStateFilter);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes both registrations made in onCreate.
        if (volumeObserver != null) {
            getApplicationContext().getContentResolver().unregisterContentObserver(volumeObserver);
        }
        if (phoneStateReceiver != null) {
            unregisterReceiver(phoneStateReceiver);
        }

        // Clears the static handle so a finished activity is no longer reachable through it.
        if (activeInstance != null) {
            activeInstance.clear();
            activeInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Tracer.debug(TAG, "StopAlarm::onKeyDown");
        // Any key press stops the alarm before the key is passed on to the base class.
        stopAlarm();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Cancel the pending automatic stop
        handler.removeMessages(stopAlarmMsg);
        // Start a new alarm
        startAlarm();
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        Tracer.debug(TAG, "StopAlarm::onPause");
        // The keyguard and power state decide how quickly leaving the foreground ends the alarm.
        KeyguardManager manager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.debug(TAG,
                    "StopAlarm::onPause::keyguardlock = " + manager.inKeyguardRestrictedInputMode());
        }
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.debug(TAG, "StopAlarm::onPause::ScreenOn = " + pm.isScreenOn());
        }
        // If not locked and the screen is on, stop the alarm right away
        if (!manager.inKeyguardRestrictedInputMode() && pm.isScreenOn()) {
            // When the keyguard is not restricting input and the screen is on, the stop is posted
            // at once. Otherwise code 3 stops the alarm after 2000 ms, unless onResume cancels it
            // first. This lets a pause with the screen off or the lock screen shown return without
            // ending the alarm.
            handler.sendEmptyMessage(stopAlarmMsg);
        } else {
            // Else, stop the alarm after a delay of 2sec.
            handler.sendEmptyMessageDelayed(3, 2000);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        Tracer.debug(TAG, "StopAlarm::onResume");
        // Cancel the delayed stop scheduled in onPause
        handler.removeMessages(3);
        // Removing code 3 cancels only the delayed stop from onPause; the automatic timer stays
        // pending.
        super.onResume();
    }

    /**
     * The handler is created in a field initializer while the activity is constructed on the main
     * thread. Its messages therefore run on the UI thread, where they may touch views and call
     * finish.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == stopAlarmMsg) {
                Tracer.debug(TAG, "StopAlarm::mHandler::STOP_ALARM");
                stopAlarm();
            } else if (msg.what == animateMsg) {
                // Assumes the bell image's background is an AnimationDrawable; the cast fails for
                // any other drawable.
                ImageView imgBell = (ImageView) findViewById(R.id.imgAlarmBell);
                AnimationDrawable bellAnimation = (AnimationDrawable) imgBell.getBackground();
                bellAnimation.start();
            } else if (msg.what == 3) {
                stopAlarm();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Only the RINGING call state posts a stop; other call states are ignored.
     */
    private BroadcastReceiver phoneStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                handler.sendEmptyMessage(stopAlarmMsg);
            }
        }
    };

    IntentFilter phoneStateFilter = new IntentFilter("android.intent.action.PHONE_STATE");

    /**
     * On each settings change, compares the music stream volume against the last value seen. Any
     * difference stops the alarm. Changes to other settings leave the volume unchanged and are
     * ignored.
     */
    private class VolumeObserver extends ContentObserver {
        private int lastVolume;
        private Context appContext = null;

        public VolumeObserver(Context context, Handler handler) {
            super(handler);
            appContext = context.getApplicationContext();
            // The baseline is captured at construction, which happens in onCreate after
            // startAlarm.
            lastVolume = ((AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE))
                    .getStreamVolume(AudioManager.STREAM_MUSIC);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            int mCurrentVolume = ((AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE))
                    .getStreamVolume(AudioManager.STREAM_MUSIC);
            int delta = (mCurrentVolume - lastVolume);
            if (delta != 0) {
                stopAlarm();
                lastVolume = mCurrentVolume;
            }
        }
    }

}

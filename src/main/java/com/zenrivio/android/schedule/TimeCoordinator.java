/*
 * Notices when the wall clock was moved or the time zone changed. It compares the derived boot
 * time and the current zone offset with the last values saved in the schedule.time settings. Time
 * and time-zone broadcasts only tell the listener that something changed. snapshotIfChanged
 * reports a difference as a TimeSnapshot, and saveSnapshot stores it as the new baseline; until it
 * is saved, every check reports the same change again.
 */
package com.zenrivio.android.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.android.broadcast.BroadcastManagerDelegate;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.AppConfigInjector;
import com.zenrivio.android.storage.SettingsStorage;
import com.zenrivio.android.storage.StorageManagerDelegate;

import java.util.TimeZone;

/**
 * A helper class to detect and handle changes such as timeZone change, timeDate change.
 *
 */
final class TimeCoordinator
{
    /**
     * Loads the saved values, 0 when absent, so a first check reports a change whenever the
     * derived boot time is more than a second from 0. It then registers one receiver for time and
     * time-zone changes, either through BroadcastManagerDelegate or directly on the context.
     */
    public TimeCoordinator(@NonNull final Context context, @NonNull final TimeChangeListener listener) {
        this.context = context.getApplicationContext();

        final SettingsStorage timePrefs = (SettingsStorage)(new StorageManagerDelegate(this.context)).getStorage("schedule.time");
        bootTime = timePrefs.getLong(PREF_BOOT_TIME, 0);
        timezoneOffset = timePrefs.getInt(PREF_TIMEZONE_OFFSET, 0);

        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(@NonNull final Context context, @NonNull final Intent intent) {
                listener.onTimeChanged();
            }
        };

        if (AppConfigInjector.getInstance(context).isPostPonableReceiverEnabled()) {
            final String TAG = "TimeCoordinator";
            McLog.INSTANCE.d(TAG, "Postponable receiver is enabled.");
            new BroadcastManagerDelegate(this.context).registerReceiver("time", receiver, filter);
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }
    }

    @Nullable
    public final TimeSnapshot snapshotIfChanged()
    {
        final long nowMillis = System.currentTimeMillis();
        // Wall-clock time minus time since boot gives the boot moment on the wall clock. It stays
        // constant as time passes but shifts when the clock is set: setting the clock 60000 ms
        // ahead moves it by 60000, well past the 1000 ms tolerance for the gap between reading the
        // two clocks.
        final long bootTimeMillis = nowMillis - SystemClock.elapsedRealtime();
        // The offset for now includes daylight saving time, so a daylight-saving switch also
        // counts as a change.
        final int timezoneOffsetMillis = TimeZone.getDefault().getOffset(nowMillis);
        if (Math.abs(bootTimeMillis - bootTime) > 1000 || timezoneOffsetMillis != timezoneOffset) {
            return new TimeSnapshot(bootTimeMillis, timezoneOffsetMillis);
        }

        return null;
    }

    /**
     * Updates the in-memory baseline first, then writes both values in one committed transaction.
     */
    public final void saveSnapshot(@NonNull final TimeSnapshot snapshot)
    {
        bootTime = snapshot.bootTimeMillis;
        timezoneOffset = snapshot.timezoneOffset;
        final SettingsStorage timePrefs = (SettingsStorage)(new StorageManagerDelegate(context)).getStorage("schedule.time");
        timePrefs.transaction()
                .putLong(PREF_BOOT_TIME, bootTime)
                .putInt(PREF_TIMEZONE_OFFSET, timezoneOffset)
                .commit();
    }

    public interface TimeChangeListener
    {
        public void onTimeChanged();
    }

    /**
     * Built only by TimeCoordinator, and its fields are private, so only TimeCoordinator reads
     * them.
     */
    public static final class TimeSnapshot
    {
        private TimeSnapshot(final long bootTimeMillis, final int timezoneOffsetMillis) {
            this.bootTimeMillis = bootTimeMillis;
            this.timezoneOffset = timezoneOffsetMillis;
        }

        private final long bootTimeMillis;

        private final int timezoneOffset;
    }

    private final Context context;

    private long bootTime;

    private int timezoneOffset;

    private static final String PREF_BOOT_TIME = "boot_time";

    private static final String PREF_TIMEZONE_OFFSET = "timezone_offset";
}

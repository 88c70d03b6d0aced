/*
 * Watches a process's /proc/<pid>/oom_adj file with a FileObserver and reports to one
 * OnForegroundChangedObserver whenever the adj value moves onto or off zero. start() begins
 * watching and records the first value. onEvent() re-reads the file on each matching event and
 * compares the result with the last value. stop() ends watching. mStarted and mLastOomAdj are
 * shared between the caller's thread and the observer's event thread, so every access to them
 * holds the monitor lock on this.
 */
package com.zenrivio.monitor;

import android.os.FileObserver;

import com.zenrivio.android.debug.McLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class ForegroundStateMonitor extends FileObserver {
    private static final String TAG = "ForegroundStateMonitor";

    /**
     * Gates onEvent, so events that arrive before start() or after stop() leave mLastOomAdj
     * untouched and fire no callback.
     */
    private boolean mStarted = false;

    private int mLastOomAdj;

    private final String mPath;

    private final OnForegroundChangedObserver mObserver;

    public final int getOomAdj() {
        synchronized (this) {
            return mLastOomAdj;
        }
    }

    /**
     * Returns Integer.MIN_VALUE when the file is missing, empty, holds only a minus sign, or
     * cannot be read. Otherwise it parses the leading decimal digits, so "-17\n" reads '-', then 1
     * and 7, stops at the newline and gives -17.
     */
    private static final int getOomAdj(final String oomAdjFilePath) {
        final File file = new File(oomAdjFilePath);
        int adj = Integer.MIN_VALUE;
        if (file.exists()) {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                // Only the first 16 bytes are read, which is enough for a short adj number
                // followed by a newline.
                final byte[] buffer = new byte[16];
                final int size = fileInputStream.read(buffer);
                fileInputStream.close();
                if (size > 0) {
                    // parse an optionally signed decimal number
                    boolean negative = (0x2D == buffer[0]);
                    int start = 0;
                    if (negative) {
                        start = 1;
                        if (1 == size) {
                            return adj;
                        }
                    }

                    adj = 0;
                    int current = start;
                    while (current < size) {
                        final int digit = Character.digit(buffer[current++], 0x0A);
                        if (-1 == digit) {
                            break;
                        }
                        adj = adj * 10 + digit;
                    }
                    if (negative) {
                        adj = -adj;
                    }
                }
            } catch (Exception e) {
                McLog.INSTANCE.d(TAG, e,
                        (new StringBuilder()).append("getAdj(").append(oomAdjFilePath).append(")").toString());
                if (null != fileInputStream) {
                    try {
                        fileInputStream.close();
                    } catch (final IOException ioe) {
                        // ignored
                    }
                }
            }
        }
        return adj;
    }

    public ForegroundStateMonitor(final int pid, final OnForegroundChangedObserver observer) {
        // 0x408 is the FileObserver mask CLOSE_WRITE | DELETE_SELF; onEvent tests the same bits.
        super(getOomFilePath(pid), 0x408);
        mObserver = observer;
        mPath = getOomFilePath(pid);
    }

    private static final String getOomFilePath(final int pid) {
        return (new StringBuilder()).append("/proc/").append(Integer.valueOf(pid)).append("/oom_adj").toString();
    }

    @Override
    public final void onEvent(final int event, final String path) {
        if ((event & 0x408) != 0) {
            boolean changed = false;
            synchronized (this) {
                if (mStarted) {
                    final int oldOomAdj = mLastOomAdj;
                    int newOomAdj = Integer.MIN_VALUE;
                    // When the DELETE_SELF bit (0x400) is set, the file is not read and the stored
                    // value becomes Integer.MIN_VALUE.
                    if ((event & 0x400) == 0) {
                        newOomAdj = getOomAdj(mPath);
                    }
                    mLastOomAdj = newOomAdj;
                    // Only transitions that touch zero count: 0 to 6 or 6 to 0 fires, while 6 to 9
                    // or an unchanged value does not.
                    if (oldOomAdj != newOomAdj && (oldOomAdj == 0 || newOomAdj == 0)) {
                        changed = true;
                    }
                }
            }
            // The callback runs after the synchronized block, so the observer is called without
            // holding this monitor's lock.
            if (changed) {
                mObserver.onForegroundChanged();
            }
        }
    }

    public final int start() {
        synchronized (this) {
            // Watching starts inside the lock, so an event that arrives before the first value is
            // stored waits and is then compared against it.
            startWatching();
            mStarted = true;
            mLastOomAdj = getOomAdj(mPath);
            return mLastOomAdj;
        }
    }

    public final void stop() {
        synchronized (this) {
            stopWatching();
            mStarted = false;
        }
    }

    public interface OnForegroundChangedObserver {

        void onForegroundChanged();

    }

}

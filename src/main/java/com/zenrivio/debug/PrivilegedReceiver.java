/*
 * Handles debug broadcasts. onReceive applies or clears StrictMode policies right away, then hands
 * the intent to a ReceivedIntentTask on BackgroundWorker. The task acts only when
 * PrivilegedCallerCheck passes: it syncs every logger and EventTracer with the debug-log flag from
 * DebugSettings, runs the dumps or GC that the intent's extras request, and finally forwards the
 * intent to listeners kept in a static list shared by all instances.
 */
package com.zenrivio.debug;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Debug;
import android.os.Environment;
import android.os.StrictMode;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.BaseLogger;
import com.zenrivio.android.debug.EventTracer;
import com.zenrivio.android.debug.LeakTracer;
import com.zenrivio.android.debug.McLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class PrivilegedReceiver extends BroadcastReceiver {
    private static final String TAG = "PrivilegedReceiver";
    private static final String EXTRA_DUMP_EVENT = "mfe.debug.event";
    private static final String EXTRA_DUMP_HPROF = "mfe.debug.hprof";
    private static final String EXTRA_DUMP_LEAK = "mfe.debug.leak";
    private static final String EXTRA_STRICTMODE = "mfe.debug.strictmode";
    private static final String EXTRA_GC = "mfe.debug.gc";
    /**
     * Listeners registered through addListener are called in the order they were added; the list
     * is shared by every receiver and task in the process.
     */
    private static final ArrayList<BroadcastReceiver> sDebugListenerArray = new ArrayList<BroadcastReceiver>();

    public static String describeIntent(Intent intent) {
        return getIntentDebugString(intent);
    }

    public static void addListener(BroadcastReceiver listener) {
        // contains compares with equals, so adding the same listener twice keeps a single entry.
        if (!sDebugListenerArray.contains(listener)) {
            sDebugListenerArray.add(listener);
        }
    }

    public static void dispatchToListeners(Context context, Intent intent) {
        notifyListener(context, intent);
    }

    private static String getIntentDebugString(Intent intent) {
        StringBuilder sb = new StringBuilder();
        // A null intent appends "null" and no extras.
        sb.append(intent);
        if (null != intent) {
            BaseBundle bundle = intent.getExtras();
            // Extras are shown only when present and non-empty, giving the intent followed by text
            // such as "(extra = Bundle[...])".
            if (null != bundle && !bundle.isEmpty()) {
                sb.append('(');
                sb.append("extra = ");
                sb.append(bundle);
                sb.append(')');
            }
        }
        return sb.toString();
    }

    private static void notifyListener(Context context, Intent intent) {
        // Each listener's onReceive runs directly on the calling thread, here the background
        // worker, not through the broadcast system.
        for (BroadcastReceiver listener : sDebugListenerArray) {
            listener.onReceive(context, intent);
        }
    }

    public static void removeListener(BroadcastReceiver listener) {
        sDebugListenerArray.remove(listener);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {       
        BaseBundle bundle = intent.getExtras();
        // Thread policy applies to the thread running onReceive, so it is set before the hand-off;
        // an extra set to false resets both policies to LAX, while an absent extra leaves them as
        // they are.
        if (null != bundle && bundle.containsKey(EXTRA_STRICTMODE)) {
            boolean strickmode = intent.getBooleanExtra(EXTRA_STRICTMODE, false);
            StrictMode.ThreadPolicy threadPolicy = StrictMode.ThreadPolicy.LAX;
            StrictMode.VmPolicy vmPolicy = StrictMode.VmPolicy.LAX;
            if (strickmode) {
                // Strict mode flags network access on this thread with a log and a dialog, and
                // logs every VM-wide violation.
                threadPolicy = new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyLog().penaltyDialog().build();
                vmPolicy = new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build();
            }
            StrictMode.setThreadPolicy(threadPolicy);
            StrictMode.setVmPolicy(vmPolicy);
        }

        // The remaining work, including the privilege check, runs later on BackgroundWorker so
        // onReceive returns quickly.
        BackgroundWorker.submit(new ReceivedIntentTask(context, intent));
    }

    public static final class ReceivedIntentTask implements Runnable {
        private final Context context;
        private final Intent intent;

        public ReceivedIntentTask(Context context, Intent intent) {
            // The application context is kept so the task does not hold the receiver's call-bound
            // context after onReceive returns.
            this.context = context.getApplicationContext();
            this.intent = intent;
        }

        @Override
        public final void run() {
            McLog.INSTANCE.d(TAG, "Received: " + describeIntent(intent));
            // Without the privileged permission only a warning is logged; no setting changes and
            // no listener is called.
            if (!PrivilegedCallerCheck.isPrivileged(context)) {
                McLog.INSTANCE.w(TAG, "Illegal call: " + describeIntent(intent));
            } else {
                // The flag both enables and disables: false turns every logger and EventTracer
                // off.
                boolean enable = DebugSettings.getBoolean(context, DebugSettings.PROPERTY_DEBUGLOG_ENABLED, false);
                BaseLogger[] loggers = McLog.INSTANCE.getLoggers();
                if (null != loggers && loggers.length > 0) {
                    for (BaseLogger logger : loggers) {
                        logger.enable(enable);
                    }
                    McLog.INSTANCE.d(TAG, "Set debug flag.");
                }
                EventTracer.enable(context, enable);

                if (intent.getBooleanExtra(EXTRA_DUMP_EVENT, false)) {
                    EventTracer.dump();
                    McLog.INSTANCE.d(TAG, "Dumped events.");
                }

                if (intent.getBooleanExtra(EXTRA_GC, false)) {
                    System.gc();
                    McLog.INSTANCE.d(TAG, "GC.");
                }

                if (intent.getBooleanExtra(EXTRA_DUMP_HPROF, false)) {
                    // The heap dump goes to "<external storage>/<package>/dump.hprof"; the result
                    // of mkdirs is not checked and a failed write is only logged.
                    String file = Environment.getExternalStorageDirectory() + File.separator + context.getPackageName();
                    new File(file).mkdirs();
                    file += File.separator + "dump.hprof";
                    try {
                        Debug.dumpHprofData(file);
                        McLog.INSTANCE.d(TAG, "Dumped Hprof data.");
                    } catch (IOException e) {
                        McLog.INSTANCE.w(TAG, "dumpHprofData()", e);
                    }
                }

                if (intent.getBooleanExtra(EXTRA_DUMP_LEAK, false)) {
                    LeakTracer.dumpAll();
                    McLog.INSTANCE.d(TAG, "Dumped leaks.");
                }
                // Listeners are told only after the requested actions and only for privileged
                // calls.
                dispatchToListeners(context, intent);
            }

        }
    }
}

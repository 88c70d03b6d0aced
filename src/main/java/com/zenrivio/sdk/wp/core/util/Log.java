/*
 * Logging facade over McLog that uses one fixed tag and, on every call, prepends the nearest
 * matching caller stack frame and the current thread name to the message. Each level (debug,
 * error, info, verbose, warning) has a plain and a Throwable variant, and every method returns 0
 * whatever happens.
 */
package com.zenrivio.sdk.wp.core.util;

import com.zenrivio.android.debug.McLog;

import unnamed.ComposeUtils;

public class Log {

    private static final boolean sLog = true;
    private static final String TAG = "SiteAdvisor";

    /**
     * Finds the first stack frame whose class is under com.zenrivio.android. but is not a Log class,
     * then adds the current thread name. Callers outside that package get only the thread part,
     * for example "'main': ".
     */
    private static String getPrefix() {
        StringBuilder prefix = new StringBuilder();

        // The stack is captured fresh on each call, so the cost grows with stack depth.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace != null) {
            for (StackTraceElement element : stackTrace) {
                String className = element.getClassName();
                // Frames come innermost first, so breaking on the first match keeps the frame
                // nearest the caller; the .Log check skips logger frames inside that package.
                if (className.startsWith("com.zenrivio.android.") && !className.endsWith(".Log")) {
                    prefix.append(element).append(": ");
                    break;
                }
            }
        }

        // The thread name is appended even when no frame matched, so the prefix is never empty.
        prefix.append("'").append(Thread.currentThread().getName()).append("': ");

        return prefix.toString();
    }

    public static int d(String text) {
        // The prefix and text pass through ComposeUtils.appendTwoStrings, and the resulting string
        // goes to McLog under the fixed tag.
        McLog.INSTANCE.d(TAG, ComposeUtils.appendTwoStrings(new StringBuilder(), Log.getPrefix(), text));
        return 0;
    }

    public static int d(String text, Throwable tr) {
        McLog.INSTANCE.d(TAG, ComposeUtils.appendTwoStrings(new StringBuilder(), Log.getPrefix(), text), tr);
        return 0;
    }

    public static int e(String text) {
        McLog.INSTANCE.e(TAG, ComposeUtils.appendTwoStrings(new StringBuilder(), Log.getPrefix(), text));
        return 0;
    }

    public static int e(String text, Throwable tr) {
        McLog.INSTANCE.e(TAG, ComposeUtils.appendTwoStrings(new StringBuilder(), Log.getPrefix(), text), tr);
        return 0;
    }

    public static int i(String text) {
        McLog.INSTANCE.i(TAG, ComposeUtils.appendTwoStrings(new StringBuilder(), Log.getPrefix(), text));
        return 0;
    }

    public static int i(String text, Throwable tr) {
        McLog.INSTANCE.i(TAG, ComposeUtils.appendTwoStrings(new StringBuilder(), Log.getPrefix(), text), tr);
        return 0;
    }

    public static int v(String text) {
        McLog.INSTANCE.v(TAG, ComposeUtils.appendTwoStrings(new StringBuilder(), Log.getPrefix(), text));
        return 0;
    }

    public static int v(String text, Throwable tr) {
        McLog.INSTANCE.v(TAG, ComposeUtils.appendTwoStrings(new StringBuilder(), Log.getPrefix(), text), tr);
        return 0;
    }

    public static int w(String text) {
        McLog.INSTANCE.w(TAG, ComposeUtils.appendTwoStrings(new StringBuilder(), Log.getPrefix(), text));
        return 0;
    }

    public static int w(String text, Throwable tr) {
        McLog.INSTANCE.w(TAG, ComposeUtils.appendTwoStrings(new StringBuilder(), Log.getPrefix(), text), tr);
        return 0;
    }
}

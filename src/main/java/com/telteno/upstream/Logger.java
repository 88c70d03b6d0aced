/*
 * Static logging facade that forwards error and debug calls to a replaceable Delegate. It starts
 * with a no-op delegate, so output is discarded until setDelegate installs another. The
 * two-argument error and debug calls go through Delegate.log with a numeric priority. The
 * three-argument error passes the Throwable to Delegate.error.
 */
package com.telteno.upstream;

final public class Logger {
    public interface Delegate {
        void log(int priority, String tag, String message);

        void error(String tag, String message, Throwable tr);
    }

    public static final class NoOpDelegate implements Delegate {
        private NoOpDelegate() {
        }

        public final void log(int priority, String tag, String message) {
        }

        public final void error(String tag, String message, Throwable tr) {
        }
    }

    private static Delegate delegate;

    public static void error(String tag, String msg) {
        // 6 is the value of android.util.Log.ERROR.
        delegate.log(6, tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        delegate.error(tag, msg, tr);
    }

    public static void debug(String tag, String msg) {
        // 3 is the value of android.util.Log.DEBUG.
        delegate.log(3, tag, msg);
    }

    public static void setDelegate(Delegate newDelegate) {
        delegate = newDelegate;
    }

    static {
        delegate = new NoOpDelegate();
    }
}

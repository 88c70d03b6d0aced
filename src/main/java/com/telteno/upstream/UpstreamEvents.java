package com.telteno.upstream;

/**
 * Where Upstream's own log lines go: to the listener that the app sets, or nowhere.
 */
public final class UpstreamEvents {
    /** Receives Upstream's log lines (Android log priorities) and errors. */
    public interface Listener {
        void log(int level, String tag, String message);

        void logError(String key, String message, Throwable throwable);
    }

    private UpstreamEvents() {
    }

    public static void setListener(final Listener listener) {
        if (listener == null) {
            Logger.setDelegate(new Logger.Delegate() {
                @Override
                public void log(int priority, String tag, String message) {
                }

                @Override
                public void error(String tag, String message, Throwable tr) {
                }
            });
            return;
        }
        Logger.setDelegate(new Logger.Delegate() {
            @Override
            public void log(int priority, String tag, String message) {
                listener.log(priority, tag, message);
            }

            @Override
            public void error(String tag, String message, Throwable tr) {
                listener.logError(tag, message, tr);
            }
        });
    }
}

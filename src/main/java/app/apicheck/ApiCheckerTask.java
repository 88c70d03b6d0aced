/*
 * Wraps a callback and a string argument in a Runnable so one of three static APIChecker entry
 * points can run them later, with the mode fixed at construction choosing which one.
 */
package app.apicheck;

import com.instabug.library.apichecker.APIChecker;
import com.instabug.library.apichecker.VoidRunnable;

public final class ApiCheckerTask implements Runnable {
    public final int mode;
    public final VoidRunnable callback;
    public final String argument;

    public ApiCheckerTask(VoidRunnable callback, String argument, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.argument = argument;
    }

    // The mode selects which APIChecker entry point runs the callback.
    @Override
    public final void run() {
        // Modes 0 and 1 each have their own entry point, and any other value, including a negative
        // one, falls through to the default call.
        switch (mode) {
            case 0:
                APIChecker.c(callback, argument);
                return;
            case 1:
                APIChecker.e(callback, argument);
                return;
            default:
                APIChecker.a(callback, argument);
                return;
        }
    }
}

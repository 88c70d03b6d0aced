/*
 * Defers one of two static b_2 calls on a stored trace object behind a Runnable, picked by the
 * construction-time mode.
 */
package app.diagnostics;

import com.instabug.library.diagnostics.customtraces.b_2;

public final class TraceActionTask implements Runnable {
    public final int mode;
    public final b_2 trace;

    public TraceActionTask(b_2 trace, int mode) {
        this.mode = mode;
        this.trace = trace;
    }

    @Override
    public final void run() {
        // Only mode 0 takes the first call, and every other value takes the second.
        switch (mode) {
            case 0:
                b_2.i(trace);
                return;
            default:
                b_2.h(trace);
                return;
        }
    }
}

/*
 * Packs a trace, a timestamp, a name and a value into a ReturnableRunnable whose run_2 passes all
 * four to one of two static b_2 calls and hands back that call's result unchanged.
 */
package app.diagnostics;

import com.instabug.library.apichecker.ReturnableRunnable;
import com.instabug.library.diagnostics.customtraces.b_2;

public final class TraceQueryTask implements ReturnableRunnable {
    public final int mode;
    public final b_2 trace;
    public final long timestamp;
    public final String name;
    public final String value;

    public TraceQueryTask(b_2 trace, long timestamp, String name, String value, int mode) {
        this.mode = mode;
        this.trace = trace;
        this.timestamp = timestamp;
        this.name = name;
        this.value = value;
    }

    @Override
    public final Object run_2() {
        // Mode 0 picks the first call, and any other mode picks the second, with the same four
        // arguments in the same order.
        switch (mode) {
            case 0:
                return b_2.c(trace, timestamp, name, value);
            default:
                return b_2.g(trace, timestamp, name, value);
        }
    }
}

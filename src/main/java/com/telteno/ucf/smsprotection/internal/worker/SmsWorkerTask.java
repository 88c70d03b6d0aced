/*
 * Holds three untyped values and a timeout, and implements three callback interfaces. Each
 * interface method casts the stored values to the types it needs and forwards them to a static
 * method. Which method can be used depends on what was stored. A method whose casts do not match
 * the stored objects throws ClassCastException.
 */
package com.telteno.ucf.smsprotection.internal.worker;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.instabug.library.apichecker.ReturnableRunnable;
import com.instabug.library.diagnostics.customtraces.b_2;

// Shared task holder that serves several callback interfaces with the same captured values.
public final class SmsWorkerTask implements CallbackToFutureAdapter.Resolver,
        SynchronizationGuard.CriticalSection, ReturnableRunnable {

    public final Object input, context, name;
    public final long timeoutMillis;

    public SmsWorkerTask(b_2 input,
                         StackTraceElement[] context,
                         String name,
                         long timeoutMillis) {
        this.input = input;
        this.context = context;
        this.name = name;
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * Takes the name value first, unlike the other constructor, so argument order decides which
     * field receives each value.
     */
    public SmsWorkerTask(Object name, Object input, Object context, long timeoutMillis) {
        this.name = name;
        this.input = input;
        this.context = context;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Expects two strings and a worker, and passes the completer through unchanged.
        return SmsProtectionWorker.startWorkBridge((String)name, (String)input, (SmsProtectionWorker)context, timeoutMillis, completer);
    }

    @Override
    public Object execute_2() {
        Iterable input = (Iterable) this.input;
        // The input field must hold an Iterable.
        return Uploader.b((Uploader) name, input, (TransportContext) context, timeoutMillis);
    }

    @Override
    public Object run_2() {
        return b_2.k((b_2) input, (StackTraceElement[]) context, (String) name, timeoutMillis);
    }
}

/*
 * Turns posted telemetry sessions into event-handler calls on a background thread. The constructor
 * runs init, which builds the aggregation model and an event handler on top of it and registers
 * the handler with the dispatcher. post only works after that, because it checks the initialized
 * flag set from init's result. Each post pushes the session onto a shared deque and submits
 * drainTask to a one-thread executor, which empties the deque. syncMemoryItems and upload pass
 * straight through to the aggregation model, and deinit unloads the handler and shuts the executor
 * down.
 */
package com.zenrivio.csp.internal.base;

import android.content.Context;

import com.zenrivio.csp.internal.base.eventdispatcher.CspEventDispatcher;
import com.zenrivio.csp.internal.base.eventdispatcher.IEventDispatcher;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.telemetry.CspAggregationModel;
import com.zenrivio.csp.internal.base.telemetry.CspEventHandler;
import com.zenrivio.csp.internal.base.telemetry.CspTelemetryRawEvent;
import com.zenrivio.csp.internal.base.telemetry.CspTelemetrySession;
import com.zenrivio.csp.internal.base.telemetry.ITelemetry;

import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

class TelemetryManager implements ITelemetry {
    private CspEventHandler eventHandler;
    /**
     * Pending sessions, shared between post and drainTask. push and pop both work at the head of
     * an ArrayDeque, so the most recently posted pending session is handled first.
     */
    private ArrayDeque sessionQueue;
    private Context context;
    private CspAggregationModel aggregationModel;
    private IEventDispatcher eventDispatcher;
    private ExecutorService executor;
    private static final String logTag = "b";


    private AtomicBoolean initialized = new AtomicBoolean(false);

    public TelemetryManager(Context context, CspEventDispatcher eventDispatcher) {
        this.context = context;
        this.eventDispatcher = eventDispatcher;
        this.sessionQueue = new ArrayDeque();
        // A single worker thread, so drain tasks run one after another and never overlap each
        // other.
        this.executor = Executors.newFixedThreadPool(1);
        // init always returns true here, so the flag is set as soon as the constructor finishes.
        this.initialized.set(init());
    }


    @Override
    public boolean deinit() {
        if (this.initialized.get()) {
            aggregationModel.deInit();
            eventHandler.unload();
            sessionQueue.clear();
            // shutdown still lets drain tasks that were already submitted run. Later posts then
            // queue sessions without submitting a drain.
            if (null != executor && !executor.isShutdown()) {
                executor.shutdown();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean init() {
        // Init all the internal modules
        aggregationModel = new CspAggregationModel(context);
        // The model is initialized before the handler that is built on it is created and loaded.
        aggregationModel.init();
        eventHandler = new CspEventHandler(context, aggregationModel);
        eventHandler.load(eventDispatcher);

        return true;
    }

    @Override
    public boolean post(CspTelemetrySession session) {

        if (this.initialized.get()) {
            sessionQueue.push(session);
            if (null != executor && !executor.isShutdown()) {
                // Every post submits its own drain. A later drain can find the queue already
                // emptied by an earlier one and simply exits.
                executor.submit(drainTask);
            }

            return true;
        }
        return false;
    }


    private Runnable drainTask = new Runnable() {
        @Override
        public void run() {
            // Each session sends its function call to the handler first, then its raw events in
            // list order, all tagged with the session's origin.
            while (sessionQueue.size()>0) {
                CspTelemetrySession session = (CspTelemetrySession)sessionQueue.pop();
                if (null != session) {
                    eventHandler.onHandleFunctionCall(session.getOrigin(), session.getFunctionCall());
                    for (CspTelemetryRawEvent rEvent : session.getEvents()) {
                        eventHandler.onHandleRawEvent(session.getOrigin(), rEvent);
                    }
                }
            }
        }
    };

    @Override
    public boolean syncMemoryItems() {
        Tracer.i(logTag, "Syncing memory items to DB");
        // Reports the aggregation model's own result unchanged.
        return this.aggregationModel.syncMemoryItemToDB();
    }

    @Override
    public boolean upload() {
        Tracer.i(logTag, "uploadinng telemtry store events");
        return this.aggregationModel.upload();
    }

}

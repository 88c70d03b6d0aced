/*
 * Dispatches event packets to registered listeners through a process-wide singleton. post stores
 * each packet with CspEventStore and schedules PostRunnable on a one-thread executor. Each run
 * reads all pending events from the store, passes each to the matching internal listeners and then
 * to the external ones, and deletes the processed ids. External registrations are persisted
 * through CspEventStore and reloaded into memory when the instance is built, while internal ones
 * live only in memory under a key the caller chooses. Both maps are ConcurrentHashMaps because
 * registration calls on the caller's thread and dispatch on the executor thread can touch them at
 * once.
 */
package com.zenrivio.csp.internal.base.eventdispatcher;

import android.content.Context;

import com.zenrivio.csp.internal.base.CspTelemetrySessionWrap;
import com.zenrivio.csp.internal.base.McCSPClientImpl;
import com.zenrivio.csp.internal.base.logging.Tracer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CspEventDispatcher implements IEventDispatcher
{
    private static final String TAG = CspEventDispatcher.class.getSimpleName();
    /**
     * With one thread, queued runs of PostRunnable execute one after another, so two runs in this
     * dispatcher never read and delete pending events at the same time.
     */
    private static final int MAX_THREAD_POOL_SIZE = 1;
    /**
     * Upper bound, in characters, on the pass-through text that register accepts.
     */
    private static final int MAX_CONTEXTDATA_SIZE=1024;

    private ExecutorService executorService;
    private Context mContext;
    private static volatile CspEventDispatcher instance = null;

    /**
     * Keyed by CspEventStore.eventIdentityToString, so registering the same identity twice keeps
     * only the later registration.
     */
    private ConcurrentHashMap<String,CspEventRegistration> externalRegisteredListeneres;
    /**
     * Keyed by the registrationKey given to internalRegister; it is not persisted, so it starts
     * empty in every new instance.
     */
    private ConcurrentHashMap<String,CspInternalEventRegistration> internalRegisteredListeneres;

    /**
     * Double-checked locking over the volatile field builds one instance. Only the context from
     * the first call is kept, and later contexts are ignored until deInit clears the instance.
     */
    public static CspEventDispatcher getInstance(Context context) {
        if (instance == null) {
            synchronized (CspEventDispatcher.class) {
                if (instance == null) {
                    instance = new CspEventDispatcher(context);

                }
            }
        }
        return instance;
    }

    private CspEventDispatcher(Context context) {
        mContext = context;
        init();
    }

    private void init(){
        Tracer.i(TAG, "Init event disptacher");
        executorService = Executors.newFixedThreadPool(MAX_THREAD_POOL_SIZE);

        // Load the stored app registrations into memory
        externalRegisteredListeneres = new ConcurrentHashMap<>();
        internalRegisteredListeneres = new ConcurrentHashMap<>();


        // Rebuilds the in-memory external map from stored registrations, so registrations made
        // before a deInit are dispatched again.
        ArrayList<CspEventRegistration> list = new CspEventStore(mContext).getAppRegistration();
        if (list != null)
        {
            for (CspEventRegistration obj : list) {
                externalRegisteredListeneres.put(CspEventStore.eventIdentityToString(obj.getIdentity()), obj);
            }
        }

    }
    /**
     * shutdown lets runs already queued finish but refuses new ones. Clearing instance makes the
     * next getInstance build a fresh dispatcher that reloads external registrations; internal
     * registrations are not carried over.
     */
    public void deInit()
    {
        if (executorService != null && !executorService.isShutdown())
        {
            executorService.shutdown();
        }
        instance = null;
    }

    /**
     * Every successful post schedules this, and each run drains all pending events, so a later run
     * can find nothing because an earlier run already processed them.
     */
    Runnable PostRunnable = new Runnable() {
        @Override
        public void run() {
            //forward every stored event to the listeners
            //remove the events once processed
            try {

                CspEventStore store = new CspEventStore(mContext);
                HashMap<String, CspEventPacket> pendingEvents = store.getEvents();
                if (pendingEvents == null || pendingEvents.size() == 0) {
                    Tracer.i(TAG, "No pending events");
                    return;
                }
                Set<String> keys = pendingEvents.keySet();
                CspEventPacket packet = null;
                ArrayList<String> idList = new ArrayList<>();

                for (String s : keys) {
                    packet = pendingEvents.get(s);
                    // The id is recorded before the null check, so a packet without an identity is
                    // deleted without being dispatched.
                    idList.add(s);
                    if (packet == null || packet.getIdentity() == null)
                        continue;
                    Tracer.i(TAG, "processing packet : eventid:" + packet.getIdentity().getId() + " category:" + packet.getIdentity().getCategory() +
                            " appid:" + packet.getIdentity().getEventAppid() + " data:" + packet.getData());
                    // For each packet, internal listeners are served before external ones.
                    forwardtoInternalListeners(packet);
                    forwardtoExternalListeners(packet);
                }
                // Removal happens only after every packet has been forwarded; if forwarding
                // throws, the catch below skips this line and the events stay stored for the next
                // run.
                store.removeEventsById(idList);
            } catch(Exception e)
            {
                Tracer.e(TAG, "Exception in processing events" + e.getMessage());
            }
        }
    };

    private void forwardtoExternalListeners(CspEventPacket packet){

        CspEventRegistration obj = null;
        // One telemetry session covers the whole packet. Its origin is set for each matching
        // registration, and it is reported once in the finally block, even when routerProc throws.
        CspTelemetrySessionWrap reportSession = new CspTelemetrySessionWrap();
        try {
            for (String key : externalRegisteredListeneres.keySet()) {
                obj = externalRegisteredListeneres.get(key);
                if (obj != null) {
                    // The matching rule is CspEventStore.isIdentityMatch, called with the
                    // registration's identity first and the packet's second.
                    boolean matched = new CspEventStore (mContext).isIdentityMatch(obj.getIdentity(), packet.getIdentity());
                    if (!matched) {
                        Tracer.i(TAG, "match failed");
                        continue;
                    }

                    reportSession.setOrigin(packet.getIdentity().getEventAppid(), "core",
                            "eventdispatcher",
                            "CspEventDispatcher.forwardtoExternalListeners");
                    Tracer.i(TAG, "match detected");
                    McCSPClientImpl core = McCSPClientImpl.getInstance(mContext);
                    // The registration's CspEventContext is handed to routerProc, and only a true
                    // result is pushed to the report session.
                    boolean result = core.routerProc(packet, obj.getContext());
                    if (!result) {
                        Tracer.e(TAG, "Processing failed");
                    } else {
                        reportSession.PUSH_NAMED("Dispatched Event. Id:"+packet.getIdentity().getId()+"Category:"+packet.getIdentity().getCategory());
                    }
                }
            }
        }finally {
            reportSession.report();
        }
    }

    private void forwardtoInternalListeners(CspEventPacket packet){
        CspInternalEventRegistration obj = null;

        for (String key : internalRegisteredListeneres.keySet()) {
            obj = internalRegisteredListeneres.get(key);
            if (obj != null) {
                boolean matched = new CspEventStore(mContext).isIdentityMatch(obj.getIdentity(), packet.getIdentity());
                if (!matched) {
                    Tracer.i(TAG, "match failed");
                    continue;
                }
                Tracer.i(TAG, "match detected");
                // Runs on the executor thread; an exception from a listener propagates to
                // PostRunnable and stops dispatch of the remaining packets in that run.
                obj.getListener().onNewEvent(packet, obj.getContext());
            }

        }
    }

    /*
    * Stores the event, then processes the stored events on the executor.
    */
    @Override
    public boolean post(CspEventPacket eventPacket) {

        try {
            // A false from storeEvent, or a missing or shut-down executor, returns false without
            // scheduling a run.
            boolean res = new CspEventStore(mContext).storeEvent(eventPacket);
            if (!res || executorService == null ||   executorService.isShutdown())
            {
                if (eventPacket!=null && eventPacket.getIdentity() != null) {
                    Tracer.e(TAG, "Post even failed " + "ppappid=" + eventPacket.getIdentity().getPpAppId() + " eventid=" + eventPacket.getIdentity().getId() +
                            " category=" + eventPacket.getIdentity().getCategory() + " eventappid=" + eventPacket.getIdentity().getEventAppid());
                }
                else
                {
                    Tracer.e(TAG, "Post even failed invalid packet");
                }
                return false;
            }
            Tracer.i(TAG, "Post even successfull " + "ppappid=" + eventPacket.getIdentity().getPpAppId() + " eventid=" + eventPacket.getIdentity().getId() +
                        " category=" + eventPacket.getIdentity().getCategory() + " eventappid=" + eventPacket.getIdentity().getEventAppid());
            // The task only drains the store, so this packet may be delivered by a run scheduled
            // by another post.
            executorService.execute(PostRunnable);

        }
        catch(Exception e)
        {
            Tracer.e(TAG,"Exception in Post " + e.getMessage());
            return false;
        }

        return true;
    }

    /*
    *   1. register for external
    */

    @Override
    public boolean register(CspEventRegistration objToRegister) {
        try {
            if (objToRegister == null || objToRegister.getContext() == null || objToRegister.getIdentity() == null)
            {
                Tracer.e(TAG,"Invalid input to register");
                return false;
            }

           // A null pass-through string throws here, and the catch returns false.
           if (objToRegister.getContext().getPassThruData().length() > MAX_CONTEXTDATA_SIZE)
            {
                Tracer.e(TAG,String.format("maximum context data size is %d", MAX_CONTEXTDATA_SIZE));
                return false;
            }

            // The store is written before the in-memory map, so a failed store write leaves the
            // running dispatcher unchanged.
            boolean res = new CspEventStore(mContext).registerAppToEvent(objToRegister);
            if (!res)
            {

                Tracer.e(TAG,"Failed to register for " + "ppappid=" + objToRegister.getIdentity().getPpAppId() + " eventid=" + objToRegister.getIdentity().getId() +
                        " category=" + objToRegister.getIdentity().getCategory() + " eventappid=" + objToRegister.getIdentity().getEventAppid());
                return false;
            }

            Tracer.i(TAG,"register successfull for " + "ppappid=" + objToRegister.getIdentity().getPpAppId() + " eventid=" + objToRegister.getIdentity().getId() +
                       " category=" + objToRegister.getIdentity().getCategory() + " eventappid=" + objToRegister.getIdentity().getEventAppid());
            externalRegisteredListeneres.put(CspEventStore.eventIdentityToString(objToRegister.getIdentity()),objToRegister);
            return true;
        }
        catch(Exception e)
        {
            Tracer.e(TAG,"Exception in register " + e.getMessage());
            return false;
        }
    }

    /*
     *   1. internal register for internal modules
     */

    @Override
    public boolean internalRegister(CspInternalEventRegistration objToRegister, String registrationKey) {
        CspEventStore store = new CspEventStore(mContext);

        // Unlike register, this checks CspEventStore.isEventIdentityValid and writes nothing to
        // the store; the same key replaces an earlier registration.
        if (objToRegister == null || objToRegister.getIdentity() == null || !store.isEventIdentityValid(objToRegister.getIdentity())){
            Tracer.e(TAG,"event identity invalid");
            return false;
        }
        internalRegisteredListeneres.put(registrationKey, objToRegister);
        return true;
    }

    @Override
    public boolean unregister(CspEventIdentity eventIdentity) {
        try {
            if (eventIdentity == null)
            {
                Tracer.e(TAG,"Invalid identity passed to unregister");
                return false;
            }
            String key = CspEventStore.eventIdentityToString(eventIdentity);
            // An identity that is not in the in-memory map returns false without touching the
            // store. When eventIdentityToString gives null, the memory check is skipped and only
            // the store is asked.
            if (key!=null && externalRegisteredListeneres.remove(key) == null)
            {
                Tracer.e(TAG," unregister failed for " + "ppappid=" + eventIdentity.getPpAppId() + " eventid=" + eventIdentity.getId() +
                        " category=" + eventIdentity.getCategory() + "  eventappid=" + eventIdentity.getEventAppid());
                return false;
            }

            Tracer.i(TAG," unregister successfull for " + "ppappid=" + eventIdentity.getPpAppId() + " eventid=" + eventIdentity.getId() +
                        " category=" + eventIdentity.getCategory() + "  eventappid=" + eventIdentity.getEventAppid());
            // From here on, the result depends only on removing the stored registration.
            boolean res= new CspEventStore(mContext).unregisterAppFromEvent(eventIdentity);
            return res;
        }
        catch(Exception e)
        {
            Tracer.e(TAG,"Exception in register " + e.getMessage());
            return false;
        }
    }

    @Override
    public boolean internalUnregister(String registrationKey) {
        // Returns true only when a non-empty key was present and removed.
        if (registrationKey!=null && !registrationKey.isEmpty() && internalRegisteredListeneres.remove(registrationKey) !=null) {
            return true;
        }
        return false;
    }
}

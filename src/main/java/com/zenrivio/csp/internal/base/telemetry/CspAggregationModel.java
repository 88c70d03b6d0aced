/*
 * Aggregates telemetry function calls and raw events into counters held in an in-memory LruCache.
 * Each cache key combines origin, name and a bucket id derived from the event timestamp.
 * postFunctionCall and postRawEvent create or update a CspAggregateEvent and return the running
 * total for its key. syncMemoryItemToDB writes the cache to CspTelemetryStore and empties it once
 * stored. upload flushes memory, reads every stored row back, merges rows sharing a key, clears
 * the store and posts one report per merged event. One fair ReentrantLock guards the cache, and
 * because it is reentrant, upload can hold it while calling the other locked methods.
 */
package com.zenrivio.csp.internal.base.telemetry;

import android.app.ActivityManager;
import android.content.Context;
import android.util.LruCache;

import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;
import com.zenrivio.csp.internal.base.utils.StringUtils;
import com.zenrivio.csp.internal.constants.BooleanMethodReturnType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class CspAggregationModel {

    private static final String TAG = CspAggregationModel.class.getSimpleName();
    private Context mContext;
    private LruCache<CspAggregateKey, CspAggregateEvent> eventsCache;
    /**
     * Fair lock shared by every method that touches eventsCache or the store, so waiting threads
     * get it in arrival order.
     */
    private ReentrantLock reentrantLock = new ReentrantLock(true);

    public CspAggregationModel( Context context )
    {
        this.mContext = context;
        final ActivityManager activityManager = (ActivityManager) mContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        final int memoryClass = activityManager.getMemoryClass();
        // give % of the app size for the lruCache
        final int maxMemory = (int) (( memoryClass / 32) * 1024 * 1024);
        eventsCache = new LruCache<CspAggregateKey, CspAggregateEvent>( maxMemory );
    }

    /*
     converts the list of events to the hashmap and also aggregates
    */
    private HashMap<CspAggregateKey, CspAggregateEvent> aggregateDbEvents( ArrayList<String> jsonEvents )
    {
        // Only the first row seen for a key is kept as the target object, and later rows with that
        // key are folded into it.
        HashMap<CspAggregateKey, CspAggregateEvent> convertedEvents = new HashMap<CspAggregateKey, CspAggregateEvent>();
        reentrantLock.lock();
        try {
            if (jsonEvents != null) {
                for (String jsonEvent : jsonEvents) {
                    CspAggregateEvent cspEvent = new CspAggregateEvent();
                    // Rows that fail to parse are skipped, so upload loses them when it clears the
                    // store.
                    if (cspEvent.loadFromJson2(jsonEvent) == true) {
                        // The key is rebuilt from the origin, bucket id and name stored in the
                        // row, so merging depends on how CspAggregateKey compares these fields as
                        // a HashMap key.
                        CspAggregateKey key = new CspAggregateKey();
                        key.setOrigin(cspEvent.getOrigin());
                        key.setBucketid(cspEvent.getBucketId());
                        key.setName(cspEvent.getName());
                        if (convertedEvents.containsKey(key)) {
                            CspAggregateEvent cachedevent = convertedEvents.get(key);

                            // aggregate the events and put in the model
                            Long total = cspEvent.getNumericCounter("total");
                            if (total != null) {
                                cachedevent.addToNumericCounter("total", total);
                            }

                            Long success = cspEvent.getNumericCounter("success");
                            if (success != null) {
                                cachedevent.addToNumericCounter("success", success);
                            }

                            CspAggregateEvent.Fraction timetaken = cspEvent.getAverageCounter("timetakenms");
                            if (timetaken != null) {
                                // The incoming row's Fraction is reduced to getValue() and added
                                // as one value to the kept event's average counter.
                                cachedevent.addToAverageCounter("timetakenms", timetaken.getValue());
                            }

                            CspAggregateEvent.Fraction inputsize = cspEvent.getAverageCounter("sizeinBytes");
                            if (inputsize != null) {
                                cachedevent.addToAverageCounter("sizeinBytes", inputsize.getValue());
                            }

                            String lastEventpicked = cspEvent.getLastActiveEvent();
                            // In list order, the last non-empty payload wins, and a null or empty
                            // one leaves the earlier payload in place.
                            if (lastEventpicked != null && lastEventpicked.isEmpty() == false) {
                                cachedevent.setLastActiveEvent(lastEventpicked);
                            }
                            // cachedevent was already changed in place, so putting it again only
                            // rewrites the same mapping.
                            convertedEvents.put(key, cachedevent);
                        } else {
                            // all other objects can be added to the hashmap
                            convertedEvents.put(key, cspEvent);
                        }
                    }
                }
            }
        }
        finally {
            reentrantLock.unlock();
        }
        return convertedEvents;
    }

    /**
     * Flushes the cache to the store and ignores the result of syncMemoryItemToDB.
     */
    public void deInit()
    {
        // clean up the memory model by saving the items in disk
        syncMemoryItemToDB();
    }

    /**
     * Builds a new store on each call, so the model holds no store instance between calls.
     */
    public CspTelemetryStore getCspTelemetryStore() {
        return new CspTelemetryStore(mContext);
    }

    /**
     * Does no setup and always returns true, because the cache is already built in the
     * constructor.
     */
    public boolean init() {
        Tracer.i(TAG, "Init aggregation model");
        return true;
    }
    /*
    This function aggregates the function calls received
    */
    public BooleanMethodReturnType<Long> postFunctionCall(CspTelemetryOrigin origin, CspTelemetryFunctionCall fcaggregatedevent)
    {
        BooleanMethodReturnType<Long> booleanMethodReturnType = new BooleanMethodReturnType<Long>();
        // If the origin or the event is missing, or the function name is null or empty, the object
        // comes back without a result or value being set.
        if( origin != null && fcaggregatedevent != null && fcaggregatedevent.getFunctionName() != null && fcaggregatedevent.getFunctionName().isEmpty() ==false) {
            Long totalevents = null;

            try {
                reentrantLock.lock();
                CspAggregateKey key = new CspAggregateKey();
                key.setOrigin(origin);
                key.setName(fcaggregatedevent.getFunctionName());
                // The key's bucket comes from the call's timestamp. A null or empty bucket id
                // returns from inside the try, and the finally still unlocks.
                key.setBucketid(CspAggregateEvent.computeBucketId(fcaggregatedevent.getTimestamp()));
                if (key.getBucketid() == null || key.getBucketid().isEmpty() == true) {
                    return booleanMethodReturnType;
                }
                CspAggregateEvent cspEvent = eventsCache.get(key);
                if (cspEvent == null) {
                    cspEvent = new CspAggregateEvent();
                    cspEvent.setCreationTimeStamp(DeviceUtils.getUTCTime());
                    // A new event's stored bucket id comes from its creation time, not from the
                    // call timestamp used in the key, and aggregateDbEvents later groups rows by
                    // this stored id.
                    cspEvent.setBucketId(CspAggregateEvent.computeBucketId(cspEvent.getCreationTimeStamp()));
                    cspEvent.setOrigin(key.getOrigin());
                    cspEvent.setName(key.getName());
                    cspEvent.setType(fcaggregatedevent.getType());
                }

                // now update the event
                totalevents = cspEvent.addToNumericCounter("total", 1);

                // Only successful calls feed the time and input-size averages, while a failure
                // still calls the success counter with 0.
                if (fcaggregatedevent.isSuccess() == true) {
                    cspEvent.addToNumericCounter("success", 1);
                    cspEvent.addToAverageCounter("timetakenms", fcaggregatedevent.getTimeTakenms());
                    cspEvent.addToAverageCounter("sizeinBytes", fcaggregatedevent.getInputSize());
                } else {
                    cspEvent.addToNumericCounter("success", 0);
                }

                cspEvent.setLastActiveEvent(StringUtils.mapsToJsonString(fcaggregatedevent.getData()));
                // Stores a newly created event, and like get, marks the key as most recently used
                // for eviction.
                eventsCache.put(key, cspEvent);
            }
            finally {
                reentrantLock.unlock();
            }
            booleanMethodReturnType.setResult(true);
            booleanMethodReturnType.setValue(totalevents);
        }
        return booleanMethodReturnType;
    }

    public BooleanMethodReturnType<Long> postRawEvent(CspTelemetryOrigin origin, CspTelemetryRawEvent rawevent)
    {

        BooleanMethodReturnType<Long> booleanMethodReturnType = new BooleanMethodReturnType<Long>();
        // Same guard as postFunctionCall, applied to the raw event's name.
        if( origin != null && rawevent != null && rawevent.getName() != null && rawevent.getName().isEmpty() ==false) {
            Long totalevents = null;
            try {
                reentrantLock.lock();
                CspAggregateKey key = new CspAggregateKey();
                key.setOrigin(origin);
                key.setName(rawevent.getName());
                key.setBucketid(CspAggregateEvent.computeBucketId(rawevent.getTimestamp()));
                if (key.getBucketid() == null || key.getBucketid().isEmpty() == true) {
                    return booleanMethodReturnType;
                }
                CspAggregateEvent cspEvent = eventsCache.get(key);
                if (cspEvent == null) {
                    cspEvent = new CspAggregateEvent();
                    cspEvent.setCreationTimeStamp(DeviceUtils.getUTCTime());
                    cspEvent.setBucketId(CspAggregateEvent.computeBucketId(cspEvent.getCreationTimeStamp()));
                    cspEvent.setOrigin(key.getOrigin());
                    cspEvent.setName(key.getName());
                    cspEvent.setType(rawevent.getType());
                }

                // now update the event
                totalevents = cspEvent.addToNumericCounter("total", 1);

                // check for successful events
                if( rawevent.getType() != null && rawevent.getType().equalsIgnoreCase("binary")) {
                    // if the key is success then event is success
                    String eventsuccess = StringUtils.mapContains(rawevent.getData(), "is_success");
                    if (eventsuccess != null && "1".equals(eventsuccess)) {
                        cspEvent.addToNumericCounter("success", 1);
                    } else {
                        cspEvent.addToNumericCounter("success", 0);
                    }
                }

                // Timed event type
                if( rawevent.getType() != null && rawevent.getType().equalsIgnoreCase("timed")) {
                    // For type "timed", time_taken must parse as a long. A non-numeric value makes
                    // Long.valueOf throw NumberFormatException out of the method after the finally
                    // releases the lock.
                    String timetaken = StringUtils.mapContains(rawevent.getData(), "time_taken");
                    if( timetaken != null && timetaken.isEmpty() ==false) {
                        cspEvent.addToAverageCounter("timetakenms", Long.valueOf(timetaken));
                    }
                }

                // Events of any other type update only the total and the last-active payload.
                cspEvent.setLastActiveEvent(StringUtils.mapsToJsonString(rawevent.getData()));
                eventsCache.put(key, cspEvent);
            }
            finally {
                reentrantLock.unlock();
            }
            booleanMethodReturnType.setResult(true);
            booleanMethodReturnType.setValue(totalevents);
        }
        return booleanMethodReturnType;
    }

    public boolean syncMemoryItemToDB()
    {
        // copying of items in memory model to db is done in synchronously
        try {
            reentrantLock.lock();
            // An empty cache writes nothing and returns true.
            if (eventsCache.size() == 0) {
                return true;
            }
            // snapshot returns a copy of the entries, so serialising does not walk the live cache.
            // The keys are dropped, and each event becomes one JSON string row.
            Map<CspAggregateKey, CspAggregateEvent> eventmap = eventsCache.snapshot();
            ArrayList<String> aggregatedEvents = new ArrayList<String>();
            Iterator eventIterator = eventmap.values().iterator();
            while (eventIterator.hasNext()) {
                CspAggregateEvent event = (CspAggregateEvent) eventIterator.next();
                aggregatedEvents.add(event.toJSON2().toString());
            }
            boolean savedSuccess = new CspTelemetryStore(mContext).store(aggregatedEvents);
            // The cache is emptied only when the store accepts the rows. If it does not, the
            // events stay cached and are included in the next sync, while this method still
            // returns true.
            if (savedSuccess)
            {
                eventsCache.evictAll();
            }
        }
        finally {
            reentrantLock.unlock();
        }

        return true;
    }

    public boolean upload()
    {
        Tracer.i(TAG, "upload telemetry store to instru event");
         // copy the db events to the memory model
        try {
            reentrantLock.lock();
            // Flushing first puts the live counters into the store so the read below sees them,
            // and this re-locks the already held reentrant lock.
            syncMemoryItemToDB();
            CspTelemetryStore telemetryStore = getCspTelemetryStore();
            ArrayList<String> dbevents = telemetryStore.get();
            // Rows written by successive syncs for the same key collapse into one event; for
            // example, two syncs of one bucket with totals 4 and 2 upload once with 6.
            HashMap<CspAggregateKey, CspAggregateEvent> aggregateddbEvents = aggregateDbEvents(dbevents);
            Tracer.i(TAG, "clearing telemetry store as they r copied to memory events map");
            // The store is cleared before any report is posted, so the rows are gone whatever
            // postAggregatedEvent does with them.
            telemetryStore.clear();
            if( aggregateddbEvents!= null && aggregateddbEvents.isEmpty()==false) {
                Iterator dbEventIterator = aggregateddbEvents.values().iterator();
                while (dbEventIterator.hasNext()) {
                    CspAggregateEvent dbEvent = (CspAggregateEvent) dbEventIterator.next();
                    new CspTelemetryReport(mContext).postAggregatedEvent(dbEvent);
                }
                // Returns true only when at least one merged event was posted, and an empty store
                // gives false.
                return true;
            }
            else{
                Tracer.i(TAG, "No telemetry events to upload");
            }
        }
        finally{
            reentrantLock.unlock();
        }
        return false;
    }
}

/*
 * Queues analytics events, persists them in KeyValueStorage, groups them into PendingRequest
 * batches and schedules PostBatchTask posts on a single-threaded scheduler. addEvent and
 * updateConsent stamp events with marketing, app data and consent, then persist and request a
 * flush. PostBatchTask calls back through nextRequest, onRequestDelivered and onPostFinished,
 * which drive the retry delay and the next post. Most methods synchronize on the queue, so caller
 * threads and scheduler callbacks share state under one lock. No post is scheduled until setServer
 * supplies a URL.
 */
package com.telteno.upstream;

import android.util.Log;

import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UpstreamQueue implements UpstreamBroadcastReceiver.NetworkStatusObserver, PostBatchTask.Callbacks {
    /**
     * Unit for retryDelay and for the remaining-delay check on connectivity changes.
     */
    private static final TimeUnit POST_DELAY_UNIT = TimeUnit.SECONDS;
    private final String brandKey;
    private final KeyValueStorage storage;
    private final UpstreamBroadcastReceiver networkMonitor;
    /**
     * Holds events not yet placed in a request; invalid events stay here until a later pass
     * accepts them.
     */
    private final LinkedList<UpstreamEvent> pendingEvents;
    private final ScheduledExecutorService scheduler;
    private final RequestQueue requestQueue;
    /**
     * Last marketing object seen; it is saved under "persistentMarketingInfo" and copied into
     * later events that have none.
     */
    private JSONObject marketingInfo;
    private JSONObject appData;
    private URL serverUrl;
    private HashMap<String, String> headers;
    private SSLSocketFactory socketFactory;
    private JSONObject consentData;
    /**
     * Request being filled; its events are saved under "pendingEvents", not "pendingRequests".
     */
    private PendingRequest currentRequest;
    private long retryDelay;
    private int failureCount;
    /**
     * With the default of 1, the idle-timer branch of scheduleBatch never runs, because at least
     * one event is required to get there.
     */
    private int minBatchSize;
    /**
     * Seconds before a below-threshold batch is posted anyway; 0 disables the idle timer.
     */
    private long idleFlushDelay;
    private boolean productImprovementEnabled;
    /**
     * Non-null while a post is scheduled or running, which blocks further scheduling.
     */
    private ScheduledFuture<Object> batchPost;
    private ScheduledFuture<?> idleFlush;
    private Runnable idleFlushTask;

    public UpstreamQueue(KeyValueStorage storage, String brandKey, UpstreamBroadcastReceiver networkMonitor) {
        this.requestQueue = new RequestQueue();
        this.currentRequest = new PendingRequest((UpstreamEvent)null);
        this.pendingEvents = new LinkedList();
        this.scheduler = Executors.newSingleThreadScheduledExecutor();
        this.marketingInfo = null;
        this.appData = null;
        this.serverUrl = null;
        this.headers = null;
        this.socketFactory = null;
        this.consentData = new JSONObject();
        this.retryDelay = 0L;
        this.failureCount = 0;
        this.minBatchSize = 1;
        this.idleFlushDelay = 300L;
        this.productImprovementEnabled = true;
        this.batchPost = null;
        this.idleFlush = null;
        // Fires after idleFlushDelay and forces a post regardless of minBatchSize.
        this.idleFlushTask = new Runnable() {
            public final void run() {
                UpstreamQueue.this.scheduleBatch(true);
            }
        };
        this.storage = storage;
        this.brandKey = brandKey;
        this.networkMonitor = networkMonitor;
        networkMonitor.observeNetworkStatus(this);
        this.loadState();
    }

    /**
     * Restores saved events, marketing info and requests, then redistributes the restored events
     * into requests.
     */
    private synchronized void loadState() {
        // The "[]" fallback yields an empty list on first run.
        this.loadEvents(this.storage.get("pendingEvents", "[]"), this.pendingEvents);

        try {
            String marketingJson = this.storage.get("persistentMarketingInfo", "");
            if(!marketingJson.isEmpty()) {
                this.marketingInfo = new JSONObject(marketingJson);
            }
        } catch (JSONException e) {
            Logger.error("Upstream.UpstreamQueue", e.toString());
        }

        this.requestQueue.load(this.storage.get("pendingRequests", ""));
        this.moveEventsToRequests();
    }

    public final synchronized void addEvent(JSONObject eventData) {
        try {
            // A force_send flag inside the event's own consent lets it through even when product
            // improvement is off; otherwise such events are dropped silently.
            boolean forceSend = eventData.has("consent") && eventData.getJSONObject("consent").optBoolean("force_send", false);
            if(this.productImprovementEnabled || forceSend) {
                // An event carrying marketing replaces the stored copy; events without it inherit
                // the stored one.
                if(eventData.has("marketing")) {
                    this.marketingInfo = eventData.getJSONObject("marketing");
                    this.storage.put("persistentMarketingInfo", this.marketingInfo.toString());
                } else if(this.marketingInfo != null) {
                    eventData.put("marketing", this.marketingInfo);
                }

                if(this.appData != null) {
                    eventData.put("app_data", this.appData);
                }

                UpstreamEvent event = new UpstreamEvent(eventData, this.consentData);
                Logger.debug("Upstream.UpstreamQueue", "add event: " + event.toString());
                this.pendingEvents.add(event);
                // persist(true) moves events into requests before saving, so the new event may
                // join the current request at once.
                this.persist(true);
                // Uses hasEnoughEvents=false, so a batch smaller than minBatchSize waits for the
                // idle timer.
                this.flushSoon();
            }
        } catch (JSONException e) {
            Logger.error("Upstream.UpstreamQueue", e.toString());
            Logger.error("Upstream.UpstreamQueue", Log.getStackTraceString(e));
        }

    }

    public final synchronized void updateConsent(JSONObject consentData) {
        this.consentData = consentData;
        if(consentData.has("consent")) {
            try {
                // product_improvement defaults to true when missing; without a "consent" key, the
                // previous flag is kept.
                this.productImprovementEnabled = consentData.getJSONObject("consent").optBoolean("product_improvement", true);
            } catch (JSONException e) {
                Logger.error("Upstream.UpstreamQueue", e.toString());
                Logger.error("Upstream.UpstreamQueue", Log.getStackTraceString(e));
            }
        }

        // Only unassigned events are revisited; events already in requests keep their earlier
        // consent.
        Iterator<UpstreamEvent> event = this.pendingEvents.iterator();

        // Drop events the new consent no longer allows to be sent, update the rest
        while(event.hasNext()) {
            UpstreamEvent eventWrapper = event.next();
            boolean hasConsentOverride = eventWrapper.getConsent() != null;
            // An event with its own consent=false is dropped; an event with no own value is
            // dropped when product improvement is off.
            if((hasConsentOverride && !eventWrapper.getConsent()) || (!hasConsentOverride && !this.productImprovementEnabled)) {
                event.remove();
                continue;
            }

            eventWrapper.mergeInto(consentData);
        }

        this.persist(true);
        this.flushSoon();
    }

    public final synchronized void setAppData(JSONObject appData) {
        this.appData = appData;
    }

    public final synchronized void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
        this.scheduleBatch(true);
    }

    @Override
    public final synchronized PendingRequest nextRequest() {
        if(this.requestQueue.size() == 0) {
            if(this.currentRequest.getEventCount() == 0) {
                return null;
            }

            this.requestQueue.add(this.currentRequest);
            this.currentRequest = new PendingRequest((UpstreamEvent)null);
        }

        return this.requestQueue.peek();
    }

    @Override
    public final boolean isNetworkConnected() {
        return this.networkMonitor.isNetworkConnected();
    }

    @Override
    public final synchronized void onNetworkStatusChanged(boolean newConnection, String type, String extra) {
        if(newConnection) {
            // A post waiting more than 10 seconds, such as after a 250s backoff, is cancelled
            // without interrupt. Reporting SUCCESS then resets the backoff and reschedules with
            // zero delay, which turns the following scheduleBatch into a no-op.
            if(this.batchPost != null && !this.batchPost.isDone() && this.batchPost.getDelay(POST_DELAY_UNIT) > 10L) {
                Logger.debug("Upstream.UpstreamQueue", "connectivity change, rescheduling next post");
                this.batchPost.cancel(false);
                this.onPostFinished(PostBatchTask.Callbacks.Result.SUCCESS);
            }

            this.scheduleBatch(true);
        }
    }

    @Override
    public final synchronized void onPostFinished(PostBatchTask.Callbacks.Result result) {
        // Clearing this first lets scheduleBatch schedule again.
        this.batchPost = null;
        // NO_EVENTS leaves the counters alone and schedules nothing.
        if(result == PostBatchTask.Callbacks.Result.NO_EVENTS) {
            return;
        }

        if(result == PostBatchTask.Callbacks.Result.SUCCESS) {
            this.failureCount = 0;
            this.retryDelay = 0L;
        } else {
            ++this.failureCount;
            // Quadratic backoff in seconds, capped at one hour
            this.retryDelay = Math.min((long)(Math.pow((double)this.failureCount, 2.0D) * 10.0D), 3600L);
        }

        this.scheduleBatch(true);
    }

    /**
     * Moves valid events in order into the current request. When add refuses an event, the full
     * request is queued and a new request is started from that event.
     */
    private synchronized void moveEventsToRequests() {
        Iterator<UpstreamEvent> event = this.pendingEvents.iterator();

        while(event.hasNext()) {
            UpstreamEvent next = event.next();
            if(next.isValid()) {
                if(!this.currentRequest.add(next)) {
                    this.requestQueue.add(this.currentRequest);
                    this.currentRequest = new PendingRequest(next);
                }

                event.remove();
            }
        }

    }

    public final synchronized void setServer(URL url, SSLSocketFactory socketFactory) {
        this.serverUrl = url;
        this.socketFactory = socketFactory;
        this.scheduleBatch(true);
    }

    /**
     * Clears the output first; on malformed JSON it logs and keeps only the events parsed before
     * the error.
     */
    private synchronized void loadEvents(String serialized, LinkedList<UpstreamEvent> out) {
        out.clear();

        try {
            JSONArray array = new JSONArray(serialized);

            for(int i = 0; i < array.length(); ++i) {
                out.add(new UpstreamEvent(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            Logger.error("Upstream.UpstreamQueue", e.toString());
        }

    }

    /**
     * Acts only with a server URL, no post in flight and at least one outstanding event. For
     * example, with minBatchSize 5, three events and false, it starts a 300s idle timer; a later
     * call with true cancels the timer and posts.
     */
    public final synchronized void scheduleBatch(boolean hasEnoughEvents) {
        int outstandingEvents = this.requestQueue.eventCount() + this.currentRequest.getEventCount();
        if(this.serverUrl != null && this.batchPost == null && outstandingEvents != 0) {
            if(!hasEnoughEvents && outstandingEvents < this.minBatchSize) {
                if(this.idleFlush == null && this.idleFlushDelay > 0L) {
                    // Only one idle timer runs at a time.
                    this.idleFlush = this.scheduler.schedule(this.idleFlushTask, this.idleFlushDelay, TimeUnit.SECONDS);
                }
            } else {
                if(this.idleFlush != null) {
                    this.idleFlush.cancel(false);
                    this.idleFlush = null;
                }

                PostBatchTask postBatch = new PostBatchTask(this, this.serverUrl, this.brandKey, this.socketFactory, this.headers);
                Logger.debug("Upstream.UpstreamQueue", String.format(Locale.US, "schedule posting batch, delay: " + this.retryDelay));
                this.batchPost = this.scheduler.schedule(postBatch, this.retryDelay, POST_DELAY_UNIT);
            }
        }
    }

    /**
     * Joins the raw events of both lists into one JSON array, skipping a null list.
     */
    private synchronized String serializeEvents(LinkedList<UpstreamEvent> events, LinkedList<UpstreamEvent> secondaryEvents) {
        JSONArray arr = new JSONArray();
        if(events != null) {
            Iterator<UpstreamEvent> done = events.iterator();

            while(done.hasNext()) {
                UpstreamEvent event = done.next();
                arr.put(event.getEvent());
            }
        }

        if(secondaryEvents != null) {
            Iterator<UpstreamEvent> done1 = secondaryEvents.iterator();

            while(done1.hasNext()) {
                UpstreamEvent event1 = done1.next();
                arr.put(event1.getEvent());
            }
        }

        return arr.toString();
    }

    @Override
    public final synchronized void onRequestDelivered(PendingRequest done) {
        // Saves without moving pending events and resets the failure count; retryDelay is reset
        // later by onPostFinished.
        Logger.debug("Upstream.UpstreamQueue", String.format(Locale.US, "Removing request with " + done.getEventCount() + " events from the queue"));
        this.requestQueue.remove(done);
        this.persist(false);
        this.failureCount = 0;
    }

    @Override
    public final void clearServer() {
        this.serverUrl = null;
        this.headers = null;
    }

    private synchronized void flushSoon() {
        this.scheduleBatch(false);
    }

    private synchronized void persist(boolean shouldPersistCurrentRequest) {
        if(shouldPersistCurrentRequest) {
            this.moveEventsToRequests();
        }

        // Unassigned events and the current request are stored together, so loadState restores
        // both into pendingEvents and redistributes them.
        this.storage.put("pendingEvents", this.serializeEvents(this.pendingEvents, this.currentRequest.getEvents()));
        // Queued requests are rewritten only when the RequestQueue reports changes.
        if(this.requestQueue.hasChanges()) {
            this.storage.put("pendingRequests", this.requestQueue.serialize());
        }

    }
}

/*
 * Turns event notifications, each a type name plus a raw payload string, into typed Event objects
 * and hands them to one registered OnSDKEvents listener. onEventReceived queues each notification
 * on a cached thread pool. Each task resolves the name to an EventType, parses the payload, logs a
 * reflective dump, and dispatches by the event's concrete class. Unknown type names are logged and
 * dropped. A parse failure yields a null event that matches no branch, and with no listener set,
 * events are discarded. Tasks may run concurrently, so events can reach the listener in a
 * different order than they arrived.
 */
package com.dramelin.sdk.jsBridge;

import com.google.gson.Gson;
import com.dramelin.sdk.DramelinSDKLogger;
import com.dramelin.sdk.events.Event;
import com.dramelin.sdk.events.EventType;
import com.dramelin.sdk.events.ExpertsAvailabilityChangedEvent;
import com.dramelin.sdk.events.FabioClickedEvent;
import com.dramelin.sdk.events.ImagePreviewEvent;
import com.dramelin.sdk.events.LoggedInEvent;
import com.dramelin.sdk.events.LoggedOutEvent;
import com.dramelin.sdk.events.LoginFailedEvent;
import com.dramelin.sdk.events.MessageReceivedEvent;
import com.dramelin.sdk.events.MessageSentEvent;
import com.dramelin.sdk.events.OnSDKEvents;
import com.dramelin.sdk.events.SendMessageFailedEvent;
import com.dramelin.sdk.events.SessionChangedEvent;
import com.dramelin.sdk.events.TimeLineItemSkippedEvent;
import com.dramelin.sdk.events.TokenIsAboutToExpireEvent;
import com.dramelin.sdk.utils.JsonUtilities;
import com.dramelin.sdk.utils.ReflectionAnalyzer;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventsCallbackInvoker {
    private static final String LOG_TAG = "EventsCallbackInvoker";
    private final Gson mGson;
    private final ExecutorService executorService = Executors.newCachedThreadPool();
    /**
     * At most one listener: each set replaces the previous one, and setting null stops dispatch.
     */
    private OnSDKEvents mSdkEventsListener;

    public EventsCallbackInvoker(Gson gson) {
        mGson = gson;
    }

    /**
     * Runs on a pool thread. EventType.valueOf needs the exact constant name, so any other string
     * throws IllegalArgumentException, which is logged with the type, and the event is dropped. A
     * null type makes valueOf throw NullPointerException instead, which this catch does not cover.
     */
    private void processEvent(String type, String result) {
        try {
            EventType eventType = EventType.valueOf(type);
            Event event = parseEvent(eventType, result);

            // The dump is built and logged at verbose level for every resolved type, whatever
            // parseEvent returned, before dispatch.
            ReflectionAnalyzer reflectionAnalyzer = new ReflectionAnalyzer();
            String str = reflectionAnalyzer.toString(event);
            DramelinSDKLogger.v(LOG_TAG, String.format("Finished parsing result = %s", str));

            invokeEventCallback(event);
        } catch (IllegalArgumentException e) {
            DramelinSDKLogger.e(LOG_TAG, String.format("Exception in parsing type = %s", type), e);
        }
    }

    /**
     * Wraps processEvent in a Runnable for the executor, capturing the type and payload as given.
     */
    private Runnable executeTask(String type, String result) {
        return () -> processEvent(type, result);
    }

    private void invokeEventCallback(Event event) {
        // Reads the field once into a local, so the null check and the call below use the same
        // listener even if setSDKEventsListener swaps it in between.
        OnSDKEvents mSdkEventsListener = this.mSdkEventsListener;
        if (mSdkEventsListener == null) {
            return;
        }

        // One branch per OnSDKEvents method; an Event class without a branch here is parsed but
        // never delivered. instanceof is false for null, so a failed parse falls through every
        // branch.
        if (event instanceof LoggedInEvent) {
            mSdkEventsListener.onLoggedIn((LoggedInEvent) event);
        } else if (event instanceof LoggedOutEvent) {
            mSdkEventsListener.onLoggedOut((LoggedOutEvent) event);
        } else if (event instanceof LoginFailedEvent) {
            mSdkEventsListener.onLoginFailed((LoginFailedEvent) event);
        } else if (event instanceof MessageReceivedEvent) {
            mSdkEventsListener.onMessageReceived((MessageReceivedEvent) event);
        } else if (event instanceof MessageSentEvent) {
            mSdkEventsListener.onMessageSent((MessageSentEvent) event);
        } else if (event instanceof SendMessageFailedEvent) {
            mSdkEventsListener.onSendMessageFailed((SendMessageFailedEvent) event);
        } else if (event instanceof SessionChangedEvent) {
            mSdkEventsListener.onSessionChanged((SessionChangedEvent) event);
        } else if (event instanceof TimeLineItemSkippedEvent) {
            mSdkEventsListener.onTimeLineItemSkipped((TimeLineItemSkippedEvent) event);
        } else if (event instanceof TokenIsAboutToExpireEvent) {
            mSdkEventsListener.onTokenIsAboutToExpire((TokenIsAboutToExpireEvent) event);
        } else if (event instanceof ImagePreviewEvent) {
            mSdkEventsListener.onImagePreview((ImagePreviewEvent) event);
        } else if (event instanceof FabioClickedEvent) {
            mSdkEventsListener.onFabioClicked((FabioClickedEvent) event);
        } else if (event instanceof ExpertsAvailabilityChangedEvent) {
            mSdkEventsListener.onExpertsAvailabilityChanged((ExpertsAvailabilityChangedEvent) event);
        }
    }

    /**
     * Turns a null or "undefined" payload into "{}" first, then picks how to build the event by
     * type. TIMELINE_ITEM_SKIPPED keeps the raw string, LOGIN_FAILED becomes a HashMap copy of the
     * JSON object, and every other type is bound by Gson to the class EventType supplies. Any
     * exception is logged with the payload and turns into null.
     */
    private Event parseEvent(EventType eventType, String result) {
        Event parsedObject = null;
        String safeResult = result;
        try {
            DramelinSDKLogger.v(LOG_TAG, "Start Parsing thread =" + Thread.currentThread().getName());

            // Example: an "undefined" payload becomes "{}". A Gson-bound type then yields an
            // instance with all fields null, LOGIN_FAILED gets an empty map, and
            // TIMELINE_ITEM_SKIPPED gets the literal "{}" as its content id.
            if (safeResult == null || safeResult.equals("undefined")) {
                safeResult = "{}";
            }
            // This type skips JSON parsing: the payload string itself becomes the content id.
            if (eventType.equals(EventType.TIMELINE_ITEM_SKIPPED)) {
                parsedObject = new TimeLineItemSkippedEvent(safeResult);
            } else if (eventType.equals(EventType.LOGIN_FAILED)) {
                parsedObject = new LoginFailedEvent(new HashMap<>(JsonUtilities
                        .jsonToMap(safeResult)));
            } else {
                // Gson ignores keys with no matching field and leaves absent fields null;
                // malformed JSON throws and is caught below.
                parsedObject = mGson.fromJson(safeResult, eventType.getEventClass());
            }
        } catch (Exception e) {
            // Logs only the type and the normalized payload; the exception itself is not passed to
            // the logger.
            DramelinSDKLogger.e(LOG_TAG, String.format("Failed parsing data for event type = %s with data = %s", eventType, safeResult));
            parsedObject = null;
        }
        return parsedObject;
    }

    /**
     * Only queues the work and returns at once, so the caller never waits on parsing or on
     * listener code.
     */
    void onEventReceived(String type, String result) {
        executorService.execute(executeTask(type, result));
    }

    /**
     * May be called at any time; each queued task uses whichever listener is set when it reaches
     * dispatch.
     */
    public void setSDKEventsListener(OnSDKEvents sdkEventsListener) {
        mSdkEventsListener = sdkEventsListener;
    }
}

package com.telteno.ucf.services.accessibility;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.telteno.ms.accessibility.FsAccessibilityService;
import com.telteno.ucf.interfaces.AccessibilityChannelRegistry;
import com.telteno.ucf.interfaces.accessibility.AccessibilityEventContext;
import com.telteno.ucf.interfaces.accessibility.AccessibilityEventListener;
import com.telteno.ucf.pedestal.interfaces.events.Event;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

/**
 * Higher level concrete implementation of accessibility service checker and event notifier for FsAccessibilityService class.
 */
public final class AccessibilityMonitor implements FsAccessibilityService.Callback, AccessibilityChannelRegistry
{
    private final Context context;
    private final PublishSubject<Event<AccessibilityEventContext, ?>>      eventSubject;

    private final MutableLiveData<Boolean>                                  enabledState;

    private final ArrayList<AccessibilityEventListener> listeners;

    /** The configuration that the listeners asked the service to run with; null until one asks. */
    @Nullable
    private volatile AccessibilityServiceInfo serviceConfig;


    public AccessibilityMonitor(final Context context,
                                final PublishSubject<Event<AccessibilityEventContext, ?>> eventSubject,
                                       final MutableLiveData<Boolean> enabledState)
    {
        this.context = context;
        this.eventSubject = eventSubject;
        this.enabledState = enabledState;

        // The list must exist before registering, since a callback may arrive as soon as this
        // instance is set.
        listeners = new ArrayList<>();

        // Register this instance as callback for the FsAccessibilityService
        FsAccessibilityService.setCallback(this);

        // Retrieve current state
        enabledState.postValue(AccessibilityStatus.isServiceEnabled(context));
    }

    /**
     * Duplicates are kept, and a listener added twice is notified twice.
     */
    public final void addListener(final AccessibilityEventListener listener)
    {
        synchronized (AccessibilityMonitor.this)
        {
            listeners.add(listener);

            // Posts the current state again so a new observer sees a fresh value.
            enabledState.postValue(AccessibilityStatus.isServiceEnabled(context));
        }
    }

    public final boolean isAccessibilityEnabled()
    {
        return AccessibilityStatus.isServiceEnabled(context);
    }

    @Override
    public final void onAccessibilityEnabled()
    {
        // The state is re-read rather than assumed, so enabled and disabled both post the real
        // status.
        enabledState.postValue(AccessibilityStatus.isServiceEnabled(context));
    }

    @Override
    public final void onAccessibilityDisabled()
    {
        enabledState.postValue(AccessibilityStatus.isServiceEnabled(context));
    }

    @Override
    public final void onEvent(@Nullable final AccessibilityEvent event)
    {
        // The lock is held while listeners run. A listener must not add or remove listeners from
        // its callback, because the list is being iterated.
        synchronized (AccessibilityMonitor.this)
        {
            // One context per event, shared by every listener for that event. A null event is
            // passed through unchanged.
            final AccessibilityEventContext eventContext = new AccessibilityEventContext(event);

            for (final AccessibilityEventListener listener : listeners)
                listener.onAccessibilityEventReceived(event, eventContext);
        }
    }

    /**
     * Unregister specific listener.
     *
     * @param listener Interface is removed from list of monitors.
     */
    public final void removeListener(final AccessibilityEventListener listener)
    {
        synchronized (AccessibilityMonitor.this)
        {
            // Removes only the first occurrence of a listener added more than once.
            listeners.remove(listener);
        }
    }

    // AccessibilityChannelRegistry: the listeners' side of the same list and the service's configuration.

    @Override
    public final void register(final AccessibilityEventListener listener)
    {
        addListener(listener);
    }

    @Override
    public final void unregister(final AccessibilityEventListener listener)
    {
        removeListener(listener);
    }

    /**
     * Keeps the configuration (watched packages, event types) that the running service is to apply
     * with AccessibilityService.setServiceInfo; the latest one wins.
     */
    @Override
    public final void updateServiceConfig(final AccessibilityServiceInfo config)
    {
        serviceConfig = config;
    }

    /** The configuration last passed to {@link #updateServiceConfig}, or null when none was. */
    @Nullable
    public final AccessibilityServiceInfo getServiceConfig()
    {
        return serviceConfig;
    }
}

/*
 * Relays LiveData updates to ServiceActivityView through one of two static methods, chosen by a
 * selector fixed at construction.
 */
package com.telteno.ucf.chrome.d;

import androidx.lifecycle.Observer;

import com.telteno.ucf.interfaces.status.ActivationEvent;

import java.util.Date;

public final class ServiceObserver implements Observer {
    public final int selector;
    public final ServiceActivityView service;

    public ServiceObserver(ServiceActivityView service, int selector) {
        this.selector = selector;
        this.service = service;
    }

    @Override
    public final void onChanged(Object o) {
        // Selector 0 expects a Date and calls updateLastActiveDate; any other selector expects an
        // ActivationEvent. A value of the wrong type throws ClassCastException.
        switch (selector) {
            case 0:
                ServiceActivityView.updateLastActiveDate(this.service,
                        (Date) o);
                break;
            default:
                ServiceActivityView.onActivationEvent(this.service,
                        (ActivationEvent) o);
                break;
        }
    }
}

/*
 * Adapts LiveData updates to AlertCategoryView: the selector, fixed at construction, decides which
 * of two static AlertCategoryView handlers receives the stored view and the new value.
 */
package com.telteno.ucf.chrome.d;

import androidx.lifecycle.Observer;

import com.telteno.ucf.pedestal.interfaces.result.ResultState;

public final class AlertObserver implements Observer {
    public final int selector;
    public final AlertCategoryView target;

    public AlertObserver(AlertCategoryView category,
                                                 int selector) {
        this.selector = selector;
        this.target = category;
    }

    @Override
    public final void onChanged(Object o) {
        // Selector 0 goes to observeDisableRequested and every other value goes to
        // observeScreenState; both cast the value to ResultState.
        switch (this.selector) {
            case 0:
                AlertCategoryView.observeDisableRequested(this.target,
                        (ResultState) o);
                break;
            default:
                AlertCategoryView.observeScreenState(this.target,
                        (ResultState) o);
                break;
        }
    }
}

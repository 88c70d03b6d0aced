/*
 * Forwards each observed LiveData value, cast to ResultState, together with the stored
 * AdminStateView to one of two static AdminStateView methods.
 */
package com.telteno.ucf.chrome.d;

import androidx.lifecycle.Observer;

import com.telteno.ucf.pedestal.interfaces.result.ResultState;

public final class DestroyObserver implements Observer {
    public final int selector;
    public final AdminStateView destroy;

    public DestroyObserver(AdminStateView adminStateView, int selector) {
        this.selector = selector;
        this.destroy = adminStateView;
    }

    @Override
    public final void onChanged(Object o) {
        // Selector 0 calls observeAdminStateAndSet and any other value calls
        // observeAdminStateOnceAndSet; a value of another type fails here with ClassCastException.
        switch (this.selector) {
            case 0:
                AdminStateView.observeAdminStateAndSet(this.destroy,
                        (ResultState) o);
                break;
            default:
                AdminStateView.observeAdminStateOnceAndSet(this.destroy,
                        (ResultState) o);
                break;
        }
    }
}

/*
 * Routes each observed value, cast to ResultState, to one of three static InteractiveWindowView
 * binders chosen by a selector set at construction.
 */
package com.telteno.ucf.chrome.d;

import androidx.lifecycle.Observer;

import com.telteno.ucf.pedestal.interfaces.result.ResultState;

public final class WindowInteractiveObserver implements Observer {
    public final int selector;
    public final InteractiveWindowView interactive;


    public WindowInteractiveObserver(InteractiveWindowView interactive, int selector) {
        this.selector = selector;
        this.interactive = interactive;
    }

    @Override
    public final void onChanged(Object o) {
        // Selector 0 calls bindVisible and 1 calls bindPassword. Any other value, such as 2 or -1,
        // calls bindAccessibility, so an unexpected selector is not rejected.
        switch (selector) {
            case 0:
                InteractiveWindowView.bindVisible(this.interactive,
                        (ResultState) o);
                break;
            case 1:
                InteractiveWindowView.bindPassword(this.interactive,
                        (ResultState) o);
                break;
            default:
                InteractiveWindowView.bindAccessibility(this.interactive,
                        (ResultState) o);
                break;
        }
    }
}

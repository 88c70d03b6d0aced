/*
 * Forwards each observed ResultState, with the stored SplitScreenView, to bindWindowState or
 * bindLockState according to the selector.
 */
package com.telteno.ucf.chrome.d;

import androidx.lifecycle.Observer;

import com.telteno.ucf.pedestal.interfaces.result.ResultState;

public final class SplitScreenObserver implements Observer {
    public final int selector;
    public final SplitScreenView use;

    public SplitScreenObserver(SplitScreenView splitScreenView, int selector) {
        this.selector = selector;
        this.use = splitScreenView;
    }

    @Override
    public final void onChanged(Object o) {
        // Only selector 0 reaches bindWindowState; every other integer, negatives included,
        // reaches bindLockState.
        switch (selector) {
            case 0:
                SplitScreenView.bindWindowState(this.use,
                        (ResultState) o);
                break;
            default:
                SplitScreenView.bindLockState(this.use,
                        (ResultState) o);
                break;
        }
    }
}

package com.zenrivio.verizon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * A spinner that tells when its drop-down opens and closes: it opens on a click, and closes when
 * the window gets the focus back (the drop-down was dismissed).
 */
public class VZWSpiner extends Spinner {

    /** Told when the drop-down of the spinner opens or closes. */
    public interface SpinnerEventsListener {
        void onSpinnerOpened(Spinner spinner);

        void onSpinnerClosed(Spinner spinner);
    }

    private SpinnerEventsListener listener;
    private boolean opened;

    public VZWSpiner(Context context) {
        super(context);
    }

    public VZWSpiner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VZWSpiner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSpinnerEventsListener(SpinnerEventsListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        opened = true;
        if (listener != null) {
            listener.onSpinnerOpened(this);
        }
        return super.performClick();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (opened && hasWindowFocus) {
            opened = false;
            if (listener != null) {
                listener.onSpinnerClosed(this);
            }
        }
    }
}

package com.zenrivio.vsmandroid.base;

import android.os.Bundle;

/**
 * Base of the security scan's screens that keep their state across a configuration change: the
 * subclass hands its state over in createSavedInstance and gets it back from
 * loadConfigurationChangeState when the screen is created again.
 */
public class BaseActivity extends com.zenrivio.app.BaseActivity {

    /** The state a screen keeps across a configuration change. */
    public static class SavedState {
    }

    /** The state kept by the previous instance of the screen, or null. */
    protected SavedState loadConfigurationChangeState() {
        Object state = getLastCustomNonConfigurationInstance();
        return state instanceof SavedState ? (SavedState) state : null;
    }

    /** The state to keep across a configuration change; none by default. */
    protected SavedState createSavedInstance() {
        return null;
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        super.onRetainCustomNonConfigurationInstance();
        return createSavedInstance();
    }

    /**
     * Whether the screen should build its content: not when it is already closing. A screen
     * created again takes back its kept state first.
     */
    protected boolean canCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            loadConfigurationChangeState();
        }
        return !isFinishing();
    }
}

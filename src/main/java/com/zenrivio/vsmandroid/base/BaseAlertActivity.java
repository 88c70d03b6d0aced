package com.zenrivio.vsmandroid.base;

import android.os.Bundle;

import com.zenrivio.app.BaseActivity;

/**
 * Base of the security scan's alert-style screens (file picker, install alert, threat lists).
 * isReadyToCreate tells a subclass whether to build its content; shouldSkipInit is true when the
 * screen comes back from saved state, whose values then arrive through onRestoreInstanceState
 * instead of the start intent.
 */
public class BaseAlertActivity extends BaseActivity {

    private boolean restored = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        restored = (savedInstanceState != null);
        super.onCreate(savedInstanceState);
    }

    /** False when the screen is already closing (for example when the base finished it). */
    protected boolean isReadyToCreate(Bundle savedInstanceState) {
        return !isFinishing();
    }

    /** True when the screen was recreated from saved state. */
    protected boolean shouldSkipInit() {
        return restored;
    }
}

package com.pelvatix.neon.ui.fragments;

import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/** ML Kit task callbacks; target is a ModeDispatchFunction for success or an ImageProxy for completion. */
public final class TaskResultListener implements OnSuccessListener, OnCompleteListener {
    /**
     * One instance fills only one role: onSuccess casts this to ModeDispatchFunction, onComplete
     * to ImageProxy.
     */
    public final Object target;

    public TaskResultListener(Object target) {
        this.target = target;
    }

    @Override
    public void onSuccess(Object p1) {
        // Registering an instance built around an ImageProxy as a success listener throws
        // ClassCastException here.
        TextAnalyzer.dispatchResult((ModeDispatchFunction) target, p1);
    }

    @Override
    public void onComplete(Task p1) {
        TextAnalyzer.closeProxyOnComplete((ImageProxy) target, p1);
    }
}

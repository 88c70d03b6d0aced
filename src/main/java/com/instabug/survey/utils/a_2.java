package com.instabug.survey.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.instabug.survey.InAppRatingCallback;

/**
 * helper class to attach on {@link Task} to perform some work on completion and
 * also to catch error throwing and failing through the running of the request.
 *
 */
public final class a_2 implements OnCompleteListener, OnFailureListener {
    /**
     * The callback both task outcomes are forwarded to, through PlayStoreUtils.
     */
    public final InAppRatingCallback a;

    public a_2(InAppRatingCallback callback) {
        this.a = callback;
    }

    @Override
    public void onComplete(Task task) {
        // Completion is handed to PlayStoreUtils.c with the callback, not to the callback
        // directly.
        PlayStoreUtils.c(a, task);
    }

    @Override
    public void onFailure(Exception exception) {
        PlayStoreUtils.a(a, exception);
    }
}

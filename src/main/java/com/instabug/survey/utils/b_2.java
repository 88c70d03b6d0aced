package com.instabug.survey.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.instabug.survey.InAppRatingRequestCallback;

/**
 * helper class to attach on {@link Task} to perform some work on completion and
 * also to catch error throwing and failing through the running of the request.
 *
 */
public final class b_2 implements OnCompleteListener, OnFailureListener {

    /**
     * Callback that receives the finished task unchanged on completion.
     */
    public final InAppRatingRequestCallback a;

    public b_2(InAppRatingRequestCallback requestCallback) {
        this.a = requestCallback;
    }

    @Override
    public void onComplete(Task task) {
        // Unlike failures, completion goes straight to the callback with the raw task.
        a.onComplete(task);
    }

    @Override
    public void onFailure(Exception exception) {
        // Failures are routed through PlayStoreUtils.b.
        PlayStoreUtils.b(a, exception);
    }
}

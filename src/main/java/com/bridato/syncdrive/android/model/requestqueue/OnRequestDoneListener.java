/*
 * Callbacks that report a queued request's success or cancellation back to its queue.
 */
package com.bridato.syncdrive.android.model.requestqueue;

public interface OnRequestDoneListener<T, V> {
    void onRequestSuccess(RequestsQueue.ModelRequest<T, V> request);

    void onRequestCanceled(RequestsQueue.ModelRequest<T, V> request);
}

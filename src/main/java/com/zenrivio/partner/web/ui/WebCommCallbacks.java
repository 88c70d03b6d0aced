package com.zenrivio.partner.web.ui;

import com.zenrivio.partner.web.models.TransactionResult;

/**
 * Callbacks of a {@link WebCommHelper}: the request (run off the main thread), its outcome and the
 * progress display. Screens name them either way (performRequest or performWebRequest, ...): each
 * first-named method falls back to its other name.
 */
public interface WebCommCallbacks {

    default TransactionResult performRequest(Object event) {
        return performWebRequest(event);
    }

    default void onRequestSuccess(Object event, TransactionResult result) {
        onWebCommSuccess(event, result);
    }

    default void onRequestFailure(Object event, TransactionResult result) {
        onWebCommError(event, result);
    }

    default void showDefaultProgress() {
        showProgressDialog();
    }

    default void dismissProgress() {
        dismissProgressDialog();
    }

    default TransactionResult performWebRequest(Object event) {
        return null;
    }

    default void onWebCommSuccess(Object event, TransactionResult result) {
    }

    default void onWebCommError(Object event, TransactionResult result) {
    }

    default void showProgressDialog() {
    }

    default void dismissProgressDialog() {
    }
}

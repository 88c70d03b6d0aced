/*
 * Offers two create overloads: one ties the handler to a NabCallback for results, the other takes
 * none.
 */
package com.bridato.syncdrive.android.model.nab;

import com.bridato.syncdrive.android.model.nab.callback.NabCallback;

/**
 * Creates NAB sync service handlers.
 */
public interface NabSyncServiceHandlerFactory {

    NabSyncServiceHandler create(NabCallback callback);

    NabSyncServiceHandler create();
}

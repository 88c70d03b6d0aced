/*
 * Bundles what one message type needs: its client message store, its message state store and
 * providers for the delete and import page sizes. All four are fixed at construction and only read
 * through getters.
 */
package com.minonia.mobilecomponents.android.messageminder;

import javax.inject.Inject;
import javax.inject.Provider;

public class MessageTypeParameters {

    /**
     * Kept as providers, so each page size is resolved only when a caller calls get() on it.
     */
    private final Provider<Integer> deletePageSizeProvider;
    private final Provider<Integer> importPageSizeProvider;
    // The message specific implementation of the client message store;
    private final ClientMessageStore clientMessageStore;

    private final MessageStateStore messageStateStore;

    @Inject
    public MessageTypeParameters(ClientMessageStore clientMessageStore,
                                 MessageStateStore messageStateStore,
                                 Provider<Integer> deletePageSizeProvider,
                                 Provider<Integer> importPageSizeProvider) {
        this.clientMessageStore = clientMessageStore;
        this.messageStateStore = messageStateStore;
        this.deletePageSizeProvider = deletePageSizeProvider;
        this.importPageSizeProvider = importPageSizeProvider;
    }

    public ClientMessageStore getClientMessageStore() {
        return clientMessageStore;
    }

    public Provider<Integer> getDeletePageSizeProvider() {
        return deletePageSizeProvider;
    }

    public Provider<Integer> getImportPageSizeProvider() {
        return importPageSizeProvider;
    }

    public MessageStateStore getMessageStateStore() {
        return messageStateStore;
    }

}

package com.elmetor.analytics.clientid;

/**
 * Told the client id once a provider has found it.
 */
public interface ClientIDListener {

    void onClientIdReceived(ClientId clientId);
}

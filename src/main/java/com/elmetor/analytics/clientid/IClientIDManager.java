package com.elmetor.analytics.clientid;

/**
 * Finds the best client id (advertising id, Android id or a stored GUID) and reports it.
 */
public interface IClientIDManager {

    void getClientId(ClientIDListener listener);
}

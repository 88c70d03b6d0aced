/*
 * Keeps network service entities in an insertion-ordered map whose key is the service id ANDed
 * with a per-registry mask, so the int-keyed lookup, insert and remove methods all agree on the
 * key. With a mask of 0xFF000000, ids 0x01000005 and 0x01000000 share the key 0x01000000.
 */
package com.minonia.android.network;

import com.minonia.android.network.utils.NetworkLogger;

import java.util.LinkedHashMap;

/**
 * Network Services base exposes a map of
 * masked networkServiceIds and network service entities.
 *
 * @param <T> type of the registered network service entity
 */
class BaseNetworkServices<T> extends LinkedHashMap<Integer, T> {

    private static final String LOG_TAG = "BaseNetworkServices";

    protected final NetworkLogger log;

    private final int networkServiceIdMask;

    public BaseNetworkServices(NetworkLogger networkLogger, int networkServiceIdMask) {
        super();
        log = networkLogger;
        this.networkServiceIdMask = networkServiceIdMask;
    }

    /**
     * These int overloads apply the mask; LinkedHashMap's inherited Object-keyed methods use a key
     * exactly as it is passed.
     */
    public boolean containsKey(int networkServiceId) {
        return super.containsKey(getMaskedNetworkServiceId(networkServiceId));

    }

    public T get(int networkServiceId) {
        return super.get(getMaskedNetworkServiceId(networkServiceId));
    }

    public int getMaskedNetworkServiceId(int networkServiceId) {
        return networkServiceId & networkServiceIdMask;
    }

    public void put(int networkServiceId, T networkServiceEntity) {
        // A null entity is ignored: nothing is stored and no error is raised.
        if (networkServiceEntity == null) {
            return;
        }
        super.put(getMaskedNetworkServiceId(networkServiceId), networkServiceEntity);

    }

    public void remove(int networkServiceId) {
        super.remove(getMaskedNetworkServiceId(networkServiceId));

    }

}

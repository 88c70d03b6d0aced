/*
 * Each NetworkManager call is forwarded unchanged to this service's own NetworkChecker, so
 * constraint answers and observer registrations behave exactly as they do there.
 */
package com.zenrivio.android.network;

import android.content.Context;

import com.zenrivio.android.framework.GenericDelegable;

/**
 * The framework's network service ("mfe.network"): answers constraint checks and keeps the network
 * observers, through a NetworkChecker on the application context.
 */
public class NetworkManagerImpl extends GenericDelegable implements NetworkManager {

    public static final String NAME = "mfe.network";

    private final NetworkChecker mChecker;

    public NetworkManagerImpl(Context context) {
        super(context);
        // Observers registered here go into NetworkChecker's static map, so any other
        // NetworkChecker can also unregister them, and they replace registrations made through
        // one.
        mChecker = new NetworkChecker(context.getApplicationContext());
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public boolean isActiveNetworkSatisfied(Constraint constraint) {
        return mChecker.isActiveNetworkSatisfied(constraint);
    }

    @Override
    public void registerNetworkObserver(Constraint constraint, NetworkObserver observer) {
        mChecker.registerNetworkObserver(constraint, observer);
    }

    @Override
    public void unregisterNetworkObserver(NetworkObserver observer) {
        mChecker.unregisterNetworkObserver(observer);
    }
}

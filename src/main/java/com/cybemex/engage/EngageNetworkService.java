/*
 * Contract for supplying an android.net.Network through one getter.
 */
package com.cybemex.engage;

import android.net.Network;

public interface EngageNetworkService {
    Network getNetwork();
}

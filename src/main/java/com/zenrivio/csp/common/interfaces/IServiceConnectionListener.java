package com.zenrivio.csp.common.interfaces;

import com.zenrivio.csp.common.api.ConnectionResult;

/**
 * Callbacks for the service connection: success, failure and stop each receive the
 * ConnectionResult.
 */
public interface IServiceConnectionListener {
    /**
     * callback for onSuccess
     *
     * @param result
     */
    public void onSuccess(ConnectionResult result);

    /**
     * callback for onFailure
     *
     * @param result
     */
    public void onFailure(ConnectionResult result);

    /**
     * callback for onStop
     *
     * @param result
     */
    public void onStop(ConnectionResult result);

}

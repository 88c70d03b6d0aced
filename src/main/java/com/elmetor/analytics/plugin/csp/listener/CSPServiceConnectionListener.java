/*
 * Forwards CSP service connection callbacks for success, failure and stop to a wrapped
 * ServiceConnectionListener. The listener can be replaced at any time through the setter. While
 * the wrapped listener is null, each callback is dropped silently.
 */
package com.elmetor.analytics.plugin.csp.listener;

import com.zenrivio.csp.common.api.CspResult;
import com.zenrivio.csp.common.callback.ServiceConnectionListener;

public class CSPServiceConnectionListener implements ServiceConnectionListener{


    /**
     * May be null, from either the constructor or the setter, and is checked before every
     * forwarded call.
     */
    private ServiceConnectionListener iServiceConnectionListener;

    public CSPServiceConnectionListener(final ServiceConnectionListener listener) {
        iServiceConnectionListener = listener;
    }


    /**
     * Takes effect for the next callback; passing null stops all forwarding.
     */
    public void setServiceConnectionListener(final ServiceConnectionListener listener) {
        iServiceConnectionListener = listener;
    }

    @Override
    public void onSuccess(CspResult cspResult) {
        if(iServiceConnectionListener != null){
            iServiceConnectionListener.onSuccess(cspResult);

        }
    }

    @Override
    public void onFailure(CspResult cspResult) {
        if(iServiceConnectionListener != null){
            iServiceConnectionListener.onFailure(cspResult);
        }

    }

    @Override
    public void onStop(CspResult cspResult) {
        if(iServiceConnectionListener != null){
            iServiceConnectionListener.onStop(cspResult);
        }
    }
}

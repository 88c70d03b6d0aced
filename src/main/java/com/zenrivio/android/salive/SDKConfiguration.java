/*
 * Holds serializable SDK settings: a string array, update switch and interval, and URL resolve
 * timeout and redirect flag.
 */
package com.zenrivio.android.salive;

import java.io.Serializable;

public class SDKConfiguration implements Serializable {
    private static final long serialVersionUID = -4870207459822576879L;
    
    public String[] oemGList;
    public boolean enableUpdates;
    public long updateInterval;
    public int urlResolveTimeoutMS;
    public boolean urlResolverRedirectEndabled;
}

/*
 * Contract for fetching a point product object either by integer capability or by product name.
 */
package com.zenrivio.smh.fwmif.dispatcher;

public interface PpDispatcher {
    public static final String NAME = "mfe:PpDispatcher";

    public Object getPointProductObj(int capability);

    public Object getPointProductObj(String pointProductName);

}

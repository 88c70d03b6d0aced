package com.elmetor.analytics.clientid;

/**
 * A source of the id the analytics backends know this install by.
 */
public interface IClientID {

    /** The id found, or null while it is not known. */
    ClientId getClientId();
}

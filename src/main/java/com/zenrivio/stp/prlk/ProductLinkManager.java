package com.zenrivio.stp.prlk;

/**
 * Generates a product link (e.g. a share or download link) through the backend.
 */
public interface ProductLinkManager {
    /**
     * Starts generating a link for the given referer.
     *
     * @return false if the request could not be started; the listener is then not called
     */
    boolean generate(int referer, ProductLinkRPCResponseListener listener);
}

package com.zenrivio.stp.prlk;

/**
 * Result of a product link request.
 */
public interface ProductLinkRPCResponseListener {

    void onSuccess(String productLink);

    void onFailure(int errorCode);
}

package com.cybemex.engage;

import java.io.Serializable;

/**
 * Callback receiving the result of processing a smart link click.
 */
public interface SmartLinkCallback extends Serializable {

    /**
     * Callback Method For SmartLink Callback User Interface
     *
     * @param smartLink
     * @param error
     */
    void onSmartLinkResult(SmartLink smartLink, SmartLinkError error);
}

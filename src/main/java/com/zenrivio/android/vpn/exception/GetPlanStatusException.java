/*
 * Plan-status failure carrying over the code and message of an SDKException.
 */
package com.zenrivio.android.vpn.exception;

public class GetPlanStatusException extends SDKException {
    public GetPlanStatusException(SDKException e) {
        super(e.getCode(), e.getMessage());
    }
}

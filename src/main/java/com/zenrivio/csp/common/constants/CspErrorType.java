/*
 * Error categories, each with a numeric value and a readable label from getStringValue.
 */
package com.zenrivio.csp.common.constants;

public enum CspErrorType {

    UNKNOWN(0),
    CLIENTAPI(1),
    NETWORK(2),
    RESTAPI(3),
    INVALID_INPUT(4),
    PLAY_SERVICE_UNAVAILABLE(5);

    private String errorCode;
    private String errorDesc;
    private final int value;


    CspErrorType(final int value) {

        this.value = value;
    }

    public final String getStringValue() {

        // Switches on the numeric value, so UNKNOWN (0) and PLAY_SERVICE_UNAVAILABLE (5) both fall
        // to the default label.
        switch (this.value) {
            case 1:
                return "Client API Error";
            case 2:
                return "Network Error";
            case 3:
                return "REST API Error";
            case 4:
                return "Invalid Client Input";
            default:
                return "Unknown Error";
        }
    }

    public final int getValue() {
        return this.value;
    }
}

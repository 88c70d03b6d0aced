/*
 * Wraps an integer connection status code and turns it into a readable name. Any int is accepted
 * and kept as given. getStatusMessage returns the constant's name for the codes 0 to 7 and
 * UNKNOWN_ERROR_CODE(n) for anything else, UNKNOWN itself included.
 */
package com.zenrivio.csp.common.api;

public class ConnectionResult {
    public static final int CONNECT_SUCCESSFUL       = 0;            /* Indicates connect was successfully done */
    public static final int STOPPED                  = 1;            //connection cancelled
    public static final int FAILURE_DEVELOPER_ERROR  = 2;
    public static final int FAILURE_NETWORK_ERROR    = 3;
    public static final int FAILURE_INTERNAL_ERROR   = 4;
    public static final int FAILURE_TIMEOUT          = 5;            //Triggered if there is a time out
    public static final int FAILURE_INTERRUPTED      = 6;            /* Indicates the connection is interrupted */
    public static final int DISCONNECT_SUCCESFULL    = 7;            /* Indicates disconnect was succesfull */
    public static final int UNKNOWN                  = -1;


    private int mStatusCode;


    /**
     * The code is stored without checking, so values outside the listed constants are allowed here
     * and only handled in getStatusMessage.
     */
    public ConnectionResult(int result){
        mStatusCode = result;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public String getStatusMessage() {
        switch(mStatusCode) {
            case CONNECT_SUCCESSFUL: return "CONNECT_SUCCESSFUL";
            case STOPPED: return "STOPPED";
            case FAILURE_DEVELOPER_ERROR: return "FAILURE_DEVELOPER_ERROR";
            case FAILURE_NETWORK_ERROR: return "FAILURE_NETWORK_ERROR";
            case FAILURE_INTERNAL_ERROR: return "FAILURE_INTERNAL_ERROR";
            case FAILURE_TIMEOUT: return "FAILURE_TIMEOUT";
            case FAILURE_INTERRUPTED: return "FAILURE_INTERRUPTED";
            case DISCONNECT_SUCCESFULL: return "DISCONNECT_SUCCESFULL";
            // For example, a code of 9 gives UNKNOWN_ERROR_CODE(9), and UNKNOWN gives
            // UNKNOWN_ERROR_CODE(-1) because -1 has no case of its own.
            default:return "UNKNOWN_ERROR_CODE("+mStatusCode+")";

        }

    }
}

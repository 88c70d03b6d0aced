/*
 * Records the outcome of a synchronization as an integer code plus the F1Exception behind it,
 * starting at SYNC_SUCCESS (0) with no exception. Each fail overload maps an exception type to one
 * of the code constants and passes it to fail(int, F1Exception), so a later call overwrites an
 * earlier one. The result also carries a URL and a flag for a sync that succeeded with a 510
 * error, and both are set independently of the code.
 */
package com.torsavio.syncml.sdk.core;

import com.torsavio.syncml.sdk.F1Exception;
import com.torsavio.syncml.sdk.OperationCancelledException;
import com.torsavio.syncml.sdk.configurator.ConfigurationException;
import com.torsavio.syncml.sdk.database.DatabaseException;
import com.torsavio.syncml.sdk.http.HttpException;
import com.torsavio.syncml.sdk.syncmlcodecs.ProtocolCodecException;
import com.torsavio.syncml.sdk.transport.TransportException;

import java.net.HttpURLConnection;

public class SyncResult {
    private int code = 0;

    private F1Exception exception;

    public static final int SYNC_CANCELLED = 1;
    public static final int SYNC_INVALID_LOGIN = 2;
    public static final int SYNC_COMMUNICATION_ERROR = 3;
    public static final int SYNC_PROTOCOL_ERROR = 4;
    public static final int SYNC_INVALID_CONFIGURATION = 5;
    public static final int SYNC_UNKNOWN_RESPONSE = 6;
    public static final int SYNC_DATABASE_ERROR = 7;
    public static final int SYNC_SERVER_BUSY = 8;
    public static final int SYNC_SECURITY_EXCEPTION = 9;
    public static final int SYNC_PAYMENT_REQUIRED = 12;

    public static final int SYNC_ITEM_EXISTS = 11;
    
    public static final int SYNC_NAB_TOKEN_EXPIRED = 433;
    public static final int SYNC_NAB_TOKEN_INVALID = 434;

    public static final int SYNC_SPC_UNREACHABLE = 21;
    public static final int SYNC_MDN_NOT_VALID = 22;

    public static final int SYNC_PERMISSION_DENIED = 13;

    public static final int SYNC_TARGET_GONE = 10;

    public static final int SYNC_SUCCESS = 0;
    public static final int SYNC_FORBIDDEN = 18;
    public static final int SYNC_SERVICE_UNAVAILABLE = 19;
    /**
     * Package-private, unlike the other codes, and the only negative code.
     */
    static final int SYNC_FAILURE = -1;
    
    public static final int SYNC_SERVER_FAILURE = 15;
    public static final int SYNC_SERVER_SYNC_FAILURE = 16;
    public static final int SYNC_UNAUTHORIZED = 17;

    private boolean syncSucceededWith510Error;
    private String url;

    public SyncResult() {

    }

    /**
     * Copies only the code and the exception; the URL and the 510 flag keep their defaults.
     */
    public SyncResult(SyncResult r) {
        this.code = r.code;
        this.exception = r.exception;
    }

    public void fail(SynchronizationException e) {
        // The code comes from the exception's own reason rather than from a fixed constant.
        this.fail(e.getReason(), e);
    }

    public void fail(TransportException e) {
        this.fail(SYNC_COMMUNICATION_ERROR, e);
    }

    public void fail(ConfigurationException e) {
        this.fail(SYNC_INVALID_CONFIGURATION, e);
    }

    public void fail(ProtocolCodecException e) {
        this.fail(SYNC_PROTOCOL_ERROR, e);
    }

    public void fail(OperationCancelledException e) {
        this.fail(SYNC_CANCELLED, e);
    }

    public void fail(DatabaseException e) {
        this.fail(SYNC_DATABASE_ERROR, e);
    }

    public void fail(SecurityException e) {
        // A SecurityException is not an F1Exception, so it is first wrapped in a
        // SynchronizationException built from the string "security" and the original exception.
        this.fail(SYNC_SECURITY_EXCEPTION, new SynchronizationException("security", e));
    }

    public void fail(int code, F1Exception e) {
        this.code = code;
        this.exception = e;
    }

    public void fail(HttpException e) {
        // Only 403 and 503 change the result, to SYNC_FORBIDDEN and SYNC_SERVICE_UNAVAILABLE. Any
        // other HTTP status leaves the current code and exception untouched, so a result that was
        // still successful stays successful.
        if (HttpURLConnection.HTTP_FORBIDDEN == e.getStatusCode()) {
            this.fail(SYNC_FORBIDDEN, e);
        } else if (HttpURLConnection.HTTP_UNAVAILABLE == e.getStatusCode()) {
            this.fail(SYNC_SERVICE_UNAVAILABLE, e);
        }
    }

    public int getCode() {
        return code;
    }

    public F1Exception getException() {
        return exception;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSyncSucceededWith510Error() {
        return syncSucceededWith510Error;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setsyncSucceededWith510Error(boolean syncSucceededWith510Error) {
        this.syncSucceededWith510Error = syncSucceededWith510Error;
    }
}

/*
 * Decides whether a failed sync should be retried, branching on the handler's service pid rather
 * than the event topic. The pre-retry stage clears NeedRetry and sets network_retries_count_int to
 * the configured count for retry operations, or to 0 otherwise. The post-retry stage restores the
 * configured count and flags a retry when the operation failed through a lost network.
 */
package com.torsavio.android.handler;

import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;
import com.torsavio.syncml.sdk.F1Exception;
import com.torsavio.syncml.sdk.transport.ConnectionTimeoutException;

public class RetryHandler extends AbstractHandler {

    private static final String LOG_TAG = "RetryHandler";
    public static final String STAGE_PRE_RETRY = RetryHandler.class.getName() + "/pre_retry";
    public static final String STAGE_POST_RETRY = RetryHandler.class.getName() + "/post_retry";

    public static final String REGISTERED_ALARM_TIME = "RetryHandler/registeredAlarmTime";
    public static final String FAILURE_RETRY = "failure.retry";

    public RetryHandler() {
        super(null);
    }

    @Override
    public void handleEventInternal(Event event, ServiceReference eventHandler) {

        if (STAGE_PRE_RETRY.equals(eventHandler.getServicePid())) {

            getSession().save("NeedRetry", false);

            if (isRetryOperation(event)) {
                log.i(LOG_TAG, "RetryHandler|RETRY|SYNC: retry operation");
                setRetryCount();
            } else {
                getSession().save("network_retries_count_int", 0);
            }
        } else if (STAGE_POST_RETRY.equals(eventHandler.getServicePid())) {

            setRetryCount();
            checkNetworkLostException(event);
        }
    }

    private boolean isRetryOperation(Event event) {
        return Boolean.TRUE.equals(event.getPropertyByName("retryEnabled"));
    }

    /**
     * Integer.valueOf throws an unchecked NumberFormatException when the network_retries_count
     * property is missing or not numeric; a value of "3" is stored as 3.
     */
    private void setRetryCount() {

        String paramName = "network_retries_count";
        int retryCount = Integer.valueOf(bundleContext.getProperty(paramName));
        getSession().save("network_retries_count_int", retryCount);
    }

    /**
     * A retry is flagged only when four conditions hold: the result's operation code is 3, the
     * event was not itself a retry, the stored exception is a network one, and FORCEFULL_SYNC is
     * not true. Flagging sets failure.retry on the result and NeedRetry in the session.
     */
    public void checkNetworkLostException(Event event) {

        if (event.getResult() != null && 3 == event.getResult().getOperationResult()
                && !isRetryOperation(event)
                && isNetworkException(event.getResult().getPropertyByName("exception"))) {

            if (event.getProperties().containsKey("FORCEFULL_SYNC")
                    && (Boolean) event.getProperties().get("FORCEFULL_SYNC")) {
                log.i(LOG_TAG, "Manual Sync -- Not going to retry");
                return;
            }

            log.i(LOG_TAG, "RetryHandler|" + "RETRY|SYNC: network lost detected, operation retry pending");
            event.getResult().getProperties().put(FAILURE_RETRY, Boolean.TRUE);
            getSession().save("NeedRetry", true);
        }
    }

    /**
     * Network loss means an F1Exception whose detail code is 1 or whose cause is a
     * ConnectionTimeoutException; anything else, including null, is not.
     */
    private boolean isNetworkException(Object exception) {

        if (!(exception instanceof F1Exception)) {
            return false;
        }

        F1Exception e = (F1Exception) exception;
        return 1 == e.getExceptionDetail() || (e.getCause() instanceof ConnectionTimeoutException);
    }
}

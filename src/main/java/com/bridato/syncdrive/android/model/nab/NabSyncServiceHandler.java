package com.bridato.syncdrive.android.model.nab;

import java.util.Map;

/**
 * Runs actions of the NAB sync service and reports them to the callback it was created with.
 */
public interface NabSyncServiceHandler {

    /**
     * @param nabAction the action to run
     * @param params    its parameters, may be null
     */
    void makeServiceCall(int nabAction, Map<String, Object> params);

    boolean checkForOnGoingTasks();

    void unBindService();
}

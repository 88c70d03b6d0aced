package com.bridato.syncdrive.android.model.nab.callback;

import com.bridato.syncdrive.android.model.nab.Exceptions.NabError;

import java.util.Map;

/**
 * Result of a NAB service call.
 */
public interface NabCallback {

    void onNabCallFail(NabError error);

    /**
     * @param nabAction the action that completed
     * @param values    the values the action returned, may be null
     */
    void onNabCallSuccess(int nabAction, Map<String, Object> values);
}

package com.bridato.syncdrive.android.model.nab.callback;

import com.bridato.syncdrive.android.model.nab.Exceptions.NabError;

import java.util.Map;

/**
 * Callback for fire-and-forget NAB calls whose result nobody handles.
 */
public class EmptyNabCallback implements NabCallback {

    @Override
    public void onNabCallFail(NabError error) {
    }

    @Override
    public void onNabCallSuccess(int nabAction, Map<String, Object> values) {
    }
}

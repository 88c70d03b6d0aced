/*
 * Turns the extras of an OperationResult into a SignUpObject and writes the parsed object back
 * into the same extras map. handleAccountSummaryResponse is the entry point. It passes parsing to
 * getSignUpObject, which hands the context, extras, JSON store and log to the static parser on
 * SignUpObject.
 */
package com.minonia.vzauthentication.dependencies;

import android.content.Context;

import com.torsavio.android.sync.rpc.OperationResult;
import com.minonia.android.util.Log;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AccountSummaryResultHandler implements Constants
{
    private final Context context;
    private final Log log;
    private final JsonStore jsonStore;

    @Inject
    public AccountSummaryResultHandler(final Context context, final Log log, final JsonStore jsonStore)
    {
        this.context = context;
        this.log = log;
        this.jsonStore = jsonStore;
    }

    public SignUpObject getSignUpObject(final HashMap<String, Object> extras)
    {
        return SignUpObject.parseSignUpGetAccountSummaryResponse(context, extras, jsonStore, log);
    }

    public SignUpObject handleAccountSummaryResponse(final OperationResult operationResult)
    {
        SignUpObject signUpObject = null;
        final HashMap<String, Object> extras = (HashMap<String, Object>) operationResult.getExtras();

        // If the extras are null or empty, parsing is skipped and the method returns null.
        if (extras != null && !extras.isEmpty()) {
            signUpObject = getSignUpObject(extras);
            // The parse result is stored in the caller's map under PARSED_SIGN_UP_OBJECT, even
            // when the parser returns null.
            extras.put(NabConstants.PARSED_SIGN_UP_OBJECT, signUpObject);
        }
        return signUpObject;

    }
}

package com.pelvatix.uafids.sdk;

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion;

import kotlin.jvm.functions.Function1;

/**
 * Both kinds pass the ApiCompletion to an ignoring handler. Any kind other than 0 uses the second
 * one.
 */
public final class MasterKeyChangeHandler implements Function1 {
    public final int kind;

    public MasterKeyChangeHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // the first feed result is ignored
                return kotlin.Unit.INSTANCE;
            default:
                // the second feed result is ignored
                return kotlin.Unit.INSTANCE;
        }
    }
}

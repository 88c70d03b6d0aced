/*
 * No-op callback: whatever it is passed, it returns Unit without reading the argument or touching
 * any state.
 */
package com.pelvatix.uafids.smm;

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion;

import kotlin.jvm.functions.Function1;

public final class LinkedAccountFeedHandler implements Function1 {
    public LinkedAccountFeedHandler() {
    }

    @Override
    public final Object invoke(Object obj) {
        // the feed result is ignored
        return kotlin.Unit.INSTANCE;
    }
}

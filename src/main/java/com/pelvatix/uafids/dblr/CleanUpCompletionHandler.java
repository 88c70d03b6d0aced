/*
 * Callback that only logs the completion it receives, at debug level under the cleanup manager's
 * tag, and returns Unit, so the caller gets no value back.
 */
package com.pelvatix.uafids.dblr;

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion;

import kotlin.jvm.functions.Function1;

public final class CleanUpCompletionHandler implements Function1 {
    public CleanUpCompletionHandler() {
    }

    @Override
    public final Object invoke(Object obj) {
        ApiCompletion completion = (ApiCompletion) obj;
        timber.log.Timber.tag(UAFPersonalDataCleanUpManagerImpl.TAG)
                .d("eventDBLROpenedSummary dblr - %s", completion);
        return kotlin.Unit.INSTANCE;
    }
}

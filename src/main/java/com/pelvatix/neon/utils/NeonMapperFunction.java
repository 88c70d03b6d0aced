/*
 * Gathers five unrelated one-argument mappings into one Function1 chosen by branch. The type the
 * argument must have differs from case to case.
 */
package com.pelvatix.neon.utils;

import com.pelvatix.uaflogger.completion.ApiCompletion;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class NeonMapperFunction implements Function1 {

    /**
     * Branch 0 takes the logger's ApiCompletion, and branch 1 takes the infrastructure
     * ApiCompletion of the same simple name, which is why that cast is fully qualified. Branch 2
     * takes an Integer, 3 a Long, and any other value a Map.Entry.
     */
    public final int branch;


    public NeonMapperFunction(int i) {
        this.branch = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.branch) {
            case 0:

                return LoggerUtils$log$1.onLogResult((ApiCompletion) obj);
            case 1:

                return NeonSdkHelper$checkAndSendKeyPhraseCreateEvent$1$1.onEventResult(
                        (com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion) obj);
            case 2:

                return DeviceUtils.randomDigit((Integer) obj);
            case 3:

                return TimerUtils.ignoreTick((Long) obj);
            default:

                return UtilsKt.formatEntry((Map.Entry) obj);
        }
    }
}

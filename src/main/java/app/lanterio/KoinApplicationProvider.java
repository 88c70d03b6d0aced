/*
 * Wraps a Koin application as a Function0. The index fixed at construction picks which of four
 * KoinApplicationKt functions each invoke call runs with that application.
 */
package app.lanterio;

import kotlin.jvm.functions.Function0;

import org.koin.compose.KoinApplicationKt;
import org.koin.core.KoinApplication;

public final class KoinApplicationProvider implements Function0 {
    public final int index;
    public final KoinApplication application;

    public KoinApplicationProvider(KoinApplication obj, int i) {
        super();
        this.index = i;
        this.application = obj;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 2 select g, j and q; any other index, negative or above 2, falls through to
        // c.
        switch (this.index) {
            case 0:
                return KoinApplicationKt.g(this.application);
            case 1:
                return KoinApplicationKt.j(this.application);
            case 2:
                return KoinApplicationKt.q(this.application);
            default:
                return KoinApplicationKt.c(this.application);
        }
    }
}

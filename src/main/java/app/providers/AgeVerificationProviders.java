/*
 * A Function0 that returns one of eleven no-argument results, chosen by the index fixed at
 * construction. Index 0 yields a serializer from AgeVerificationResult.Error, and every other
 * index calls a KoinApplicationKt function. Because the index never changes, repeated invoke calls
 * on one instance always call the same function.
 */
package app.providers;

import com.pelvatix.neon.ageverification.domain.model.AgeVerificationResult;

import kotlin.jvm.functions.Function0;

import org.koin.compose.KoinApplicationKt;

public final class AgeVerificationProviders implements Function0 {
    public final int index;

    public AgeVerificationProviders(int i) {
        super();
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Indexes 1 through 9 map to f, m, o, l, b, i, d, e and s in that order; any index outside
        // 0 to 9 falls through to h.
        switch (this.index) {
            case 0:
                return AgeVerificationResult.Error.createSerializer2();
            case 1:
                return KoinApplicationKt.f();
            case 2:
                return KoinApplicationKt.m();
            case 3:
                return KoinApplicationKt.o();
            case 4:
                return KoinApplicationKt.l();
            case 5:
                return KoinApplicationKt.b();
            case 6:
                return KoinApplicationKt.i();
            case 7:
                return KoinApplicationKt.d();
            case 8:
                return KoinApplicationKt.e();
            case 9:
                return KoinApplicationKt.s();
            default:
                return KoinApplicationKt.h();
        }
    }
}

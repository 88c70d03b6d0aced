/*
 * Defers a Koin lookup until invoke: the stored class, qualifier and parameter function are handed
 * to KoinJavaComponent.b when kind is 0 and to KoinJavaComponent.a for any other kind, and
 * whatever that call returns is returned.
 */
package app.koininject;

import kotlin.jvm.functions.Function0;

import org.koin.core.qualifier.Qualifier;
import org.koin.java.KoinJavaComponent;

public final class KoinLazyProvider implements Function0 {
    // Selects which KoinJavaComponent lookup is performed.
    public final int kind;

    public final Class type;

    public final Qualifier qualifier;

    public final Function0 parameters;

    public KoinLazyProvider(Class cls, Qualifier qualifier, Function0 function0, int i) {
        this.kind = i;
        this.type = cls;
        this.qualifier = qualifier;
        this.parameters = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Function0 function0 = this.parameters;
        Qualifier qualifier = this.qualifier;
        Class cls = this.type;
        switch (i) {
            case 0:
                return KoinJavaComponent.b(cls, qualifier, function0);
            default:
                return KoinJavaComponent.a(cls, qualifier, function0);
        }
    }
}

/*
 * A two-argument Kotlin function that Koin calls with a Scope and a ParametersHolder. It builds
 * its result from the Android Context captured at construction, through one of two KoinExtKt calls
 * chosen by the integer kind.
 */
package app.koin2;

import android.content.Context;

import kotlin.jvm.functions.Function2;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class KoinContextFunction implements Function2 {
    public final int kind;
    public final Context context;

    public KoinContextFunction(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Context context = this.context;
        // Only kind 0 selects a; every other value, negatives included, falls through to b.
        switch (i) {
            case 0:
                return KoinExtKt.a(context, scope, parametersHolder);
            default:
                return KoinExtKt.b(context, scope, parametersHolder);
        }
    }
}

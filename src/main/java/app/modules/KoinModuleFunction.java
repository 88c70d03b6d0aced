/*
 * A Koin Function2 that builds definitions from a scope and a parameters holder. The index given
 * to the constructor chooses which factory every invoke call runs.
 */
package app.modules;

import com.pelvatix.neon.ageverification.di.AgeVerificationModuleKt;

import kotlin.jvm.functions.Function2;

import org.koin.androidx.fragment.koin.KoinApplicationExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class KoinModuleFunction implements Function2 {
    public final int index;

    public KoinModuleFunction(int i) {
        super();
        this.index = i;
    }

    @Override
    public final Object invoke(Object scope, Object params) {
        // Index 0 creates the age verification repository and index 1 the check use case; every
        // other value goes to KoinApplicationExtKt.b. Both arguments are cast first, so a value
        // that is not a Scope or ParametersHolder throws ClassCastException.
        switch (this.index) {
            case 0:
                return AgeVerificationModuleKt.createAgeVerificationRepository((Scope) scope, (ParametersHolder) params);
            case 1:
                return AgeVerificationModuleKt.createCheckAgeVerificationUseCase((Scope) scope, (ParametersHolder) params);
            default:
                return KoinApplicationExtKt.b((Scope) scope, (ParametersHolder) params);
        }
    }
}

/*
 * Packs thirty factory and context functions into one Function2 whose invoke routes its two
 * arguments to the target picked by an index fixed at construction. Most targets build objects
 * from a Koin Scope and ParametersHolder, while two combine coroutine context values, so each
 * instance only works with the argument types of its own case. The casts are not checked until
 * invoke runs: passing the wrong pair throws ClassCastException there, not at construction.
 */
package app.koin;

import com.telteno.ucf.n.c.valueOf;
import com.telteno.ucf.o.a.values;
import com.pelvatix.neon.ageverification.di.AgeVerificationModuleKt;
import com.pelvatix.neon.securityrating.di.SecurityRatingModuleKt;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class KoinDefinitionDispatcher implements Function2 {
    /**
     * Selects the target for every call; it is final, so one instance always calls the same
     * function.
     */
    public final int caseIndex;

    public KoinDefinitionDispatcher(int i) {
        this.caseIndex = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Cases 0 to 10 call valueOf, 11 to 20 call values, 21 to 25 call the security rating
        // factories, and 28 plus the default call the age verification factories.
        switch (this.caseIndex) {
            case 0:
                return valueOf.i((Scope) obj, (ParametersHolder) obj2);
            case 1:
                return valueOf.j((Scope) obj, (ParametersHolder) obj2);
            case 2:
                return valueOf.l((Scope) obj, (ParametersHolder) obj2);
            case 3:
                return valueOf.e((Scope) obj, (ParametersHolder) obj2);
            case 4:
                return valueOf.c((Scope) obj, (ParametersHolder) obj2);
            case 5:
                return valueOf.h((Scope) obj, (ParametersHolder) obj2);
            case 6:
                return valueOf.n((Scope) obj, (ParametersHolder) obj2);
            case 7:
                return valueOf.o((Scope) obj, (ParametersHolder) obj2);
            case 8:
                return valueOf.g((Scope) obj, (ParametersHolder) obj2);
            case 9:
                return valueOf.m((Scope) obj, (ParametersHolder) obj2);
            case 10:
                return valueOf.q((Scope) obj, (ParametersHolder) obj2);
            case 11:
                return values.d((Scope) obj, (ParametersHolder) obj2);
            case 12:
                return values.l((Scope) obj, (ParametersHolder) obj2);
            case 13:
                return values.a((Scope) obj, (ParametersHolder) obj2);
            case 14:
                return values.k((Scope) obj, (ParametersHolder) obj2);
            case 15:
                return values.h((Scope) obj, (ParametersHolder) obj2);
            case 16:
                return values.b((Scope) obj, (ParametersHolder) obj2);
            case 17:
                return values.g((Scope) obj, (ParametersHolder) obj2);
            case 18:
                return values.e((Scope) obj, (ParametersHolder) obj2);
            case 19:
                return values.f((Scope) obj, (ParametersHolder) obj2);
            case 20:
                return values.i((Scope) obj, (ParametersHolder) obj2);
            case 21:
                return SecurityRatingModuleKt.createSecurityRatingUseCase((Scope) obj, (ParametersHolder) obj2);
            case 22:
                return SecurityRatingModuleKt.createSecurityRatingDataSource((Scope) obj, (ParametersHolder) obj2);
            case 23:
                return SecurityRatingModuleKt.createSecurityRatingApi((Scope) obj, (ParametersHolder) obj2);
            case 24:
                return SecurityRatingModuleKt.createSecurityRatingViewModel((Scope) obj, (ParametersHolder) obj2);
            case 25:
                return SecurityRatingModuleKt.createSecurityRatingRepository((Scope) obj, (ParametersHolder) obj2);
            // Cases 26 and 27 break the Scope pattern: 26 takes a String and a context element, 27
            // a whole context and an element, so Koin arguments here would fail the cast.
            case 26:
                return CombinedContext.a((String) obj, (CoroutineContext.Element) obj2);
            case 27:
                return CoroutineContext.DefaultImpls.a((CoroutineContext) obj, (CoroutineContext.Element) obj2);
            case 28:
                return AgeVerificationModuleKt.createAgeVerificationLocalDataSource((Scope) obj, (ParametersHolder) obj2);
            // Any index not listed, whether 29, negative or above 29, lands here and builds an age
            // signals data source instead of failing.
            default:
                return AgeVerificationModuleKt.createAgeSignalsDataSource((Scope) obj, (ParametersHolder) obj2);
        }
    }
}
